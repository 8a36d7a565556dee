/*
 * Shows devices found on the local network as a RecyclerView list. setListData installs the list,
 * the RecyclerView pulls rows through getItemCount and onBindViewHolder, and each row's holder
 * shows the device's name and an action label and forwards taps to the callback. The list is
 * shared with the caller, so changes to it show only after a notify call.
 */
package com.talletia.smarthome.addDevice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.entity.BasicDeviceInfo;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.smarthome.R;

import java.util.List;

/**
 * List of the devices found on the LAN. A click on an item hands its device to the login-and-add
 * callback; an uninitialised device (state 5) shows "Set up" instead of "Add".
 */
public class FoundDeviceAdapter extends RecyclerView.Adapter<FoundDeviceAdapter.FoundDeviceViewHolder> {
    public Context context;
    public OnLoginAndAddDevice callback;
    /**
     * Null until setListData is called; getItemCount treats null as an empty list, so no row is
     * bound before then.
     */
    public List<CompoundDeviceInfo> deviceList;

    public FoundDeviceAdapter(Context context, OnLoginAndAddDevice callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The list is stored as given, not copied. Callers must call notifyDataSetChanged afterwards.
     */
    public void setListData(List<CompoundDeviceInfo> list) {
        deviceList = list;
    }

    @NonNull
    @Override
    public FoundDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.found_device_item, parent, false);
        return new FoundDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoundDeviceViewHolder holder, int position) {
        holder.bind(deviceList.get(position));
    }

    @Override
    public int getItemCount() {
        return deviceList == null ? 0 : deviceList.size();
    }

    public class FoundDeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView action;

        public FoundDeviceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            action = itemView.findViewById(R.id.found_device_action);
        }

        public void bind(final CompoundDeviceInfo deviceInfo) {
            // A device with no name falls back to its model, so a nameless device still gets a
            // title.
            title.setText(deviceInfo.basicDeviceInfo.name != null ? deviceInfo.basicDeviceInfo.name : deviceInfo.basicDeviceInfo.model);
            action.setText(deviceInfo.basicDeviceInfo.state == BasicDeviceInfo.UNINITED ? R.string.found_device_setup : R.string.found_device_add);
            // The listener is replaced on every bind, so a recycled row always reports the device
            // it currently shows, not one from an earlier position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onLoginAndAdd(deviceInfo, false);
                    }
                }
            });
        }
    }
}
