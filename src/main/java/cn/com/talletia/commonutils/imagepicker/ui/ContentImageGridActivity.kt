/*
 * Shows the device's images in a four-column grid grouped by folder, lets the user pick one or
 * several (optionally cropping or taking a new photo), and hands the selection back to the caller
 * through setResult. Selection, the current folder and mode flags live in the shared
 * ImagePicker.INSTANCE, which onCreate resets and configures from the launching Intent's extras.
 * onCreate then either asks for camera permission and starts a capture, or asks for storage
 * permission and starts ImageDataSource, whose onImagesLoaded callback fills the folder list and
 * grid. Grid taps, footer buttons and the folder popup start the preview, crop or camera screens,
 * and their outcomes return through onActivityResult, keyed by ImagePicker request codes. Each
 * selection change calls onImageSelected, which keeps the footer buttons in step; that listener is
 * registered in onCreate and removed in onDestroy.
 */
package cn.com.talletia.commonutils.imagepicker.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.talletia.android.util.DisplayUtil
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.DataHolder
import cn.com.talletia.commonutils.imagepicker.ImageDataSource
import cn.com.talletia.commonutils.imagepicker.ImagePicker
import cn.com.talletia.commonutils.imagepicker.SpaceItemDecoration
import cn.com.talletia.commonutils.imagepicker.adapter.ContentImageRecyclerAdapter
import cn.com.talletia.commonutils.imagepicker.adapter.ImageFolderAdapter
import cn.com.talletia.commonutils.imagepicker.bean.ImageFolder
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import cn.com.talletia.commonutils.imagepicker.util.FileUtil
import cn.com.talletia.commonutils.imagepicker.view.FolderPopUpWindow
import cn.com.talletia.commonutils.imagepicker.view.SuperCheckBox
import cn.com.talletia.framework.data.logger.ZLogger
import java.io.File

/**
 * @desc    ：图库
 */
class ContentImageGridActivity : ContentImageBaseActivity(), ImageDataSource.OnImagesLoadedListener,
    ContentImageRecyclerAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Changed by the origin checkbox and by the preview screen's back result; sent to the preview
     * screen and returned with the OK result.
     */
    private var isOrigin = false // 是否选中原图

    // 当前直接拍照开启图库
    private var directPhoto: Boolean = false
    // 当前是否只允许单选，单选模式下隐藏原图按钮，点击后直接返回
    private var singleMode: Boolean = false
    // 当前是否允许裁剪
    private var crop: Boolean = false
    // 当前是否显示拍照选项
    private var showCamera = false
    /**
     * Assigned at the start of onCreate, before any other member reads it.
     */
    private lateinit var imagePicker: ImagePicker

    /**
     * Built in createPopupFolderList, which the folder button's click handler calls again before
     * each use, so a new window object is made each time.
     */
    private lateinit var mFolderPopupWindow: FolderPopUpWindow
    private lateinit var mImageFolderAdapter: ImageFolderAdapter
    private lateinit var mRecyclerAdapter: ContentImageRecyclerAdapter
    /**
     * The activity's own list of loaded folders, filled in place by onImagesLoaded; index 0 is the
     * folder shown first and the one insertImage adds new photos to.
     */
    private var mImageFolders: MutableList<ImageFolder> = mutableListOf()

    // 图片类型白名单
    private val mimeTypeWhiteList: List<String> = listOf("gif", "jpg", "png", "svg", "bmp")

    /**
     * The order matters: ImagePicker is cleared and set to multi mode first, so the extras read
     * below override these defaults rather than state left over from an earlier picker session.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        setContentView(R.layout.activity_content_image_grid)
        // The picker is a singleton shared with the preview and crop screens, which read the same
        // selection and flags.
        imagePicker = ImagePicker.INSTANCE
        imagePicker.apply {
            clear()
            isMultiMode = true
            setMimeTypeWhiteList(this@ContentImageGridActivity.mimeTypeWhiteList)
            addOnImageSelectedListener(this@ContentImageGridActivity)
        }

        // Without extras the defaults stay in force: multi mode, no camera cell, no crop, and
        // gallery mode instead of direct photo.
        if (intent != null && intent.extras != null) {
            // 获取传递的图片集合
            // 判断当前是否是图片集合传递
            if (intent.getSerializableExtra(EXTRAS_IMAGES) != null) {
                //获取当前已经选中的图片集合
                val list = intent.getSerializableExtra(EXTRAS_IMAGES) as ArrayList<ImageItem>
                // Replaces the fresh selection with the caller's list, so images chosen earlier
                // appear already checked.
                imagePicker.selectedImages = list
            }
            showCamera = intent.getBooleanExtra(EXTRAS_SHOW_CAMERA, false)
            imagePicker.isShowCamera = showCamera
            directPhoto = intent.getBooleanExtra(EXTRAS_TAKE_PICKERS, false)
            singleMode = intent.getBooleanExtra(EXTRAS_SINGLE_MODE, false)
            // Single mode switches the picker out of multi mode, which later makes a grid tap
            // select and return instead of opening the preview.
            imagePicker.isMultiMode = !singleMode
            findViewById<SuperCheckBox>(R.id.mBtnOrigin).visibility =
                if (singleMode) View.GONE else View.VISIBLE
            crop = intent.getBooleanExtra(EXTRAS_CROP, false)
            imagePicker.isCrop = crop
        }

        val mBtnBack = findViewById<RelativeLayout>(R.id.mBtnBack)
        val mBtnOk = findViewById<Button>(R.id.mBtnOk)
        val mBtnDir = findViewById<Button>(R.id.mBtnDir)
        val mBtnOrigin = findViewById<SuperCheckBox>(R.id.mBtnOrigin)
        val mBtnPre = findViewById<Button>(R.id.mBtnPre)
        mBtnBack.setOnClickListener(this)
        mBtnOk.setOnClickListener(this)
        mBtnDir.setOnClickListener(this)
        mBtnOrigin.setOnCheckedChangeListener(this)
        mBtnPre.setOnClickListener(this)

        // 图片列表间距设置
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        // The 4 dp gap is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtil.dip2px(this, 4f).toInt()))
        // Both adapters start with no data; they are filled only when onImagesLoaded runs.
        mRecyclerAdapter = ContentImageRecyclerAdapter(this, null)
        // 图片文件夹适配器
        mImageFolderAdapter = ImageFolderAdapter(this, null)
        // 当前是否是直拍功能
        if (directPhoto) {
            // Direct-photo mode never loads the grid: the camera opens here at once, or from
            // onRequestPermissionsResult once permission is granted.
            if (!checkPermission(Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_PERMISSION_CAMERA
                )
            } else {
                imagePicker.takePicture(
                    this,
                    ImagePicker.REQUEST_CODE_TAKE
                )
            }
        } else {// 正常图库点击入口
            // 设置当前图片选中图片数量
            onImageSelected(0, null, false)
            // The popup is created before any folders exist, using the still-empty folder adapter.
            createPopupFolderList()

            // 检查存储权限
            if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When permission is missing, image loading waits for onRequestPermissionsResult,
                // which starts ImageDataSource on a grant.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_STORAGE
                )
            } else {
                // 图片数据加载
                ImageDataSource(this, null, this)
            }
        }
    }

    /**
     * The listener is removed from the singleton picker so that later selection changes elsewhere
     * cannot call back into this destroyed activity.
     */
    override fun onDestroy() {
        imagePicker.removeOnImageSelectedListener(this)
        super.onDestroy()
    }

    /**
     * 创建弹出的文件夹列表
     */
    private fun createPopupFolderList() {
        // Called from onCreate and again on every folder-button click, so the click listener and
        // the margin are set up again each time.
        mFolderPopupWindow = FolderPopUpWindow(this, mImageFolderAdapter)
        // 点击出现图片列表
        mFolderPopupWindow.setOnItemClickListener(object : FolderPopUpWindow.OnItemClickListener {
            override fun onItemClick(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The chosen index is written to the adapter's highlight and to the shared
                // picker's folder position, so both agree on the current folder.
                mImageFolderAdapter.setSelectIndex(position)
                imagePicker.currentImageFolderPosition = position
                mFolderPopupWindow.dismiss()
                // The folder comes from the list view's own adapter at the tapped position; its
                // images replace the grid content and its name becomes the folder button's label.
                val imageFolder = adapterView
                    ?.adapter
                    ?.getItem(position) as ImageFolder
                mRecyclerAdapter.refreshData(imageFolder.images)
                findViewById<Button>(R.id.mBtnDir).text = imageFolder.name
                // Jumps back to the top because the grid now holds a different folder.
                findViewById<RecyclerView>(R.id.mRecyclerView)
                    .smoothScrollToPosition(0)
            }
        })
        // 设置弹出框的边距
        mFolderPopupWindow
            .setMargin(findViewById<RelativeLayout>(R.id.mFooterBar).height)
    }

    /**
     * 往相册插入一条图片记录
     */
    private fun insertImage(destfile: File?) {
        // The media-store notice through ImagePicker.galleryAddPic happens on every OS version;
        // the block below adds the photo to the already loaded lists by hand on versions above
        // Android 9.
        ImagePicker.galleryAddPic(this, destfile)
        // 大于Android9.0，自行将图片插入到第一个图片文件夹
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && mImageFolders.isNotEmpty()) {
            val imageItem = ImageItem()
            imageItem.path = destfile?.absolutePath
            imageItem.name = destfile?.name
            // The size defaults to 0 when there is no file; resetOriginSize adds this value to the
            // origin total.
            imageItem.size = destfile?.length() ?: 0L
            // This runs only when at least one folder is loaded. Folder 0 is the one
            // onImagesLoaded shows first, so the new photo appears at the top of the visible grid
            // without reloading, and folder 0 becomes the current folder again.
            mImageFolders[0].cover = imageItem
            mImageFolders[0].images?.add(0, imageItem)
            mRecyclerAdapter.refreshData(mImageFolders[0].images)
            imagePicker.currentImageFolderPosition = 0
            mImageFolderAdapter.setSelectIndex(0)
            val button = findViewById<Button>(R.id.mBtnDir)
            button?.text = mImageFolders[0].name
        }
    }

    /**
     * 拍照后将图片复制到SDCard中：/sdcard/DCIM/camera/图片
     */
    private fun processImage(): File {
        // The file the camera wrote to; processImage is only called after a successful capture in
        // gallery mode.
        val photoFile = imagePicker.getTakeImageFile()!!
        // 将图片复制到SDCard/DCIM/camera/图片
        val photoPath = File(Environment.getExternalStorageDirectory(), "/DCIM/camera/").toString() +
                "/" + photoFile.name
        FileUtil.copyFileToFile(photoFile, photoPath)
        val destfile = File(photoPath)
        // 自行插入到图库记录
        insertImage(destfile)
        // Returns the copy, not the camera's file, so the selected item points at the gallery
        // location.
        return destfile
    }

    /**
     * 刷新原图大小
     */
    private fun resetOriginSize() {
        // Adds up the stored byte sizes of all selected items, e.g. 1,500,000 + 500,000 =
        // 2,000,000 bytes, which Formatter turns into a size string in a readable unit for the
        // button label.
        var selectedImagesSize: Long = 0
        for (imageItem in imagePicker.selectedImages) {
            selectedImagesSize += imageItem.size
        }
        val formatFileSize: String = Formatter.formatFileSize(this, selectedImagesSize)
        val button = findViewById<SuperCheckBox>(R.id.mBtnOrigin)
        button.text = getString(R.string.origin_picture_size, formatFileSize)
    }

    /**
     * 处理预览、裁切、拍照页面的返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles three sources: the preview screen, the crop screen and the camera, each
        // identified by its ImagePicker request code.
        super.onActivityResult(requestCode, resultCode, data)
        ZLogger.i("ContentImageGrid", "requestCode$requestCode resultCode$resultCode")
        // 图片预览的Intent中，当前Activity结果返回
        if (requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
            if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                // A back result from the preview carries the origin flag the user left it with;
                // the checkbox is updated to match.
                isOrigin = data!!.getBooleanExtra(ImagePicker.EXTRA_IS_ORIGIN, false)
                val button = findViewById<SuperCheckBox>(R.id.mBtnOrigin)
                // Setting the checkbox here goes through the listener registered in onCreate,
                // which refreshes the origin label text.
                button.isChecked = isOrigin
                // 通知更新当前列表选中标识
                mRecyclerAdapter.notifyDataSetChanged()
            } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 点击完成按钮或原图，带选中图片集合
                // A finished preview passes its Intent on unchanged as this activity's result.
                setResult(ImagePicker.RESULT_CODE_ITEMS, data)
                finish()
            }
        } else if (requestCode == ImagePicker.REQUEST_CODE_CROP) {
            if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                // After cropping, this screen always closes: back becomes a cancel, and a result
                // passes the crop output through.
                setResult(Activity.RESULT_CANCELED)
            } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // 返回裁切完成后的图片
                setResult(ImagePicker.RESULT_CODE_ITEMS, data)
            }
            finish()
        } else if (requestCode == ImagePicker.REQUEST_CODE_TAKE) {// 拍照返回
            // 直接拍照模式
            if (directPhoto) {
                // 通过系统拍照的回调处理
                if (resultCode == Activity.RESULT_OK) {
                    val imageItem = ImageItem()
                    // In direct mode the camera's own file path is used as-is; processImage is not
                    // called, so no DCIM copy is made.
                    imageItem.path = imagePicker.getTakeImageFile()!!.absolutePath
                    // 移除其他已经选中的图片集合
                    imagePicker.clearSelectedImages()
                    // 将图片保存到ImagePicker容器中
                    imagePicker.addSelectedImageItem(0, imageItem, true)
                    // 是否裁切
                    if (imagePicker.isCrop) {
                        // 裁切
                        startActivityForResult(
                            Intent(this, ImageCropActivity::class.java),
                            ImagePicker.REQUEST_CODE_CROP
                        )
                    } else {
                        val intent = Intent()
                        // 返回图片集合为一条记录
                        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.selectedImages)
                        setResult(ImagePicker.RESULT_CODE_ITEMS, intent)
                        finish()
                    }
                } else {
                    // 取消拍照后直接返回
                    setResult(RESULT_CANCELED)
                    finish()
                }
            } else {
                // 当前为普通方式进入，开启图库拍照功能
                // 通过系统拍照的回调处理
                if (resultCode == Activity.RESULT_OK) {
                    // 处理图片：复制到外部的SDCard的图片文件夹，并记录图片及时插入到图库数据库
                    val destfile: File = processImage()
                    // 未达到选择数量限制时添加图片
                    val selectImageCount: Int = imagePicker.getSelectImageCount()
                    // The photo is added to the selection only below the limit. For example, with
                    // a limit of 9 and 9 already selected, the picture is still saved to the
                    // gallery but stays unselected.
                    if (selectImageCount < (imagePicker.selectLimit)) {
                        val imageItem = ImageItem()
                        imageItem.path = destfile.absolutePath
                        // 将图片保存到ImagePicker容器中
                        imagePicker.addSelectedImageItem(0, imageItem, true)
                    }
                }
            }
        }
    }

    // “原图”按钮选中状态变化
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Checking shows the summed size of the selection; unchecking restores the plain label.
        if (buttonView.id == R.id.mBtnOrigin) {
            if (isChecked) {
                isOrigin = true
                // 展示原图大小
                resetOriginSize()
            } else {
                isOrigin = false
                val button = findViewById<SuperCheckBox>(R.id.mBtnOrigin)
                button.text = getString(R.string.origin_picture)
            }
        }
    }

    /**
     * 点击图片选择器界面底部View和图标的事件
     */
    override fun onClick(v: View) {
        // OK returns the shared selection list together with the origin flag.
        if (v.id == R.id.mBtnOk) {
            // 点击"确定"后返回
            val intent = Intent()
            intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.selectedImages)
            intent.putExtra(ImagePicker.EXTRA_IS_ORIGIN, isOrigin)
            setResult(ImagePicker.RESULT_CODE_ITEMS, intent)
            finish()
        } else if (v.id == R.id.mBtnDir) {
            // With no folders loaded (storage permission refused, or no images found) there is
            // nothing to list, so the click only logs.
            if (mImageFolders == null || mImageFolders.isEmpty()) {
                ZLogger.i("ContentImageGrid", "phone no images")
                return
            }
            // 初始化文件夹列表
            createPopupFolderList()
            // 更新文件夹数据
            mImageFolderAdapter.refreshData(mImageFolders)
            // The same button toggles the popup open and closed.
            if (mFolderPopupWindow.isShowing) {
                mFolderPopupWindow.dismiss()
            } else {
                // 弹出文件夹列表
                mFolderPopupWindow.showAtLocation(
                    findViewById<RelativeLayout>(R.id.mFooterBar),
                    Gravity.NO_GRAVITY,
                    0,
                    0
                )
                // 定位当前选中的图片文件夹
                val index: Int = mImageFolderAdapter.getSelectIndex()
                // Scrolls the list so the folder before the selected one is at the top. For
                // example, index 3 gives setSelection(2), while index 0 stays 0.
                mFolderPopupWindow.setSelection(if (index == 0) index else index - 1)
            }
        } else if (v.id == R.id.mBtnPre) {
            // 跳转到预览界面
            val intent = Intent(this, ImagePreviewActivity::class.java)
            // 点击预览弹出当前选中的第一张图片
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0)
            // 当前页面已选中的图片集合
            intent.putExtra(
                ImagePicker.EXTRA_IMAGE_ITEMS,
                imagePicker.selectedImages
            )
            intent.putExtra(ImagePicker.EXTRA_IS_ORIGIN, isOrigin)
            // 是否从已选图片到达
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true)
            // The preview's outcome comes back through the REQUEST_CODE_PREVIEW branch of
            // onActivityResult.
            startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW)
        } else if (v.id == R.id.mBtnBack) {
            // Leaving through the back button returns a cancel to the caller without any
            // selection.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * 图片选中状态变化，刷新按钮文字和状态
     */
    override fun onImageSelected(position: Int, item: ImageItem?, isAdd: Boolean) {
        // Runs for every selection change in the picker, and once from onCreate with a null item.
        if (item != null) {
            ZLogger.d("ContentImageGrid", "position:$position name:${item.name} isAdd:$isAdd")
        }
        // Example: 2 selected with a limit of 9 fills select_complete with "2" and "9" and enables
        // OK and preview; with 0 selected, both buttons are disabled.
        if (imagePicker.getSelectImageCount() > 0) {
            findViewById<Button>(R.id.mBtnOk).text = getString(
                R.string.select_complete,
                imagePicker.getSelectImageCount().toString(),
                imagePicker.selectLimit.toString()
            )
            findViewById<Button>(R.id.mBtnOk).setEnabled(true)
            findViewById<Button>(R.id.mBtnPre).setEnabled(true)
        } else {
            findViewById<Button>(R.id.mBtnOk).text = getString(R.string.complete)
            findViewById<Button>(R.id.mBtnOk).setEnabled(false)
            findViewById<Button>(R.id.mBtnPre).setEnabled(false)
        }
        // 更新当前已选图片集合数量显示
        findViewById<Button>(R.id.mBtnPre).text = resources.getString(
            R.string.preview_count,
            imagePicker.getSelectImageCount().toString()
        )
        // 判断是否原图
        if (findViewById<SuperCheckBox>(R.id.mBtnOrigin).isChecked) {
            // The origin size is only recomputed while the checkbox is checked, since it is shown
            // only then.
            resetOriginSize()
        }
    }

    /**
     * 图片列表加载完成通知
     */
    override fun onImagesLoaded(imageFolders: List<ImageFolder>) {
        // Runs when ImageDataSource finishes loading the device's images.
        ZLogger.i("ContentImageGrid", "imageFolders:" + imageFolders)
        // Cleared and refilled in place instead of reassigned, so the folder index used by
        // insertImage and the folder button refers to the newest data.
        mImageFolders.clear()
        mImageFolders.addAll(imageFolders)
        imagePicker.setImageFolders(imageFolders)
        if (mImageFolders.isEmpty()) {
            // No folders leaves the grid empty and the folder button's label unchanged.
            mRecyclerAdapter.refreshData(null)
        } else {
            // 展示第一个图片文件夹图片列表
            mRecyclerAdapter.refreshData(imageFolders[0].images)
            // 设置底部，图片文件夹标题
            findViewById<Button>(R.id.mBtnDir).text = imageFolders[0].name
        }
        // The layout manager and adapter are attached only now, so the grid first shows after
        // loading has finished.
        mRecyclerAdapter.setOnImageItemClickListener(this)
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mRecyclerAdapter
        // Keeps the popup's folder list in step with the newly loaded folders.
        mImageFolderAdapter.refreshData(mImageFolders)
    }

    /**
     * 点击图片后，预览或选中图片
     */
    override fun onImageItemClick(view: View?, imageItem: ImageItem?, position: Int) {
        // 根据是否有相机按钮确定位置
        val realPosition = if (imagePicker.isShowCamera)
            // When a camera cell is shown, grid positions are one ahead of the folder's image
            // list. For example, grid position 1 maps to image 0.
            position - 1 else position
        // 判断当前列表为多选模式：需要增加“图片预览”和“原图”等功能
        if (imagePicker.isMultiMode) {
            // Multi mode opens the preview at the tapped image; the current folder's full item
            // list goes through DataHolder under a fixed key, not as an Intent extra.
            val intent = Intent(this, ImagePreviewActivity::class.java)
            // 点击预览弹出当前选中的图片
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, realPosition)
            // 保存当前图片文件夹下的图片到dh_current_image_folder_items
            DataHolder.INSTANCE.save(
                "dh_current_image_folder_items", imagePicker.getCurrentImageFolderItems()
            )
            intent.putExtra(ImagePicker.EXTRA_IS_ORIGIN, isOrigin)
            startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW)
        } else {
            // 单选时：清理原来的选中标识
            imagePicker.clearSelectedImages()
            // Single mode replaces any earlier pick with the tapped image only.
            val currentImageFolderItems = imagePicker.getCurrentImageFolderItems()
            // 点击图片直接做选中标识
            imagePicker.addSelectedImageItem(realPosition, currentImageFolderItems!![realPosition], true)
            // With cropping on, the result and the closing of this screen happen in the
            // REQUEST_CODE_CROP branch of onActivityResult.
            if (imagePicker.isCrop) {// 是否进行裁切
                startActivityForResult(
                    Intent(this, ImageCropActivity::class.java),
                    ImagePicker.REQUEST_CODE_CROP
                )
            } else {// 不进行裁切：点击图片后直接返回
                val intent = Intent()
                // 返回图片集合为一条记录
                intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.selectedImages)
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent)
                finish()
            }
        }
    }

    /**
     * 权限申请回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only grantResults[0] is checked, because each request asks for a single permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION_STORAGE ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 获取打开图库的权限
                    // 加载图库中的所有图片
                    ImageDataSource(this, null, this)
                } else {
                    // 提示没有图库权限
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.no_permission_album),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            // If camera permission is refused, the page closes in direct-photo mode; otherwise the
            // user stays on the grid.
            REQUEST_PERMISSION_CAMERA ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 获取打开相机的权限
                    // 直接打开相机
                    imagePicker.takePicture(
                        this,
                        ImagePicker.REQUEST_CODE_TAKE
                    )
                } else {
                    // 提示没有相机权限
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.no_permission_camera),
                        Toast.LENGTH_SHORT
                    ).show()
                    // 直拍模式下直接关闭页面
                    if (directPhoto) {
                        finish()
                    }
                }
        }
    }

    /**
     * Restores the three local mode flags using the same keys that onSaveInstanceState writes; a
     * missing crop value defaults to true here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        directPhoto = savedInstanceState.getBoolean(EXTRAS_TAKE_PICKERS, false)
        singleMode = savedInstanceState.getBoolean("SINGLE", false)
        crop = savedInstanceState.getBoolean(EXTRAS_CROP, true)
    }

    /**
     * The single-mode flag is saved under the literal key "SINGLE", which must match the key read
     * in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRAS_TAKE_PICKERS, directPhoto)
        outState.putBoolean("SINGLE", singleMode)
        outState.putBoolean(EXTRAS_CROP, crop)
    }

    companion object {
        private const val TAG = "ContentImageGrid"
        /**
         * These request codes tell the two permission outcomes apart in
         * onRequestPermissionsResult.
         */
        const val REQUEST_PERMISSION_STORAGE = 0x01
        const val REQUEST_PERMISSION_CAMERA = 0x02

        /**
         * Extra keys a caller puts on the launching Intent; onCreate reads each one and falls back
         * to false, or to no preselection, when it is absent.
         */
        const val EXTRAS_SINGLE_MODE = "SINGLE_MODE"
        /**
         * Also used as the saved-state key for directPhoto.
         */
        const val EXTRAS_TAKE_PICKERS = "TAKE"
        const val EXTRAS_IMAGES = "IMAGES"
        const val EXTRAS_CROP = "CROP"
        const val EXTRAS_SHOW_CAMERA = "CAMERA"
    }

}
