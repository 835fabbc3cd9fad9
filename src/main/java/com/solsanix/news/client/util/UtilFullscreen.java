/*
 * Shows and hides an activity's system bars and action bar according to a bit set of FLAG_
 * constants. getInstance always builds the deepest subclass of the chain ActionBarFullscreen,
 * Api14, Api16, Api18, ImmersiveFullscreen. Each subclass's setup() calls super.setup() first,
 * then adds decor-view flags to hideFlags, showFlags and hiddenMask, so setup() must run before
 * show() or hide(). Delayed hides go through one Runnable on a main-thread Handler. mVisible and
 * the listener are updated either at once or when the system reports a visibility change.
 */
package com.solsanix.news.client.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Class designed to handle easily fullscreen activities.
 *
 * <p>
 *      <b>Example</b><br>
 *         fullscreen = UtilFullscreen.getInstance(this,<br>
 *         FLAG_LAYOUT_IN_SCREEN | FLAG_HIDE_NAVIGATION_BAR_V19 |
 *                     FLAG_HIDE_STATUS_BAR | FLAG_IMMERSIVE_STICKY)
 * </p>
 *
 * */
public abstract class UtilFullscreen {
	/**
	 * Receives the new visibility each time hide() or show() of ActionBarFullscreen completes.
	 */
	public static interface OnVisibilityChangeListener {
		void onVisibilityChange(boolean visible);
	}

	/**
	 * Each constant is a single bit; callers combine them with | and checkFlag tests them.
	 */
	public static final int FLAG_LAYOUT_IN_SCREEN = 1;
	public static final int FLAG_HIDE_STATUS_BAR = 2;
	public static final int FLAG_HIDE_ACTION_BAR = 4;
	public static final int FLAG_DIM_SYSTEM_BAR = 8;
	public static final int FLAG_HIDE_NAVIGATION_BAR = 16;
	public static final int FLAG_HIDE_NAVIGATION_BAR_V19 = 32;
	public static final int FLAG_IMMERSIVE = 64;
	public static final int FLAG_IMMERSIVE_STICKY = 128;

	protected Activity mActivity;
	protected int mFlags;
	/**
	 * A single instance is kept so that removeCallbacks can cancel a hide that is already
	 * scheduled.
	 */
	protected Runnable mHideRunnable;
	protected OnVisibilityChangeListener mOnVisibilityChangeListener;
	/**
	 * Bound to the main looper, so the delayed hide runs on the UI thread whichever thread
	 * scheduled it.
	 */
	protected Handler mMainHandler;
	/**
	 * Starts true and is changed only by ActionBarFullscreen's hide() and show().
	 */
	protected boolean mVisible;

	private UtilFullscreen(Activity activity, int flags) {
		mActivity = activity;
		mFlags = flags;
		mVisible = true;
		mMainHandler = new Handler(Looper.getMainLooper());
		mHideRunnable = new Runnable() {
			@Override
			public void run() {
				hideFromHandler();
			}
		};
		// The default listener forwards to an empty method; setOnVisibilityChangeListener replaces
		// it.
		mOnVisibilityChangeListener = new OnVisibilityChangeListener() {
			@Override
			public void onVisibilityChange(boolean visible) {
				onVisibilityChanged(visible);
			}
		};
	}

	/**
	 * Shows the system bars and hide
	 * after the given delay
	 * @param delay: delay in millis
	 */
	public void show(long delay) {
		// Example: show(3000) brings the bars back if they are hidden, then schedules a hide 3000
		// ms later.
		if (!isVisible()) {
			show();
		}
		hide(delay);
	}

	/**
	 * Hide systems bar after the given delay
	 * @param delay in millis
	 */
	public void hide(long delay) {
		// Removing first means repeated calls restart the countdown instead of queueing several
		// hides.
		mMainHandler.removeCallbacks(mHideRunnable);
		mMainHandler.postDelayed(mHideRunnable, delay);
	}

	/**
	 * hide(0) still goes through the Handler, so hiding happens on a later pass of the main loop.
	 */
	public void toggle(long delay) {
		if (isVisible()) {
			hide(0);
		} else {
			show(delay);
		}
	}

	private void hideFromHandler() {
		hide();
	}

	public abstract void hide();

	public boolean isVisible() {
		return mVisible;
	}

	/**
	 * UtilFullscreen activity setup
	 */
	public abstract void setup();

	public abstract void show();

	public void toggle() {
		if (isVisible()) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * Always returns the KitKat immersive variant; the caller has to call setup() before use.
	 */
	public static UtilFullscreen getInstance(Activity activity, int flags) {
		return new ImmersiveFullscreen(activity, flags);
	}

	/**
	 * Example: mFlags 1|2|128 = 131. checkFlag(2) gives 131 & 2 = 2, which is true; checkFlag(4)
	 * gives 0, which is false.
	 */
	protected boolean checkFlag(int flag) {
		return (flag & mFlags) != 0;
	}

	/**
	 * Set a listener to get callbacks once the system bar
	 * visibility changes
	 * @param listener to call back
	 */
	public void setOnVisibilityChangeListener(
			OnVisibilityChangeListener listener) {
		// A null listener is ignored, so the previous listener stays in place.
		if (listener != null) {
			mOnVisibilityChangeListener = listener;
		}
	}

	private static void onVisibilityChanged(boolean visible) {
	}

	private static class ActionBarFullscreen extends UtilFullscreen {
		private ActionBarFullscreen(Activity activity, int flags) {
			super(activity, flags);
		}

		/**
		 * Tries the support-library method first, then the platform one. If neither exists, it
		 * logs both messages and returns null, and the callers then skip the action bar.
		 */
		private Method getActionBarMethod() {
			Method method = null;
			try {
				method = mActivity.getClass().getMethod("getSupportActionBar");
			} catch (NoSuchMethodException e) {
				try {
					method = mActivity.getClass().getMethod("getActionBar");
				} catch (NoSuchMethodException e2) {
					MLog.e(getClass().getName(),
							"Error when try to get GetActionBar method",
							new Throwable(e.getMessage() + e2.getMessage()));
				}
			}
			return method;
		}

		/**
		 * Represents the lyfting step on the action bar cicle:
		 * Activity.getActionBar().show() or
		 * Activity.getSupportActionBar().show();
		 */
		protected void showActionBar() {
			Method method = getActionBarMethod();
			if (method != null) {
				try {
					// If the activity returns no action bar, the getClass call throws. The generic
					// catch logs it, and visibility state is still updated by the caller.
					Object obj = method.invoke(mActivity);
					Method show = obj.getClass().getMethod("show");
					show.invoke(obj);
				} catch (Exception e) {
					MLog.e(getClass().getName(),
							"Error when try to show ActionBar", e);
				}
			}
		}

		protected void hideActionBar() {
			Method method = getActionBarMethod();
			if (method != null) {
				try {
					Object obj = method.invoke(mActivity);
					Method hide = obj.getClass().getMethod("hide");
					hide.invoke(obj);
				} catch (Exception e) {
					MLog.e(getClass().getName(),
							"Error when try to hide ActionBar", e);
				}
			}
		}

		// overridden by subclasses
		protected void setupLayoutInScreen() {
			// throw null raises a NullPointerException. Api18Fullscreen overrides all three hooks
			// with empty bodies, so the instance from getInstance never reaches them.
			throw null;
		}

		// overridden by subclasses
		protected void hideSystemBars() {
			throw null;
		}

		// overridden by subclasses
		protected void showSystemBars() {
			throw null;
		}

		@Override
		public void hide() {
			// Hides each part only when its flag is set, then always records the hidden state and
			// notifies the listener.
			if (checkFlag(FLAG_HIDE_STATUS_BAR)) {
				hideSystemBars();
			}
			if (checkFlag(FLAG_HIDE_ACTION_BAR)) {
				hideActionBar();
			}
			mVisible = false;
			mOnVisibilityChangeListener.onVisibilityChange(false);
		}

		@Override
		public void setup() {
			if (checkFlag(FLAG_LAYOUT_IN_SCREEN)) {
				setupLayoutInScreen();
			}
		}

		@Override
		public void show() {
			if (checkFlag(FLAG_HIDE_STATUS_BAR)) {
				showSystemBars();
			}
			if (checkFlag(FLAG_HIDE_ACTION_BAR)) {
				showActionBar();
			}
			mVisible = true;
			mOnVisibilityChangeListener.onVisibilityChange(true);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private static class Api14Fullscreen extends ActionBarFullscreen implements
			View.OnSystemUiVisibilityChangeListener {

		/**
		 * hideFlags are the decor-view flags applied on hide and showFlags those applied on show.
		 * hiddenMask is the exact reported visibility that counts as fully hidden.
		 */
		protected int hideFlags;
		protected int showFlags;
		protected int hiddenMask;

		private Api14Fullscreen(Activity activity, int flags) {
			super(activity, flags);
		}

		protected void addHideNavigationFlag() {
			hideFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			hiddenMask |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		protected void addLowProfileFlag() {
			hideFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
			hiddenMask |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}

		protected void removeLowProfileFlag() {
			hideFlags &= ~View.SYSTEM_UI_FLAG_LOW_PROFILE;
			hiddenMask &= ~View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}

		@Override
		public void hide() {
			// With no view flags, it falls back to the action bar path, which updates mVisible
			// immediately.
			if (hideFlags == 0) {
				super.hide();
				return;
			}
			mActivity
					.getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							hideFlags
					);
			// When hiddenMask is non-zero, the state is updated later by
			// onSystemUiVisibilityChange once the system confirms.
			if (hiddenMask == 0) {
				super.hide();
			}
		}

		@Override
		public void onSystemUiVisibilityChange(int flags) {
			// Exact comparisons. Example: with mask FULLSCREEN|HIDE_NAVIGATION, both bits reported
			// means hidden, 0 means shown, and only one bit means showFlags are reapplied so all
			// bars come back together. super.hide() and super.show() update state without setting
			// view flags again.
			if (flags == hiddenMask) {
				super.hide();
			} else if (flags == 0) {
				super.show();
			} else {
				mActivity.getWindow().getDecorView()
						.setSystemUiVisibility(showFlags);
			}
		}

		@Override
		public void setup() {
			super.setup();
			// Registering here lets changes made by the system, such as the user swiping the bars
			// in, drive mVisible.
			mActivity.getWindow().getDecorView()
					.setOnSystemUiVisibilityChangeListener(this);

			// Reset before adding, so calling setup() again does not keep old bits. Subclasses add
			// theirs after this returns.
			hideFlags = 0;
			hiddenMask = 0;
			showFlags = 0;
			if (checkFlag(FLAG_HIDE_NAVIGATION_BAR)) {
				addHideNavigationFlag();
			}
			if (checkFlag(FLAG_DIM_SYSTEM_BAR)) {
				addLowProfileFlag();
			}
		}

		@Override
		public void show() {
			// Mirrors hide(): state changes immediately only when no view flags are used or
			// hiddenMask is empty.
			if (hideFlags == 0) {
				super.show();
			}

			else {
				mActivity.getWindow().getDecorView()
						.setSystemUiVisibility(showFlags);
				if (hiddenMask == 0) {
					super.show();
				}
			}
		}
	}

	/**
	 * The empty overrides make the status-bar hooks do nothing, since the FULLSCREEN view flag
	 * added in setup() hides the status bar instead.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private static class Api18Fullscreen extends Api16Fullscreen {
		private Api18Fullscreen(Activity activity, int flags) {
			super(activity, flags);
		}

		@Override
		protected void setupLayoutInScreen() {
		}

		@Override
		protected void hideSystemBars() {
		}

		@Override
		protected void showSystemBars() {
		}

		protected void addFullscreenFlag() {
			// FULLSCREEN is also added to hiddenMask, so hidden means the status bar is gone.
			hideFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			hiddenMask |= View.SYSTEM_UI_FLAG_FULLSCREEN;

		}

		protected void addLayoutFullscreenFlag() {
			// LAYOUT_FULLSCREEN is applied on both hide and show, so content stays laid out under
			// the status bar. It is left out of hiddenMask because it does not affect visibility.
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}

		@Override
		public void setup() {
			super.setup();
			if (checkFlag(FLAG_HIDE_STATUS_BAR)) {
				addFullscreenFlag();
			}
			if (checkFlag(FLAG_LAYOUT_IN_SCREEN)) {
				addLayoutFullscreenFlag();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static class Api16Fullscreen extends Api14Fullscreen {
		private Api16Fullscreen(Activity activity, int flags) {
			super(activity, flags);
		}

		protected void addLayoutHideNavFlag() {
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		}

		@Override
		public void setup() {
			super.setup();
			// The layout flag is added only when both flags are set.
			if (checkFlag(FLAG_LAYOUT_IN_SCREEN)
					&& checkFlag(FLAG_HIDE_NAVIGATION_BAR)) {
				addLayoutHideNavFlag();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static class ImmersiveFullscreen extends Api18Fullscreen {

		private ImmersiveFullscreen(Activity activity, int flags) {
			super(activity, flags);
		}

		protected void addImmersiveFlag() {
			hideFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
		}

		protected void addImmersiveStickyFlag() {
			hideFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		/**
		 * Calls the parent's version directly, bypassing the empty override below. As a result,
		 * navigation flags come only from FLAG_HIDE_NAVIGATION_BAR_V19, and
		 * FLAG_HIDE_NAVIGATION_BAR has no effect here.
		 */
		protected void applyHideNavigationFlag() {
			super.addHideNavigationFlag();
		}

		protected void applyHideNavigationLayout() {
			super.addLayoutHideNavFlag();
		}

		@Override
		protected void addHideNavigationFlag() {
		}

		@Override
		protected void addLayoutHideNavFlag() {
		}

		/**
		 * Example: LAYOUT_IN_SCREEN|HIDE_STATUS_BAR|HIDE_NAVIGATION_BAR_V19|IMMERSIVE_STICKY gives
		 * hideFlags
		 * LAYOUT_FULLSCREEN|FULLSCREEN|LAYOUT_HIDE_NAVIGATION|HIDE_NAVIGATION|IMMERSIVE_STICKY,
		 * showFlags LAYOUT_FULLSCREEN|LAYOUT_HIDE_NAVIGATION, and hiddenMask
		 * FULLSCREEN|HIDE_NAVIGATION.
		 */
		@Override
		public void setup() {
			super.setup();
			if (checkFlag(FLAG_LAYOUT_IN_SCREEN)
					&& checkFlag(FLAG_HIDE_NAVIGATION_BAR_V19)) {
				applyHideNavigationLayout();
			}
			if (checkFlag(FLAG_HIDE_NAVIGATION_BAR_V19)) {
				applyHideNavigationFlag();
			}
			if (checkFlag(FLAG_IMMERSIVE)) {
				// The immersive flags go only into hideFlags, never into hiddenMask, so they do
				// not affect the hidden check.
				addImmersiveFlag();
			}
			if (checkFlag(FLAG_IMMERSIVE_STICKY)) {
				addImmersiveStickyFlag();
				// Sticky mode removes the low-profile bit from both hideFlags and hiddenMask, so
				// FLAG_DIM_SYSTEM_BAR has no effect when combined with it.
				removeLowProfileFlag();
			}
		}
	}
}
