package com.solsanix.news.client.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The app's host here: runs the app under Robolectric from the manifest's launcher activity as a
 * phone would (its timers elapse, the activities it starts open in turn), then prints the visible
 * texts of the screen it reaches and writes a screenshot of it to target/screen.png.
 * Started by the README's start command; it is not part of the test suite (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        Activity screen = launch(Duration.ofSeconds(Long.getLong("app.host.seconds", 8)));
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("app.host.screenshot", "target/screen.png"));
        writeScreenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the launcher and follows each activity it starts until the app settles; returns the screen shown last. */
    public static Activity launch(Duration runFor) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        long end = System.nanoTime() + runFor.toNanos();
        while (System.nanoTime() < end) {
            // main-thread timers run in virtual time, background work (network, database) in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = start(next);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /**
     * Runs the main looper until answer gives a value (at most 15 s) and returns it. Main-thread
     * timers run in virtual time; the requests run on OkHttp's and Rx's threads in real time and
     * post their callbacks to the main looper.
     */
    public static <T> T await(String what, Supplier<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        T value = answer.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            value = answer.get();
        }
        assertTrue("no answer: " + what, value != null);
        return value;
    }

    /**
     * Scrolls the shown list (a BaseQuickAdapter's) that holds an item matching item to that item
     * and returns its row, or null when no shown list holds one.
     */
    public static View row(View root, Predicate<Object> item) {
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() instanceof BaseQuickAdapter) {
            RecyclerView list = (RecyclerView) root;
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (item.test(adapter.getData().get(i))) {
                    list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                    shadowOf(Looper.getMainLooper()).idle();
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                    return holder == null ? null : holder.itemView;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The last SMS code the replacement server sent to phone, as the phone receives it: read from
     * the server's log (target/server/log, beside the hosts file the app's JVM is given).
     */
    public static String smsCode(String phone) throws java.io.IOException {
        java.nio.file.Path log = java.nio.file.Paths.get(System.getProperty("jdk.net.hosts.file")).resolveSibling("log");
        String code = null;
        for (String line : java.nio.file.Files.readAllLines(log)) {
            if (line.startsWith("SMS code for " + phone + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        assertTrue("no SMS code for " + phone, code != null);
        return code;
    }

    /** Starts the activity that intent names, as the app does, and brings it to the screen. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void writeScreenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
