// Replaces Toast (com.hjq.toast.ToastUtils): show, setView and setGravity over android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static int sLayoutId;
    private static boolean sHasGravity;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    /** The layout of later toasts; its TextView (android:id/message, else the first) shows the text. */
    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sHasGravity = true;
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Shows text in place of the toast still on screen, from any thread. */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        // Unlike ToastUtils, which keeps the Application given to its init, this stub asks the
        // hidden ActivityThread.currentApplication by reflection; if that call fails, the next
        // line drops the toast without any error.
        Application app = currentApplication();
        if (app == null) return;
        if (sToast != null) sToast.cancel();
        Toast toast;
        View view = null;
        TextView message = null;
        if (sLayoutId != 0) {
            view = LayoutInflater.from(app).inflate(sLayoutId, null);
            message = view.findViewById(android.R.id.message);
            if (message == null) message = firstTextView(view);
        }
        if (message != null) {
            toast = new Toast(app);
            message.setText(text);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        }
        if (sHasGravity) toast.setGravity(sGravity, sXOffset, sYOffset);
        sToast = toast;
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app's Application: the callers give no Context and never call an init. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
