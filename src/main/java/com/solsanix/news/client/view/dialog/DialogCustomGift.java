/*
 * Dialog for giving another user a flower (type 4) or an egg, or for going to buy more when the
 * stock is empty. onCreate reads the stock from UserInfoDBHelper, fills in the labels and sets
 * canSend. The button then either posts the gift through sendGift and closes, or opens the coin
 * activity. After the server accepts a gift, sendGift fetches the user's profile again and writes
 * the score, coins, flowers and eggs back to local storage, so the next dialog shows the new
 * stock.
 */
package com.solsanix.news.client.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.coins.ActivityCoinsMain;
import com.solsanix.news.client.http.UserInfoEditorHelper;
import com.solsanix.news.client.http.UserVerifyUtil;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.view.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogCustomGift extends Dialog{

	private Context context = null;

	int giftType;
	/**
	 * Decided once in onCreate from the local stock and not checked again when the button is
	 * tapped.
	 */
	boolean canSend = true;//是否可以直接赠送，否则跳转立刻购买

	LinearLayout tipLayout;

	int toUserId;
	String toUserName;
	long goodsId;

	public DialogCustomGift(Context context, int type, int toUserId, String toUsername, long goodsId) {
		super(context);
		this.context = context;
		this.giftType = type;
		this.toUserId = toUserId;
		this.goodsId = goodsId;
		this.toUserName = toUsername;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pop_gift_to_user);
		setCanceledOnTouchOutside(true);

		tipLayout = (LinearLayout) findViewById(R.id.re_tip_dialog);

		TextView button = (TextView) findViewById(R.id.bt_buy);

		TextView tvGoodName = (TextView) findViewById(R.id.tv_good_name);

		TextView tvNum = (TextView) findViewById(R.id.tv_num);

		TextView tvDetail = (TextView) findViewById(R.id.tv_good_detail);

		ImageView imageView = (ImageView) findViewById(R.id.iv_good);

		// Any type other than 4 goes through the egg branch.
		if(giftType == 4)
		{
			tvGoodName.setText("赠送鲜花");
			// For example, a stock of 0 shows "X0", changes the button text to the buy label and
			// clears canSend.
			if(UserInfoDBHelper.getUserFlower() < 1)
			{
				tvNum.setText("X0");
				tvDetail.setText("剩余库存不足，请购买后再次赠送");
				button.setText("去购买");
				canSend = false;
			}else{
				tvNum.setText("X "+UserInfoDBHelper.getUserFlower());
				tvDetail.setText("送给你欣赏的他/她吧！");
				imageView.setImageResource(R.drawable.flower_user);
			}
		}else {
			tvGoodName.setText("赠送鸡蛋");
			if(UserInfoDBHelper.getUserEgg() < 1)
			{
				canSend = false;
				tvNum.setText("X0");
				tvDetail.setText("剩余库存不足，请购买后再次赠送");
				button.setText("去购买");
			}else {
				tvNum.setText("X "+UserInfoDBHelper.getUserEgg());
				tvDetail.setText("砸个鸡蛋给他/她吧！");
				imageView.setImageResource(R.drawable.egg_user);
			}
		}

		// In send mode, type 5 sends option 2 and type 4 sends option 1. The dialog closes
		// immediately, without waiting for the server's reply.
		button.setOnClickListener(v->{
			if(canSend)
			{
				switch (giftType)
				{
					case 5:
						//赠送鸡蛋
						sendGift(2, toUserName, toUserId);
						dismiss();
						break;
					case 4:
						//赠送鲜花
						sendGift(1, toUserName, toUserId);
						dismiss();
						break;
				}
			}else{
				// The dialog stays open behind the coin activity.
				context.startActivity(new Intent(context, ActivityCoinsMain.class));
			}
		});

		ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
		animation.setDuration(200);

	}

	private void sendGift(int optionId, String toUserName, int toUserId) {
		// verifyUser receives this empty sorted map together with the request after the three gift
		// params have been set.
		TreeMap<String, String> map = new TreeMap<>();
		PostRequest<String> request = OkGo.post("https://passport.news.example/V2/app/useroperation.aspx?fr=2");
		// optionId：1 为鲜花，2 为鸡蛋
		request.params("to_optionid", optionId + "");
		request.params("to_userid", toUserId + "");
		request.params("to_username", toUserName);
		UserVerifyUtil.verifyUser(map, request);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if(response != null)
				{
					try {
						JSONObject jsonObject = new JSONObject(response.body());
						// Only code 1 counts as success. Any other code shows no toast and leaves
						// the local counts as they were.
						if(jsonObject.getInt("code") == 1) {
							ToastUtil.showToast(context, jsonObject.getString("msg"), 500);
							UserInfoEditorHelper userInfoEditorHelper = new UserInfoEditorHelper();
							// Refreshes the profile so that the locally stored balances follow the
							// server after a gift.
							userInfoEditorHelper.getUserInfo(context, UserInfoDBHelper.getUser().getUser_id(), new UserInfoEditorHelper.GetUserInFo() {

								@Override
								public void onSuccess(int code, UserInfo userInfo) {
									// Only a 200 result writes values back; on failure the cached
									// counts stay as they were.
									if(code == 200)
									{
										UserInfoDBHelper.saveUserTotalScore(userInfo.getUser_totalscore());
										UserInfoDBHelper.saveUserCoins(userInfo.getUser_goldcoin());
										UserInfoDBHelper.saveUserFlower(userInfo.getHave_Flowers());
										UserInfoDBHelper.saveUserEgg(userInfo.getHave_Eggs());
									}
								}

								@Override
								public void onFailure(int code) {
								}
							});
						}
					} catch (JSONException e) {
						// Parse errors are only logged, and the user sees no message.
						e.printStackTrace();
					}
				}
			}
		});
	}
}
