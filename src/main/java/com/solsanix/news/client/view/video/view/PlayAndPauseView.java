/*
 * Draws a white animated icon that morphs between two forms. When displayState is PLAY it draws
 * two vertical lines offset by leftZoomValue. When it is PAUSE it builds a rounded right-pointing
 * triangle and a line with a U-shaped arc, and draws only windows of them cut out with PathMeasure
 * according to firstPathProgress and secondPathProgress. play() runs a short scale and then the
 * morph, and flips displayState to PAUSE between them. pause() runs the morph and then a scale,
 * and flips displayState to PLAY when the morph ends. animationType picks the direction in which
 * the windows move and what playOrPause does next.
 */
package com.solsanix.news.client.view.video.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.bottomnavigation.utils.Utils;

public class PlayAndPauseView extends View {
    private final int PLAY = 1;
    private final int PAUSE = 2;
    private  int displayState = PLAY;
    private  int animationType = PAUSE;
    private long morphDuration = 300;
    /**
     * Long arithmetic: 300 * 2 / 3 = 200 ms, used so the second path finishes before the first
     * during play.
     */
    private long slideDuration = morphDuration * 2 / 3;
    private Path firstPath;
    private Path secondPath;
    private Path firstSegment;
    private Path secondSegment;
    private PathMeasure firstPathMeasure;
    private PathMeasure secondPathMeasure;
    /**
     * Both progress values start at 1 (set in init) and are written by the value animators' update
     * listeners.
     */
    private Float firstPathProgress;
    private Float secondPathProgress;
    private Paint paint;
    /**
     * Drives both line offsets in the PLAY drawing and an intermediate point on the triangle path;
     * the scale animators write it by name.
     */
    private float leftZoomValue;
    private float rightZoomValue;
    private float iconWidth = Utils.dp2px(15);
    private float iconHeight = Utils.dp2px(18);
    private AnimatorSet pauseAnimatorSet;
    private AnimatorSet playAnimatorSet;
    private float strokeSize = Utils.dp2px(4);

    public PlayAndPauseView(Context context) {
        super(context);
        init();
    }


    private void init() {
        firstPath = new Path();
        secondPath = new Path();
        firstSegment = new Path();
        secondSegment = new Path();
        firstPathMeasure = new PathMeasure();
        secondPathMeasure = new PathMeasure();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeSize);
        firstPathProgress = secondPathProgress = 1f;
        buildPlayAnimation();
        buildPauseAnimation();
    }

    private void buildPauseAnimation() {

        // Runs after the morph: it takes the line offset from 0.2 back to 0 in 200 ms, which
        // returns the two lines to even height.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "leftZoomValue", 0.2f, 0);
        scaleAnimator.setDuration(200);

        ValueAnimator firstPathAnimator = ValueAnimator.ofFloat(0f, 1f);
        firstPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                firstPathProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        firstPathAnimator.setDuration(morphDuration);

        ValueAnimator secondPathAnimator = ValueAnimator.ofFloat(0f, 1f);
        secondPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                secondPathProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        secondPathAnimator.setDuration(morphDuration);

        AnimatorSet morphingAnimator = new AnimatorSet();
        morphingAnimator.playTogether(firstPathAnimator, secondPathAnimator);
        morphingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Switching here, at the end of the morph, makes onDraw stop drawing path windows
                // and draw the two lines again.
                displayState = PLAY;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        morphingAnimator.start();

        pauseAnimatorSet = new AnimatorSet();
        // The morph plays first and the scale follows, which is the reverse order of the play
        // sequence.
        pauseAnimatorSet.playSequentially(morphingAnimator, scaleAnimator);
    }

    private void buildPlayAnimation() {
        // scaleIn has no explicit duration. It is started from scaleOut's end listener, so it runs
        // alongside the morph set rather than being part of playAnimatorSet.
        ObjectAnimator scaleIn = ObjectAnimator.ofFloat(this, "leftZoomValue", 0, 1f);
        ObjectAnimator scaleOut = ObjectAnimator.ofFloat(this, "leftZoomValue", 0, 0.2f);
        scaleOut.setDuration(200);
        scaleOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // displayState switches before scaleIn starts, so the path drawing takes over at
                // the moment the morph begins.
                displayState = PAUSE;
                scaleIn.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        //morphing
        ValueAnimator firstPathAnimator = ValueAnimator.ofFloat(0f, 1f);
        firstPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                firstPathProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        firstPathAnimator.setDuration(morphDuration);

        ValueAnimator secondPathAnimator = ValueAnimator.ofFloat(0f, 1f);
        secondPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                secondPathProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // At 200 ms against the first path's 300 ms, the second window reaches its end earlier.
        secondPathAnimator.setDuration(slideDuration);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(firstPathAnimator, secondPathAnimator);
        set.start();

        playAnimatorSet = new AnimatorSet();
        // scaleOut (0 → 0.2 over 200 ms) runs first, then both path animators together.
        playAnimatorSet.playSequentially(scaleOut, set);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        // The icon's top-left corner, shifted right by strokeSize.
        // Example: width 100, iconWidth 30, strokeSize 8 gives iconLeft (100 - 30 + 16) / 2 = 43.
        float iconLeft = (getWidth() - iconWidth + strokeSize * 2) / 2;
        // Centres the icon vertically.
        float iconTop = (getHeight() - iconHeight) / 2;

        if (displayState == PLAY) {
            // The left line shortens from the top while the right line keeps its full length and
            // shifts up. Example: height 18, zoom 0.2 gives a left line from top+3.6 to top+18 and
            // a right line from top−3.6 to top+14.4.
            canvas.drawLine(iconLeft, iconTop + leftZoomValue * iconHeight, iconLeft, iconTop + iconHeight, paint);
            canvas.drawLine(iconLeft + iconWidth, iconTop - iconHeight * leftZoomValue, iconLeft + iconWidth, iconTop + iconHeight * (1 - leftZoomValue), paint);
        }
        if (displayState == PAUSE) {
            //path 1
            firstPath.moveTo(iconLeft, iconTop + iconHeight);
            // This point lies on the left edge between bottom and top, so it does not change the
            // outline's shape.
            firstPath.lineTo(iconLeft, iconTop + (1 - leftZoomValue) * iconHeight);
            firstPath.lineTo(iconLeft, iconTop);
            // The cubic curves with small dp offsets round the triangle's three corners. The
            // outline goes up the left edge, over the top to the right tip, down to bottom-left
            // and back up to mid-left.
            firstPath.cubicTo(iconLeft, iconTop, iconLeft + Utils.dp2px(1), iconTop - Utils.dp2px(2), iconLeft + Utils.dp2px(4), iconTop - Utils.dp2px(1));
            firstPath.lineTo(iconLeft + iconWidth, iconTop + iconHeight / 2 - Utils.dp2px(1));
            firstPath.cubicTo(iconLeft + iconWidth, iconTop + iconHeight / 2 - Utils.dp2px(1), iconLeft + iconWidth + Utils.dp2px(2), iconTop + iconHeight / 2 - Utils.dp2px(1) + Utils.dp2px(2), iconLeft + iconWidth, iconTop + iconHeight / 2 - Utils.dp2px(1) + Utils.dp2px(4));
            firstPath.lineTo(iconLeft + Utils.dp2px(4), iconTop + iconHeight + Utils.dp2px(1));
            firstPath.cubicTo(iconLeft + Utils.dp2px(4), iconTop + iconHeight + Utils.dp2px(1), iconLeft + Utils.dp2px(1), iconTop + iconHeight + Utils.dp2px(2), iconLeft, iconTop + iconHeight);
            firstPath.lineTo(iconLeft, iconTop + iconHeight / 2);
            firstPathMeasure.setPath(firstPath, false);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            firstSegment.reset();
            float firstPathLength = firstPathMeasure.getLength();
            if (animationType == PLAY) {
                // getSegment clamps distances to the path length. Example with height 18 and
                // length 100: at progress 0 the window is 0–18, which is the left edge; at 0.5 it
                // is 9–68; at 1 it is 9 to the end.
                firstPathMeasure.getSegment(iconHeight / 2 * firstPathProgress, iconHeight + firstPathLength * firstPathProgress, firstSegment, true);
            } else {
                // Reverse direction. At progress 0 the window runs from 9 to the clamped end,
                // nearly the whole outline; at 1 it is 0–18, leaving only the left edge.
                firstPathMeasure.getSegment(iconHeight / 2 * (1 - firstPathProgress), firstPathLength - firstPathProgress * firstPathLength + iconHeight, firstSegment, true);
            }
            canvas.drawPath(firstSegment, paint);

            //path 2
            secondPath.moveTo(iconLeft + iconWidth, (float) (iconTop - iconHeight * 0.2));
            secondPath.lineTo(iconLeft + iconWidth, iconTop + iconHeight);
            // The oval spans the icon width and ±8 dp around the bottom. Sweeping 180° from angle
            // 0 goes from the right edge through the bottom to the left edge, forming a U that
            // joins the right line to the left edge.
            secondPath.arcTo(iconLeft, iconTop + iconHeight - Utils.dp2px(8), iconLeft + iconWidth, iconTop + iconHeight + Utils.dp2px(8), 0, 180, false);
            secondPath.lineTo(iconLeft, iconTop);
            secondPathMeasure.setPath(secondPath, false);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            float secondLength = secondPathMeasure.getLength();
            secondSegment.reset();
            if (animationType == PLAY) {
                // An iconHeight-long window slides from the path start (the raised right line)
                // around the U. At progress 1 it starts at the full length, so nothing is drawn.
                secondPathMeasure.getSegment(secondLength * secondPathProgress, secondLength * secondPathProgress + iconHeight, secondSegment, true);
            } else {
                // Reverse: at progress 0 the window is empty at the path end; as progress grows it
                // both lengthens and moves back, reaching the first iconHeight at 1.
                secondPathMeasure.getSegment(secondLength - secondLength * secondPathProgress, secondLength - secondLength * secondPathProgress + iconHeight * secondPathProgress, secondSegment, true);
            }
            canvas.drawPath(secondSegment, paint);
        }
    }

    /**
     * animationType must be set before the set starts because onDraw reads it to choose the window
     * direction on every frame.
     */
    public void pause() {
        animationType = PAUSE;
        pauseAnimatorSet.start();
    }

    public void play() {
        animationType = PLAY;
        playAnimatorSet.start();
    }

    /**
     * Toggles on animationType, not displayState; any other value stored through setAnimationType
     * makes this call do nothing.
     */
    public void playOrPause() {
        if (animationType == PLAY) {
            pause();
        } else if (animationType == PAUSE) {
            play();
        }
    }

    /**
     * The name matches the "leftZoomValue" property the ObjectAnimators target. postInvalidate
     * allows the call from any thread.
     */
    public void setLeftZoomValue(float leftZoomValue) {
        this.leftZoomValue = leftZoomValue;
        postInvalidate();
    }

    public void setRightZoomValue(float rightZoomValue) {
        this.rightZoomValue = rightZoomValue;
        postInvalidate();
    }

    public PlayAndPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int getAnimationType() {
        return animationType;
    }

    public float getLeftZoomValue() {
        return leftZoomValue;
    }

    public float getRightZoomValue() {
        return rightZoomValue;
    }

    /**
     * Changes only the window direction for later frames and the branch playOrPause takes; no
     * animation is started.
     */
    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }
}
