/*
 * Insets each RecyclerView item by half of space on every side, so two adjacent cells end up space
 * pixels apart.
 */
package cn.com.talletia.commonutils.imagepicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels around every grid cell.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division drops an odd pixel: space 5 gives 2 per side, so the gap is 4.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
