/*
 * Drives an ImageView in matrix scale mode from touch events. The draw matrix is a base matrix,
 * which fits the drawable in the view, followed by a supplementary matrix, which holds pinch zoom
 * and drag. onTouch feeds the scale and gesture detectors, whose callbacks change the
 * supplementary matrix and call applyMatrix. applyMatrix combines the two matrices, shifts the
 * result so the image stays on screen, and sets it on the view. update, which runs on a real
 * layout change or when called from outside, rebuilds the base matrix and clears the zoom.
 */
package com.pelsaria.cutomwiget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: the image fits the view, a pinch zooms it (1x to 3x), a drag moves the
 * zoomed image, and a tap on the image tells the OnPhotoTapListener where (0..1 of its width and
 * height).
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MAX_SCALE = 3f;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The step is clamped so the total scale stays within 1..MAX_SCALE. For example,
                // at scale 2.5 a detector factor of 1.5 is cut to 3/2.5 = 1.2, and a factor of 0.3
                // is raised to 1/2.5 = 0.4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's travel reversed (previous minus current
                // position), so they are negated to make the image follow the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // The tap point becomes a fraction of the displayed image. For example, a tap
                    // 50 px right of the left edge of a 200 px wide image gives x = 0.25.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Reads only the supplementary matrix, so 1 means the fitted size, whatever the base scale is.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The intrinsic bounds mapped through the draw matrix give where the image sits on screen.
        // The returned rect is shared and is overwritten by the next call.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Fits the drawable in the view (centred) and drops any zoom.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Without a drawable of positive size, or before the view has a size, the base matrix
        // stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        // keep the zoomed image over the view: no empty border where the image is larger
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = bound(rect.left, rect.right, mImageView.getWidth());
            float dy = bound(rect.top, rect.bottom, mImageView.getHeight());
            // The correction goes into the supplementary matrix as well, so it carries over to the
            // next gesture, and into the draw matrix for this frame.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /**
     * Returns the shift along one axis. An image no larger than the view is centred: an image
     * spanning 20..220 in a 300 px view gets (300-200)/2-20 = 30 and lands at 50..250.
     */
    private static float bound(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        // When the image is larger than the view, an edge that has moved inside the view is pulled
        // back. A start of 40 gives -40, and an end short of size is pushed out to size.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Drags are ignored while a pinch is in progress, so the two gestures do not both move the
        // image.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if (v.getParent() != null) {
            // a zoomed image keeps the drag from the parent (e.g. a ViewPager)
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Always returning true keeps the later events of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // update resets any zoom, so it runs only when the bounds actually changed.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }
}
