/*
 * Backs a grid of images for picking content, with an optional camera tile in front, so that
 * adapter positions and list indices are offset by one whenever the camera is shown. The
 * constructor copies the given images into the adapter's own list. The shared ImagePicker instance
 * supplies the camera flag, the selection list, the select limit, the multi-select mode and the
 * format whitelist. getItemCount, getItemViewType and getItem all apply the same offset. Checkbox
 * clicks in ImageViewHolder pass through limit and format checks before updating the picker's
 * selection, and notifySelectItemChanged redraws the rows of selected images.
 */
package cn.com.talletia.commonutils.imagepicker.adapter

import android.Manifest
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.talletia.android.glide.GlideOptions
import cn.com.talletia.android.glide.GlideUtils
import cn.com.talletia.android.util.BitmapUtils
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.ImagePicker
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import cn.com.talletia.commonutils.imagepicker.ui.ContentImageGridActivity
import cn.com.talletia.commonutils.imagepicker.util.FileUtil
import cn.com.talletia.commonutils.imagepicker.util.Utils
import cn.com.talletia.commonutils.imagepicker.view.SuperCheckBox

/**
 * <p>内   容：图片数据适配器 <p>
 */
class ContentImageRecyclerAdapter(mActivity: Activity, images: ArrayList<ImageItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_IMAGE = 1
    }

    /**
     * 点击图片的回调，使用者可以自己设置
     */
    private var itemClickListener: OnImageItemClickListener? = null

    /**
     * 上下文
     */
    private val activity: Activity

    /**
     * 数据源
     */
    private val images: MutableList<ImageItem> = ArrayList()

    /**
     * Copies the caller's elements into this adapter's own list; a null or empty argument leaves
     * the list empty.
     */
    init {
        this.activity = mActivity
        if (images == null || images.size <= 0) {
            this.images.clear()
        } else {
            this.images.clear()
            this.images.addAll(images)
        }
    }

    /**
     * 每个图片的大小
     */
    private val itemSize: Int
    /**
     * 图片选择器
     */
    private val imagePicker : ImagePicker
    /**
     * 图片选项页面是否显示照相机
     */
    private val showCamera: Boolean
    /**
     * 选择的图片
     */
    private val selectedImages: MutableList<ImageItem>
    /**
     * 填充器
     */
    private val inflater: LayoutInflater

    /**
     * Must come after the first init block, because Kotlin runs init blocks in declaration order
     * and computeItemWidth reads activity, which is assigned there.
     */
    init {
        itemSize = computeItemWidth()
        imagePicker = ImagePicker.INSTANCE
        // Read once at construction, so later changes to the picker's camera setting do not affect
        // this adapter.
        showCamera = imagePicker.isShowCamera
        selectedImages = imagePicker.selectedImages
        inflater = LayoutInflater.from(mActivity)
    }

    /**
     * 获取对应的数据源
     *
     * @param position : 位置值
     * @return : 数据源
     */
    fun getItem(position: Int): ImageItem? {
        // With the camera shown, position 0 yields null and position 3 yields images[2]; without
        // it, positions map directly.
        return if (showCamera) {
            if (position == 0) null else this.images[position - 1]
        } else {
            this.images[position]
        }
    }

    /**
     * 通知改变选择的图片
     */
    fun notifySelectItemChanged() {
        // Maps each selected image to its adapter position; an image absent from images gives -1
        // from indexOf, which becomes 0 when the camera is shown.
        for (item in selectedImages) {
            var indexOf = this.images.indexOf(item)
            if (showCamera) indexOf += 1
            notifyItemChanged(indexOf)
        }
    }

    /**
     * Dispatches on the holder class; the raw position is passed on, and bind applies the camera
     * offset itself through getItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentImageRecyclerAdapter.CameraViewHolder) {
            holder.bindCamera()
        } else if (holder is ContentImageRecyclerAdapter.ImageViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        // TYPE_CAMERA gets the camera layout; every other type gets the image layout.
        if (viewType == TYPE_CAMERA) {
            val item: View = inflater.inflate(R.layout.adapter_editor_camera_item, parent, false)
            holder = CameraViewHolder(item)
        } else {
            val item: View = inflater.inflate(R.layout.adapter_editor_image_list_item, parent, false)
            holder = ImageViewHolder(item)
        }
        return holder
    }

    /**
     * 刷新数据
     */
    fun refreshData(images: ArrayList<ImageItem>?) {
        // A null or empty argument leaves the grid empty, or showing only the camera tile, after
        // the full redraw.
        this.images.clear()
        if (images != null && images.size > 0) this.images.addAll(images)
        notifyDataSetChanged()
    }

    /**
     * 计算每个图片的大小宽度
     *
     * @return 每个图片的大小宽度尺寸
     */
    private fun computeItemWidth(): Int {
        // The returned width is used as the row height of both image and camera cells.
        return Utils.getImageItemWidth(activity, 4)
    }

    override fun getItemCount(): Int {
        // For example, 10 images with the camera shown give 11 rows.
        return if (showCamera) this.images.size + 1 else this.images.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they change whenever the list changes.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0, and only while the camera is shown, is a camera tile.
        return if (showCamera) {
            if (position == 0) {
                TYPE_CAMERA
            } else TYPE_IMAGE
        } else TYPE_IMAGE
    }

    /**
     * 设置内容界面的点击图片事件
     */
    fun setOnImageItemClickListener(listener: OnImageItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * <p>内   容：图片项界面 <p>
     */
    inner class ImageViewHolder(rootView: View) :
            RecyclerView.ViewHolder(rootView) {
        /**
         * 根部view
         */
        var rootView: View = rootView

        /**
         * 缩率图
         */
        var ivThumb: ImageView = rootView.findViewById<View>(R.id.iv_thumb) as ImageView

        /**
         * 标识
         */
        var mask: View = this.rootView.findViewById(R.id.mask)

        /**
         * 选择的位置值
         */
        var tvCheck: TextView = this.rootView.findViewById<View>(R.id.tv_check) as TextView

        /**
         * 选择复选框
         */
        var cbCheck: SuperCheckBox = this.rootView.findViewById<View>(R.id.cbCheck) as SuperCheckBox

        init {
            // Gives each image cell a fixed height of itemSize while it fills the parent's width.
            this.rootView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize)
        }

        /**
         * 绑定数据
         */
        fun bind(position: Int) {
            // The item is captured by both click listeners below, so it must be re-read on every
            // bind of a recycled holder.
            val imageItem = getItem(position)
            ivThumb.setOnClickListener {
                if (itemClickListener != null) {
                    // Reports the adapter position, which includes the camera offset, not the
                    // index in images.
                    itemClickListener?.onImageItemClick(this.rootView, imageItem, position)
                }
            }
            cbCheck.setOnClickListener {
                val selectLimit = imagePicker.selectLimit
                // The checkbox has already toggled when this runs. If it just became checked while
                // the selection is at the limit, for example 9 selected with a limit of 9, the
                // check is undone and a toast is shown.
                if (cbCheck.isChecked && selectedImages.size >= selectLimit) {
                    Toast.makeText(activity.applicationContext, activity.getString(R.string.select_limit, "" + selectLimit), Toast.LENGTH_SHORT).show()
                    cbCheck.isChecked = false
                    mask.visibility = View.GONE
                } else {
                    // An empty whitelist skips format checks. Otherwise both the detected image
                    // type value and the file extension must be in the list.
                    if (imagePicker.mimeTypeWhiteList.isNotEmpty()) {
                        val mimeTypeWhiteList: List<String> = imagePicker.mimeTypeWhiteList
                        if (!mimeTypeWhiteList.contains(BitmapUtils.getImageType(imageItem?.path ?: "").value)) {
                            Toast.makeText(activity.applicationContext, activity.getString(R.string.hint_unsupport_format), Toast.LENGTH_SHORT).show()
                            cbCheck.isChecked = false
                            mask.visibility = View.GONE
                            return@setOnClickListener
                        }
                        val mimeTypeWhiteListTmp: List<String> = imagePicker.mimeTypeWhiteList
                        // A null path is checked as an empty string.
                        val exten = FileUtil.getFileExtension((imageItem?.path) ?: "")
                        if (!mimeTypeWhiteListTmp.contains(exten)) {
                            Toast.makeText(activity.applicationContext, activity.getString(R.string.hint_unsupport_format), Toast.LENGTH_SHORT).show()
                            cbCheck.isChecked = false
                            mask.visibility = View.GONE
                            return@setOnClickListener
                        }
                    }

                    if (imageItem != null) {
                        // Passes the new checked state together with the item and its adapter
                        // position to the picker.
                        imagePicker.addSelectedImageItem(position, imageItem, cbCheck.isChecked)
                    }
                    mask.visibility = View.VISIBLE
                }
            }
            /**
             * 多选模式
             */
            if (imagePicker.isMultiMode) {
                // Because holders are recycled, the checkbox and mask are reset from the current
                // selection on every bind.
                cbCheck.visibility = View.VISIBLE
                if (selectedImages.contains(imageItem)) {
                    mask.visibility = View.VISIBLE
                    cbCheck.isChecked = true
                } else {
                    mask.visibility = View.GONE
                    cbCheck.isChecked = false
                }
            } else {
                // 隐藏
                cbCheck.visibility = View.GONE
            }
            if (imageItem != null) {
                // Loads the thumbnail center-cropped with a placeholder and an error image, with
                // disk caching turned off.
                GlideUtils.loadImage(activity, imageItem.path, ivThumb,
                        GlideOptions.Builder().placeHolderResId(R.drawable.default_image)
                                .errorResId(R.drawable.jmui_fetch_failed).centerCrop().noDiskCacheEnable().build())
            }
        }
    }

    /**
     * <p>内   容：相机拍照项界面 <p>
     */
    inner class CameraViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        /**
         * item根部view
         */
        var mItemView : View = mItemView

        /**
         * bind数据
         */
        fun bindCamera() {
            // Layout params and the click listener are reset on every bind rather than once in the
            // holder.
            mItemView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize)
            mItemView.tag = null
            mItemView.setOnClickListener {
                // The adapter must be hosted by ContentImageGridActivity, or this cast throws
                // ClassCastException.
                if (!(activity as ContentImageGridActivity).checkPermission(Manifest.permission.CAMERA)) {
                    // The result of this request arrives in the activity's
                    // onRequestPermissionsResult with request code 2.
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
                } else {
                    // The captured photo is delivered back to the activity with
                    // ImagePicker.REQUEST_CODE_TAKE.
                    imagePicker.takePicture(activity, ImagePicker.REQUEST_CODE_TAKE)
                }
            }
        }
    }

    /**
     * <p>内   容：内容项目点击事件 <p>
     */
    interface OnImageItemClickListener {
        /**
         * 点击事件
         *
         * @param position ：当前的位置
         */
        fun onImageItemClick(view: View?, imageItem: ImageItem?, position: Int)
    }
}
