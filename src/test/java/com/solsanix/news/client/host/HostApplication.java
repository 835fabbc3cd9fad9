package com.solsanix.news.client.host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solsanix.news.client.app.NewsApplication;

import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * The app's own NewsApplication on the phone the host stands up (robolectric.properties names it,
 * so the README's start command and every test run on it). Robolectric's bare phone has no external
 * storage and no gallery, which every phone has: before the app starts this mounts external storage
 * and puts two photos in its gallery (MediaStore, Robolectric's FakeMediaProvider), where the
 * app's pickers find them.
 */
public class HostApplication extends NewsApplication {

    @Override
    public void onCreate() {
        File storage = ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageState(storage, Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        takePhoto("IMG_0001.jpg", new Color(0x2E7D32));
        takePhoto("IMG_0002.jpg", new Color(0x1565C0));
        super.onCreate();
    }

    /** A plain photo of one colour in the camera folder, as the camera app would save it. */
    private void takePhoto(String name, Color colour) {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try (OutputStream out = resolver.openOutputStream(uri)) {
            ImageIO.write(image, "jpg", jpeg);
            out.write(jpeg.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // what the media scanner records of a new photo
        String folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").getPath();
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        scanned.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.toLowerCase().hashCode()));
        scanned.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        scanned.put(MediaStore.Images.Media.WIDTH, 640);
        scanned.put(MediaStore.Images.Media.HEIGHT, 480);
        scanned.put(MediaStore.Images.Media.SIZE, jpeg.size());
        scanned.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        resolver.update(uri, scanned, null, null);
    }
}
