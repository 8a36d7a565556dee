/*
 * RecyclerView adapter for a list of menu entries, each a MimeObject with an icon, a title and
 * either an Intent or an action code. The host sets the list and the display flags through
 * setters, which only assign fields, so changes show when rows are next bound. onCreateViewHolder
 * picks one of two layouts from hasIcon, and bindItem reads the same adapter fields while filling
 * a row. A tap starts the entry's Intent, or, if the entry has none, reports nextAction to the
 * click listener.
 */
package com.talletia.smarthome.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.smarthome.login.ui.OtherAccountActivity;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Request code used when opening OtherAccountActivity; the hosting activity receives it in
     * onActivityResult.
     */
    public static final int PAGE_INDEX_OTHER_ACCOUNT = 1234;

    /**
     * Chooses the layout for every row and, when false, turns on the cache-row handling in
     * bindItem. Set it before rows are created, because view holders keep the layout they were
     * inflated with.
     */
    public boolean hasIcon = true;
    public List<MimeObject> items;
    /**
     * Position of the row that can show the new-version badge; the badge appears only when
     * hasNewVersion is also true.
     */
    public int updateIndex;
    public String cacheSize;
    public boolean hasNewVersion;
    public Activity activity;
    public OnClickItemListener clickListener;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        if(hasIcon) {
            itemView = LayoutInflater.from(activity).inflate(com.talletia.smarthome.R.layout.mine_item, parent, false);
        } else {
            itemView = LayoutInflater.from(activity).inflate(com.talletia.smarthome.R.layout.mine_item_no_icon, parent, false);
        }
        MineViewHolder mineViewHolder = new MineViewHolder(itemView);

        return mineViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MineViewHolder)holder).bindItem(activity, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setData.
        if(items != null) {
            return items.size();
        }

        return  0;
    }

    /**
     * The activity inflates the rows and is the context passed to bindItem, where it is cast to
     * Activity for startActivityForResult.
     */
    public MineAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up in the rows.
     */
    public void setData(List<MimeObject> datas){
        items = datas;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.clickListener = listener;
    }
    public void setHasIcon(boolean hasIcon) {
        this.hasIcon = hasIcon;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setUpdateIndex(int updateIndex) {
        this.updateIndex = updateIndex;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public class MineViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public ImageView icon;
        public ImageView newVersionBadge;
        public TextView cacheTitle;
        public TextView cacheSubtitle;
        public TextView cacheSizeView;
        public LinearLayout cacheArea;


        public MineViewHolder(@NonNull View itemView) {
            super(itemView);
            // bindItem checks icon for null, so a layout without this id is tolerated. The cache
            // views are looked up in both layouts but used only when hasIcon is false.
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            newVersionBadge = itemView.findViewById(com.talletia.smarthome.R.id.new_version);
            cacheArea = itemView.findViewById(com.talletia.smarthome.R.id.cache_area);
            cacheTitle = itemView.findViewById(com.talletia.smarthome.R.id.cache_title);
            cacheSubtitle = itemView.findViewById(com.talletia.smarthome.R.id.cache_subTitle);
            cacheSizeView = itemView.findViewById(com.talletia.smarthome.R.id.cache_size);
        }

        public void bindItem(final Context context, final MimeObject object, final int position) {
            if(icon != null) {
                icon.setImageResource(object.iconRes);
            }
            title.setText(object.title);


            // Rows are recycled, so the badge visibility is set on every bind. Otherwise a badge
            // left over from the update row could appear on another row.
            if(position == updateIndex) {
                if(hasNewVersion)
                    newVersionBadge.setVisibility(View.VISIBLE);
                else
                    newVersionBadge.setVisibility(View.GONE);

            } else {
                newVersionBadge.setVisibility(View.GONE);
            }

            // Only the no-icon layout uses the cache area. There, the row whose nextAction is
            // ACTION_CACHE swaps the plain title for the cache block and size, and every other row
            // shows the plain title.
            if(!hasIcon) {
                //把数据填充进去
                cacheTitle.setText(object.title);
                cacheSubtitle.setText(com.talletia.smarthome.R.string.clear_cache_notice);
                cacheSizeView.setText(cacheSize);

                if(object.nextAction == MimeObject.ACTION_CACHE) {
                    //显示区域
                    title.setVisibility(View.GONE);
                    cacheArea.setVisibility(View.VISIBLE);
                    cacheSizeView.setVisibility(View.VISIBLE);

                } else {
                    title.setVisibility(View.VISIBLE);
                    cacheArea.setVisibility(View.GONE);
                    cacheSizeView.setVisibility(View.GONE);

                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An Intent takes precedence over nextAction: a row with both starts the
                    // Intent and never reaches the listener.
                    if(object.intent != null) {
                        ComponentName component = object.intent.getComponent();
                        // Matches on the class name of the explicit component. Intents without a
                        // component go through startActivity.
                        if(component != null && OtherAccountActivity.class.getName().equals(component.getClassName())) {
                            ((Activity)context).startActivityForResult(object.intent, PAGE_INDEX_OTHER_ACCOUNT);
                        } else {
                            context.startActivity(object.intent);
                        }

                    } else if(clickListener != null) {
                        // Rows without an Intent report nextAction, which is -1 unless
                        // setNextAction was called, for example 2 for the cache row.
                        clickListener.onClick(object.nextAction);
                    }
                }
                });


        }
    }




    public static class MimeObject {
        public static final int ACTION_UPDATE = 1;
        public static final int ACTION_CACHE = 2;

        public int iconRes;
        public String title;
        public Intent intent;
        public int nextAction = -1; //默认啥操作也不做

        public MimeObject () {

        }

        public MimeObject(int iconRes, String title, Intent intent) {
            this.iconRes = iconRes;
            this.title = title;
            this.intent = intent;
        }


        public void setNextAction(int action) {
            this.nextAction = action;
        }

    }

    public interface OnClickItemListener{
        void onClick(int SubId);
    }
}
