/*
 * onCreate reads the start position, the origin flag and the item list, either from the intent or
 * from DataHolder. A ViewPager shows one PreviewFragment per item and keeps current in step with
 * the visible page. The check box writes into the shared ImagePicker selection, and the picker
 * calls back onImageSelected, which updates the Done button. The listener is registered in
 * onCreate and removed in onDestroy, so the two calls must stay paired.
 */
package cn.com.talletia.commonutils.imagepicker.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.DataHolder
import cn.com.talletia.commonutils.imagepicker.ImagePicker
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import cn.com.talletia.commonutils.imagepicker.view.SuperCheckBox
import cn.com.talletia.zui.widgets.imagepicker.entity.Media
import cn.com.talletia.zui.widgets.imagepicker.view.PreviewFragment

/**
 * Pages through pictures (the selected ones when EXTRA_FROM_ITEMS, else the current folder's),
 * starting at EXTRA_SELECTED_IMAGE_POSITION, and selects or unselects the shown one. "Done" answers
 * RESULT_CODE_ITEMS with the selection; going back answers RESULT_CODE_BACK; both carry
 * EXTRA_IS_ORIGIN.
 */
class ImagePreviewActivity : ContentImageBaseActivity(), ImagePicker.OnImageSelectedListener {

    /**
     * The same singleton the crop screen reads, so a selection made here is seen by the other
     * picker screens.
     */
    private val imagePicker = ImagePicker.INSTANCE
    /**
     * Assigned once, in onCreate; the pager's count and the title both read this list.
     */
    private var images: ArrayList<ImageItem> = ArrayList()
    /**
     * Index of the page shown; taken from the intent, then updated on each page change.
     */
    private var current = 0
    /**
     * Sent back on both Done and back, so the caller keeps the setting either way.
     */
    private var isOrigin = false

    /**
     * Needed because the cast below to List<ImageItem> cannot check element types at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_activity_image_preview)
        current = intent.getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0)
        isOrigin = intent.getBooleanExtra(ImagePicker.EXTRA_IS_ORIGIN, false)
        val list = if (intent.getBooleanExtra(ImagePicker.EXTRA_FROM_ITEMS, false)) {
            intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS)
        } else {
            DataHolder.INSTANCE.retrieve("dh_current_image_folder_items")
        }
        // A missing value or a non-list gives an empty list instead of a crash.
        images = ArrayList(list as? List<ImageItem> ?: emptyList())
        // Paired with the removal in onDestroy; without it, selection changes would leave the Done
        // button stale.
        imagePicker.addOnImageSelectedListener(this)

        val viewPager = findViewById<ViewPager>(R.id.mViewPager)
        // Only the visible page's fragment is resumed; the state adapter drops off-screen
        // fragments and keeps their saved state.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = images.size
            override fun getItem(position: Int): Fragment {
                val item = images[position]
                // Builds each page from the item at its index; a null path or name is passed on as
                // an empty string.
                return PreviewFragment.newInstance(Media(item.path ?: "", item.name ?: "", 0L, 1, item.size, position, null), null)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                current = position
                showCurrent()
            }
        })
        // With position 0 the pager fires no onPageSelected, which is why showCurrent runs again
        // below.
        viewPager.currentItem = current

        val cbCheck = findViewById<SuperCheckBox>(R.id.cbCheck)
        cbCheck.setOnClickListener {
            // Guards against an empty list or an index past its end.
            val item = images.getOrNull(current) ?: return@setOnClickListener
            // The box has already toggled when this listener runs, so checked means an add. For
            // example, with a limit of 9 and 9 selected, tapping an unchecked picture shows the
            // toast and the box is unchecked again.
            if (cbCheck.isChecked && imagePicker.getSelectImageCount() >= imagePicker.selectLimit) {
                Toast.makeText(this, getString(R.string.select_limit, imagePicker.selectLimit.toString()), Toast.LENGTH_SHORT).show()
                cbCheck.isChecked = false
            } else {
                // The box's new state is passed as the add or remove flag.
                imagePicker.addSelectedImageItem(current, item, cbCheck.isChecked)
            }
        }
        val origin = findViewById<SuperCheckBox>(R.id.mBtnOrigin)
        origin.isChecked = isOrigin
        origin.setOnCheckedChangeListener { _, checked -> isOrigin = checked }
        findViewById<Button>(R.id.mBtnOk).setOnClickListener {
            val data = Intent()
            // Carries the whole shared selection, not only the pictures paged through here.
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.selectedImages)
            data.putExtra(ImagePicker.EXTRA_IS_ORIGIN, isOrigin)
            setResult(ImagePicker.RESULT_CODE_ITEMS, data)
            finish()
        }
        // Goes through onBackPressed, so the arrow answers exactly like the system back key.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        showCurrent()
        // Sets the Done button's first state before any selection change arrives.
        onImageSelected(current, null, false)
    }

    private fun showCurrent() {
        // Shown 1-based: current 0 of 5 items renders with 1 and 5.
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.preview_index, current + 1, images.size)
        // contains matches by path through ImageItem.equals; with no items, getOrNull gives null.
        findViewById<SuperCheckBox>(R.id.cbCheck).isChecked = imagePicker.selectedImages.contains(images.getOrNull(current))
    }

    override fun onImageSelected(position: Int, item: ImageItem?, isAdd: Boolean) {
        val count = imagePicker.getSelectImageCount()
        val ok = findViewById<Button>(R.id.mBtnOk)
        // Done is disabled at zero; with 3 of 9 selected, the label gets 3 and 9.
        ok.isEnabled = count > 0
        ok.text = if (count > 0) getString(R.string.select_complete, count.toString(), imagePicker.selectLimit.toString())
        else getString(R.string.complete)
    }

    /**
     * Sends no items; the selection itself stays in ImagePicker.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra(ImagePicker.EXTRA_IS_ORIGIN, isOrigin)
        setResult(ImagePicker.RESULT_CODE_BACK, data)
        finish()
    }

    override fun onDestroy() {
        // Removed before super so the picker never calls a destroyed activity.
        imagePicker.removeOnImageSelectedListener(this)
        super.onDestroy()
    }
}
