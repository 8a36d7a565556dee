/*
 * ListView adapter that keeps its own copy of the folder list and one selected index. refreshData
 * replaces the copy and setSelectIndex moves the mark, and both redraw through
 * notifyDataSetChanged. getView reuses or inflates a row, then fills it with the folder's name,
 * picture count and cover, and checks the radio button only on the selected row.
 */
package cn.com.talletia.commonutils.imagepicker.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import cn.com.talletia.android.glide.GlideUtils
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.bean.ImageFolder

/**
 * Rows of the folder list: cover, name, number of pictures, and a mark on the selected folder.
 */
class ImageFolderAdapter(private val activity: Activity, folders: List<ImageFolder>?) : BaseAdapter() {

    /**
     * Copied, so later changes to the caller's list do not reach the adapter; a null list gives
     * zero rows.
     */
    private val folders: MutableList<ImageFolder> = ArrayList(folders ?: emptyList())
    /**
     * Starts on the first row and is not checked against the row count, so an index past the end
     * marks no row.
     */
    private var selectIndex = 0

    fun refreshData(folders: List<ImageFolder>?) {
        this.folders.clear()
        if (folders != null) this.folders.addAll(folders)
        notifyDataSetChanged()
    }

    fun setSelectIndex(index: Int) {
        // Skips the redraw when the index is unchanged.
        if (selectIndex == index) return
        selectIndex = index
        notifyDataSetChanged()
    }

    fun getSelectIndex(): Int = selectIndex

    override fun getCount(): Int = folders.size

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getCount().
     */
    override fun getItem(position: Int): ImageFolder = folders[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the row the ListView recycles; attachToRoot is false because the ListView adds
        // the row itself.
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.adapter_folder_list_item, parent, false)
        val folder = getItem(position)
        view.findViewById<TextView>(R.id.tv_folder_name).text = folder.name
        // A folder whose images list is null shows a count of 0.
        view.findViewById<TextView>(R.id.tv_image_count).text =
            activity.getString(R.string.folder_image_count, folder.images?.size ?: 0)
        view.findViewById<RadioButton>(R.id.rb_folder_check).isChecked = position == selectIndex
        GlideUtils.loadImage(activity, folder.cover?.path, view.findViewById<ImageView>(R.id.iv_cover))
        return view
    }
}
