/*
 * Draws a vertical battery icon: a small terminal cap on top, a rounded outline below it, and 20
 * bars numbered from the top (bar 1) to the bottom (bar 20) that fill upward from the bottom. Two
 * modes set chargingType. setDCAnimation holds a fixed progress and blinks the next bar on a 1 s
 * loop. setACAnimation sweeps progress up to 100 every 5 s, so the fill grows again and again.
 * Both animators only change progressValue or chargingFlag and invalidate, and onDraw reads those
 * fields on each frame. Each mode first cancels both animators through closeAnimation, so only one
 * runs at a time.
 */
package com.module.commonutil;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class YYChargingView extends View {

	/**
	 * These are the values chargingType holds; onDraw draws drawDcBars for DC and drawFillBars for
	 * any other value.
	 */
	public final static int DC = 1;
	public final static int AC = 2;
	private int orientation = 0;// 设置方向属性

	private Paint paint;

	private String strokeColor = "#40B62C"; // 边框颜色

	private String fillColor = "#ffffff"; // 填充颜色

	private String chargingColor = "#40B62C"; // 前景颜色

	private String itemColor = "#ffffff"; // 空白电池块颜色

	private int viewWidth, viewHeight; // View的测量宽高
	private int borderRadius = dp2px(2); //边框四角弧度
	private int progressValue = 0; //进度值
	/**
	 * True during the second half of each DC cycle, when the blinking bar is drawn in the charging
	 * colour instead of the empty colour.
	 */
	private boolean chargingFlag = true; //充电循环判别
	private ValueAnimator dcAnimator; //DC充电
	private ObjectAnimator acAnimator; //AC充电
	private int chargingType = DC; //充电类型
	private Context context;


	public YYChargingView(Context context) {
		this(context,null);
	}

	public YYChargingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YYChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		viewWidth = dp2px(20);
		// The default height is 21 gaps of 3dp, 20 bars of 5dp and the 5dp cap, which makes 168dp
		// before each term is truncated to whole pixels.
		viewHeight = dp2px(3) * 21 + dp2px(5) * 20 + dp2px(5);
		initPaint();
		readAttributes(attrs); // 读取属性设置样式
	}

	/**
	 * 初始化画笔
	 */

	private void initPaint() {
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(strokeColor));
		paint.setStrokeWidth(dp2px(2));
	}

	/**
	 * 读取属性设置样式
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.YYChargingView);
		orientation = attribute.getInt(R.styleable.YYChargingView_oritation, 0);
		attribute.recycle();

	}

	public void setACAnimation(){
		closeAnimation();
		chargingType=AC;
		// With only the end value given, ObjectAnimator reads the start value from getProgress and
		// writes each frame through setProgress, both found by the "progress" name. Renaming
		// either accessor stops the animation from driving the view.
		acAnimator = ObjectAnimator.ofInt(this,"progress",100);
		acAnimator.setDuration(5000);
		acAnimator.setInterpolator(new LinearInterpolator());
		// Each repeat restarts from the start value read when the animation began, so the fill
		// drops back and grows again.
		acAnimator.setRepeatCount(ValueAnimator.INFINITE);
		acAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				invalidate();
			}
		});
		acAnimator.start();
	}

	/********************* 充电动画 *********************/

	public void setDCAnimation(final int progress){
		closeAnimation();
		chargingType=DC;
		// The animated value runs from 0 to 1 in 1000 ms and only decides the blink phase; the bar
		// count comes from the progress argument.
		dcAnimator = ValueAnimator.ofFloat(0, 1f);
		dcAnimator.setInterpolator(new LinearInterpolator());
		dcAnimator.setDuration(1000);
		dcAnimator.setRepeatCount(ValueAnimator.INFINITE);
		dcAnimator.setRepeatMode(ValueAnimator.RESTART);
		dcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float value = (float) valueAnimator.getAnimatedValue();
				// For example, at 0.3 the blinking bar is drawn empty and at 0.7 it is drawn
				// filled, so it stays off for 500 ms and then on for 500 ms.
				if (value > 0.5) {
					chargingFlag = true;
				} else {
					chargingFlag = false;
				}
				// Every frame reapplies the progress captured when the animation was set, so any
				// other setProgress call is overwritten within one frame while DC runs.
				setProgress(progress);
			}
		});

		dcAnimator.start();
	}

	/**
	 * 设置进度值
	 */
	public void setProgress(int progress) {
		progressValue = progress;
		invalidate();
	}

	/**
	 * 获取进度值
	 */
	public int getProgress() {
		// Gives 0..99 for non-negative values, so the AC animation's 100 draws the same as 0. The
		// DC bars read progressValue itself, so a full battery (100) shows all 20 bars.
		return progressValue % 100;
	}

	/**
	 * Cancelling leaves progressValue, chargingFlag and chargingType as they were, so the last
	 * drawn state stays on screen until something changes it.
	 */
	public void closeAnimation(){
		if (acAnimator != null) {
			acAnimator.cancel();
		}
		if (dcAnimator != null) {
			dcAnimator.cancel();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int modewidth = MeasureSpec.getMode(widthMeasureSpec);

		int height = MeasureSpec.getSize(heightMeasureSpec);
		int modeheight = MeasureSpec.getMode(heightMeasureSpec);

		// Only an EXACTLY spec is honoured. AT_MOST and UNSPECIFIED both fall back to the 20dp by
		// 168dp defaults.
		if (modewidth == MeasureSpec.EXACTLY) {
			viewWidth = width;
		} else {
			viewWidth = dp2px(20);
		}

		if (modeheight == MeasureSpec.EXACTLY) {
			viewHeight = height;
		} else {
			viewHeight = dp2px(3) * 21 + dp2px(5) * 20 + dp2px(5);
		}

		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/** 1. 测量View的宽度 */
		viewWidth = this.getMeasuredWidth();
		/** 2. 测量View的高度 */
		viewHeight = this.getMeasuredHeight();
		/** 3. 绘制充电接口部分 */
		drawAcOutline(canvas);
		/** 4. 绘制电池外轮廓 */
		drawOutline(canvas);
		/** 5. 绘制20个空白电池块 */
		for (int length = 1; length <= 20; length++) {
			// Bar L spans from 5+3L+5(L-1) dp down to 5+8L dp, so it is 5dp tall with 3dp gaps:
			// bar 1 covers 8 to 13dp and bar 20 covers 160 to 165dp. Horizontally it takes the
			// middle three fifths of the width, so a 20dp width gives 4dp to 16dp.
			int il = viewWidth / 5;
			int it = dp2px(5) + dp2px(3)*length + (length - 1)*dp2px(5);
			int ir = viewWidth * 4 / 5;
			int ib = dp2px(5) + length * (dp2px(3) + dp2px(5)) ;

			RectF r = new RectF(il, it, ir, ib);
			// The shared paint is left in stroke mode by drawOutline, so it has to be switched to
			// fill before any bar is drawn.
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor(itemColor));
			canvas.drawRoundRect(r, dp2px(2), dp2px(2), paint);
		}
		/** 6. 绘制充电块*/
		if (chargingType==DC) {
			drawDcBars(canvas);
		} else {
			drawFillBars(canvas);
		}

	}

	private void drawAcOutline(Canvas canvas) {
		// 绘制边框
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(strokeColor));
		paint.setStrokeWidth(dp2px(2));
		// The cap spans the middle half of the width and the top 5dp; the outline body starts
		// below it.
		RectF r = new RectF(viewWidth / 4, 0, viewWidth * 3 / 4, dp2px(5));
		canvas.drawRoundRect(r, borderRadius, borderRadius, paint);
		// 填充背景色
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(fillColor));
		r = new RectF(viewWidth / 4 + dp2px(1), dp2px(1), viewWidth * 3 / 4 - dp2px(1), dp2px(5) - dp2px(1));
		canvas.drawRect(r, paint);
	}

	/**
	 * 绘制外轮廓
	 */
	private void drawOutline(Canvas canvas) {
		// 绘制边框
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(strokeColor));
		paint.setStrokeWidth(dp2px(2));
		// The 2dp stroke is centred on the rectangle edge and reaches 1dp inward. Insetting the
		// fill by 1dp makes it meet the stroke's inner edge without covering it.
		RectF r = new RectF(0, dp2px(5), viewWidth, viewHeight);
		canvas.drawRoundRect(r, borderRadius, borderRadius, paint);
		// 填充背景色
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(fillColor));
		r = new RectF(dp2px(1), dp2px(5) + dp2px(1), viewWidth - dp2px(1), viewHeight - dp2px(1));
		canvas.drawRect(r, paint);
	}

	/**
	 * DC充电——>采用ValueAnimator实现动画效果
	 */
	private void drawDcBars(Canvas canvas) {
		// num bars from the bottom are solid and bar 20-num blinks. For example, progress 50 gives
		// bars 11..20 solid with bar 10 blinking, progress 99 gives bars 2..20 solid with bar 1
		// blinking, and progress 100 gives all 20 solid with none blinking.
		int progress = progressValue;
		// Integer division drops any remainder, so progress 47 gives num 9: bars 12 to 20 are
		// solid and bar 11 blinks.
		int num = progress / 5;
		//先填充完成的充电块
		int length = 20;
		for (; length > (20 - num); length--) {
			//创建矩形对象
			int il = viewWidth / 5;
			int it = dp2px(5) + dp2px(3)*length + (length - 1)*dp2px(5);
			int ir = viewWidth * 4 / 5;
			int ib = dp2px(5) + length * (dp2px(3) + dp2px(5)) ;
			RectF r = new RectF(il, it, ir, ib);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor(chargingColor));
			canvas.drawRoundRect(r, dp2px(2), dp2px(2), paint);
		}
		// 正在闪烁的充电块
		length = 20 - num;
		// This is 0 once progress reaches 100, and then no bar blinks.
		if (length > 0) {
			//创建矩形对象
			int il = viewWidth / 5;
			int it = dp2px(5) + dp2px(3)*length + (length - 1)*dp2px(5);
			int ir = viewWidth * 4 / 5;
			int ib = dp2px(5) + length * (dp2px(3) + dp2px(5)) ;
			RectF r = new RectF(il, it, ir, ib);
			paint.setStyle(Paint.Style.FILL);
			if (chargingFlag) {
				paint.setColor(Color.parseColor(chargingColor));
			} else {
				paint.setColor(Color.parseColor(itemColor));
			}
			//绘制充电块
			canvas.drawRoundRect(r, dp2px(2), dp2px(2), paint);

		}

	}

	/**
	 * AC充电——>采用ObjectAnimator实现动画效果
	 */
	private void drawFillBars(Canvas canvas) {
		// The loop uses >= here, so it always draws one more bar than num. Progress 0 fills bar 20
		// alone, 50 fills bars 10 to 20 (11 bars), and 99 fills all 20.
		int progress = getProgress();
		int num = progress / 5; //progress为0-100
		//先填充完成的充电块
		int length = 20;
		for (; length >= (20 - num); length--) {
			//创建矩形
			int il = viewWidth / 5;
			int it = dp2px(5) + dp2px(3)*length + (length - 1)*dp2px(5);
			int ir = viewWidth * 4 / 5;
			int ib = dp2px(5) + length * (dp2px(3) + dp2px(5)) ;
			RectF r = new RectF(il, it, ir, ib);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor(chargingColor));
			canvas.drawRoundRect(r, dp2px(2), dp2px(2), paint);

		}
	}

	/**
	 * The cast truncates, so at density 1.5 dp2px(3) is 4 (from 4.5) and dp2px(5) is 7 (from 7.5).
	 * The layout sums above are therefore built from already truncated terms.
	 */
	protected int dp2px(int val) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val,
                            getResources().getDisplayMetrics());
	}

	protected int sp2px(int val) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, val,
                            getResources().getDisplayMetrics());
	}

}
