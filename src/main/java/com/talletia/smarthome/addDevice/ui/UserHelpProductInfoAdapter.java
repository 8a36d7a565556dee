/*
 * A RecyclerView adapter that keeps ProductInfoAdapter's data and selection callback but inflates
 * the user-help item layout for each row.
 */
package com.talletia.smarthome.addDevice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.smarthome.R;

public class UserHelpProductInfoAdapter  extends ProductInfoAdapter {


    public UserHelpProductInfoAdapter(Context context, ProductInfoAdapter.SelectProductCallback callback) {
        super(context, callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // With a null parent, the layout_ attributes on the item root are not applied; the view is
        // wrapped in the base adapter's ProductViewHolder.
        v = LayoutInflater.from(context).inflate(R.layout.user_help_problem_info_item,null);
        return new ProductViewHolder(v);

    }
}
