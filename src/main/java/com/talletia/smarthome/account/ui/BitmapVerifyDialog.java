/*
 * Shows a slider puzzle: a background bitmap and a small piece drawn at yHeight, which the user
 * drags with a SeekBar. Dragging moves the piece by a fraction of the width. On release the dialog
 * reads the piece's x offset from SlideImageView and posts COMPLETE_VERIFY with it, while the
 * refresh and cancel buttons post REFRESH_BITMAP and DIALOG_DISMISS. The owner calls show() first,
 * because the views are only assigned in createDialog, then answers refresh with updateBitmap. The
 * handler is held weakly.
 */
package com.talletia.smarthome.account.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.talletia.slui.AlertDialog;
import com.talletia.slui.CommonUiUtils;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.util.SlideImageView;

import java.lang.ref.WeakReference;

public class BitmapVerifyDialog {

    public static final int COMPLETE_VERIFY = 100;
    public static final int DIALOG_DISMISS = 101;
    public static final int REFRESH_BITMAP = 102;

    public Bitmap bitmap;
    public Bitmap smallBitmap;
    public int yHeight;
    public SlideImageView slideImageView;
    public SeekBar seekBar;
    public LinearLayout flashView;
    public Button cancelButton;
    public ImageView refreshButton;
    public Context context;
    public AlertDialog dialog;
    public int xWidth;
    /**
     * A weak reference keeps this dialog from holding the handler, and the activity behind it,
     * alive.
     */
    public WeakReference<Handler> handlerRef;

    public BitmapVerifyDialog(Bitmap bitmap, Bitmap smallBitmap, int yHeight, Context context, Handler handler){
        this.context = context;
        this.bitmap = bitmap;
        this.smallBitmap = smallBitmap;
        this.yHeight = yHeight;
        handlerRef = new WeakReference<>(handler);
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }

    /**
     * Inflates a new view tree on every call and rebinds all view fields to it; show() calls it
     * only while dialog is null.
     */
    public final AlertDialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bitmap_verify,null, false);
        seekBar = view.findViewById(R.id.seekBar1);
        slideImageView = view.findViewById(R.id.slide_image_view);
        flashView = view.findViewById(R.id.flash_view);
        refreshButton = view.findViewById(R.id.bt_refresh);
        cancelButton = view.findViewById(R.id.bt_cancle);
        slideImageView.setImageBitmap(bitmap);
        slideImageView.setSmallImageBitmap(smallBitmap);
        slideImageView.setYHeight(yHeight);

        //设置导入的位图的可移动位置(x轴方向)。
        seekBar.setMax(10000);

        //绑定SeekBar的改变事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                //用户向右拖动时位图不断右移
                    slideImageView.setMove(progress * 0.0001);
            }
        });

        final AlertDialog bitmapVerifyDialog = new AlertDialog(context);
        bitmapVerifyDialog.setContentView(view);
        bitmapVerifyDialog.create();
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always returns false, so the SeekBar still handles the touch and moves its
                // thumb.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    //用户释放滑块所在x轴位置
                    case MotionEvent.ACTION_UP:
                        flashView.setVisibility(View.VISIBLE);
                        // The offset is in SlideImageView's units; it is saved in xWidth and also
                        // sent as msg.obj.
                        xWidth = slideImageView.getMoveX();
                        Log.e("=======","xWidth = "+xWidth);
                        Handler handler = handlerRef.get();
                        Message msg = handler.obtainMessage();
                        msg.what = COMPLETE_VERIFY;
                        msg.obj = xWidth;
                        handler.sendMessage(msg);
                        break;
                }
                return false;
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新bitmap
                Handler handler = handlerRef.get();
                Message msg = handler.obtainMessage();
                msg.what = REFRESH_BITMAP;
                handler.sendMessage(msg);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = handlerRef.get();
                Message msg = handler.obtainMessage();
                msg.what = DIALOG_DISMISS;
                handler.sendMessage(msg);
                // Dismisses the AlertDialog directly rather than through dismiss(), so the dialog
                // field stays set and a later show() reuses the same instance.
                bitmapVerifyDialog.dismiss();
            }
        });

        CommonUiUtils.initDialogWindow(bitmapVerifyDialog.getWindow());
        return bitmapVerifyDialog;
    }

    public void show() {
        // The dialog is built once and then reused; setCanceledOnTouchOutside is applied on every
        // show.
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    //显示加载提示view
    public void showLoading() {
        flashView.setVisibility(View.VISIBLE);
    }

    public void updateBitmap(Bitmap bitmap,Bitmap smallBitmap,int yHeight){
        // Hides the loading view and resets the slider. setProgress(0) fires onProgressChanged,
        // which moves the piece back to 0 before the new images are set.
        flashView.setVisibility(View.GONE);
        seekBar.setProgress(0);
        slideImageView.setImageBitmap(bitmap);
        slideImageView.setSmallImageBitmap(smallBitmap);
        slideImageView.setYHeight(yHeight);
        slideImageView.setReDraw();
    }

    public int getxWidth(){
        return xWidth;
    }
}
