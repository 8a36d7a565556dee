/*
 * Renders one child row of a grouped message list and passes user actions on it to a listener.
 * bind stores the row's group and child positions and the listener, then fills the title, detail,
 * time and a category-dependent icon. Category 50 and 60 rows load a thumbnail through
 * showImageView, which picks plain or key-based Glide loading. A tap on the swipe area reports
 * onChildClicked, and the archive button reports onArchiveClicked. A long press opens a popup
 * whose delete item reports onDelClicked unless the row is undeletable. Until bind runs the
 * listener is null, so every handler does nothing.
 */
package com.talletia.smarthome.message.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.MessageCenterController;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.glideForEncryptPicture.Picture;
import com.welvitor.homecare.utils.CameraUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.emc.EMCImageEncrypt;
import lib.zte.homecare.entity.emc.EMCThumbEncrypt;
import lib.zte.homecare.entity.emc.EventMessage;

public class MessageCenterChildItemView extends LinearLayout {
    /**
     * Formats creation times in bind. The constructor sets it to the device's default time zone,
     * and each row view has its own instance.
     */
    public final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ImageView localImage;
    private TextView titleTV, timeTV, detailTV;
    private FrameLayout swipeLy;
    private TextView archive, delete;
    private LinearLayout rightLy;
    private Context context;
    private OnChildItemListener myChildItemListener;
    private int groupPosition;
    private int childPosition;
    /**
     * Set by bind for actions 9018 and 9510. The popup's delete handler checks it, so those rows
     * never report a delete.
     */
    private boolean undeletable;

    /**
     * Inflates the row layout into this view itself and wires the click handlers once. The
     * handlers read groupPosition, childPosition and myChildItemListener at click time, so each
     * later bind call retargets them without rewiring.
     */
    public MessageCenterChildItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_message_center_child, this);
        localImage = (ImageView) view.findViewById(R.id.local_img);
        titleTV = (TextView) view.findViewById(R.id.message_center_title);
        timeTV = (TextView) view.findViewById(R.id.message_center_time);
        detailTV = (TextView) view.findViewById(R.id.message_center_detail);
        swipeLy = (FrameLayout) view.findViewById(R.id.swipeLy);
        rightLy = (LinearLayout) view.findViewById(R.id.bottom_wrapper);
        archive = (TextView) view.findViewById(R.id.archive);
        delete = (TextView) view.findViewById(R.id.delete);
        sf.setTimeZone(TimeZone.getDefault());

        swipeLy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("messageItem", "onLongClick");
                showPopupMenu(swipeLy);
                // Returning true consumes the long press, so the click listener below does not
                // also fire for it.
                return true;
            }
        });

        swipeLy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != myChildItemListener) {
                    myChildItemListener.onChildClicked(groupPosition, childPosition);
                }
            }
        });

        archive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (null != myChildItemListener) myChildItemListener.onArchiveClicked(groupPosition, childPosition);
            }
        });
    }

    // Loads the message thumbnail, decrypting it with the device session key when it is encrypted.
    private void showImageView(EventMessage item, ImageView image) {
        // A missing oid falls back to an empty string. The oid is only used for the device lookup
        // in the encrypted branch.
        String oid = item.getParams().containsKey("oid") ? item.getParams().get("oid") : "";
        String thumb = "";
        String mediaKey = "";
        int W = 0;
        // The source, method and key come from the thumbnail record when present, otherwise from
        // the image record. With neither record, thumb stays empty and W stays 0, so the plain
        // Glide branch runs.
        EMCThumbEncrypt tebt = item.getEMCThumbEncrypt();
        if (null != tebt) {
            W = tebt.getImage_encryptmethod();
            thumb = tebt.getThumbs();
            mediaKey = tebt.getImage_mediakey();
        } else {
            EMCImageEncrypt iebi = item.getEMCImageEncrypt();
            if (null != iebi) {
                W = iebi.getImage_encryptmethod();
                thumb = iebi.getImageurl();
                mediaKey = iebi.getImage_mediakey();
            }
        }

        // W of 0 loads the source directly. Any other value builds a Picture from the source, the
        // method and a session key. The key is derived from the device's camera data and the media
        // key.
        if (W == 0) {
            Glide.with(context).load(thumb).placeholder(R.drawable.figure_big).into(image);
        } else {
            DevHost dev = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
            // If the device is not found, nothing is loaded and the ImageView shows the
            // placeholder.
            if (dev != null) {
                byte[] sessionKey = CameraUtils.getBytesSessionKey((Camera) dev.getResideUserData(), mediaKey);
                Glide.with(context).load(new Picture(thumb, W, sessionKey)).placeholder(R.drawable.figure_big).into(image);
            } else {
                image.setImageResource(R.drawable.figure_big);
            }
        }
    }

    /**
     * Selecting the delete item is consumed even when no listener is set or the row is
     * undeletable, so in those cases the selection does nothing. Other menu items return false.
     */
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.inflate(R.menu.menu_delete);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.delete) {
                if (null != myChildItemListener && !undeletable) {
                    myChildItemListener.onDelClicked(groupPosition, childPosition);
                }
                return true;
            }
            return false;
        });
        popupMenu.show();
    }

    /**
     * Positions and listener are stored before the null check. A null item therefore still changes
     * where clicks are reported, but it leaves the previous text, icon and buttons in place.
     */
    public void bind(EventMessage item, int groupPosition, int childPosition, OnChildItemListener listener) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.myChildItemListener = listener;
        if (null == item) return;
        // Action 9020 shows the message's own title. Every other action gets its title from
        // MessageCenterController.getActionTitle.
        if (9020 == item.getAction()) {
            titleTV.setText(item.getTitle());
        } else {
            titleTV.setText(MessageCenterController.getActionTitle(item));
        }
        detailTV.setText(item.getContent());
        detailTV.setSingleLine(true);

        item.getAction();
        int cate = item.getCate();

        // Picks the row icon by category: fixed drawables for most values, a possibly encrypted
        // thumbnail for 50 and 60, and the picurl parameter for 95. Unlisted categories fall back
        // to figure_big, the same placeholder shown while images load.
        switch (cate) {
            case 10:
                localImage.setImageResource(R.drawable.firmware_upgrade);
                break;
            case 12:
            case 25:
            case 30:
                localImage.setImageResource(R.drawable.figure_big);
                break;
            case 20:
                localImage.setImageResource(R.drawable.equipment_news);
                break;
            case 50:
            case 60:
                showImageView(item, localImage);
                break;
            case 90:
                localImage.setImageResource(R.drawable.system_news);
                break;
            case 95:
                Glide.with(context).load(item.getParams().get("picurl")).placeholder(R.drawable.figure_big).into(localImage);
                break;
            case 41:
                localImage.setImageResource(R.drawable.messagecenterpassword);
                break;
            case 42:
                localImage.setImageResource(R.drawable.messagecentercrack);
                break;
            case 43:
                localImage.setImageResource(R.drawable.messagecenterfocus);
                break;
            default:
                localImage.setImageResource(R.drawable.figure_big);
                break;
        }

        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. Adding the dot on every bind and removing it below means no earlier item's
        // dot stays on the row.
        Drawable drawable = getResources().getDrawable(R.drawable.message_unread_dot);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // unread dot after the title
        titleTV.setCompoundDrawables(null, null, drawable, null);

        // A nonzero atime hides the archive button, and zero shows it. Both branches set
        // visibility, so the row never keeps an earlier item's state.
        if (item.getAtime() != 0) {
            archive.setVisibility(View.GONE);
            // archived messages show no unread dot
            titleTV.setCompoundDrawables(null, null, null, null);
        } else {
            archive.setVisibility(View.VISIBLE);
        }

        // these actions can be neither archived nor deleted
        undeletable = item.getAction() == 9018 || item.getAction() == 9510;
        // Undeletable rows hide both buttons, overriding the archive visibility chosen just above.
        if (undeletable) {
            archive.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }
        // ctime is read as epoch milliseconds and printed with sf, for example as 2-digit hours
        // and minutes after the date.
        timeTV.setText(sf.format(new Date(item.getCtime())));
        close();
    }

    /**
     * Every callback receives the positions most recently passed to bind.
     */
    public interface OnChildItemListener {
        public void onChildClicked(int groupPosition, int childPosition);

        public void onArchiveClicked(int groupPosition, int childPosition);

        public void onDelClicked(int groupPosition, int childPosition);
    }

    public boolean isOpen() {
        return false;
    }

    public void close() {
    }

}
