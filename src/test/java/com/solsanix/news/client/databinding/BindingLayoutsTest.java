package com.solsanix.news.client.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class in the build inflates its layout from src/main/res and binds it: a view
 * missing from a layout, or of another type than the binding casts to, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // themed as an activity of the app is, by the application's theme in the manifest
        Context app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        // the binding classes of the build lie beside the app's R class
        File dir = new File(BindingLayoutsTest.class.getClassLoader()
                .getResource("com/solsanix/news/client/R.class").toURI()).getParentFile();
        dir = new File(dir, "databinding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
            count++;
            try {
                ViewBinding binding;
                ViewGroup parent = new FrameLayout(context);
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    // a <merge> layout inflates into its parent
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent);
                }
                if (binding.getRoot() == null) {
                    failures.add(cls.getSimpleName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && !(cause instanceof NullPointerException)) {
                    cause = cause.getCause();
                }
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        assertTrue("no binding classes found", count > 0);
        assertTrue(failures.size() + " of " + count + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
