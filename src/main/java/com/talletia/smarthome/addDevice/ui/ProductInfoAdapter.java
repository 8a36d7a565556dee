/*
 * RecyclerView adapter that shows one tile per product, with an icon and a title, and reports taps
 * through SelectProductCallback. The owner sets the list with setListData and then calls
 * notifyDataSetChanged itself. Remote icon URLs are rewritten to the server region of the saved
 * country before Glide loads them; products without a URL use a local drawable.
 */
package com.talletia.smarthome.addDevice.ui;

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
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.R;

import java.util.List;

public class ProductInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SelectProductCallback callback;
    public Context context;
    /**
     * Stays null until setListData is called; the adapter keeps the caller's list and does not
     * copy it.
     */
    public List<ProductInfo> productList;

    public ProductInfoAdapter(Context context, SelectProductCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        int size = productList.size();
        // Positions outside the list are skipped and the holder keeps whatever it showed before.
        if (position < 0 || position >= size) {
            return;
        }
        final ProductInfo productInfo = productList.get(position);
        productViewHolder.bind(productInfo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params come from the RecyclerView
        // and not from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.product_info_item, null);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        return viewHolder;
    }

    public List<ProductInfo> getCurrentData() {
        return productList;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public void setListData(List<ProductInfo> list) {
        productList = list;
    }

    public interface SelectProductCallback {
        void onSelectProduct(ProductInfo product);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView icon;
        public TextView title;

        public ProductViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

        public void bind(final ProductInfo productInfo) {
            if (!TextUtils.isEmpty(productInfo.iconUrl)) {
                // Region segments are replaced using the server code for the saved country. For
                // example, a code of "sg" turns ".../-eu/a.png" into ".../-sg/a.png". The change
                // is written back into the ProductInfo, so later binds see the rewritten URL.
                String countryCode = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
                String serverCode = CountryPramsParse.getServerCode(context, countryCode);
                String countryPostfix = "/-" + serverCode + "/";
                productInfo.iconUrl = productInfo.iconUrl.replace("/-eu/", countryPostfix);
                productInfo.iconUrl = productInfo.iconUrl.replace("/-hk/", countryPostfix);

                // Glide is given the application context, so the load is not tied to the
                // activity's lifecycle. It shows one drawable while loading and another on
                // failure.
                Glide.with(context.getApplicationContext())
                        .load(productInfo.iconUrl)
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.s_router_default)
                        .error(R.drawable.hrouter_img_list_default)
                        .into(icon);
            } else {
                // Without a URL, the local drawable resource id stored in the product is used.
                icon.setImageResource(productInfo.icon);
            }
            title.setText(productInfo.title);
            // The listener is set again on every bind, so a recycled holder always reports the
            // product it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onSelectProduct(productInfo);
                    }
                }
            });
        }
    }
}
