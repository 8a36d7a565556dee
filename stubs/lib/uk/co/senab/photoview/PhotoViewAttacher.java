/*
 * Stand-in for PhotoView 1.x (uk.co.senab.photoview), which no registry serves: attaches pinch
 * zoom and drag to an ImageView through its image matrix; cleanup() detaches it. Only the members
 * the app calls.
 */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    private ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Each pinch step scales without limit, and drags are never kept inside
                        // the view, in this stub; PhotoView instead clamps zoom between a minimum
                        // and maximum scale, keeps the image within bounds, and also zooms on
                        // double tap.
                        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
    }

    private void apply() {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Starts from where FIT_CENTER had put the image.
            Matrix shown = new Matrix(imageView.getImageMatrix());
            shown.postConcat(matrix);
            matrix.set(shown);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                && imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            apply();
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

    /**
     * Detaches from the view.
     */
    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView = null;
        }
    }
}
