/*
 * RecyclerView adapter that shows ProblemInfo entries as an icon and a title and passes a tapped
 * entry to SelectProblemCallback. setListData stores the list that getItemCount and
 * onBindViewHolder read. It must be called before the RecyclerView asks for the item count,
 * because getItemCount reads items.size() directly.
 */
package com.talletia.smarthome.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talletia.common.backend.entity.ProblemInfo;

import java.util.List;

public class ProblemInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ProblemInfo> items;
    public SelectProblemCallback callback;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建布局
        View view = LayoutInflater.from(context).inflate(com.talletia.smarthome.R.layout.user_help_problem_info_item, parent, false);

        ProblemViewHolder viewHolder = new ProblemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProblemViewHolder myHolder = (ProblemViewHolder) holder;
        // Positions outside the list leave the holder unchanged instead of throwing.
        if(position >= 0 && position < items.size())
        {
            myHolder.bind(items.get(position));
        }
    }

    public ProblemInfoAdapter(Context context, SelectProblemCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    public List<ProblemInfo> getCurrentData() {
        return items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListData(List<ProblemInfo> result) {
        this.items = result;
    }

    public interface SelectProblemCallback {
        void onSelectProblem(ProblemInfo info);
    }

    public class ProblemViewHolder extends RecyclerView.ViewHolder{
        public View itemRoot;
        public ImageView icon;
        public TextView titleView;

        public ProblemViewHolder(View itemView) {

            super(itemView);
            itemRoot = itemView;
            icon = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(final ProblemInfo problemInfo) {
            // A non-empty iconUrl is loaded with Glide through the application context, showing a
            // placeholder while loading and a fallback image on error. Otherwise the local
            // resource id in icon is shown.
            if (!TextUtils.isEmpty(problemInfo.iconUrl)) {
                Glide.with(context.getApplicationContext()).load(problemInfo.iconUrl).skipMemoryCache(false)
                        .placeholder(R.drawable.s_router_default)
                        .error(com.talletia.smarthome.R.drawable.hrouter_img_list_default).into(icon);
            } else{
                icon.setImageResource(problemInfo.icon);
            }
            titleView.setText(problemInfo.title);
            // The listener is set again on each bind, so a recycled row reports its current entry.
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null callback, taps do nothing.
                    if(callback != null)
                    {
                        callback.onSelectProblem(problemInfo);
                    }
                }
            });
        }
    }
}
