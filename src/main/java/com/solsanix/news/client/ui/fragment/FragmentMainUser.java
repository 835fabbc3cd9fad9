/*
 * Shows the user page of the main screen: an account header (avatar, name, level, signature, and
 * score, flower and egg counts) above rows for collections, comments, articles, hide-image mode,
 * night theme and settings. onCreateView looks up every view once, then setTheme styles them from
 * the night-theme flag in SettingDBHelper. bindUserInfo fills the header from UserInfoDBHelper on
 * each resume and whenever the static refreshUserInfo is called. Clicks open another activity,
 * show a dialog or toast, or flip a stored setting and report it to the host through CallBackUser,
 * which the host activity must implement.
 */
package com.solsanix.news.client.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.MyCommentsHelper;
import com.solsanix.news.client.model.UserInfo;
import com.solsanix.news.client.ui.ActivityCollectNewsManager;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.ActivityMyArticle;
import com.solsanix.news.client.ui.ActivityMyComments;
import com.solsanix.news.client.ui.ActivitySetting;
import com.solsanix.news.client.ui.ActivityUserLogin;
import com.solsanix.news.client.ui.callback.CallBackUser;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.util.image.UniversalImageLoader;
import com.solsanix.news.client.view.waveview.WaveView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommentsResetCallback;
import unnamed.LogoutCancelListener;
import unnamed.LogoutConfirmListener;
import unnamed.RefreshUserRunnable;

/**
 * Every view field below is null until onCreateView runs initViews, so any method that touches
 * them must run after that point.
 */
public class FragmentMainUser extends Fragment implements View.OnClickListener {

	public static final String TAG = FragmentTopNews.class.getSimpleName();

	private ScrollView scrollView;
	private LinearLayout userInfoContainer;
	private WaveView waveView;
	private RelativeLayout collectRow;
	private RelativeLayout commentsRow;
	/**
	 * Small count badge on the comments row; onResume shows it only while
	 * NewsApplication.mReplyMyCommentsNum is above zero.
	 */
	private TextView replyBadge;
	private RelativeLayout myArticleRow;
	private RelativeLayout promptRow;
	private LinearLayout hideImageRow;
	private ImageView hideImageIcon;
	private TextView hideImageText;
	private LinearLayout nightThemeRow;
	private ImageView themeIcon;
	private TextView themeText;
	private LinearLayout settingsRow;

	private ImageView avatarImage;
	private TextView nameText;
	private TextView levelText;
	private TextView signatureText;

	private TextView labelCollect;
	private TextView labelMyArticles;
	private TextView labelSettings;
	private TextView labelHideImage;
	private TextView labelNightTheme;
	private TextView labelAbout;
	private TextView labelVersion;

	private TextView hintText;
	private TextView scoreText;
	private TextView flowerText;
	private TextView eggText;

	/**
	 * The same object as activity, cast to the callback interface in onAttach; it carries the
	 * hide-image, theme and remind-icon notices out of this fragment.
	 */
	private CallBackUser userCallback;
	private ActionBarActivity activity;
	private View rootView;

	/**
	 * Built in onCreate and used only when the comments row is clicked while logged in, to reset
	 * the stored reply counts.
	 */
	private MyCommentsHelper commentsHelper;

	/**
	 * Built once in onCreate, before the view exists, so bindUserInfo can always pass it to the
	 * image loader.
	 */
	private DisplayImageOptions avatarOptions;

	/**
	 * Static accessor that lets helper classes outside this class reach the wave view of a given
	 * instance; it is null before onCreateView.
	 */
	public static WaveView getWaveView(FragmentMainUser fragment) {
		return fragment.waveView;
	}

	/*
	 * 初始化所有视图
	 */
	private void initViews() {
		// Each lookup depends on the ids in R.layout.fragment_main_user; a missing id leaves its
		// field null and fails at the first call on it.
		scrollView = ViewFinder.getView(rootView, R.id.scrollView1);

		userInfoContainer = ViewFinder.getView(rootView, R.id.lv_item_user_info_container);
		waveView = ViewFinder.getView(rootView, R.id.fm_user_waveview);

		collectRow = ViewFinder.getView(rootView, R.id.rlayout_user_collected);
		collectRow.setOnClickListener(this);

		commentsRow = ViewFinder.getView(rootView, R.id.rlayout_user_comments);
		commentsRow.setOnClickListener(this);

		replyBadge = ViewFinder.getView(rootView, R.id.fm_user_badge_reply_nums_tview);

		myArticleRow = ViewFinder.getView(rootView, R.id.rlayout_user_myarticles);
		myArticleRow.setOnClickListener(this);

		promptRow = ViewFinder.getView(rootView, R.id.rlayout_user_prompt);
		promptRow.setOnClickListener(this);

		hideImageRow = ViewFinder.getView(rootView, R.id.llayout_user_hideimage);
		hideImageRow.setOnClickListener(this);
		hideImageIcon = ViewFinder.getView(rootView, R.id.iviel_fm_hideimage_icon);
		hideImageText = ViewFinder.getView(rootView, R.id.tviel_fm_hideimage_text);

		nightThemeRow = ViewFinder.getView(rootView, R.id.llayout_user_nighttheme);
		nightThemeRow.setOnClickListener(this);
		themeIcon = ViewFinder.getView(rootView, R.id.iviel_fm_user_themeicon);
		themeText = ViewFinder.getView(rootView, R.id.tviel_fm_user_theme_text);

		settingsRow = ViewFinder.getView(rootView, R.id.llayout_user_settings);
		settingsRow.setOnClickListener(this);

		avatarImage = ViewFinder.getView(rootView, R.id.iviel_fm_user_avatar);
		avatarImage.setOnClickListener(this);
		nameText = ViewFinder.getView(rootView, R.id.iviel_fm_user_name);
		levelText = ViewFinder.getView(rootView, R.id.tviel_fm_user_level);
		signatureText = ViewFinder.getView(rootView, R.id.tviel_fm_user_signature);

		labelCollect = ViewFinder.getView(rootView, R.id.tviel_fm_user_collected);
		labelMyArticles = ViewFinder.getView(rootView, R.id.tviel_fm_user_myarticles);
		labelSettings = ViewFinder.getView(rootView, R.id.tviel_fm_user_setting);
		labelHideImage = ViewFinder.getView(rootView, R.id.tviel_fm_user_hideimage);
		labelNightTheme = ViewFinder.getView(rootView, R.id.tviel_fm_user_nighttheme);
		labelAbout = ViewFinder.getView(rootView, R.id.tviel_fm_user_about);
		labelVersion = ViewFinder.getView(rootView, R.id.tviel_fm_user_version);

		hintText = ViewFinder.getView(rootView, R.id.tviel_fm_user_hint);
		scoreText = ViewFinder.getView(rootView, R.id.tviel_fm_user_score_num);
		flowerText = ViewFinder.getView(rootView, R.id.tviel_fm_user_flower_num);
		eggText = ViewFinder.getView(rootView, R.id.tviel_fm_user_egg_num);
	}

	/**
	 * Static entry point for outside helpers such as RefreshUserRunnable to re-run bindUserInfo on
	 * a given instance.
	 */
	public static void refreshUserInfo(FragmentMainUser fragment) {
		fragment.bindUserInfo();
	}

	/**
	 * Both buttons get a listener that holds this fragment, so the confirm and cancel handlers can
	 * act on it after the dialog closes.
	 */
	private void showLogoutDialog() {
		new AlertDialog.Builder(getActivity()).setTitle(R.string.string_user_logout)
				.setMessage(R.string.string_user_logoutconfirm)
				.setPositiveButton(R.string.string_user_confirm, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.string_user_cancel, new LogoutCancelListener(this)).create().show();
	}

	/**
	 * Reads the login state on every call, so after a login or logout the next call switches the
	 * header between stored user data and the defaults.
	 */
	private void bindUserInfo() {
		if (UserInfoDBHelper.isLogined()) {
			UserInfo user = UserInfoDBHelper.getUser();
			// The user's avatar URL goes through avatarOptions, so loading, an empty URL and a
			// failed load all show the default avatar drawable.
			UniversalImageLoader.imageLoader.displayImage(user.getUser_AvatarURL(), avatarImage, avatarOptions);
			if (!TextUtils.isEmpty(user.getUser_signature())) {
				signatureText.setText(user.getUser_signature());
			} else {
				signatureText.setText(R.string.string_user_default_signature);
			}
			nameText.setText(String.valueOf(user.getUser_Name()));
			// string_user_level is a format string with one argument; a user level such as "5" is
			// put into it, and an empty level puts the default level text in instead.
			if (!TextUtils.isEmpty(user.getUser_level())) {
				levelText.setText(NewsApplication.sAppContext.getResources().getString(R.string.string_user_level,
						user.getUser_level()));
			} else {
				levelText.setText(NewsApplication.sAppContext.getResources().getString(
						R.string.string_user_level,
						NewsApplication.sAppContext.getResources().getString(R.string.string_user_default_level)));
			}
			// Score, flower and egg counts are turned into strings because an int passed straight
			// to setText would be treated as a resource id.
			scoreText.setText(String.valueOf(user.getUser_score()));
			flowerText.setText(String.valueOf(user.getUser_flower()));
			eggText.setText(String.valueOf(user.getUser_egg()));
		} else {
			// Passes an empty URI so the empty-URI drawable of avatarOptions, the default avatar,
			// replaces any avatar left from an earlier login.
			UniversalImageLoader.imageLoader.displayImage("", avatarImage, avatarOptions);
			nameText.setText(R.string.string_user_default_name);
			levelText.setText(NewsApplication.sAppContext.getResources().getString(
					R.string.string_user_level,
					NewsApplication.sAppContext.getResources().getString(R.string.string_user_default_level)));
			signatureText.setText(R.string.string_user_default_signature);
			// String.valueOf(0) gives the text "0"; passing 0 directly would be read as a resource
			// id.
			scoreText.setText(String.valueOf(0));
			flowerText.setText(String.valueOf(0));
			eggText.setText(String.valueOf(0));
		}
	}

	/**
	 * No arguments bundle is set; all state comes from the databases and the host activity.
	 */
	public static FragmentMainUser newInstance() {
		FragmentMainUser fragment = new FragmentMainUser();
		return fragment;
	}

	public FragmentMainUser() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		// Both casts throw ClassCastException unless the host is an ActionBarActivity that also
		// implements CallBackUser.
		this.activity = (ActionBarActivity) activity;
		userCallback = (CallBackUser) this.activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iviel_fm_user_avatar:
			// A logged-in user tapping the avatar is offered logout; a guest is sent to the login
			// screen.
			if (UserInfoDBHelper.isLogined()) {
				showLogoutDialog();
			} else {
				Intent intent = new Intent(activity, ActivityUserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.llayout_user_hideimage:
			/*
			 * 点击有图模式
			 */
			if (SettingDBHelper.getHideImage()) {
				// Flips the stored flag, e.g. stored true becomes: text
				// string_user_setting_withimage, icon hideimage_on, saved false; the UI is set
				// directly, not re-read from the setting.
				hideImageText.setText(R.string.string_user_setting_withimage);
				hideImageIcon.setImageResource(R.drawable.icon_fm_hideimage_on);
				SettingDBHelper.saveHideImage(false);
			} else {
				hideImageText.setText(R.string.string_user_setting_hideimage);
				hideImageIcon.setImageResource(R.drawable.icon_fm_hideimage_off);
				SettingDBHelper.saveHideImage(true);
			}
			/*
			 * 通知列表切换图片显示或隐藏
			 */
			userCallback.listPicChanged();
			break;
		case R.id.llayout_user_settings:
			Intent intentSet = new Intent(activity, ActivitySetting.class);
			// Started on the host activity, so the result with this request code goes to the
			// activity's onActivityResult, not this fragment's.
			activity.startActivityForResult(intentSet, ActivityMain.Companion.getREQUESTCODE_ACTIVITYSETTING());
			break;
		case R.id.rlayout_user_collected:
			/*
			 * 点击“个人收藏”
			 */
			Intent intentCollected = new Intent(activity, ActivityCollectNewsManager.class);
			startActivity(intentCollected);
			break;
		case R.id.rlayout_user_myarticles:
			Intent intentMyArticles = new Intent(activity, ActivityMyArticle.class);
			startActivity(intentMyArticles);
			break;
		case R.id.rlayout_user_prompt:
			Toast.makeText(activity, R.string.string_user_prompt, Toast.LENGTH_SHORT).show();
			break;
		case R.id.rlayout_user_comments:
			// Only a logged-in user reaches the comments list; a guest is sent to the login
			// screen.
			if (UserInfoDBHelper.isLogined()) {
				userCallback.hideRemindIcon();
				// Hides the badge right away instead of waiting for the next onResume, which sets
				// it again from the reply counter.
				if (replyBadge != null && replyBadge.getVisibility() == View.VISIBLE) {
					replyBadge.setVisibility(View.GONE);
				}
				// The reset request gets a callback holding this fragment and starts before the
				// comments activity opens.
				commentsHelper.resetCommentsReplyNums(new CommentsResetCallback(this));
				Intent intentMyComments = new Intent(activity, ActivityMyComments.class);
				startActivity(intentMyComments);
			} else {
				Intent intent = new Intent(activity, ActivityUserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.llayout_user_nighttheme:
			/*
			 * 保存是否夜间模式
			 */
			if (SettingDBHelper.getIsNightTheme()) {
				/*
				 * 当前是夜间模式，准备切换到白天模式
				 */
				SettingDBHelper.saveIsNightTheme(false);
			} else {
				/*
				 * 当前是白天模式，准备切换到夜间模式
				 */
				SettingDBHelper.saveIsNightTheme(true);
			}
			// The new flag must already be saved, because setTheme reads it back from
			// SettingDBHelper rather than taking a parameter.
			setTheme();
			userCallback.themeChanged();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance and kept for the fragment's whole life, across view
		// rebuilds.
		commentsHelper = new MyCommentsHelper();

		// One default avatar drawable covers loading, empty URI and failure; results are cached in
		// memory and on disk, and EXIF orientation is applied.
		avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_fm_default_avatar)
				.showImageForEmptyUri(R.drawable.icon_fm_default_avatar)
				.showImageOnFail(R.drawable.icon_fm_default_avatar).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without attaching because the container adds the returned view itself;
		// initViews must come before setTheme, which uses every looked-up view.
		rootView = inflater.inflate(R.layout.fragment_main_user, container, false);
		initViews();
		setTheme();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Paired with onPageStart in onResume under the same class name so the analytics page
		// timing opens and closes as a matching pair.
		MobclickAgent.onPageEnd(getClass().getSimpleName());

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-binding here updates the header after returning from login, logout or other screens
		// that may change the stored user.
		bindUserInfo();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		if (NewsApplication.mReplyMyCommentsNum > 0) {
			// replyBadge is used without a null check, which holds because onResume only runs
			// after onCreateView has filled it.
			replyBadge.setVisibility(View.VISIBLE);
		} else {
			replyBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// View.post queues the refresh on the UI thread so it runs after the current layout pass
		// rather than inside view creation.
		view.post(new RefreshUserRunnable(this));
	}

	/**
	 * Both branches must set the same views; a view added to the layout needs a line in each
	 * branch, or it keeps the other theme's look after a switch.
	 */
	public void setTheme() {
		if (SettingDBHelper.getIsNightTheme()) {
			// In night mode the row label and icon offer day mode, and in day mode they offer
			// night mode, so the row always shows the mode a tap switches to.
			themeText.setText(R.string.string_user_daymode);
			themeIcon.setImageResource(R.drawable.icon_fm_nighttheme_daymode);
			scrollView.setBackgroundColor(getResources().getColor(R.color.night_mode_scroll_bg));
			userInfoContainer.setBackgroundResource(R.drawable.user_info_container_bg_night);
			waveView.setBackgroundColor(getResources().getColor(R.color.night_mode_waveview_bg));
			collectRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);
			commentsRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);
			replyBadge.setBackgroundResource(R.drawable.reply_num_textview_circle_bg_night);

			myArticleRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);
			promptRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);
			hideImageRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);
			nightThemeRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);
			settingsRow.setBackgroundResource(R.drawable.user_peritem_container_bg_night);

			signatureText.setTextColor(getResources().getColor(R.color.night_mode_title));
			hintText.setTextColor(getResources().getColor(R.color.night_mode_title));

			labelCollect.setTextColor(getResources().getColor(R.color.night_mode_title));
			labelMyArticles.setTextColor(getResources().getColor(R.color.night_mode_title));
			scoreText.setTextColor(getResources().getColor(R.color.night_mode_title));
			flowerText.setTextColor(getResources().getColor(R.color.night_mode_title));
			eggText.setTextColor(getResources().getColor(R.color.night_mode_title));

			labelSettings.setTextColor(getResources().getColor(R.color.night_mode_title));
			labelHideImage.setTextColor(getResources().getColor(R.color.night_mode_title));
			labelNightTheme.setTextColor(getResources().getColor(R.color.night_mode_title));
			labelAbout.setTextColor(getResources().getColor(R.color.night_mode_title));

			themeText.setTextColor(getResources().getColor(R.color.night_mode_title));
			hideImageText.setTextColor(getResources().getColor(R.color.night_mode_title));
			labelVersion.setTextColor(getResources().getColor(R.color.night_mode_title));
		} else {
			themeText.setText(R.string.string_user_nightmode);
			themeIcon.setImageResource(R.drawable.icon_fm_nighttheme_nightmode);
			scrollView.setBackgroundColor(getResources().getColor(R.color.day_mode_scroll_bg));
			userInfoContainer.setBackgroundResource(R.drawable.user_info_container_bg);
			waveView.setBackgroundColor(getResources().getColor(R.color.day_mode_waveview_bg));
			collectRow.setBackgroundResource(R.drawable.user_peritem_container_bg);
			commentsRow.setBackgroundResource(R.drawable.user_peritem_container_bg);
			replyBadge.setBackgroundResource(R.drawable.reply_num_textview_circle_bg);
			myArticleRow.setBackgroundResource(R.drawable.user_peritem_container_bg);
			promptRow.setBackgroundResource(R.drawable.user_peritem_container_bg);
			hideImageRow.setBackgroundResource(R.drawable.user_peritem_container_bg);
			nightThemeRow.setBackgroundResource(R.drawable.user_peritem_container_bg);
			settingsRow.setBackgroundResource(R.drawable.user_peritem_container_bg);

			// In day mode the signature alone uses day_mode_title_white; every other text here
			// uses day_mode_title.
			signatureText.setTextColor(getResources().getColor(R.color.day_mode_title_white));
			hintText.setTextColor(getResources().getColor(R.color.day_mode_title));
			labelCollect.setTextColor(getResources().getColor(R.color.day_mode_title));
			labelMyArticles.setTextColor(getResources().getColor(R.color.day_mode_title));
			scoreText.setTextColor(getResources().getColor(R.color.day_mode_title));
			flowerText.setTextColor(getResources().getColor(R.color.day_mode_title));
			eggText.setTextColor(getResources().getColor(R.color.day_mode_title));

			labelSettings.setTextColor(getResources().getColor(R.color.day_mode_title));
			labelHideImage.setTextColor(getResources().getColor(R.color.day_mode_title));
			labelNightTheme.setTextColor(getResources().getColor(R.color.day_mode_title));
			labelAbout.setTextColor(getResources().getColor(R.color.day_mode_title));

			themeText.setTextColor(getResources().getColor(R.color.day_mode_title));
			hideImageText.setTextColor(getResources().getColor(R.color.day_mode_title));
			labelVersion.setTextColor(getResources().getColor(R.color.day_mode_title));
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager can call this before onCreateView, so waveView may still be null; each time
		// the page becomes visible the wave is set to progress 25.
		if (isVisibleToUser) {
			if (waveView != null) {
				waveView.setProgress(25);
			}
		}
	}
}
