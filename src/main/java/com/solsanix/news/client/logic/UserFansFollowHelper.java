/*
 * Sends two signed POST requests to the passport service for the user returned by
 * UserInfoDBHelper.getUser(). followUser posts a follow or unfollow action for a target user.
 * getFansUser fetches a follow or fans list and uses Gson to turn its "followlist" into UserFans
 * objects. Both put uid, token, a timestamp in seconds, a nonce and typeid into a TreeMap, pass it
 * to MD5Util.createSign for the usersign param, and also send those values as plain params. OkGo's
 * StringCallback handles the response and hands the result to the caller's callback; transport
 * errors and unparsable bodies become onFailure(0).
 */
package com.solsanix.news.client.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.UserFans;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFansFollowHelper {
	FollowUser followCallback;
	GetFollowUser fansCallback;
	/**
	 * Holds the list parsed from the latest getFansUser response with code 1; each such response
	 * replaces it, even with an empty list.
	 */
	LinkedList<UserFans> userFansList;


	/**
	 * 关注 取消关注
	 *
	 * @param ttype         操作类型
	 * @param touid         被关注者ID
	 * @param tousername    被关注者用户名
	 */
	public void followUser(int ttype, int touid, String tousername, FollowUser followCallback) {
		// Each call replaces the stored callback, but the response handlers use the callback
		// passed to this call, so each caller receives its own result.
		this.followCallback = followCallback;
		final FollowUser callback = followCallback;
		try {
			UserInfo user = UserInfoDBHelper.getUser();
			// Seconds since the epoch; one string is used for both the signed map and the
			// timestamp param, so the two always match.
			String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			String nonce = StringUtil.getRadomString();
			// A TreeMap keeps its keys in ascending order, so createSign sees nonce, tid,
			// timestamp, token, typeid, uid whatever order they are put in; touid and the two
			// names in the query string are not signed.
			TreeMap<String, String> parameters = new TreeMap<String, String>();
			parameters.put("uid", String.valueOf(user.getUser_id()));
			parameters.put("timestamp", timeStamp);
			parameters.put("tid", String.valueOf(1));
			parameters.put("token", user.getUser_token());
			parameters.put("typeid", String.valueOf(ttype));
			parameters.put("nonce", nonce);
			// touid is appended as a number and both names are UTF-8 URL-encoded, so a tousername
			// of "a b" is sent as "a+b". encode declares a checked exception and throws on a null
			// name; both cases end in the outer catch, which only prints the trace.
			PostRequest<String> request=OkGo.<String>post("https://passport.newsapp.example/V2/app/action.aspx?touid=" + touid + "&tousername=" + URLEncoder.encode(tousername, "UTF-8") + "&fromusername=" + URLEncoder.encode(UserInfoDBHelper.getUser().getUser_Name(), "UTF-8"))

					.params("xaid", DeviceInfoUtils.getAndroidId())
					.params("sign", AppConfig.getSign() + "")
					.params("udid", AppConfig.getUdid())
					.params("uid", UserInfoDBHelper.getUser().getUser_id())                    // 用户id
					.params("tid", 1)
					.params("typeid", ttype)
					.params("timestamp", timeStamp)
					.params("token", UserInfoDBHelper.getUser().getUser_token())
					.params("usersign", MD5Util.createSign(parameters))
					.params("nonce", nonce);
			request.execute(new StringCallback() {

				@Override
				public void onError(Response<String> response) {
					super.onError(response);
					callback.onFailure(0);
				}

				@Override
				public void onSuccess(Response<String> response) {
					JSONObject obj = null;
					try {
						// Only "code" is read here. A body that is not JSON is reported as a
						// failure.
						obj = new JSONObject(response.body().replace("http://", "https://"));
						int code = obj.getInt("code");
						// Every parsed code, including codes other than success, goes to
						// onSuccess, so the caller must check it; onFailure only ever receives 0.
						callback.onSuccess(code);
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onFailure(0);
					}

				}


			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取指定用户的粉丝
	 */
	public void getFansUser(int ttype, int touid, int minid, GetFollowUser fansCallback) {
		this.fansCallback = fansCallback;
		final GetFollowUser callback = fansCallback;
		try {

			UserInfo user = UserInfoDBHelper.getUser();
			String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			String nonce = StringUtil.getRadomString();
			TreeMap<String, String> parameters = new TreeMap<String, String>();
			parameters.put("uid", String.valueOf(user.getUser_id()));
			parameters.put("timestamp", timeStamp);
			// minid is signed as text and also sent as text, so both carry the same value.
			parameters.put("minid", String.valueOf(minid));
			parameters.put("token", user.getUser_token());
			parameters.put("typeid", String.valueOf(ttype));
			parameters.put("nonce", nonce);
			PostRequest<String> request = OkGo.<String>post("https://passport.newsapp.example/V2/app/getuserfollow.aspx")
					.params("xaid", DeviceInfoUtils.getAndroidId())
					.params("sign", AppConfig.getSign() + "")
					.params("udid", AppConfig.getUdid())
					.params("tid", 1)
					.params("typeid", ttype)
					.params("timestamp", timeStamp)
					.params("token", user.getUser_token())
					.params("minid", String.valueOf(minid))
					.params("nonce", nonce)
					.params("usersign", MD5Util.createSign(parameters));
			// If the target is the current user, uid alone carries the id; otherwise uid is the
			// current user and touid the target. Example: for current user 42, touid 42 sends
			// uid=42, while touid 7 sends uid=42 and touid=7. touid is never in the signed map.
			if (touid == UserInfoDBHelper.getUser().getUser_id()) {
				request.params("uid", touid);
			} else {
				request
						.params("uid", UserInfoDBHelper.getUser().getUser_id())                    // 用户id
						.params("touid", touid);
			}
			request.execute(new StringCallback() {

				@Override
				public void onError(Response<String> response) {
					super.onError(response);
					callback.onFailure(0);
				}

				@Override
				public void onSuccess(Response<String> response) {
					JSONObject obj = null;
					try {
						obj = new JSONObject(response.body());
						int code = obj.getInt("code");
						if (code == 1) {
							JSONObject objData = obj.getJSONObject("data");
							Type type = new TypeToken<LinkedList<UserFans>>() {
							}.getType();
							Gson gson = new Gson();
							userFansList = gson.fromJson(objData.getJSONArray("followlist").toString(), type);
							// An empty followlist and any code other than 1 both give a null list,
							// so callers can tell them apart only by the code.
							if (userFansList.size() > 0) {
								callback.onSuccess(code, userFansList);
							} else {
								callback.onSuccess(code, null);
							}
						} else {
							callback.onSuccess(code, null);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						callback.onFailure(0);
					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 关注和取消关注接口
	 */
	public interface FollowUser {
		//成功
		void onSuccess(int code);

		//失败(just code  no message)
		void onFailure(int code);
	}

	/**
	 * 获取关注/粉丝接口
	 */
	public interface GetFollowUser {
		//成功
		void onSuccess(int code, List<UserFans> userFans);

		//失败
		void onFailure(int code);
	}
}
