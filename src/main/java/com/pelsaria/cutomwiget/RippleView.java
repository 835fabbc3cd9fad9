/*
 * A RelativeLayout that, on a tap or long press, paints an expanding, fading circle at the touch
 * point or at the centre, optionally pulses its own scale, and for type 1 also reveals a growing
 * circular crop of its own drawing cache. Every touch reaches onTouchEvent through
 * onInterceptTouchEvent and is fed to a GestureDetector; a confirmed tap or long press calls
 * startRipple and then notifies a parent ListView's item listener. draw() runs one frame per pass
 * and reposts frameRunnable every framerate ms until frameCount * framerate reaches
 * rippleDuration. onSizeChanged must run before any ripple, since it sets the size fields and
 * builds zoomAnimation.
 */
package com.pelsaria.cutomwiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        super(context);
        init(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private int viewWidth;
    private int viewHeight;
    /**
     * Delay in milliseconds between frames; with the defaults of 10 ms and a rippleDuration of 400
     * ms, one ripple lasts 40 frames.
     */
    private int framerate = 10;

    private int ripplePadding;
    private GestureDetector gestureDetector;
    private int rippleDuration = 400;
    private int color;
    private int alpha = 90;
    private int zoomDuration;
    private float zoomScale;
    private ScaleAnimation zoomAnimation;

    private Handler handler;
    private Paint paint;
    private Bitmap drawingCache;
    /**
     * Final circle radius, recomputed at the start of each ripple.
     */
    private float maxRadius = 0;
    private boolean animating = false;
    /**
     * Frames drawn so far in the current ripple; progress is frameCount * framerate /
     * rippleDuration.
     */
    private int frameCount = 0;
    private int bitmapFrame = 0;
    /**
     * Milliseconds left when the type 1 bitmap reveal begins; -1 means not yet set for this
     * ripple.
     */
    private int fadeFrames = -1;
    private Boolean zoom;
    private Boolean centered;
    private float centerX = -1;
    private float centerY = -1;
    private Integer type;

    /**
     * Each frame posts this runnable, which invalidates the view so that draw() renders the next
     * frame.
     */
    private final Runnable frameRunnable = () -> refresh();

    /**
     * Calls made while a ripple is running are ignored, so repeated taps do not restart it.
     */
    private void startRipple(float x, float y) {
        if (!animating) {
            if (zoom) {
                startAnimation(zoomAnimation);
            }

            // Example: a 300x200 view gives 300, halved to 150 for every type except 2, then
            // reduced by ripplePadding, so a padding of 10 gives 140.
            maxRadius = Math.max(viewWidth, viewHeight);

            if (type != 2) {
                maxRadius = maxRadius / 2;
            }
            maxRadius -= ripplePadding;

            // Type 1 always starts from the centre, whatever the centered flag says.
            if (centered || type == 1) {
                centerX = getMeasuredWidth() / 2;
                centerY = getMeasuredHeight() / 2;
            }
            else {
                centerX = x;
                centerY = y;
            }

            animating = true;
            //bitmap
            if (type == 1 && drawingCache == null) {
                drawingCache = getDrawingCache(true);
            }
            invalidate();
        }
    }

    /**
     * Returns a bitmap the size of the drawing cache, transparent except for a disc of the given
     * radius around the ripple centre that holds the cache's pixels. The caller recycles it.
     */
    private Bitmap createRippleBitmap(int radius) {
        Bitmap finalBitmap;
        Canvas xferCanvas;
        Paint xferPaint;
        Rect finalRect;

        finalBitmap = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(), Bitmap.Config.ARGB_8888);

        xferCanvas = new Canvas(finalBitmap);
        xferPaint = new Paint();
        finalRect = new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
        xferPaint.setAntiAlias(true);
        // The canvas is cleared to transparent and an opaque disc is drawn. SRC_IN then keeps the
        // cached pixels only where that disc lies, so the square around the centre comes out
        // circular.
        xferCanvas.drawARGB(0, 0, 0, 0);
        xferCanvas.drawCircle(centerX, centerY, radius, xferPaint);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        xferCanvas.drawBitmap(drawingCache, finalRect, finalRect, xferPaint);
        return finalBitmap;
    }

    private void init(Context context, AttributeSet attrs) {

        // In the layout editor no attributes, paint, handler or gesture detector are set up.
        if (isInEditMode())
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        color = a.getColor(R.styleable.RippleView_rv_color, getResources().getColor(R.color.white));
        type = a.getInt(R.styleable.RippleView_rv_type, 0);
        zoom = a.getBoolean(R.styleable.RippleView_rv_zoom, false);
        centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
        rippleDuration = a.getInteger(R.styleable.RippleView_rv_rippleDuration, rippleDuration);
        framerate = a.getInteger(R.styleable.RippleView_rv_framerate, framerate);
        alpha = a.getInteger(R.styleable.RippleView_rv_alpha, alpha);
        ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
        zoomScale = a.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
        zoomDuration = a.getInt(R.styleable.RippleView_rv_zoomDuration, 200);
        a.recycle();

        handler = new Handler();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
        // Clears the skip-drawing flag that ViewGroups have by default.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent return true on the up
                // event of a tap, which is what starts a tap ripple in onTouchEvent.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                animateRipple(e);
                notifyListItemClick(Boolean.TRUE);
            }

        });

        // Required so that getDrawingCache in startRipple returns a bitmap for type 1.
        setDrawingCacheEnabled(true);
        setClickable(true);
    }

    /**
     * Only acts when the direct parent is a ListView. It finds this row's position and id and
     * calls the long-click or click listener if one is set.
     */
    private void notifyListItemClick(Boolean isLongClick) {
        if (getParent() instanceof ListView) {
            int pos = ((ListView) getParent()).getPositionForView(this);
            long id = ((ListView) getParent()).getItemIdAtPosition(pos);
            if (isLongClick) {
                if (((ListView) getParent()).getOnItemLongClickListener() != null) {
                    ((ListView) getParent()).getOnItemLongClickListener().onItemLongClick(
                            (ListView) getParent(), this, pos, id);
                }
            }
            else {
                if (((ListView) getParent()).getOnItemClickListener() != null) {
                    ((ListView) getParent()).getOnItemClickListener().onItemClick(
                            (ListView) getParent(), this, pos, id);
                }
            }
        }
    }

    public void animateRipple(MotionEvent event) {
        startRipple(event.getX(), event.getY());
    }

    public void animateRipple(float x, float y) {
        startRipple(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (animating) {
            // Ends the ripple once the elapsed time reaches the duration, at frameCount 40 with
            // the defaults. It resets the per-ripple counters, logs any exception from the
            // restore, and invalidates once more so the circle is no longer drawn.
            if (rippleDuration <= frameCount * framerate) {
                animating = false;
                frameCount = 0;
                fadeFrames = -1;
                bitmapFrame = 0;
                try {
                    canvas.restore();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                invalidate();
                return;
            }
            else {
                // The next frame is scheduled before this one is painted; the loop stops only
                // through the end branch above.
                handler.postDelayed(frameRunnable, framerate);
            }
            if (frameCount == 0) {
                canvas.save();
            }

            // The radius grows linearly with progress. With a maxRadius of 140, frame 20 of 40
            // draws a radius of 70.
            canvas.drawCircle(centerX, centerY, (maxRadius * (((float) frameCount * framerate) / rippleDuration)), paint);
            // The bitmap below is drawn with this colour; the ripple colour is set back before the
            // next frame's circle.
            paint.setColor(getResources().getColor(R.color.red_light));
            if (type == 1 && drawingCache != null) {
                // Starts past 40% progress, which is frame 17 with the defaults. fadeFrames then
                // becomes 400 - 170 = 230, and the bitmap radius grows as maxRadius * bitmapFrame
                // * 10 / 230.
                if (((float) frameCount * framerate / rippleDuration) > 0.4f) {
                    if (fadeFrames == -1) {
                        fadeFrames = rippleDuration - frameCount * framerate;
                    }
                    bitmapFrame++;
                    Bitmap bit = createRippleBitmap((int) (maxRadius * ((float) bitmapFrame * framerate / fadeFrames)));
                    canvas.drawBitmap(bit, 0, 0, paint);
                    bit.recycle();
                }

            }

            paint.setColor(color);
            // Type 1 keeps full alpha until 60% progress and then fades by bitmap progress. Other
            // types fade linearly: alpha 90 at frame 20 of 40 becomes 90 - 45 = 45.
            if (type == 1) {
                if (((float) frameCount * framerate / rippleDuration) > 0.6f) {
                    paint.setAlpha((int) (alpha - alpha * ((float) bitmapFrame * framerate / fadeFrames)));
                }
                else {
                    paint.setAlpha(alpha);
                }
            }
            else {
                paint.setAlpha((int) (alpha - alpha * ((float) frameCount * framerate / rippleDuration)));
            }

            frameCount++;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Passes every event, including those a child will consume, through the gesture detector,
        // so ripples also start over child views. Interception itself is left to the default.
        onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void refresh() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        // The scale pivots on the view centre and grows to zoomScale. One reversed repeat brings
        // it back to 1, so a pulse takes twice zoomDuration.
        this.zoomAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, w / 2, h / 2);
        this.zoomAnimation.setDuration(zoomDuration);
        this.zoomAnimation.setRepeatMode(Animation.REVERSE);
        this.zoomAnimation.setRepeatCount(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            animateRipple(e);
            notifyListItemClick(Boolean.FALSE);
        }
        return super.onTouchEvent(e);
    }
}
