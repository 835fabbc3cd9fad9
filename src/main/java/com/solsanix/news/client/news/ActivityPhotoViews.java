package com.solsanix.news.client.news;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.databinding.ActivityPhotoViewsBinding;
import com.solsanix.news.client.news.adapter.AdapterPagerPhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the image URLs in the intent ("ImageUrls"), opened at "SelectedImageUrl",
 * with a position indicator and a button that saves the current image to the gallery.
 */
public class ActivityPhotoViews extends ActivityBase<ActivityPhotoViewsBinding> implements ViewPager.OnPageChangeListener {

    public static final String BUNDLE_KEY_IMAGE_URLS_ARRAY_LIST = "ImageUrls";

    public static final String BUNDLE_KEY_SELECTED_IMAGE_URL_STRING = "SelectedImageUrl";

    private AdapterPagerPhotoView pagerAdapter;

    @Override
    protected ActivityPhotoViewsBinding initBinding() {
        return ActivityPhotoViewsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra(BUNDLE_KEY_IMAGE_URLS_ARRAY_LIST);
        pagerAdapter = new AdapterPagerPhotoView(getSupportFragmentManager(), urls == null ? new ArrayList<>() : urls);
        getBinding().mViewPager.setAdapter(pagerAdapter);
        getBinding().mViewPager.addOnPageChangeListener(this);
        getBinding().imageShare.setVisibility(View.GONE);
        getBinding().mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        selectInitialPage();
        updateIndicator();
    }

    @Override
    public void initEvent() {
        getBinding().icBack.setOnClickListener(v -> onBackPressed());
        getBinding().imageSave.setOnClickListener(v -> savePhoto());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pagerAdapter.setItemList(intent.getStringArrayListExtra(BUNDLE_KEY_IMAGE_URLS_ARRAY_LIST));
        selectInitialPage();
        updateIndicator();
    }

    private void selectInitialPage() {
        int pageIndex = 0;
        String selectedImageUrl = getIntent().getStringExtra(BUNDLE_KEY_SELECTED_IMAGE_URL_STRING);
        // With duplicate URLs the first match wins; no match opens the first page.
        if (!TextUtils.isEmpty(selectedImageUrl)) {
            List<String> urls = pagerAdapter.getItemList();
            for (int i = 0; i < urls.size(); i++) {
                if (selectedImageUrl.equals(urls.get(i))) {
                    pageIndex = i;
                    break;
                }
            }
        }
        getBinding().mViewPager.setCurrentItem(pageIndex);
    }

    private void updateIndicator() {
        getBinding().mTextViewIndicator.setText(getString(R.string.num_slash_num,
                getBinding().mViewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
    }

    private void savePhoto() {
        List<String> urls = pagerAdapter.getItemList();
        int position = getBinding().mViewPager.getCurrentItem();
        if (urls == null || position >= urls.size()) {
            return;
        }
        Context context = this;
        // downloadOnly() fetches the image into Glide's cache and hands over the cached file.
        Glide.with(context).downloadOnly().load(urls.get(position)).listener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                if (updatePhotoAlbum(context, resource)) {
                    Toast.makeText(context, R.string.photo_save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.photo_save_error, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                Toast.makeText(context, R.string.photo_save_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }).preload();
    }

    /**
     * From Android 10 the file is copied into MediaStore under DCIM; before that it is copied into
     * the public DCIM folder and the media scanner is asked to index the copy.
     */
    private static boolean updatePhotoAlbum(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            values.put(MediaStore.Images.Media.MIME_TYPE, options.outMimeType != null ? options.outMimeType : "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri == null) {
                return false;
            }
            try (OutputStream os = resolver.openOutputStream(insertUri);
                 FileInputStream in = new FileInputStream(file)) {
                FileUtils.copy(in, os);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(insertUri, null, null);
                return false;
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File publicFile = new File(dir, file.getName() + ".jpg");
        dir.mkdirs();
        try (FileInputStream in = new FileInputStream(file);
             OutputStream os = new FileOutputStream(publicFile)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{publicFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
