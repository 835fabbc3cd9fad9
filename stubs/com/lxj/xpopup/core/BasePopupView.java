// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.util.List;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A popup. It shows as a full-size layer added to the activity's content view (so fragments
 * inside it find their containers), dimmed when it has a shadow; its content sits in that layer
 * where its kind places it. The content is getImplLayoutId() inflated, or for the built-in
 * popups a view made in code.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;

    public PopupInfo popupInfo;
    final FrameLayout contentView;
    private View implView;
    private boolean created;
    private int status = DISMISS;
    private Runnable afterDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable doAfterDismiss;
    private Activity activity;
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver lifecycleObserver;
    private int oldSoftInputMode = -1;
    private Boolean oldLightStatusBar;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                        limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        // The content takes its own touches; a touch elsewhere is a touch outside.
        contentView.setClickable(true);
    }

    /** The layout inflated as the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content made in code, for popups with no layout. */
    protected View createImplView() {
        return null;
    }

    /** Where the content goes in the full-size layer. */
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Called once, after the content is inflated and the popup is first attached. */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /** Called when the popup is dismissed for good (isDestroyOnDismiss) or its activity ends. */
    protected void onDestroy() {
    }

    /** @return true when the popup consumes the back press itself. */
    protected boolean onBackPressed() {
        return false;
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** 0 means the content's own width. */
    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    /** 0 means the content's own height. */
    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /** Tags of the fragments the content adds to the activity; dismiss removes them. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return status != DISMISS;
    }

    public boolean isDismiss() {
        return status == DISMISS;
    }

    public BasePopupView show() {
        if (status != DISMISS) {
            return this;
        }
        activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            removeAllViews();
            contentView.removeAllViews();
            int layoutId = getImplLayoutId();
            implView = layoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(layoutId, contentView, false)
                    : createImplView();
            if (implView != null) {
                contentView.addView(implView);
            }
            addView(contentView, getContentLayoutParams());
        }
        status = SHOWING;
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup host = activity.findViewById(android.R.id.content);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The keys, the back key first, come to the popup before the activity, as to a window over it.
        setFocusableInTouchMode(true);
        requestFocus();
        setWindowOptions(true);
        if (activity instanceof ComponentActivity) {
            ComponentActivity componentActivity = (ComponentActivity) activity;
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    backPressed();
                }
            };
            componentActivity.getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner && lifecycleObserver == null) {
            lifecycleObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    destroy();
                }
            };
            ((LifecycleOwner) activity).getLifecycle().addObserver(lifecycleObserver);
        }
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        beforeShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        post(() -> {
            if (status != SHOWING) {
                return;
            }
            status = SHOW;
            onShow();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onShow(this);
            }
        });
        return this;
    }

    public void dismiss() {
        if (status == DISMISS || status == DISMISSING) {
            return;
        }
        status = DISMISSING;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        List<String> names = getInternalFragmentNames();
        if (names != null && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            for (String name : names) {
                Fragment fragment = fm.findFragmentByTag(name);
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        setWindowOptions(false);
        status = DISMISS;
        Runnable runnable = afterDismiss;
        afterDismiss = null;
        // As in the library, onDismiss comes after the popup has closed, on a later turn of the
        // main loop, so the code that called dismiss() has stored its choice by then.
        doAfterDismiss = () -> {
            doAfterDismiss = null;
            onDismiss();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onDismiss(this);
            }
            if (runnable != null) {
                runnable.run();
            }
            if (popupInfo.isDestroyOnDismiss) {
                destroy();
            }
        };
        handler.post(doAfterDismiss);
    }

    /** Dismisses, then runs the given task. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    private void destroy() {
        // An activity that ends takes its popup with it before the popup's onDismiss is due.
        if (doAfterDismiss != null) {
            handler.removeCallbacks(doAfterDismiss);
            doAfterDismiss = null;
        }
        if (lifecycleObserver != null && activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleObserver = null;
        if (created) {
            created = false;
            onDestroy();
        }
    }

    private void backPressed() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (onBackPressed()) {
            return;
        }
        if (popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || status == DISMISS) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            backPressed();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && status != DISMISS) {
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onClickOutside(this);
            }
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        // The layer covers the activity: nothing under it takes touches while it shows.
        return true;
    }

    /** Sets the window's options while the popup shows (on) and puts them back after (off). */
    private void setWindowOptions(boolean on) {
        if (activity.getWindow() == null) {
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (on) {
            if (popupInfo.isLightStatusBar != null) {
                oldLightStatusBar = controller.isAppearanceLightStatusBars();
                controller.setAppearanceLightStatusBars(popupInfo.isLightStatusBar);
            }
            if (popupInfo.isMoveUpToKeyboard) {
                // The content view, and the popup in it, shrinks above the soft keyboard.
                oldSoftInputMode = activity.getWindow().getAttributes().softInputMode;
                activity.getWindow().setSoftInputMode((oldSoftInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            if (oldLightStatusBar != null) {
                controller.setAppearanceLightStatusBars(oldLightStatusBar);
                oldLightStatusBar = null;
            }
            if (oldSoftInputMode != -1) {
                activity.getWindow().setSoftInputMode(oldSoftInputMode);
                oldSoftInputMode = -1;
            }
        }
    }

    /** A measure spec held to an exact size when one is given, else to at most max when max > 0. */
    private static int limit(int spec, int exact, int max) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (exact > 0) {
            return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? exact : Math.min(exact, size), MeasureSpec.EXACTLY);
        }
        if (max <= 0) {
            return spec;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
