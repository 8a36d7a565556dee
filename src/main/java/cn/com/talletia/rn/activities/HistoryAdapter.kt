/*
 * Lists an app's release history in a RecyclerView, with one row per VersionInfoItem. The
 * ListAdapter diffs submitted lists with VersionInfoComparator, and each bound row opens
 * RNVersionDetailActivity for that version.
 */
package cn.com.talletia.rn.activities

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.com.talletia.rn.databinding.HistoryItemBinding
import cn.com.talletia.router.appupdate.AppVersionInfo
import cn.com.talletia.router.appupdate.VersionInfoItem

/**
 * info may be null when the adapter is built, but it must be non-null before any row binds.
 */
class HistoryAdapter(val info: AppVersionInfo?, val context: Context) : ListAdapter<
        VersionInfoItem, HistoryAdapter.HistoryItemViewHolder>(VersionInfoComparator()) {

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        val current = getItem(position)

        // Throws if info is null, because every row's click needs the parent version info.
        holder.bind(current, context, info!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        return HistoryItemViewHolder.create(parent)
    }

    class HistoryItemViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VersionInfoItem, context: Context, info: AppVersionInfo) {
            // A new listener replaces the old one on each bind, so a recycled row always opens its
            // current item.
            binding.clickListener = View.OnClickListener {
                val intent = Intent(context, RNVersionDetailActivity::class.java).apply {
                    putExtra("APP_VERSION_INFO", info)
                    putExtra("APP_VERSION_INFO_ITEM", item)
                }
                context.startActivity(intent)
            }
            binding.item = item
            // Applies the binding now rather than on the next frame, so the row is sized with its
            // new data.
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): HistoryItemViewHolder {
                val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HistoryItemViewHolder(binding)
            }
        }
    }

    class VersionInfoComparator : DiffUtil.ItemCallback<VersionInfoItem>() {

        override fun areContentsTheSame(oldItem: VersionInfoItem, newItem: VersionInfoItem): Boolean {
            // Relies on VersionInfoItem's equals, for example a changed field under the same
            // versionName gives a rebind instead of a move.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: VersionInfoItem, newItem: VersionInfoItem): Boolean {
            // versionName is treated as the row's identity, so two entries with the same
            // versionName count as one item.
            return oldItem.versionName == newItem.versionName
        }
    }
}
