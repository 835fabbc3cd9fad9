/*
 * Shows a swipeable full-screen pager of images whose URLs arrive in the intent, opens on the URL
 * passed as the selected one, keeps a current/total indicator and saves the shown image to the
 * device gallery. onCreate binds views, then initPhotoViews builds the adapter from the extras,
 * after which the initial page is chosen and the indicator drawn. onNewIntent swaps in a new list
 * and repeats those last steps. Saving goes from the save button through the storage permission
 * check to a Glide download of the current URL, whose cached file updatePhotoAlbum copies into the
 * gallery.
 */
package com.solsanix.news.client.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.news.adapter.AdapterPagerPhotoView;
import com.solsanix.news.client.view.HackyViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

public class ActivityPhotoViews extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener
{

	/**
	 * Intent extra holding an ArrayList of image URL strings, read with getStringArrayListExtra in
	 * both onCreate and onNewIntent.
	 */
	public static final String BUNDLE_KEY_IMAGE_URLS_ARRAY_LIST = "ImageUrls";

	/**
	 * Intent extra naming the URL to open first; it is compared with the list by equals, so it
	 * must match an entry exactly.
	 */
	public static final String BUNDLE_KEY_SELECTED_IMAGE_URL_STRING = "SelectedImageUrl";

	@BindView(com.google.android.material.R.id.layout)
	FrameLayout			layout;
	@BindView(R.id.ViewPager)
	HackyViewPager		mViewPager;
	@BindView(R.id.ProgressBar)
	ProgressBar			mProgressBar;
	@BindView(R.id.ImageButton_Back)
	ImageButton			mImageButton_Back;
	@BindView(R.id.TextView_Indicator)
	TextView			mTextView_Indicator;
	@BindView(R.id.ImageButton_Save)
	ImageButton				mImageButton_Save;
	private AdapterPagerPhotoView pagerAdapter;

	/**
	 * Same list the adapter returns; savePhoto indexes it by pager position, so it is re-read
	 * whenever the adapter list is replaced.
	 */
	private List<String> imageUrls;

	private String selectedImageUrl;

	/**
	 * Format resource filled with two integers: the 1-based current page and the page count.
	 */
	private String indicatorFormat;
	private String waitForDownloadMsg;
	private String saveSuccessMsg;
	private String saveErrorMsg;


	/**
	 * Uses the bound views, so it has to run after ButterKnife.bind.
	 */
	private void initPhotoViews()
	{
		// member variables
		pagerAdapter = new AdapterPagerPhotoView( getSupportFragmentManager(), getIntent().getStringArrayListExtra(
				BUNDLE_KEY_IMAGE_URLS_ARRAY_LIST ) );
		imageUrls = pagerAdapter.getItemList();
		selectedImageUrl = getIntent().getStringExtra( BUNDLE_KEY_SELECTED_IMAGE_URL_STRING );
		indicatorFormat = getString( R.string.num_slash_num );

		// message notification
		waitForDownloadMsg = getString( R.string.wait_for_photo_download_to_finish );
		saveSuccessMsg = getString( R.string.photo_save_success );
		saveErrorMsg = getString( R.string.photo_save_error );

		// view
		if( SettingDBHelper.getIsNightTheme() )
		{
			// Night theme dims the root frame to 90% opacity; otherwise it is fully opaque.
			layout.setAlpha( 0.9f );
		}
		else
		{
			layout.setAlpha( 1.0f );
		}
		mViewPager.setAdapter( pagerAdapter );
		// The activity receives page changes, and only onPageSelected does work, refreshing the
		// indicator.
		mViewPager.setOnPageChangeListener( this );
		mImageButton_Back.setOnClickListener( this );
		mImageButton_Save.setOnClickListener( this );
	}

	private void hideProgressBar()
	{
		mProgressBar.setVisibility( View.GONE );
		// Hiding the progress bar is also what re-enables saving.
		mImageButton_Save.setEnabled( true );
	}

	private void hideProgressOnUiThread()
	{
		// runOnUiThread runs the action at once when already on the UI thread, as it is from
		// onCreate and onNewIntent.
		runOnUiThread( ()-> hideProgressBar() );
	}


	private void savePhoto()
	{
		// The page on screen decides which URL is downloaded.
		int pager_position = mViewPager.getCurrentItem();
		downloadPhoto(this,imageUrls.get(pager_position));
	}

	private void downloadPhoto(Context context,String url){
		// Both callbacks return false, so Glide goes on with its normal handling of the result.
		RequestListener<File> listener = new RequestListener<File>() {
			@Override
			public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
				Toast.makeText(context,"下载成功",Toast.LENGTH_SHORT).show();
				// The success toast appears before the gallery copy, which may still fail
				// afterwards.
				updatePhotoAlbum(context,resource);
				return false;
			}

			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
				Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();
				return false;
			}
		};
		// downloadOnly makes Glide yield the cached file rather than a decoded image, and preload
		// starts the request without a view target.
		Glide.with(context).downloadOnly().load(url).listener(listener).preload();
	}


	private void updateIndicator()
	{
		// On the third of five pages getCurrentItem is 2, so the format receives 3 and 5.
		String indicatorText = String.format( indicatorFormat, mViewPager.getCurrentItem() + 1, pagerAdapter.getCount() );
		mTextView_Indicator.setText( indicatorText );
	}

	private void selectInitialPage()
	{
		// Stays at page 0 when no URL was selected or none matches; with duplicate URLs the first
		// match wins.
		int pageIndex = 0;
		if (!TextUtils.isEmpty(selectedImageUrl)){
			List<String> urls = pagerAdapter.getItemList();
			for (int i = 0; i < urls.size(); i++) {
				String url = urls.get(i);
				if (selectedImageUrl.equals(url)){
					pageIndex = i;
					break;
				}
			}
		}
		mViewPager.setCurrentItem( pageIndex );
	}


	/**
	 * 根据文件名获取文件的MIME类型
	 * @param file
	 * @return
	 */
	public static String getMimeType( File file)
	{
		String type = null;
		// Only the file name's extension is consulted, and the result is null when the map knows
		// no type for it.
		String url = file.getName();
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		type = fileNameMap.getContentTypeFor(url);
		return type;
	}


	public static void updatePhotoAlbum(Context context, File file){
		// From Android 10, the file is copied into MediaStore under DCIM. Older versions copy it
		// into the public DCIM folder and ask the media scanner to index the copy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME,file.getName());
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoding bounds only reads the image header, filling outMimeType without allocating
			// a bitmap; an undecodable file falls back to image/jpeg.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			values.put(MediaStore.Images.Media.MIME_TYPE,options.outMimeType != null ? options.outMimeType : "image/jpeg");
			// Places the new entry in the DCIM collection on shared storage.
			values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
			ContentResolver resolver = context.getContentResolver();
			Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
			// When the provider refuses the insert, nothing is copied and no error is shown.
			if (insertUri == null) {
				return;
			}
			// Copy failures are only logged and the entry is removed. The success toast has already
			// been shown by then.
			try (OutputStream os = resolver.openOutputStream(insertUri);
				 FileInputStream fileInputStream = new FileInputStream(file)) {
				FileUtils.copy(fileInputStream,os);
			}catch (Exception e){
				e.printStackTrace();
				// Removes the half-written entry so the gallery lists no broken image.
				resolver.delete(insertUri, null, null);
			}
		} else {
			// The file is copied into the public DCIM folder and the copy is scanned. The scan
			// completion result is ignored.
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			// .jpg is appended to whatever name the cached file has, and the scan below declares
			// image/jpeg.
			File publicFile = new File(dir, file.getName() + ".jpg");
			// If the folder cannot be made, opening the output stream throws and the catch returns
			// before scanning.
			dir.mkdirs();
			try (FileInputStream in = new FileInputStream(file);
				 OutputStream os = new FileOutputStream(publicFile)) {
				byte[] buf = new byte[8192];
				// Copies in 8 KB chunks until read reports end of stream with -1.
				for (int n; (n = in.read(buf)) != -1; ) {
					os.write(buf, 0, n);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			MediaScannerConnection.scanFile(context.getApplicationContext(),new String[]{publicFile.getAbsolutePath()},new String[]{"image/jpeg"},
					new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {}
					});
		}
	}

	private static String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	/**
	 * Saves at once when both storage permissions are held; otherwise it requests them and saves
	 * only if all were granted, showing a toast for a partial grant, for permanent refusal (quick)
	 * and for plain refusal.
	 */
	public void getSharePermission() {
		if(XXPermissions.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
		{
			savePhoto();
		}
		else
		{

			XXPermissions.with(this)
					.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
					.request(new OnPermission() {
						@Override
						public void hasPermission(List<String> granted, boolean isAll) {
							if (isAll)
							{
								savePhoto();
							}
							else
							{
								showToast("部分权限未正常授予，请在设置中进行设置后才能正常保存图片");
							}
						}

						@Override
						public void noPermission(List<String> denied, boolean quick) {
							if (quick)
							{
								showToast("被永久拒绝授权，请手动授予权限后才能正常保存图片");
							}
							else
							{
								showToast("获取权限失败，请授予权限后才能正常保存图片");
							}
						}
					});

		}
	}


	@Override
	public void onClick( View view )
	{
		// Dispatch is by view id because this one listener serves both buttons.
		if( mImageButton_Back.getId() == view.getId() )
		{
			onBackPressed();
		}
		else if( mImageButton_Save.getId() == view.getId() )
		{
			getSharePermission();
		}
	}


	/**
	 * Required by the page-change interface; scrolling needs no handling here.
	 */
	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{
	}

	@Override
	public void onPageScrollStateChanged( int state )
	{
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_photo_views );
		// Binding must precede initPhotoViews, which dereferences the bound views.
		ButterKnife.bind( this );
		initPhotoViews();
		selectInitialPage();
		hideProgressOnUiThread();
		// Called directly because the pager reports no page selection when the chosen page equals
		// the current one, as with index 0.
		updateIndicator();
	}

	@Override
	protected void onNewIntent( Intent intent )
	{
		super.onNewIntent( intent );
		// Replacing the stored intent lets the getIntent calls below read the new extras.
		setIntent( intent );
		pagerAdapter.setItemList( getIntent().getStringArrayListExtra( BUNDLE_KEY_IMAGE_URLS_ARRAY_LIST ) );
		// Re-read so savePhoto indexes the new list rather than the old one.
		imageUrls = pagerAdapter.getItemList();
		selectedImageUrl = getIntent().getStringExtra( BUNDLE_KEY_SELECTED_IMAGE_URL_STRING );

		selectInitialPage();
		hideProgressOnUiThread();
		updateIndicator();
	}

	@Override
	public void onPageSelected( int position )
	{
		updateIndicator();
	}

	@Override
	protected int getDayTheme()
	{
		// Day theme style handed to the base activity; getNightTheme supplies the night
		// counterpart.
		return R.style.ThemeActivityPhotoViews_Day;
	}

	@Override
	protected int getNightTheme()
	{
		return R.style.ThemeActivityPhotoViews_Night;
	}

}
