/*
 * Collects the endpoint addresses for the news client. Some are fixed string constants, and most
 * are returned by static native methods that are implemented in a JNI library. That library must
 * be loaded before any native getter is called, or Java throws UnsatisfiedLinkError. The file also
 * holds the action keywords sent with the collect and my-comments requests, and it builds share
 * links from an article id.
 */
package com.solsanix.news.client.model;

public class XHttpUrls
{

	public static final String SEARCH_NEWS_KEY = "http://www.newsportal.example/inc/www_resouci_json_20141114.htm";			//搜索新闻内容和类型	
	
	/**
	 * Native getters take no arguments except getUserIconUrl, which takes an icon id; none of them
	 * has a body in Java.
	 */
	public static native String getUserVoteUrl();
	public static native String getUserReportUrl();
	
	public static native String getCountPvUrl();			// 获得计数器的地址
	
	public static native String getConfigurationUrl();		// 获得Configuration的地址
	
	public static native String getDeviceIdUrl();			// 获得device地址
	
	public static native String getNewsarticleListUrl();			// 获得新闻列表的地址
	
	public static native String getSearchNewsUrl();
		
	public static native String getRelatedNewsUrl();			// 获取相关文章接口
		
	public static native String getNewsarticleInfotUrl();

	public static native String getNewsarticleContentListUrl();

	public static native String getCollectNewsUrl();			// 获得收藏接口
	/**
	 * Action values for the collect endpoint: fetch, upload or delete a favorite.
	 */
	public static final String COLLECT_NEWS_ACT_GET = "get";//收藏操作的 获取字样
	public static final String COLLECT_NEWS_ACT_POST = "post";//收藏操作的 上传字样
	public static final String COLLECT_NEWS_ACT_DEL = "del";//收藏操作的 删除字样
	
	public static native String getBaseUrl();
	
	public static native String getNewsCommentsUrl();			// 获得评论内容
	
	public static native String getMyCommentsUrl();			// 获得评论内容
	public static native String getPostCommentsUrl();			// 上传评论内容	
	public static native String getNewsarticleActionUrl();			// 获取点赞和反对 
	public static native String getUserIconUrl(int iconId);		
	public static native String getFeedBackUrl();	
	
	public static final String NEWS_POSTREPORT = "http://dt.newsclient.example/api/NewsFeedback.ashx"; // 新闻反馈
	
	/** 获取新闻分享的连接 */
	public static final String getNewsShareUrl(int newsId)
	{
		// The id is appended as decimal text, so newsId 123 gives .../newsview/123.html?fr=kkj. A
		// negative id would be appended with its minus sign.
		return "http://m.newsportal.example/newsview/" + newsId + ".html?fr=kkj";
	}
	
	// 快速登录接口
	public static final String USER_LOGIN_URL = "http://passport.newsportal.example/comments/FastCheck_Login.aspx";
	// 第三方登录接口
	public static final String USER_LOGIN_QQ_URL = "http://passport.newsportal.example/qq/qqlogin.aspx?laiyuanapp=1";
	public static final String USER_LOGIN_SINA_URL = "http://passport.newsportal.example/weibo/wap_sinaweibo.aspx";
	
	// 获取评论和回复的数量
	public static final String GET_MY_COMMENTS_ACT_GETCOMMENTSREPLYNUMS = "getcommentsreplynums";
	/**
	 * Action values for the my-comments endpoint: fetch the user's comments, or the replies to
	 * them.
	 */
	public static final String GET_MY_COMMENTS_ACT_GETMYCOMMENTS = "getmycomments";
	public static final String GET_MY_COMMENTS_ACT_GETMYREPLYCOMMENTS = "getmyreplycomments";
	// 清零
	public static final String GET_MY_COMMENTS_ACT_RESETCOMMENTSREPLYNUMS = "resetcommentsreplynums";
	
}
