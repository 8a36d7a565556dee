/*
 * Stand-in for PhotoView 1.x (uk.co.senab.photoview), which no registry serves: the image view
 * that a PhotoViewAttacher makes zoomable. Only the members the app calls.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
