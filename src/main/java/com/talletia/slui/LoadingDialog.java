/*
 * Wraps a loading dialog with an animated icon and a message, placed near the bottom of the screen
 * through a top-gravity offset. show builds the dialog lazily through createDialog, refreshes the
 * message and shows it if it is not already visible; dismiss closes it and drops the reference, so
 * the next show builds a fresh one. The message, cancel listener and dialog live in fields shared
 * by these methods. setCancelable and setCanceledOnTouchOutside do nothing until show has created
 * a dialog, and show resets touch-outside cancelling to false every time. A first press of Back is
 * reported to the cancel listener.
 */
package com.talletia.slui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class LoadingDialog {

    public String loadingMsg;
    public static final String TAG = "LoadingDialog";
    public Context context;
    public TextView loadingText;
    public CancelListener cancelListener;
    public AlertDialog dialog;
    public ImageView loadingIcon;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    private void setMinHeightAndPadding(View view ,int hight) {
        // The view's parent and grandparent exist only once it sits inside the dialog's container;
        // until then the pass is skipped. Left and right padding share one dimension, as do top
        // and bottom.
        if (view.getParent() != null && view.getParent().getParent() != null) {
            int icon_loading_left_or_right = context.getResources().getDimensionPixelSize(R.dimen.dialog_loading_left_or_right);
            int paddingRight = context.getResources().getDimensionPixelSize(R.dimen.dialog_loading_left_or_right);
            int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.dialog_loading_top_or_bottom);
            int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.dialog_loading_top_or_bottom);
            View cardView = (View) view.getParent().getParent();
            cardView.setMinimumHeight(hight);
            view.setPadding(icon_loading_left_or_right, paddingTop, paddingRight,
                    paddingBottom);
        }
    }

    /**
     * 居上 转菊花
     */
    public final AlertDialog createDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.loading, null, false);
        loadingIcon = dialogView.findViewById(R.id.icon_loading);
        loadingText = dialogView.findViewById(R.id.tv_loading);
        Log.d(TAG, "createLoadingDialog loadingMsg:" + loadingMsg);
        loadingText.setText(loadingMsg);
        int cardHight = context.getResources().getDimensionPixelSize(R.dimen.dialog_loading_hight);
        // Sizing waits for a global layout because the container views do not exist at inflate
        // time; the listener stays registered, so it runs again on every layout pass.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            setMinHeightAndPadding(dialogView ,cardHight);
        });
        // The icon's drawable must be an AnimationDrawable or this cast throws; the animation
        // starts before the dialog is shown.
        AnimationDrawable anim = (AnimationDrawable) loadingIcon.getDrawable();
        anim.start();
        AlertDialog temp = new AlertDialog.Builder(context, R.style.ZTELoadingDialogTheme).setView(dialogView).create();
        // Stops the animation when the dialog goes away; since dismiss drops the dialog, the next
        // show calls createDialog, which starts a fresh animation.
        temp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.d(TAG, "onDismiss" );
                if (null != loadingIcon){
                    AnimationDrawable anim = (AnimationDrawable) loadingIcon.getDrawable();
                    anim.stop();
                }
            }
        });

        temp.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only to the first down event of Back, ignoring key-up and repeats, so one
                // press calls cancel once; returning false lets the dialog still handle Back in
                // its default way.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    if (cancelListener != null) {
                        cancelListener.cancel();
                    }
                }
                return false;
            }
        });
        Window window = temp.getWindow();
        window.setGravity(Gravity.TOP);
        window.setElevation(0);
        WindowManager.LayoutParams params = window.getAttributes();
        // With top gravity, y is the offset from the top edge. Example: screen height 2000px, 80dp
        // at density 3 is 240px, card height 300px, so y = 2000 - 240 - 300 = 1460, leaving the
        // card 80dp above the bottom.
        params.y = CommonUiUtils.getScreenHeight(context) - CommonUiUtils.dp2px(context, 80) - cardHight;
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return temp;
    }

    /**
     * 关闭菊花
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already null, so the next show always calls
        // createDialog again.
        dialog = null;
    }

    /**
     * 设置是否可以取消
     */
    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    /**
     * 外部点击是否能取消
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 开启菊花
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.setCanceledOnTouchOutside(false);
        // Sets the text again on every show so a message changed with setLoadingMsg after the
        // dialog was first built still appears.
        loadingText.setText(loadingMsg);
        // The isShowing check stops a repeated show call from showing an already visible dialog a
        // second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setLoadingMsg(String loadingMsg){
        this.loadingMsg = loadingMsg;
    }

    public interface CancelListener {
        void cancel();
    }

}
