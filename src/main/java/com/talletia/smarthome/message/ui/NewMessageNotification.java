/*
 * Posts the system notification for a newly arrived message. notify picks a launch intent
 * depending on whether the app is already running, wraps it in a PendingIntent, builds the
 * notification (creating the motionAlert channel on Android O and later) and hands it to
 * showNotification. showNotification posts under a fixed tag and id, so each new message replaces
 * the previous one, and cancel removes it with the same pair. Vibration is limited to once per 30
 * seconds through the static lastVibrateTime, which every call in the process shares.
 */
package com.talletia.smarthome.message.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.talletia.smarthome.R;
import com.talletia.smarthome.message.MessageCenterController;

import lib.zte.homecare.entity.emc.EMAction;

public class NewMessageNotification {
    public static final String NOTIFICATION_TAG = "NewMessage";
    /**
     * Time in milliseconds of the last notification allowed to vibrate; it starts at 0, so the
     * first call in the process passes the 30-second check.
     */
    public static long lastVibrateTime;

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void showNotification(Context context, Notification notification) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d(NOTIFICATION_TAG, "notify notify");
        nm.notify(NOTIFICATION_TAG, 0, notification);
    }

    /**
     * Cancels any notifications of this type previously shown using
     * {@link #notify(Context, String, String, Bundle, boolean)}.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(Context context) {
        final NotificationManager mgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(NOTIFICATION_TAG, 0);
    }


    /**
     * bundle must be non-null: it receives isRun when the app is not running and supplies the int
     * action used for the icon and sound, which reads as 0 when absent. Nothing is posted when the
     * controller returns no intent.
     */
    public static void notify(Context context,
                              final String title, final String description,Bundle bundle,boolean isAppRun) {
        Log.d(NOTIFICATION_TAG, "notify --title:"+title+"--content:"+description+"--isAppRun:"+isAppRun);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.launch_icon);
        String ticker = context.getResources().getString(R.string.ticker_new_message);
        Intent intent = null;
        if(!isAppRun) {
            bundle.putBoolean("isRun",isAppRun);
            intent = MessageCenterController.getJumpIntentForNotification(context, bundle);
        } else {
            intent = MessageCenterController.getJumpIntentForSplashActivity(context,bundle);
        }
        if(intent == null) {
            Log.d(NOTIFICATION_TAG, "notify return");
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The fixed request code with FLAG_UPDATE_CURRENT means each new notification's extras
        // replace those of the pending intent from an earlier one.
        PendingIntent launchIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder;
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "motionAlert");
        } else {
            String channelId = "motionAlert";
            // On O and later the channel name is the notification title, and its vibration flag
            // follows the same 30-second check as the builder below.
            NotificationChannel channel = new NotificationChannel(channelId,title,NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(new long[]{100L,100L,200L});
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(true);
            channel.setShowBadge(true);
            long currentTime = System.currentTimeMillis();
            // vibrate at most once every 30 seconds
            if(currentTime - lastVibrateTime >= 30*1000) {
                channel.enableVibration(true);
            } else {
                channel.enableVibration(false);
            }
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context,channelId);
        }

        // The small icon comes from action divided by 100, so action 2020 asks the controller for
        // drawable 20.
        builder.setLights(Color.RED,3000,3000)
                .setSmallIcon(MessageCenterController.getDrawable(bundle.getInt("action")/100))
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(bitmap)
                .setTicker(ticker)
                .setContentIntent(launchIntent)
                .setAutoCancel(true);

        // Interactive video messages get a different sound resource from all other actions.
        if((bundle.getInt("action") == EMAction.INTERACT_VIDEO)) {
            builder.setSound(Uri.parse("android.resource://com.welvitor.homecare/2131820551"));
        } else {
            builder.setSound(Uri.parse("android.resource://com.welvitor.homecare/2131820549"));
        }

        long currentTime = System.currentTimeMillis();
        // Only this check updates lastVibrateTime: a call 20 s after the last vibration stays
        // silent, while one at 35 s vibrates and resets the clock to that moment.
        if(currentTime - lastVibrateTime >= 30*1000) {
            lastVibrateTime = currentTime;
            long[] ringArrays = {0,200,100,200};
            builder.setVibrate(ringArrays);
        }
        Notification notification = builder.build();

        showNotification(context, notification);
    }
    
    
}
