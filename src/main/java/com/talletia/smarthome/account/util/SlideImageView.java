package com.talletia.smarthome.account.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The slider captcha's picture: the big image with the small piece drawn over it at row yHeight
 * and moved along x by the slider. Positions are in the big image's pixels.
 */
public class SlideImageView extends ImageView {
    private Bitmap smallBitmap;
    private int yHeight;
    private double move;

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmallImageBitmap(Bitmap smallBitmap) {
        this.smallBitmap = smallBitmap;
    }

    public void setYHeight(int yHeight) {
        this.yHeight = yHeight;
    }

    /** Slider position, 0 to 1. */
    public void setMove(double move) {
        this.move = move;
        invalidate();
    }

    /** X of the piece in the big image. */
    public int getMoveX() {
        Bitmap big = getDrawable() == null ? null : ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap();
        if (big == null || smallBitmap == null) {
            return 0;
        }
        return (int) Math.round(move * (big.getWidth() - smallBitmap.getWidth()));
    }

    /** Back to the start for a new picture. */
    public void setReDraw() {
        move = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (smallBitmap == null || getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            return;
        }
        float scale = (float) getWidth() / getDrawable().getIntrinsicWidth();
        int x = getMoveX();
        Rect dst = new Rect((int) (x * scale), (int) (yHeight * scale),
                (int) ((x + smallBitmap.getWidth()) * scale), (int) ((yHeight + smallBitmap.getHeight()) * scale));
        canvas.drawBitmap(smallBitmap, null, dst, null);
    }
}
