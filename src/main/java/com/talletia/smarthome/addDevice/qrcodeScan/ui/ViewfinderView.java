/*
 * Draws the scan overlay for the framing rectangle from CameraManager: a mask outside the frame,
 * white corner marks, a hint line below the frame, and a laser-line bitmap that sweeps from top to
 * bottom. Each onDraw ends in moveLaserSpeed, which advances the line and schedules the next
 * invalidate, so frames keep coming at a computed delay. Alongside, draw and change step a band
 * (slideTop..slideBottom) of up to barHeight pixels down the frame and back up. Possible result
 * points are added under the view's lock and cleared by onDraw on each frame.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.talletia.slui.CommonUiUtils;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.qrcodeScan.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 10L;
    /**
     * Thickness in pixels of each corner mark.
     */
    private static final int CORNER_WIDTH = 5;
    /**
     * Pixels each band edge moves per frame.
     */
    private static final int SPEEN_DISTANCE = 2;
    public int[] colors;
    /**
     * This initializer runs after super(context, attrs), so getContext() is already available.
     */
    final private int LINE_HEIGHT = CommonUiUtils.dp2px(getContext(), 5);
    /**
     * True until start has read a framing rectangle and placed the band.
     */
    public boolean isStart = true;
    /**
     * Band edges in view pixels. draw and change keep slideBottom - slideTop between 0 and
     * barHeight.
     */
    private int slideTop;
    private int slideBottom;
    /**
     * true while the band moves down.
     */
    private boolean direction = true;
    private int barHeight = 0;
    private RectF windowRectF = null;
    /**
     * Set when the leading edge sits on the frame edge. The band then shrinks as the trailing edge
     * catches up.
     */
    private boolean isCompression = false;
    /**
     * true while the band grows from zero height, so only its leading edge moves.
     */
    private boolean isExpand = true;
    private static final int OPAQUE = 0xFF;
    private static final int TEXT_SIZE = 12;
    private static final int TEXT_PADDING_TOP = 30;
    private static final int MIDDLE_LINE_PADDING = 5;
    private static final int MIDDLE_LINE_WIDTH = 3;
    /**
     * 扫描条矩形
     */
    private Rect barRect = new Rect();
    private RectF barRectF = new RectF();
    private Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    /**
     * Static, so each new instance overwrites it with its own display density.
     */
    private static float density;
    /**
     * 四个边角对应的长度
     */
    private int ScreenRate;

    /**
     * Shared by addPossibleResultPoint and onDraw under this view's lock.
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Bitmap qrcodeBar;
    private Bitmap laserLineBitmap;
    /**
     * 0 means not yet computed. moveLaserSpeed sets it once from the first frame height it sees.
     */
    private int animationDelay = 0;
    /**
     * y of the laser line's lower edge. 0 means unset and is replaced by frame.top.
     */
    private int laserLineTop;
    private int laserLineHeight;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;

        ScreenRate = (int) (18 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);

        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * Updates the band's flags after draw has moved it. It caps the height at barHeight and marks
     * the band as growing at zero height and as full at barHeight. It sets isCompression when the
     * leading edge sits on the frame edge, and it reverses direction once the band has collapsed
     * onto frame.bottom or frame.top.
     */
    private void change() {
        Rect frame = CameraManager.get().getFramingRect();
        if (slideBottom - slideTop > barHeight) {
            slideBottom = slideTop + barHeight;
        }

        if (slideBottom - slideTop == 0) {
            isExpand = true;
        } else if (slideBottom - slideTop >= barHeight) {
            isExpand = false;
        }
        if ((direction == true && slideBottom == frame.bottom)
                || (direction == false && slideTop == frame.top)) {
            isCompression = true;
        } else {
            isCompression = false;
        }
        if (slideTop == frame.bottom)
            this.direction = false;
        if (slideBottom == frame.top)
            this.direction = true;
    }

    /**
     * Moves the band one step. Example, going down with barHeight 225: from 100..325 with isExpand
     * false, both edges move to 102..327. Once bottom is clamped at frame.bottom, isCompression
     * holds it there and only the top advances, until the band collapses and change reverses
     * direction.
     */
    private void draw(int top, int bottom) {
        if (direction == true) {
            if (isExpand == false)
                this.slideTop += SPEEN_DISTANCE;

            if (isCompression == false)
                this.slideBottom += SPEEN_DISTANCE;
            // Clamps the leading edge to the frame bottom. The next checks keep the height at most
            // barHeight and never negative.
            if (slideBottom >= bottom) {
                this.slideBottom = bottom;
            }
            if (slideBottom - slideTop > barHeight) {
                this.slideTop = slideBottom - barHeight;
            }
            if (this.slideTop > slideBottom) {
                this.slideTop = slideBottom;
            }
        } else {
            if (isExpand == false)
                this.slideBottom -= SPEEN_DISTANCE;
            if (isCompression == false)
                this.slideTop -= SPEEN_DISTANCE;
            // Going up, only the top is clamped here; change caps the height afterwards.
            if (slideTop <= top) {
                this.slideTop = top;
            }
            if (slideTop > slideBottom) {
                this.slideBottom = slideTop;
            }
        }

    }

    /**
     * The bitmap is decoded once, on first use. The bottom rows of the bitmap are then stretched
     * onto the strip from frame.top to laserLineTop, so the bitmap's lower edge follows the line.
     */
    private void drawLaserLine(Canvas canvas, Rect frame) {
        if (laserLineBitmap == null) {
            laserLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qrcode_scan_line);
        }
        // laserWidth holds the bitmap's height, the number of source rows available.
        int laserWidth = laserLineBitmap.getHeight();
        RectF canvasRect = new RectF(frame.left, frame.top, frame.right, laserLineTop);
        float canvasHeight = canvasRect.height();
        Rect bitmapRect = new Rect(0, (int) (laserWidth - canvasHeight), laserLineBitmap.getWidth(), laserWidth);
        canvas.drawBitmap(laserLineBitmap, bitmapRect, canvasRect, paint);
    }

    private void moveLaserSpeed(Rect frame) {
        if (laserLineTop == 0) {
            laserLineTop = frame.top;
        }
        laserLineTop = laserLineTop + 6;
        int areaHeight = frame.bottom;
        if (laserLineTop >= areaHeight) {
            laserLineTop = frame.top;
        }
        if (animationDelay == 0) {
            animationDelay = (int) (6 * 1000.0f / (areaHeight - frame.top));
        }
        // Redraws the frame plus 6 px on each side. This call brings about the next onDraw, so the
        // animation stops without it.
        postInvalidateDelayed(animationDelay, frame.left - 6, frame.top - 6, frame.right + 6, areaHeight + 6);
    }

    /**
     * Sets barHeight through init before placing the band, so slideBottom starts barHeight below
     * frame.top.
     */
    private void start() {
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        init(frame);
        slideTop = frame.top;
        slideBottom = slideTop + barHeight;
        isStart = false;
    }

    /**
     * Drops any result bitmap and requests a full redraw.
     */
    public void drawViewfinder() {
        this.resultBitmap = null;
        invalidate();
    }

    /**
     * barHeight becomes 75 dp. colors holds sixteen shades of one color whose alpha falls from
     * 0xF0 to 0x00 in steps of 0x10.
     */
    public void init(Rect window) {
        barHeight = CommonUiUtils.dp2px(getContext(), 75);
        setWindow(window);
        colors = new int[]{0xF0007FD8, 0xE0007FD8, 0xD0007FD8, 0xC0007FD8,
                0xB0007FD8, 0xA0007FD8, 0x90007FD8, 0x80007FD8, 0x70007FD8, 0x60007FD8,
                0x50007FD8, 0x40007FD8, 0x30007FD8, 0x20007FD8, 0x10007FD8, 0x00007FD8};
    }

    @Override
    public void onDraw(Canvas canvas) {
        // CLEAR mode wipes the canvas to transparent before the mask is painted.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // The collected points are not drawn, so they are discarded each frame.
        synchronized (this) {
            possibleResultPoints.clear();
        }

        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // The band is placed on the first frame that has a framing rectangle.
        if (isStart) {
            start();
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 绘制扫描页面的蒙层
        paint.setColor(maskColor);
        // Four bands cover the area above, left of, right of and below the frame. The right and
        // lower bands start one pixel past frame.right and frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // 绘制扫描框四个角
        paint.setColor(getResources().getColor(R.color.white_100));
        // Each corner is an L made of two rectangles, each ScreenRate long and CORNER_WIDTH thick,
        // one along the top or bottom edge and one along the side.
        canvas.drawRect(frame.left, frame.top, frame.left + ScreenRate,
                frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top
                + ScreenRate, paint);
        canvas.drawRect(frame.right - ScreenRate, frame.top, frame.right,
                frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right,
                frame.top + ScreenRate, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left
                        + ScreenRate, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - ScreenRate,
                frame.left + CORNER_WIDTH, frame.bottom, paint);
        canvas.drawRect(frame.right - ScreenRate, frame.bottom - CORNER_WIDTH,
                frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - ScreenRate,
                frame.right, frame.bottom, paint);

        // 绘制扫描提示文字

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // 定义文字的颜色
        textPaint.setColor(getContext().getResources().getColor(R.color.white_100));
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.qrcode_scan_view_hint_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);

        float textMarginTop = getContext().getResources().getDimension(R.dimen.qrcode_scan_view_hint_text_margintop);

        String text = getContext().getString(R.string.qrcode_hint);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Moves y from the text's vertical center to its baseline. Example: with top -40 and
        // bottom 10, the offset is 40 - 25 = 15.
        int offset = -fontMetrics.top - (fontMetrics.bottom - fontMetrics.top) / 2;

        // The text is centered on the frame's horizontal middle. Its center lies textMarginTop
        // plus half its bound height below the frame.
        canvas.drawText(text, (frame.right + frame.left) / 2, frame.bottom + textMarginTop + rect.height() / 2 + offset, textPaint);

        //扫描的线
        draw(frame.top, frame.bottom);
        change();
        drawLaserLine(canvas, frame);
        moveLaserSpeed(frame);
    }

    public synchronized void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    public void setBarRect(int left, int top, int right, int bottom) {
        this.barRect = new Rect(left, top, right, bottom);
    }

    public void setBarRectF(float left, float top, float right, float bottom) {
        this.barRectF = new RectF(left, top, right, bottom);
    }

    public void setWindow(Rect val) {
        // new RectF(Rect) copies the coordinates, so later changes to val are not seen.
        this.windowRectF = new RectF(val);
    }

}
