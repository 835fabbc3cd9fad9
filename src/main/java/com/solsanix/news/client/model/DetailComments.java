/*
 * Describes a user comment on a news item, with like and unlike counts, a hot flag, user details
 * and a timestamp. It converts to and from org.json objects using fixed short keys. testNew builds
 * a random sample from string resources and logs its JSON form.
 */
package com.solsanix.news.client.model;

import android.content.Context;
import android.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  对新闻的评论
 *
 */
public class DetailComments {

	public int nNewsId;
	public int nCommentId;
	public int nLikeState;
	public int nLikeCnt;
	public int nUnlikeCnt;
	public int nUserId;
	public boolean bHot;
	public String userIconUrl;
	public String userName;
	public String data;
	public long time; 
	
	/**
	 * Every key is read with a required getter, so one missing or wrongly typed key makes the
	 * method return null rather than a partly filled object.
	 */
	public static DetailComments fromJson(JSONObject jsonObj) {
		DetailComments result = new DetailComments();
		try {
			result.nNewsId = jsonObj.getInt("newsid");
			result.nCommentId = jsonObj.getInt("comtid");
			result.nLikeState = jsonObj.getInt("likestate");
			result.nLikeCnt = jsonObj.getInt("likecnt");
			result.nUnlikeCnt = jsonObj.getInt("unlikecnt");
			result.nUserId = jsonObj.getInt("userid");
			// Only the value 1 counts as hot; 0, 2 or any other int gives false.
			result.bHot = jsonObj.getInt("hot") == 1;
			result.userIconUrl = jsonObj.getString("usericon");
			result.userName = jsonObj.getString("username");
			result.data = jsonObj.getString("data");
			result.time = jsonObj.getLong("xtime");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	/**
	 * org.json drops a key whose value is null, so a null userIconUrl, userName or data leaves its
	 * key out of the output. Passing that output to fromJson then returns null.
	 */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("newsid", this.nNewsId);
			result.put("comtid", this.nCommentId);
			result.put("likestate", this.nLikeState);
			result.put("likecnt", this.nLikeCnt);
			result.put("unlikecnt", this.nUnlikeCnt);
			result.put("userid", this.nUserId);
			result.put("hot", this.bHot ? 1: 0);
			result.put("usericon", this.userIconUrl);
			result.put("username", this.userName);
			result.put("data", this.data);
			result.put("xtime", this.time);
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	//用于测试
	public static DetailComments testNew(Context context) {
		DetailComments result = new DetailComments();
		Random rando = new Random();
		boolean bFlag = false;
		result.nNewsId = rando.nextInt(10000);
		result.nCommentId = rando.nextInt(10000);
		// nextInt(3) gives a like state from 0 to 2, and the counts below range from 0 to 99.
		result.nLikeState = rando.nextInt(3);
		result.nLikeCnt = rando.nextInt(100);
		result.nUnlikeCnt = rando.nextInt(100);
		result.nUserId = rando.nextInt(10000);
		bFlag = (rando.nextInt(2) == 1);
		result.bHot = bFlag;
		result.userIconUrl = null;
		// 随机选取一条字符串资源
		result.userName = context.getString(rando.nextInt(100) + 2131427329);
		result.data = context.getString(rando.nextInt(100) + 2131427329);
		// The timestamp lands up to 1,000,000 ms (about 16.7 minutes) before now.
		result.time = System.currentTimeMillis() - rando.nextInt(1000000);
		
		Log.i("DetailComments", result.toJson().toString());
		return result;
	}
	
}
