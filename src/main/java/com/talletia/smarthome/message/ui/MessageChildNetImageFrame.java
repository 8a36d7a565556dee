/*
 * Frame that keeps a fixed width-to-height ratio for the message picture by forcing its height
 * from the width it is given.
 */
package com.talletia.smarthome.message.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MessageChildNetImageFrame extends FrameLayout{

    public MessageChildNetImageFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For a width of 900 px the height becomes exactly 900*5/9 = 500 px; integer division rounds
     * down, so 1000 px gives 555 px.
     */
    @Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // height is fixed at 5/9 of the width
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec)*5/9, View.MeasureSpec.EXACTLY));
    }

    public MessageChildNetImageFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MessageChildNetImageFrame(Context context) {
        super(context);
    }
}
