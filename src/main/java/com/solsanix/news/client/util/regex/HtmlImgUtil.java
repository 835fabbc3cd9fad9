/*
 * Collects the originimg values of img tags in HTML, either synchronously through the static
 * getImgURL or on an AsyncTask whose result reaches a callback on the main thread. The task
 * replaces the shared imgUrls list when it starts and again with its result.
 */
package com.solsanix.news.client.util.regex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlImgUtil {
    private List<String> imgUrls;
    GetImgURLList listener;
    public interface GetImgURLList{
        void onSuccess(List<String> list);
    }
    public void getImgURL(String html,GetImgURLList list){
        this.listener=list;
        ImgUrlTask imgUrlTask=new ImgUrlTask();
        imgUrlTask.execute(html);
    }

    /**
     * 获实网页的　多种图片　　读取imgurl
     */
    public  static List<String> getImgURL(String content) {
        List<String> imgURLs = new ArrayList<String>();
        Pattern p_image;
        Matcher m_image;
        Pattern p_img;
        Matcher m_img;
        String str = "";
        p_image = Pattern.compile(RegExUtil.GET_IMG_REGEX3, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(content);
        // The greedy .* can let one match span several tags on a line; the inner loop then pulls
        // every originimg value from that span.
        while (m_image.find()) {
            str += "," + m_image.group();
            p_img = Pattern.compile(RegExUtil.GET_ORiGN_IMG_REGEX);
            m_img = p_img.matcher(m_image.group());
            while (m_img.find()) {
                imgURLs.add(m_img.group(1));
            }
        }
        return imgURLs;
    }
    class  ImgUrlTask extends AsyncTask<String,Integer,Integer> {
        /**
         * Captured at construction, so a later getImgURL call setting a new listener does not
         * redirect this task.
         */
        private final GetImgURLList taskListener = listener;
        private List<String> urls;
        public ImgUrlTask(){
            imgUrls=new ArrayList<>();
        }
        @Override
        protected Integer doInBackground(String... strings) {
            urls = getImgURL(strings[0]);
            imgUrls = urls;
            if(urls!=null&&urls.size()>0){
                return 1;
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer aInteger) {
            super.onPostExecute(aInteger);
            // The callback fires only when at least one URL was found; an empty result produces no
            // call.
            if(aInteger==1){
                taskListener.onSuccess(urls);
            }
        }
    }
}
