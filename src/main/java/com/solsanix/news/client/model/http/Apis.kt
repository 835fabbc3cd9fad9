/*
 * Declares every HTTP endpoint the app calls, and RetrofitUtils turns it into a working
 * implementation through retrofit.create. Most methods take a HashMap that Retrofit flattens into
 * query parameters for GET or form fields for @FormUrlEncoded POST. Most return an RxJava
 * Observable of a Bean wrapper, whose code and data the NetObserver types check; postUserAction
 * returns a bare BeanEmpty for NetEmptyObserver. The annotated endpoints use absolute addresses,
 * so Retrofit ignores the base address for them, and every call still passes through
 * CacheInterceptor, which appends udid and version.
 */
package com.solsanix.news.client.model.http

import com.solsanix.news.client.model.bean.ADData
import com.solsanix.news.client.model.bean.ArticleContentData
import com.solsanix.news.client.model.bean.Bean
import com.solsanix.news.client.model.bean.BeanEmpty
import com.solsanix.news.client.model.bean.CommentBack
import com.solsanix.news.client.model.bean.DeviceInfo
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.bean.QuickNews
import com.solsanix.news.client.model.bean.UserFans

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit接口类
 */
interface Apis {
    //文章页面统计pv
    @FormUrlEncoded
    @POST("https://content.newsapi.example/api/PV.ashx")
    fun postArticleCountPv(@FieldMap map: HashMap<String, String>): Observable<Bean<String>>

    //应用活跃统计pv
    @FormUrlEncoded
    @POST("http://stats.newsapi.example//Dailyactivity/SyncActivity1.ashx")
    fun postCountAppPv(@FieldMap map: HashMap<String,String>):Observable<Bean<String>>

    /**
     * 获取设备标识
     */
    @GET("https://content.newsapi.example/api2/devices/gen_device_id.ashx")
    fun getDeviceId(@QueryMap map: HashMap<String, String>): Observable<Bean<DeviceInfo>>

    /**
     * <点赞和踩>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/V2/app/action.aspx")
    fun postUserAction(@FieldMap map: HashMap<String, String>): Observable<BeanEmpty>

    /**
     * <获取文章内容列表 相关新闻 静止下拉刷新，上拉加载>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api/contents/related.ashx")
    fun getRelatedNewsList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewsArticle>>>

    /**
     * <头条标题列表>
     *
     * @return @param map
     */
    @GET("https://content.newsapi.example/api/2/contents/newstoppic")
    fun getTopNewsList(@QueryMap map: HashMap<String, String>): Observable<Bean<String>>

    /**
     * <文章内容列表 正常的新闻列表 直播下刷新，上拉加载>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api/contents/listv2.ashx")
    fun getNewsList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewsArticle>>>

    /**
     * <快讯列表>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api/contents/listNewsFlash.ashx?nokkj=4&udid=1")
    fun getQuickNewsList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<QuickNews>>>

    //获取文章内容
    @GET("https://content.newsapi.example/api/contents/details.ashx")
    fun getArtcileContentList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<ArticleContentData>>>
    /**
     * <获取文章内容列表 正常的新闻列表 直播下刷新，上拉加载>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/api8/contents/taglistv2.ashx")
    fun getProductNewsList(@FieldMap map: HashMap<String, String>): Observable<Bean<List<NewsArticle>>>

    /**
     * <获取文章内容列表 正常的新闻列表 直播下刷新，上拉加载>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api8/contents/taglistv2.ashx")
    fun getTagNewsList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewsArticle>>>
    /**
     * <直播列表>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api/contents/zhibolist.ashx")
    fun getLiveList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewsLive>>>

    /**
     * <v8版本新闻详情>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api8/contents/info.ashx")
    fun getNewsInfo(@QueryMap map: HashMap<String, String>): Observable<Bean<NewsArticle>>

    /**
     * <v8版本快讯详情>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api8/contents/info_AI.ashx")
    fun getQuickNewsInfo(@QueryMap map: HashMap<String, String>): Observable<Bean<QuickNews>>

    /**
     * <收藏文件列表>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/V3/app/getuserfav.ashx")
    fun getCollectNewsList(@FieldMap map: HashMap<String, String>): Observable<Bean<List<NewsArticle>>>

    /**
     * <是否订阅文件列表>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/V2/app/getliveyuyue.ashx")
    fun getOrderNewsLiveList(@FieldMap map: HashMap<String, String>): Observable<Bean<List<NewsLive>>>

    /**
     * <收藏快讯列表>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/V3/app/getuserfav.ashx")
    fun getCollectQuickNewsList(@FieldMap map: HashMap<String, String>): Observable<Bean<List<QuickNews>>>

    /**
     * <足迹文件列表>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/V3/app/getuserbrowserecords.ashx")
    fun getFootNewsList(@FieldMap map: HashMap<String, String>): Observable<Bean<List<NewsArticle>>>


    /**
     * 获取粉丝列表/订阅列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/V2/app/getuserfollow.aspx")
    fun getFans(@FieldMap map: HashMap<String, String>): Observable<Bean<List<UserFans>>>

    /**
     * <获取热门评论>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api/comments/hotcomments.ashx")
    fun getHotCommentList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewComment>>>

    /**
     * <获取评论的评论列表>，
     *
     * @param map
     * @return
     */
    @GET("https://content.newsapi.example/api5/comments/commentsreplylist.ashx")
    fun getCommentReplyList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewComment>>>

    /**
     * <新闻总评论条数>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api6/comments/commentscount.ashx")
    fun getMyCommentCount(@QueryMap map: HashMap<String, String>): Observable<Bean<MyCommentCount>>

    /**
     * <获取新闻列表评论>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api8/comments/newscomments.ashx")
    fun getNewsCommentList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewComment>>>
    /**
     * <获取产品库新闻列表评论>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api9/comments/newscomments.ashx")
    fun getProductNewsCommentList(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewComment>>>
    /**
     * <获取新闻列表评论>
     *
     * @return
     */
    @GET("https://content.newsapi.example/api/comments/newscomments_my.ashx")
    fun getNewsCommentListNew(@QueryMap map: HashMap<String, String>): Observable<Bean<List<NewComment>>>

    /**
     * <发布评论>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://content.newsapi.example/api/comments/postcommentsv3.ashx")
    fun postComment(@FieldMap map: HashMap<String, String>): Observable<Bean<CommentBack>>

    /**
     * <获取广告数据>
     *
     * @return
     */
    @FormUrlEncoded
    @POST("https://account.newsapi.example/v2/app/getloadinfo.ashx")
    fun getAdDataInfo(@FieldMap map: HashMap<String, String>): Observable<Bean<ADData>>

    /**
     * <更改头像>
     *
     * @return
     */
    @Multipart
    @POST("https://content.newsapi.example/api/comments/uploadimg.ashx")
    fun postHeadPic(@Part("uid") uid: String,
                    @Part("timestamp") timestamp: String,
                    @Part("token") token: String,
                    @Part("nonce") nonce: String,
                    @Part("usersign") usersign: String,
                    @Part file1: List<MultipartBody.Part>): Observable<Bean<List<String>>>



    /**
     * From here on the target address is supplied by the url argument at call time. These methods
     * return a Call of an unparsed ResponseBody, so nothing is sent until the caller runs execute
     * or enqueue, and the caller must close the body. uploadFiles sends only the given multipart
     * parts; uploadFile also adds the PartMap fields.
     */
    @Multipart
    @POST
    fun uploadFiles(@Url url: String, @Part files: List<MultipartBody.Part>): Call<ResponseBody>

    /**
     * <上传文件>
     *
     * @return
     */
    @Multipart
    @POST
    fun uploadFile(@Url url: String, @PartMap params: HashMap<String, RequestBody>, @Part files: List<MultipartBody.Part>): Call<ResponseBody>

    /**
     * 直接拼接地址进行get请求
     * @param url
     * @param params
     * @return
     */
    @GET
    fun getRaw(@Url url: String, @QueryMap params: HashMap<String, String>): Call<ResponseBody>

    /**
     * 直接拼接地址进行post请求
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    fun postRaw(@Url url: String, @FieldMap params: HashMap<String, String>): Call<ResponseBody>

}
