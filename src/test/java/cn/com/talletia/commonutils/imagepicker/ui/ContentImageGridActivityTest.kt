/*
 * Robolectric tests of the image picker grid. Before each test a temp DCIM/Camera folder gets
 * a.png, a file with a binary header, and b.png, plain text set a minute older. MediaStoreStandIn
 * then serves that folder under the "media" authority. openGrid starts ContentImageGridActivity,
 * waits for the adapter and lays the grid out so cells exist. The tests cover multi-select with
 * Done, rejection of a file that is no picture, the preview round trip, single mode with the
 * camera cell and single-mode crop.
 */
package cn.com.talletia.commonutils.imagepicker.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.ImagePicker
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import cn.com.talletia.commonutils.imagepicker.view.SuperCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.hosts.MediaStoreStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentImageGridActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var camera: File

    @Before
    fun gallery() {
        camera = tmp.newFolder("DCIM", "Camera")
        File(camera, "a.png").writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) + ByteArray(64))
        // b.png holds plain text and is the file the format check must reject.
        File(camera, "b.png").writeText("not a picture")
        // b.png is made a minute older than a.png. With that order a.png sits at grid position 0
        // and b.png at 1, which is how the tests index them.
        File(camera, "b.png").setLastModified(File(camera, "a.png").lastModified() - 60_000)
        MediaStoreStandIn.setFolder(tmp.root)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Builds and sets up the activity with the given extras. It then polls for up to 10 s, idling
     * the main looper, until the grid has an adapter, and returns the activity with its grid.
     */
    private fun openGrid(extras: Intent = Intent()): Pair<ContentImageGridActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ContentImageGridActivity::class.java, extras).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while (grid.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // RecyclerView creates no child cells until it is measured and laid out, so getChildAt
        // would return null without this pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return activity to grid
    }

    @Test
    fun picksAPictureOfTheGallery() {
        val (activity, grid) = openGrid()
        assertEquals("All pictures", activity.findViewById<Button>(R.id.mBtnDir).text.toString())
        // Both files are listed under the "All pictures" folder, even though only one of them is a
        // picture.
        assertEquals(2, grid.adapter!!.itemCount)

        grid.getChildAt(0).findViewById<SuperCheckBox>(R.id.cbCheck).performClick()
        // The button shows the selected count over the limit of nine.
        assertEquals("Done (1/9)", activity.findViewById<Button>(R.id.mBtnOk).text.toString())
        activity.findViewById<Button>(R.id.mBtnOk).performClick()

        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val items = shadowOf(activity).resultIntent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
        // The result carries only a.png's path.
        assertEquals(listOf(File(camera, "a.png").absolutePath), items.map { it.path })
    }

    @Test
    fun aFileThatIsNoPictureCannotBeSelected() {
        val (activity, grid) = openGrid()
        val box = grid.getChildAt(1).findViewById<SuperCheckBox>(R.id.cbCheck)
        box.performClick()
        // The click must leave the box unchecked and nothing selected, and it shows the
        // unsupported-format hint as a toast.
        assertEquals(false, box.isChecked)
        assertEquals(0, ImagePicker.INSTANCE.getSelectImageCount())
        assertEquals(activity.getString(R.string.hint_unsupport_format), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun previewSelectsThePictureShownAndHandsTheSelectionBack() {
        val (activity, grid) = openGrid()
        grid.getChildAt(0).findViewById<View>(R.id.iv_thumb).performClick()
        // Tapping a thumbnail, not its check box, starts the preview for a result under
        // REQUEST_CODE_PREVIEW.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePicker.REQUEST_CODE_PREVIEW, started.requestCode)

        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, started.intent).setup().get()
        // "1/2" means the first of the two listed files is shown.
        assertEquals("1/2", preview.findViewById<TextView>(R.id.tv_title).text.toString())
        preview.findViewById<SuperCheckBox>(R.id.cbCheck).performClick()
        preview.findViewById<Button>(R.id.mBtnOk).performClick()
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(preview).resultCode)

        // Feeding the preview's result back to the grid must make the grid pass it on as its own
        // result and finish.
        shadowOf(activity).receiveResult(started.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun singleModeWithCameraCellReturnsThePictureTapped() {
        // With the camera cell shown, position 0 is the camera, so a.png moves to position 1.
        val (activity, grid) = openGrid(Intent().putExtra(ContentImageGridActivity.EXTRAS_SINGLE_MODE, true).putExtra(ContentImageGridActivity.EXTRAS_SHOW_CAMERA, true))
        // In single mode a tap returns the picture at once, with no Done step.
        grid.getChildAt(1).findViewById<View>(R.id.iv_thumb).performClick()
        @Suppress("UNCHECKED_CAST")
        val items = shadowOf(activity).resultIntent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
        assertEquals(listOf(File(camera, "a.png").absolutePath), items.map { it.path })
    }

    @Test
    fun singleModeCropReturnsTheCroppedPicture() {
        val picture = File(camera, "c.png")
        // A real 300x200 bitmap saved as PNG, so the crop screen has something it can decode.
        picture.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val (activity, grid) = openGrid(Intent().putExtra(ContentImageGridActivity.EXTRAS_SINGLE_MODE, true).putExtra(ContentImageGridActivity.EXTRAS_CROP, true))
        // The position is looked up in the current folder's items, since c.png changes the order.
        // With no camera cell in this mode, the folder index equals the grid position.
        val position = ImagePicker.INSTANCE.getCurrentImageFolderItems()!!.indexOfFirst { it.path == picture.absolutePath }
        grid.getChildAt(position).findViewById<View>(R.id.iv_thumb).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // In crop mode the tap opens ImageCropActivity instead of returning the picture.
        assertEquals(ImageCropActivity::class.java.name, started.intent.component!!.className)

        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, started.intent).setup().get()
        // tv_right confirms the crop, and the result must point at a file in a "cropTemp" folder.
        crop.findViewById<View>(R.id.tv_right).performClick()
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(crop).resultCode)
        @Suppress("UNCHECKED_CAST")
        val cropped = File((shadowOf(crop).resultIntent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>)[0].path!!)
        assertTrue(cropped.isFile && cropped.parentFile!!.name == "cropTemp")
    }
}
