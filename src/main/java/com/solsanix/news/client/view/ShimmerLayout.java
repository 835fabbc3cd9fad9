/*
 * Draws a moving band of light over its children. While shimmering, dispatchDraw draws the
 * children, renders them again into an alpha-only mask bitmap offset by translateX, and paints a
 * gradient rect through that mask, so the band shows only where children have pixels. An endless
 * ValueAnimator moves translateX and invalidates the view. The animator, clip rect, mask bitmap
 * and paint are built lazily and cleared together in resetAnimation. Each setter calls
 * restartIfRunning, so a running shimmer is rebuilt with the new value. A start before the view
 * has a width is deferred to the next pre-draw.
 */
package com.solsanix.news.client.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.solsanix.news.client.R;

public class ShimmerLayout extends FrameLayout {
    private Bitmap maskBitmap;
    private Bitmap currentMask;
    private Canvas maskCanvas;

    private ValueAnimator animator;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private Paint paint;

    /**
     * The band's current left offset in view pixels; written by the animator listener and read
     * while drawing.
     */
    private int translateX = 0;
    private int shimmerAngle;
    private int shimmerColor;
    private int animationDuration;
    private boolean animationReversed;
    private float gradientCenterColorWidth;
    private float maskWidth;
    private boolean shimmering;
    private boolean autoStart;
    private Rect clipRect;

    /**
     * Empty hook called once the attributes have been read.
     */
    private void onInitialized() {
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero width or height would make the mask bitmap impossible to create, so only the
        // children are drawn.
        if (shimmering && getWidth() > 0 && getHeight() > 0) {
            drawShimmerMask(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the animator and recycles the mask bitmap when the view leaves the window.
        resetAnimation();
        super.onDetachedFromWindow();
    }

    public void setAnimationReversed(boolean reversed) {
        this.animationReversed = reversed;
        restartIfRunning();
    }



    public void setGradientCenterColorWidth(float gradientCenterColorWidth) {
        // Must lie strictly between 0 and 1: 0.1 is accepted, while 0 and 1 throw.
        if (gradientCenterColorWidth <= 0 || 1 <= gradientCenterColorWidth) {
            throw new IllegalArgumentException(String.format("gradientCenterColorWidth value must be higher than %d and less than %d", 0, 1));
        }
        this.gradientCenterColorWidth = gradientCenterColorWidth;
        restartIfRunning();
    }

    public void setMaskWidth(float maskWidth) {
        // Accepts values in (0, 1]: 1 is allowed, 0 throws.
        if (maskWidth <= 0 || 1 < maskWidth) {
            throw new IllegalArgumentException(String.format("maskWidth value must be higher than %d and less or equal to %d", 0, 1));
        }
        this.maskWidth = maskWidth;
        restartIfRunning();
    }

    public void setShimmerAngle(int shimmerAngle) {
        // Limiting the angle to ±45 keeps the cosine used in computeGradientSpan at about 0.707 or
        // more.
        if (shimmerAngle < -45 || 45 < shimmerAngle) {
            throw new IllegalArgumentException(String.format("shimmerAngle value must be between %d and %d", -45, 45));
        }
        this.shimmerAngle = shimmerAngle;
        restartIfRunning();
    }

    public void setShimmerAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        restartIfRunning();
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
        restartIfRunning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Becoming visible restarts the shimmer only when autoStart is set; any other visibility
        // stops it.
        if (visibility == VISIBLE) {
            if (autoStart) {
                startShimmerAnimation();
            }
        } else {
            stopShimmerAnimation();
        }
    }

    public void startShimmerAnimation() {
        if (shimmering) {
            return;
        }

        // Before layout the width is 0, so the band span and animator range would be empty. The
        // start is retried from the first pre-draw, and the listener returns true so that frame is
        // still drawn.
        if (getWidth() == 0) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startShimmerAnimation();
                    return true;
                }
            };
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            return;
        }

        getShimmerAnimation().start();
        this.shimmering = true;
    }

    public void stopShimmerAnimation() {
        // Removes a pending deferred start, so stopping before the first draw also cancels it.
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        resetAnimation();
    }



    /**
     * Width of the band rect: half the view width times maskWidth, widened by 1/cos(angle), plus
     * height × tan(angle) for the slant. At width 1000, height 200, maskWidth 0.5 and 20°: 250 /
     * 0.940 ≈ 266, plus 200 × 0.364 ≈ 72.8, giving 338. getWidth() / 2 is integer division, so a
     * width of 1001 also gives 500.
     */
    private int computeGradientSpan() {
        float firstMaskPart = getWidth() / 2 * maskWidth;


        double modFactor = Math.cos(Math.toRadians(Math.abs(shimmerAngle)));

        double secondMaskPart = getHeight() * Math.tan(Math.toRadians(Math.abs(shimmerAngle)));

        return (int) (firstMaskPart / modFactor + secondMaskPart);
    }



    private Bitmap createMaskBitmap(int width, int height) {
        try {
            // ALPHA_8 keeps only coverage, which is all the DST_IN compose shader reads from the
            // mask.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        } catch (OutOfMemoryError e) {
            // Without memory for the mask, null is returned and drawShimmerMask draws only the
            // children for that frame.
            System.gc();
            return null;
        }
    }

    private Rect createClipRect() {
        int gradientBandWidth = computeGradientSpan();
        return new Rect(0, 0, gradientBandWidth, getHeight());
    }

    private void drawShimmerMask(Canvas canvas) {
        super.dispatchDraw(canvas);

        currentMask = getMaskBitmap();
        if (currentMask == null) {
            return;
        }

        if (maskCanvas == null) {
            // The canvas stays bound to maskBitmap across frames; releaseMaskBitmap nulls both
            // together so a new bitmap gets a new canvas.
            maskCanvas = new Canvas(currentMask);
        }

        // Clears the previous frame, then draws the children shifted left by translateX so that
        // mask x = 0 lines up with the band's left edge in view coordinates.
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        maskCanvas.save();
        maskCanvas.translate(-translateX, 0);
        super.dispatchDraw(maskCanvas);
        maskCanvas.restore();

        drawShimmer(canvas);
        // currentMask is needed only while the first frame builds the paint; later frames reuse
        // the paint, whose BitmapShader samples the same bitmap redrawn above.
        currentMask = null;
    }

    private void drawShimmer(Canvas destinationCanvas) {
        setupShaderPaint();
        destinationCanvas.save();
        destinationCanvas.translate(translateX, 0);
        // In translated coordinates the rect runs from 0 to the band width, so on screen it covers
        // translateX to translateX + span.
        destinationCanvas.drawRect(clipRect.left, 0, clipRect.width(), clipRect.height(), paint);
        destinationCanvas.restore();
    }

    private float[] getGradientColorDistribution() {
        float shimmerLineBottomWidth = gradientCenterColorWidth;
        // With a centre width of 0.1 the stops are {0, 0.45, 0.55, 1}: transparent at both ends
        // and solid colour between 0.45 and 0.55.
        return new float[]{0, 0.5f - shimmerLineBottomWidth / 2, 0.5f + shimmerLineBottomWidth / 2, 1};
    }

    private int makeTransparentColor(int color) {
        // Keeps the same RGB with alpha 0, so the gradient fades out without shifting towards
        // another hue.
        return Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
    }

    private int getColorCompat(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(id);
        } else {
            return getResources().getColor(id);
        }
    }

    private Bitmap getMaskBitmap() {
        if (maskBitmap == null) {
            maskBitmap = createMaskBitmap(clipRect.width(), getHeight());
        }

        return maskBitmap;
    }

    private void releaseMaskBitmap() {
        maskCanvas = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    private Animator getShimmerAnimation() {
        if (animator != null) {
            return animator;
        }

        if (clipRect == null) {
            clipRect = createClipRect();
        }

        final int width = getWidth();
        final int startX;
        // The band starts fully off-screen to the left, at minus the larger of the view width and
        // the span. With width 1000 and span 338: startX = -1000, endX = 2000, and translateX runs
        // from -1000 to 1000.
        if (getWidth() > clipRect.width()) {
            startX = -width;
        } else {
            startX = -clipRect.width();
        }
        final int rectWidth = clipRect.width();
        final int endX = width - startX;

        if (animationReversed) {
            // Reversed runs the values from endX down to 0, so the band moves right to left.
            animator = ValueAnimator.ofInt(endX, 0);
        } else {
            animator = ValueAnimator.ofInt(0, endX);
        }

        animator.setDuration(animationDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                translateX = startX + (Integer) valueAnimator.getAnimatedValue();

                // Frames where the band still lies wholly left of the view are not redrawn: at
                // translateX -1000 with a width of 338 the right edge is at -662.
                if (translateX + rectWidth >= 0) {
                    invalidate();
                }
            }
        });

        return animator;
    }

    private void resetAnimation() {
        if (animator != null) {
            // The animator, paint and clip rect are dropped so the next start rebuilds them from
            // the current size and settings.
            animator.end();
            animator.removeAllUpdateListeners();
        }
        animator = null;
        paint = null;
        clipRect = null;

        shimmering = false;
        releaseMaskBitmap();
    }

    private void restartIfRunning() {
        if (shimmering) {
            resetAnimation();
            startShimmerAnimation();
        }
    }

    public boolean isAnimationStarted() {
        return shimmering;
    }

    private void setupShaderPaint() {
        if (paint != null) {
            return;
        }

        int transparentShimmerColor = makeTransparentColor(shimmerColor);

        // The gradient vector has length half the width × maskWidth along the angle: 250 at 20°
        // gives about (235, 86).
        float shimmerLineHeight = getWidth() / 2 * maskWidth;
        float gradientX = (float) Math.cos(Math.toRadians(shimmerAngle)) * shimmerLineHeight;
        float gradientY = (float) Math.sin(Math.toRadians(shimmerAngle)) * shimmerLineHeight;

        int[] gradientColors = new int[]{
                transparentShimmerColor,
                shimmerColor,
                shimmerColor,
                transparentShimmerColor
        };

        float[] gradientPosition = getGradientColorDistribution();

        float gradientStartY = 0;
        // For angles of zero or more, the gradient starts at the bottom edge.
        if (shimmerAngle >= 0) {
            gradientStartY = getHeight();
        }
        LinearGradient gradient = new LinearGradient(
                0,
                gradientStartY,
                gradientX,
                gradientStartY + gradientY,
                gradientColors,
                gradientPosition,
                Shader.TileMode.CLAMP
        );

        Shader maskBitmapShader = new BitmapShader(
                currentMask,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        );

        // DST_IN keeps the gradient only where the mask has alpha, so the band lights up drawn
        // children and not empty space.
        Shader composeShader = new ComposeShader(gradient, maskBitmapShader, PorterDuff.Mode.DST_IN);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.paint.setShader(composeShader);
    }

    private static final int DEFAULT_SHIMMER_ANIM_DURATION = 1500;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attribute, int defStyleAttr) {
        super(context, attribute, defStyleAttr);

        setWillNotDraw(false); // needed for draw() method is invoked

        // Defaults when an attribute is absent: angle 20, duration 1500 ms, mask width 0.5, centre
        // width 0.1, no auto start, not reversed.
        TypedArray a = context.getTheme().obtainStyledAttributes(attribute, R.styleable.ShimmerLayout, 0, 0);
        try {
            shimmerAngle = a.getInteger(R.styleable.ShimmerLayout_shimmer_angle, 20);
            animationDuration = a.getInteger(R.styleable.ShimmerLayout_shimmer_animation_duration, DEFAULT_SHIMMER_ANIM_DURATION);
            shimmerColor = a.getColor(R.styleable.ShimmerLayout_shimmer_color, getColorCompat(R.color.shimmer_color));
            autoStart = a.getBoolean(R.styleable.ShimmerLayout_shimmer_auto_start, false);
            maskWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_mask_width, 0.5f);
            gradientCenterColorWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_gradient_center_color_width, 0.1f);
            animationReversed = a.getBoolean(R.styleable.ShimmerLayout_shimmer_reverse_animation, false);
        } finally {
            a.recycle();
        }

        // XML values pass through the validating setters, so an out-of-range attribute throws
        // IllegalArgumentException here; restartIfRunning does nothing because shimmering is still
        // false.
        setMaskWidth(maskWidth);
        setGradientCenterColorWidth(gradientCenterColorWidth);
        setShimmerAngle(shimmerAngle);

        onInitialized();
        // The width is still 0 during construction, so this auto start is deferred to the first
        // pre-draw.
        if (autoStart && getVisibility() == VISIBLE) {
            startShimmerAnimation();
        }
    }
}
