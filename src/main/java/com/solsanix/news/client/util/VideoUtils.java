/*
 * Resolves a shared page link from one of several video sites into a playable address and a cover
 * image, using OkGo for asynchronous requests, regexes over the returned HTML, and JSON parsing.
 * The instance methods report results through a GetString callback; checkVideo picks one of them
 * by matching a substring in the link. The static methods take a WebView instead and hand their
 * result to the page's JavaScript function loadThirdUrl as a Gson-serialised VideoData plus a
 * caller-supplied function name. Every result is delivered from a request callback, so callers
 * must not expect anything to be set when a method returns.
 */
package com.solsanix.news.client.util;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solsanix.news.client.http.AppConfig;
import com.solsanix.news.client.model.bean.VideoData;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUtils {

    /**
     * Set by fetchDouyinVideo and fetchWeiboVideo before their requests start, and read later from
     * their response handlers through VideoUtils.this. A second call on the same instance before
     * the first response arrives redirects both results to the newer callback.
     */
    GetString callback;

    /**
     * The first substring that matches decides the site, in the order weibo, douyin, kuaishou,
     * baijiahao, v.qq.com. A null link, or a link with none of these substrings, returns without
     * calling the callback.
     */
    public void checkVideo(String h5Url, VideoUtils.GetString callback) {
        if (h5Url!=null) {
            try {
                if (h5Url.contains("weibo")) {
                    fetchWeiboVideo(h5Url, callback);
                } else if (h5Url.contains("douyin")) {
                    fetchDouyinVideo(h5Url, callback);
                } else if(h5Url.contains("kuaishou")) {
                    // The argument is a GetString, so this resolves to the instance overload and
                    // not to the static WebView one.
                    getKuaiVideoHtml(h5Url,callback);
                }
                else if(h5Url.contains("baijiahao")) {
                    getBaijiahaoVideoHtml(h5Url,callback);
                }
                else if(h5Url.contains("v.qq.com")) {
                    getTecentVideoHtml(h5Url, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs two requests in a chain: the share link, then the detail endpoint for the id found in
     * the first response.
     */
    private void fetchDouyinVideo(String h5Url, VideoUtils.GetString callback) {
        this.callback=callback;
        try {
            HttpParams params = new HttpParams();
            params.put("udid",""+AppConfig.getUdid());
            params.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
            // A dedicated client with redirects disabled, so the first response is the redirect
            // page itself rather than the video page. Connect, read and write each time out after
            // 10000 ms.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().followRedirects(false).readTimeout(10000L, TimeUnit.MILLISECONDS).writeTimeout(10000L, TimeUnit.MILLISECONDS).connectTimeout(10000L, TimeUnit.MILLISECONDS).build();
            OkGo.<String>get(h5Url).removeAllHeaders().client(okHttpClient).headers("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Safari/537.36")
                    .headers("accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .headers("connection","Keep-Alive").execute(new StringCallback() {
                // The two replace calls strip the anchor markup from the redirect body before
                // StringUtil.getVideoUrl runs. Whatever it returns is appended as aweme_id.
                @Override
                public void onSuccess(Response<String> response) {
                    // Redirects are not followed; the video id is taken from the redirect page's link
                    OkGo.<String>get("https://www.iesdouyin.com/aweme/v1/web/aweme/detail/?aweme_id="+StringUtil.getVideoUrl(response.body().replace(">Found</a>.","").replace("<a href=\"",""))).removeHeader("User-Agent")
                            .removeParam("version").removeParam("udid")
                            .headers("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36")
                            .headers("accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                            .headers("accept-language","zh-CN,zh;q=0.9")
                            .headers("sec-fetch-dest","document")
                            .headers("sec-fetch-mode","navigate")
                            .headers("sec-fetch-site","none")
                            .headers("sec-fetch-user","?1")
                            .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Expected path: aweme_detail.video.cover.url_list[0] for the
                                // cover and aweme_detail.video.play_addr.url_list[0] for the
                                // stream. A missing key or an empty array throws JSONException,
                                // which is reported through onFailure.
                                JSONObject object = new JSONObject(response.body());
                                JSONObject aweme_detail = object.getJSONObject("aweme_detail");
                                JSONObject video = aweme_detail.getJSONObject("video");
                                String thumb = video.getJSONObject("cover").getJSONArray("url_list").getString(0);
                                String realThubmb = thumb;
                                // Swaps the small cover size for a larger one in any of three
                                // separator styles. For example, ".../300x400/abc.jpeg" becomes
                                // ".../1080x1920/abc.jpeg". A cover without 300x400, 300:400 or
                                // 300*400 is passed on unchanged.
                                if (thumb.contains("300x400")||thumb.contains("300:400")||thumb.contains("300*400")) {
                                    realThubmb = thumb.replace("300x400","1080x1920").replace("300:400","1080:1920").replace("300*400","1080*1920");
                                }
                                JSONArray bit_rate_array = video.getJSONObject("play_addr").getJSONArray("url_list");
                                String playUrl = bit_rate_array.getString(0);
                                // Use the address without watermark
                                playUrl = playUrl.replace("playwm", "play");
                                // The code is the constant 200, not the HTTP status. The callback
                                // gets the stream address first and the cover second.
                                VideoUtils.this.callback.onSuccess(200, playUrl, realThubmb);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                VideoUtils.this.callback.onFailure(response.code(), e.getMessage());
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrapes the page for the first .mp4 link and a cover taken from the "page_pic" block. Only a
     * successful response is handled, and if the page has no .mp4 link the callback is never
     * called.
     */
    private void fetchWeiboVideo(String h5Url, VideoUtils.GetString callback) {
        this.callback=callback;
        Request request = OkGo.get(h5Url);
        request.removeHeader("User-Agent");
        request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1");
        request.execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(Response<String> response) {
                String videoHtml = response.body();

                // Matches an http, ftp or https URL whose host has at least one dot, followed by
                // an optional path. Group 1 is the scheme, group 2 the last host label, and group
                // 3 the path.
                String pattern = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?";

                Pattern reg = Pattern.compile(pattern);

                Matcher matcher = reg.matcher(videoHtml);

                // Default cover, kept when the page has no "page_pic" block or no URL inside it.
                String coverUrl = "https://icons.newsportal.example/2021/news/vedio_bg.png";

                // Takes the text from "page_pic" up to the first closing brace and keeps the last
                // URL found in that span. The key is only used when it appears after index 0.
                if (videoHtml.indexOf("\"page_pic\"")>0) {
                    String cover = videoHtml.substring(videoHtml.indexOf("\"page_pic\""));
                    if (cover.indexOf("}")>0){
                        cover = cover.substring(0,cover.indexOf("}"));
                        Matcher cover_matcher = reg.matcher(cover);
                        while (cover_matcher.find()) {
                            if(cover_matcher.groupCount()>0){
                                String coverTmp = cover_matcher.group(0);
                                coverUrl=coverTmp;
                            }
                        }
                    }
                }
                // Despite its name, this holds the cover sent as the image argument. It starts as
                // the default image and becomes coverUrl once an .mp4 link is found.
                String videoUrl = "https://icons.newsportal.example/2021/news/vedio_bg.png";
                // Group 0 is the whole URL and the other groups are parts of it, so the first URL
                // containing ".mp4" qualifies at j == 0. Each branch then reports that same
                // address and returns.
                while (matcher.find()) {
                    int i = matcher.groupCount();
                    for (int j = 0; j <= i; j++) {
                        String tmp_video_url = matcher.group(j);
                        if(tmp_video_url!=null && tmp_video_url.contains(".mp4")&& tmp_video_url.startsWith("http")){
                            if(!coverUrl.equals(""))
                                videoUrl = coverUrl;
                            if(tmp_video_url.contains("x720")){
                                VideoUtils.this.callback.onSuccess(200,tmp_video_url,videoUrl);
                                return;
                            }
                            if(tmp_video_url.contains("x480")){
                                VideoUtils.this.callback.onSuccess(200,tmp_video_url,videoUrl);
                                return;
                            }
                            VideoUtils.this.callback.onSuccess(200,matcher.group(0),videoUrl);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the Location header of the share link synchronously, then fetches the detail endpoint
     * asynchronously and posts the cover to the WebView. getHeaderField opens the connection and
     * blocks, so on Android this must not run on the main thread.
     */
    public static void getDouyinVideoHtml(final String h5Url, final WebView webView, String watchFuncName) {
        try {
            final URL url = new URL(h5Url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36");
            conn.setRequestProperty("accept","*/*");
            conn.setRequestProperty("connection","Keep-Alive");
            conn.setInstanceFollowRedirects(false);

            // Redirects are not followed so the Location header holds the share URL
            String shareUrl = conn.getHeaderField("Location");
            // The value returned for the Location header becomes the aweme_id in the detail
            // request.
            String reflectId = StringUtil.getVideoUrl(shareUrl);
            OkGo.<String>get("https://www.iesdouyin.com/aweme/v1/web/aweme/detail/?aweme_id="+reflectId).removeHeader("User-Agent")
                    .removeParam("version").removeParam("udid")
                    .headers("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36")
                    .headers("accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .headers("accept-language","zh-CN,zh;q=0.9")
                    .headers("sec-fetch-dest","document")
                    .headers("sec-fetch-mode","navigate")
                    .headers("sec-fetch-site","none")
                    .headers("sec-fetch-user","?1")
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        JSONObject aweme_detail = object.getJSONObject("aweme_detail");
                        JSONObject video = aweme_detail.getJSONObject("video");
                        // Only the cover is read from the detail JSON. The page URL, not a play
                        // address, goes to the WebView.
                        String thumb = video.getJSONObject("cover").getJSONArray("url_list").getString(0);
                        String realThubmb = thumb;
                        // The default image replaces an empty cover only when a WebView was given.
                        // With a null WebView, the loadUrl call below throws a
                        // NullPointerException, which is not caught here.
                        if (webView!=null&&realThubmb.equals("")) {
                            realThubmb = "https://icons.newsportal.example/2021/news/vedio_bg.png";
                        }
                        Log.e("thumbthumb",realThubmb);
                        webView.loadUrl("javascript:loadThirdUrl('"+new Gson().toJson(new VideoData(URLEncoder.encode(realThubmb,"utf-8"), h5Url))+"','"+watchFuncName+"');");
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same scraping as fetchWeiboVideo, but the result goes to the WebView as an encoded
     * cover plus the original page URL.
     */
    public static void getVideoHtml(final String h5Url, final WebView webView, String watchFuncName) {
        Request request = OkGo.get(h5Url);
        request.removeHeader("User-Agent");
        request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1");
        request.execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(Response<String> response) {
                String videoHtml = response.body();

                String pattern = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?";

                Pattern reg = Pattern.compile(pattern);

                Matcher matcher = reg.matcher(videoHtml);

                // Uses the same "page_pic" rule as in fetchWeiboVideo: the last URL before the
                // first closing brace after the key wins.
                String coverUrl = "https://icons.newsportal.example/2021/news/vedio_bg.png";

                if (videoHtml.indexOf("\"page_pic\"")>0) {
                    String cover = videoHtml.substring(videoHtml.indexOf("\"page_pic\""));
                    if (cover.indexOf("}")>0){
                        cover = cover.substring(0,cover.indexOf("}"));
                        Matcher cover_matcher = reg.matcher(cover);
                        while (cover_matcher.find()) {
                            if(cover_matcher.groupCount()>0){
                                String coverTmp = cover_matcher.group(0);
                                coverUrl=coverTmp;
                            }
                        }
                    }
                }
                String videoUrl = "";
                while (matcher.find()) {
                    int i = matcher.groupCount();
                    // The first .mp4 URL only decides that a call happens. The x720, x480 and
                    // fallback branches all send the identical payload and then stop scanning.
                    for (int j = 0; j <= i; j++) {
                        String tmp_video_url = matcher.group(j);
                        if(tmp_video_url!=null && tmp_video_url.contains(".mp4")&& tmp_video_url.startsWith("http")){
                            videoUrl = tmp_video_url;
                            Log.e("thumbthumb",coverUrl);
                            try {
                                // An empty coverUrl falls back to the default image before it is
                                // encoded.
                                if(coverUrl.equals(""))
                                    coverUrl = "https://icons.newsportal.example/2021/news/vedio_bg.png";
                                if(videoUrl.contains("x720")){
                                    // A failure in encoding or loadUrl is caught below and
                                    // ignored, and the method returns without notifying anyone.
                                    webView.loadUrl("javascript:loadThirdUrl('"+new Gson().toJson(new VideoData(URLEncoder.encode(coverUrl,"utf-8"), h5Url))+"','"+watchFuncName+"');");
                                    return;
                                }
                                if(videoUrl.contains("x480")){
                                    webView.loadUrl("javascript:loadThirdUrl('"+new Gson().toJson(new VideoData(URLEncoder.encode(coverUrl,"utf-8"), h5Url))+"','"+watchFuncName+"');");
                                    return;
                                }
                                webView.loadUrl("javascript:loadThirdUrl('"+new Gson().toJson(new VideoData(URLEncoder.encode(coverUrl,"utf-8"), h5Url))+"','"+watchFuncName+"');");
                                return;
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a GET to a logging script whose response is ignored, then fetches the page itself. The
     * whole HTML, Base64-encoded, is passed to loadThirdUrl, with yyy as the second argument.
     */
    public static void getYoukuHtml(final String h5Url, WebView webView, String yyy) {
        OkGo.<String>get("http://log.mmstat.com/eg.js").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
        Request request = OkGo.get(h5Url);
        request.removeHeader("User-Agent");
        request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1");
        request.execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(Response<String> response) {
                if (webView ==null)
                    return;
                String videoHtml = response.body();
                // getBytes uses the platform default charset. Base64 output has no quote
                // characters, so the body can sit inside the single-quoted JavaScript literal.
                webView.loadUrl("javascript:loadThirdUrl('"+Base64Utils.encode(videoHtml.getBytes())+"','"+yyy+"');");
            }
        });
    }

    /**
     * Pulls the no-watermark stream and the share cover out of the page JSON with lookaround
     * regexes. The callback is always called with 200, even when neither pattern matched.
     */
    public void getKuaiVideoHtml(final String h5Url,GetString callback) {
        try {
            Request request = OkGo.get(h5Url);
            request.removeHeader("User-Agent");
            request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
            request.headers("Accept","*/*");
            request.headers("accept-language","en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String videoHtml = response.body();
                    Pattern videoPattern = Pattern.compile("(?<=\"srcNoMark\":\"https://)(.*?)(?=.mp4)");
                    Pattern coverPattern = Pattern.compile("(?<=\"shareCover\":\"https://)(.*?)(?=.jpg)");
                    Matcher videoMatcher = videoPattern.matcher(response.body());
                    Matcher coverMatcher = coverPattern.matcher(videoHtml);
                    String videoPath = "";
                    String cover = "";
                    if(videoMatcher.find()){
                        videoPath = videoMatcher.group(0);
                    }
                    if(coverMatcher.find()){
                        cover = coverMatcher.group(0);
                    }
                    JsonObject json = new JsonObject();
                    json.addProperty("pic", "https://"+cover+".jpg");
                    json.addProperty("play_addr",  "https://"+videoPath+".mp4");
                    // The prefix and suffix removed by the lookarounds are put back here, so both
                    // values are full URLs.
                    callback.onSuccess(200,  "https://"+videoPath+".mp4","https://"+cover+".jpg");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getKuaiVideoHtml(final String h5Url, WebView webView, String funcName) {
        try {
            Request request = OkGo.get(h5Url);
            request.removeHeader("User-Agent");
            request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
            request.headers("Accept","*/*");
            request.headers("accept-language","en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
            request.execute(new StringCallback() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onSuccess(Response<String> response) {
                    if (webView ==null)
                        return;
                    String videoHtml = response.body();

                    Pattern videoPattern = Pattern.compile("(?<=\"srcNoMark\":\"https://)(.*?)(?=.mp4)");
                    Pattern coverPattern = Pattern.compile("(?<=\"shareCover\":\"https://)(.*?)(?=.jpg)");

                    Matcher videoMatcher = videoPattern.matcher(response.body());
                    Matcher coverMatcher = coverPattern.matcher(videoHtml);
                    String cover = "";
                    if(coverMatcher.find()){
                        cover = coverMatcher.group(0);
                    }
                    JsonObject json = new JsonObject();
                    json.addProperty("pic", "https://"+cover+".jpg");
                    json.addProperty("play_addr",  "https://"+h5Url+".mp4");
                    if (webView !=null) {
                        webView.loadUrl("javascript:loadThirdUrl('" + new Gson().toJson(new VideoData("https://" + cover + ".jpg", "https://" + h5Url + ".mp4")) + "','" + funcName + "');");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the video id from the link and queries the getinfo endpoint. If the link has no
     * "page/", the [1] index throws and the outer catch skips the request entirely.
     */
    public static void getTecentVideoHtml(final String h5Url, WebView webView, String funcName){
        try {
            // For example, ".../x/page/abc123.html" gives the id "abc123".
            String s = h5Url.split("page/")[1].replace(".html", "");
            Request request = OkGo.get("http://vv.video.qq.com/getinfo?vids="+s+"&platform=101001&charge=0&otype=json&defn=shd");
            request.removeHeader("User-Agent");
            request.headers("User-Agent","Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Mobile Safari/537.36");
            request.headers("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
            request.headers("accept-language","zh-CN,zh-HK;q=0.9,zh;q=0.8,en;q=0.7");
            request.execute(new StringCallback() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onSuccess(Response<String> response) {
                    if (webView !=null){
                        try {
                            // The endpoint wraps its JSON in a QZOutputJson= prefix, which must be
                            // removed before parsing. A missing vl.vi[0] or ul.ui[0] throws
                            // JSONException.
                            JSONObject jsonObject = new JSONObject(response.body().replace("QZOutputJson=", ""));
                            JSONObject vl = jsonObject.getJSONObject("vl");
                            JSONObject videoInfo = vl.getJSONArray("vi").getJSONObject(0);
                            String fvKey = videoInfo.getString("fvkey");
                            String fileName = videoInfo.getString("fn");
                            String baseUrl = videoInfo.getJSONObject("ul").getJSONArray("ui").getJSONObject(0).getString("url");
                            // The thumbnail address is built from the id alone, not read from the
                            // response.
                            String thumb = "http://vpic.video.qq.com//"+s+"_ori_1.jpg";
                            JsonObject json = new JsonObject();
                            json.addProperty("pic", thumb);
                            json.addProperty("play_addr",  baseUrl + fileName + "?vkey=" + fvKey);
                            if (webView !=null) {
                                // Only the thumbnail and the original link reach the WebView. The
                                // play address built above is not part of the payload.
                                webView.loadUrl("javascript:loadThirdUrl('" + new Gson().toJson(new VideoData(thumb,h5Url)) + "','" + funcName + "');");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrapes the first "playurl" and "img" string values from the page. The callback always gets
     * 200, with empty strings for any value not found.
     */
    public void getBaijiahaoVideoHtml(String h5Url, GetString callback){
        try {
            Request request = OkGo.get(h5Url);
            request.removeHeader("User-Agent");
            request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
            request.headers("Accept","*/*");
            request.headers("accept-language","en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Each lazy capture stops at the next double quote. An escaped quote inside
                    // the value would therefore cut it short.
                    Pattern videoPattern = Pattern.compile("(?<=\"playurl\":\")(.*?)(?=\")");
                    Pattern coverPattern = Pattern.compile("(?<=\"img\":\")(.*?)(?=\")");
                    Matcher videoMatcher = videoPattern.matcher(response.body());
                    Matcher coverMatcher = coverPattern.matcher(response.body());
                    String videoPath = "";
                    String cover = "";
                    if(videoMatcher.find()){
                        videoPath = videoMatcher.group(0).replace("\\","");
                    }

                    if(coverMatcher.find()){
                        cover = coverMatcher.group(0).replace("\\","");
                    }
                    JsonObject json = new JsonObject();
                    json.addProperty("pic", cover);
                    json.addProperty("play_addr",  videoPath);
                    callback.onSuccess(200,videoPath,cover);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts only the cover. The WebView gets the cover and the original link as the VideoData
     * values.
     */
    public static void getBaijiahaoVideoHtml(final String h5Url, WebView webView, String funcName) {
        try {
            Request request = OkGo.get(h5Url);
            request.removeHeader("User-Agent");
            request.headers("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
            request.headers("Accept","*/*");
            request.headers("accept-language","en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
            request.execute(new StringCallback() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onSuccess(Response<String> response) {
                    if (webView ==null)
                        return;

                    Pattern videoPattern = Pattern.compile("(?<=\"playurl\":\")(.*?)(?=\")");
                    Pattern coverPattern = Pattern.compile("(?<=\"img\":\")(.*?)(?=\")");
                    Matcher videoMatcher = videoPattern.matcher(response.body());
                    Matcher coverMatcher = coverPattern.matcher(response.body());
                    String cover = "";
                    // Only the first "img" value is used, with backslashes stripped as in the
                    // instance version.
                    if(coverMatcher.find()){
                        cover = coverMatcher.group(0).replace("\\","");
                    }

                    JsonObject json = new JsonObject();
                    json.addProperty("pic", cover);
                    json.addProperty("play_addr",  h5Url);
                    if (webView !=null) {
                        webView.loadUrl("javascript:loadThirdUrl('" + new Gson().toJson(new VideoData(cover, h5Url)) + "','" + funcName + "');");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same lookup as the static overload, but returns the built play address and
     * thumbnail through the callback. Parse errors go to onFailure with the HTTP status.
     */
    public void getTecentVideoHtml(final String h5Url, GetString callback){
        try {
            // This throws for a link without "page/" and lands in the outer catch, so the callback
            // is not called.
            String s = h5Url.split("page/")[1].replace(".html", "");
            Request request = OkGo.get("http://vv.video.qq.com/getinfo?vids="+s+"&platform=101001&charge=0&otype=json&defn=shd");
            request.removeHeader("User-Agent");
            request.headers("User-Agent","Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Mobile Safari/537.36");
            request.headers("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
            request.headers("accept-language","zh-CN,zh-HK;q=0.9,zh;q=0.8,en;q=0.7");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().replace("QZOutputJson=", ""));
                        JSONObject vl = jsonObject.getJSONObject("vl");
                        JSONObject videoInfo = vl.getJSONArray("vi").getJSONObject(0);
                        String fvKey = videoInfo.getString("fvkey");
                        String fileName = videoInfo.getString("fn");
                        String baseUrl = videoInfo.getJSONObject("ul").getJSONArray("ui").getJSONObject(0).getString("url");
                        String thumb = "http://vpic.video.qq.com//"+s+"_ori_1.jpg";
                        JsonObject json = new JsonObject();
                        json.addProperty("pic", thumb);
                        json.addProperty("play_addr",  baseUrl + fileName + "?vkey=" + fvKey);
                        callback.onSuccess(200,baseUrl + fileName + "?vkey=" + fvKey,thumb);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(response.code(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result contract for the instance methods. In onSuccess, response is the play address and
     * image is the cover; onFailure carries a status code and an error message.
     */
    public interface GetString{
        public void onSuccess(int code,String response,String image);
        public void onFailure(int code,String response);
    }

}
