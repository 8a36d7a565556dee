/*
 * Renders one event message as a list row by inflating a layout with three alternative sections
 * (notification, exception and shared device) and showing only the one that fits the message. The
 * constructor looks up every child view once and keeps them in fields, so bind can be called again
 * on the same instance when the list recycles it. bind picks the section from the message's action
 * and category codes, fills its texts, image and date, and resets per-row state such as drawables
 * and click listeners that an earlier message may have left on the view.
 */
package com.talletia.smarthome.message.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.wiget.HelpDialog;
import com.welvitor.homecare.utils.CameraUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.MyVolley;

public class MessageChildItemView extends LinearLayout {
    private final Context mContext;
    public TextView timeTV;
    public TextView detailTV;
    public MessageChildNetImageFrame imgageFram;
    public NetworkImageView moreDetailImage;
    public TextView title;
    public TextView exceptionTitle;
    public TextView exceptionDes;
    public LinearLayout notificationLayout;
    public RelativeLayout exceptionLayout;
    public LinearLayout shareDeviceLayout;
    public ImageView shareIcon;
    public TextView shareTitle;
    public TextView shareDesc;
    public TextView shareState;
    /**
     * Formats creation times as year, month and day with no time part; bind uses it for both the
     * notification date and the exception title.
     */
    public final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Snapshot of exceptionDes's left, top, right and bottom compound drawables as inflated, taken
     * once so the category 20 branch can restore them after the 41 to 43 branch has cleared them
     * on a recycled row.
     */
    private final Drawable[] exceptionDesDrawables;

    public MessageChildItemView(final Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_center_child_detail, this);
        timeTV = (TextView) view.findViewById(R.id.message_center_time);
        detailTV = (TextView) view.findViewById(R.id.message_center_detail);
        moreDetailImage = (NetworkImageView) view.findViewById(R.id.moreDetail);
        imgageFram = (MessageChildNetImageFrame) view.findViewById(R.id.imgageFram);
        title = (TextView) view.findViewById(R.id.message_center_title);
        exceptionTitle = (TextView) view.findViewById(R.id.exception_title);
        exceptionDes = (TextView) view.findViewById(R.id.exception_des);
        exceptionDesDrawables = exceptionDes.getCompoundDrawables();
        notificationLayout = (LinearLayout)view.findViewById(R.id.notification_layout);
        exceptionLayout = (RelativeLayout) view.findViewById(R.id.exception_layout);
        shareDeviceLayout = (LinearLayout) view.findViewById(R.id.share_device_layout);
        shareIcon = (ImageView) view.findViewById(R.id.share_icon);
        shareTitle = (TextView) view.findViewById(R.id.share_title);
        shareDesc = (TextView) view.findViewById(R.id.share_desc);
        shareState = (TextView) view.findViewById(R.id.share_state);
        sf.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Chooses the icon for a shared camera from the platform code looked up by its serial number:
     * codes 2 to 6 each map to their own drawable, while any other code, or an exception from the
     * lookup, keeps the default camera drawable.
     */
    private int getCameraTypeResource(String oid) {
        int type = R.drawable.device_camera_default_state;
        try {
            int  platfromType =  CameraUtils.getCameraPlatformBySerialNum(oid);
            switch (platfromType) {
                case 2:
                    type = R.drawable.device_camera_memo_state;
                    break;
                case 3:
                    type = R.drawable.device_camera_q_state;
                    break;
                case 4:
                    type = R.drawable.device_camera_hs321_state;
                    break;
                case 5:
                    type = R.drawable.device_camera_pro2k_state;
                    break;
                case 6:
                    type = R.drawable.app3_camera_hs562;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * Branches are checked in order, so action 9020 takes precedence over any category, then
     * category 90 or 95, then 20, then 41 to 43; each matching branch makes its own section
     * visible and hides the other two.
     */
    public void bind(final EventMessage message) {
        try {
            if (9020 == message.getAction()) {
                notificationLayout.setVisibility(GONE);
                exceptionLayout.setVisibility(GONE);
                shareDeviceLayout.setVisibility(VISIBLE);
                shareIcon.setSelected(true);
                shareIcon.setImageResource(getCameraTypeResource(message.getOid()));
                shareTitle.setText(message.getTitle());
                shareDesc.setText(message.getContent());
             } else if (90 == message.getCate() || 95 == message.getCate()) {
                notificationLayout.setVisibility(VISIBLE);
                exceptionLayout.setVisibility(GONE);
                shareDeviceLayout.setVisibility(GONE);
                // The picture frame only appears when the params map has a picurl entry; otherwise
                // it is hidden so a recycled row does not show an earlier message's picture.
                if(message.getParams().containsKey("picurl")) {
                    moreDetailImage.setImageUrl(message.getParams().get("picurl"), MyVolley.getInstance().getImageLoader());
                    imgageFram.setVisibility(View.VISIBLE);
                } else {
                    imgageFram.setVisibility(View.GONE);
                }
                detailTV.setText(message.getContent());
                // Multi-line so long notification text wraps instead of being cut to one line.
                detailTV.setSingleLine(false);
                title.setText(message.getTitle());
                timeTV.setText(sf.format(new Date(message.getCtime())));
            } else if (20 == message.getCate()) {
                notificationLayout.setVisibility(GONE);
                exceptionLayout.setVisibility(VISIBLE);
                shareDeviceLayout.setVisibility(GONE);
                exceptionTitle.setText(sf.format(new Date(message.getCtime())));
                // Puts back the original drawables saved in the constructor, because the 41 to 43
                // branch may have removed them from this same recycled view.
                exceptionDes.setCompoundDrawables(exceptionDesDrawables[0], exceptionDesDrawables[1],
                        exceptionDesDrawables[2], exceptionDesDrawables[3]);
                exceptionDes.setText(message.getContent());
                // The listener captures this message, so a tap opens the help dialog with
                // HTML-formatted text for action 2020 or 2021; for other actions a tap does
                // nothing.
                exceptionDes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(message.getAction() == 2020){
                            HelpDialog dialog = new HelpDialog(mContext, getResources().getString(R.string.tf_help_title)
                                    , Html.fromHtml(getResources().getString(R.string.tf_help_desc)));
                            dialog.show();
                        } else if(message.getAction() == 2021) {
                            HelpDialog dialog = new HelpDialog(mContext, getResources().getString(R.string.nas_help_title)
                                    , Html.fromHtml(getResources().getString(R.string.nas_help_desc)));
                            dialog.show();
                        }
                    }
                });
            } else if (41 == message.getCate()
                    ||42 == message.getCate()
                    || 43 == message.getCate()) {
                notificationLayout.setVisibility(GONE);
                exceptionLayout.setVisibility(VISIBLE);
                shareDeviceLayout.setVisibility(GONE);
                exceptionTitle.setText(sf.format(new Date(message.getCtime())));
                // Drawables here, and the listener below, are cleared so these categories show
                // plain text with no tap behaviour even if the view last showed a category 20
                // message.
                exceptionDes.setCompoundDrawables(null, null, null, null);
                exceptionDes.setText(message.getContent());
                exceptionDes.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
