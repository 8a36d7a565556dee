/*
 * Loads the image named by the "ImagePath" extra into a CropImageView and returns the cropped file
 * to the caller. initView decodes the file twice, first for its bounds and then downsampled toward
 * screen size, rotates it by the degree ScreenUtils reports, and applies the crop frame shape and
 * size from PickerConfig. The confirm button asks the view to save into the cache directory, and
 * the view reports back through onBitmapSaveSuccess, which returns the path with RESULT_OK. The
 * back key and the left icon return PickerConfig.RESULT_CANCEL_CODE, and onDestroy detaches the
 * listener and recycles the decoded bitmap.
 */
package cn.com.talletia.zui.widgets.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.com.talletia.zui.R
import cn.com.talletia.zui.widgets.imagepicker.utils.ScreenUtils
import cn.com.talletia.zui.widgets.imagepicker.view.CropImageView

import java.io.File

open class ImageCropActivity : AppCompatActivity(), View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {
    private var ivLeft: ImageView? = null
    private var tvRight: TextView? = null
    private var tvTitle: TextView? = null

  /**
   * Owned by this activity, which recycles it in onDestroy.
   */
  private var mBitmap: Bitmap? = null// 裁剪界面的背景图片
  private var mIsSaveRectangle: Boolean = false// 裁剪保存的图片是否为矩形
  private var mOutputX: Int = 0//输出图片的宽度px
  private var mOutputY: Int = 0//输出图片的高度px


  override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_activity_image_crop)
        initView()

    }


    override fun onDestroy() {
        super.onDestroy()

        // Unregisters this activity as the save listener before the bitmap is released.
        findViewById<CropImageView>(R.id.mCropImageView)?.apply {
            setOnBitmapSaveCompleteListener(null)
        }

        // Recycles only a bitmap not yet recycled; mBitmap is cleared only in that branch.
        mBitmap?.apply {
            if (!isRecycled) {
                recycle()
                mBitmap = null
            }
        }
    }


    /**
     * Divides the longer side by its matching bound, and only when either side exceeds its bound;
     * 4000x3000 against 1080x1920 gives 4000 / 1080 = 3, while 1000x800 stays 1. BitmapFactory
     * rounds inSampleSize down to a power of two, so 3 decodes at half size.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options,
                                      reqWidth: Int, reqHeight: Int): Int {
        // 源图片的高度和宽度
        val width = options.outWidth
        val height = options.outHeight
        var lInSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                lInSampleSize = width / reqWidth
            } else {
                lInSampleSize = height / reqHeight
            }
        }

        return lInSampleSize
    }


    private fun initView() {

        findViewById<TextView>(R.id.tv_right).apply {
            visibility = View.VISIBLE
            text = getString(R.string.complete)
            setBackgroundResource(R.drawable.ui_action_btn)
            setTextColor(resources.getColor(R.color.white))
            setOnClickListener(this@ImageCropActivity)
        }


        findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = getString(R.string.photo_crop)
        }


        findViewById<ImageView>(R.id.iv_left).apply {
            visibility = View.VISIBLE
            setOnClickListener(this@ImageCropActivity)
        }

        findViewById<CropImageView>(R.id.mCropImageView).also {
            it.setOnBitmapSaveCompleteListener(this@ImageCropActivity)
        }

        // Output size comes from PickerConfig; saving as a rectangle is always on.
        PickerConfig.apply {
            mOutputX = outPutX// 输出宽度(px)
            mOutputY = outPutY// 输出高度(px)
            mIsSaveRectangle = true
        }


        // 1,拿到图片路径
        val mImagePath = intent.getStringExtra("ImagePath")


        findViewById<CropImageView>(R.id.mCropImageView).also {
            it.setFocusStyle(PickerConfig.style)// 设置裁剪框的形状
            it.setFocusWidth(PickerConfig.focusWidth)// 设置裁剪框的宽度(px)
            it.setFocusHeight(PickerConfig.focusHeight)// 设置裁剪框的高度(px)

            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels.
            val options = BitmapFactory.Options()
            // 2,只加载边框
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(mImagePath, options)

            // 3,计算采样率后加载图片
            var lDisplay = resources.displayMetrics
            // The screen's pixel size is the bound, so the full image is never decoded at more
            // than about the screen's size.
            options.inSampleSize = calculateInSampleSize(options, lDisplay.widthPixels, lDisplay.heightPixels)
            options.inJustDecodeBounds = false
            mBitmap = BitmapFactory.decodeFile(mImagePath, options)
            it.setImageBitmap(it.rotate(mBitmap, ScreenUtils.getBitmapDegree(mImagePath)))
        }


    }


    override fun onBackPressed() {
            setResult(PickerConfig.RESULT_CANCEL_CODE)
            finish()

        super.onBackPressed()
    }


    /**
     * Nothing is done on failure, so the activity stays open and no result is set.
     */
    override fun onBitmapSaveError(file: File?) {
    }


    override fun onBitmapSaveSuccess(file: File?) {
        val intent = Intent()
        // A null file leaves the extra null while the result is still RESULT_OK.
        intent.putExtra(PickerConfig.EXTRA_CROP_PATH_RESULT, file?.absolutePath)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {

                setResult(PickerConfig.RESULT_CANCEL_CODE)
                finish()

            }

            R.id.tv_right -> {

                // The output goes under the cache directory; the result comes back through
                // onBitmapSaveSuccess or onBitmapSaveError.
                val file = File(cacheDir.toString() + "/ImagePicker/cropTemp/");
                findViewById<CropImageView>(R.id.mCropImageView)?.saveBitmapToFile(file, mOutputX, mOutputY, mIsSaveRectangle);

            }

            else -> {

            }
        }
    }

}
