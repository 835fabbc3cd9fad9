/*
 * Rewrites article HTML with jsoup so that a page script handles images and links. Each method
 * parses the stored html afresh and returns only the body's inner markup. getReplaceHtmlContent
 * and getReplaceContent(long) swap every img src for a bundled placeholder, keep the remote URL
 * and a local file path as extra attributes, and append each URL to imgUrls. All three rewrite
 * methods turn anchors into window.news.goToLink calls, with every value passed through escapeJs
 * before it goes into a quoted script string. The static helpers turn emoji tokens, JSON URL
 * arrays and comma lists into HTML or arrays without touching instance state.
 */
package com.solsanix.news.client.util.regex;

import android.content.Context;

import com.solsanix.news.client.util.file.WebImgFiles;
import com.solsanix.news.client.util.file.naming.FileNameGeneratorType;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlImgParser {
    /**
     * Raw input, never modified, so each rewrite method starts from the same markup no matter
     * which ran before.
     */
    private String html;
    /**
     * Only appended to, never cleared, so calling an image-rewriting method twice on one instance
     * records every URL a second time.
     */
    public List<String> imgUrls=new ArrayList<>();
    WebImgFiles imgFiles;
    public HtmlImgParser(Context context, String html) {
        this.html = html;
        // Built with the Md5 generator type; getFilePath below maps each image URL to a local path
        // through it.
        imgFiles = new WebImgFiles(context,FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType());
    }

    /**
     *
     * @return 替换之后的内容
     */
    public String getReplaceHtmlContent() {
        Document doc = null;
        try {                       //解析传进来的html的内容字符串
            doc = Jsoup.parse(html);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves doc null; the input goes back unchanged so the caller still has
        // markup to show.
        if (doc == null) {
            return html;
        }
        Elements imgs = doc.getElementsByTag("img");//获取到所有的img元素
        for (Element img : imgs) {
            // jsoup returns an empty string for a missing attribute, so an img without src still
            // adds an entry.
            String picUrl =  img.attr("src"); //获取到原图片的 url地址
            //将网址的src 设置给 ori_link 属性
            imgUrls.add(picUrl);//放入image的集合里面
            String src_link = "file://" + imgFiles.getFilePath(picUrl);//真实路径是 src_link
            //设置可以点击
            img.attr("onclick", "javascript:if(this.src.indexOf('default_news_img1.png')!=-1){this.src='"+escapeJs(picUrl)+"';}else{" + "window.news.setImages('" + escapeJs(picUrl) + "');}");
            // Every image starts as this bundled asset, which is what the onclick test above looks
            // for.
            img.attr("src", "file:///android_asset/images/default_news_img1.png");//将本地 默认图片地址填补给 src
            img.attr("src_link", src_link);
            img.attr("ori_link", picUrl);
        }

        Elements links = doc.getElementsByTag("a");
        for (Element e : links) {
            String href = e.attr("href");
            // The href moves into the goToLink call and is then emptied, so a tap runs the script
            // rather than navigating.
            e.attr("onclick", "javascript:window.news.goToLink('" + escapeJs(href) + "')");
            e.attr("href", "");
        }
        // Serialises the body element and strips the literal tags, e.g. "<body><p>x</p></body>"
        // becomes "<p>x</p>"; a body tag carrying attributes would keep its opening tag.
        return  doc.getElementsByTag("body").toString().replace("<body>", "").replace("</body>", "");
    }

    //获取替换后的html字符串
    public String getReplaceContent(long nid)
    {
        Document doc = null;
        try
        {
            doc = Jsoup.parse(html);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return html;
        }
        if (doc == null){
            return html;
        }
        Elements links = doc.getElementsByTag("a");
        for (Element e : links)
        {
            String href = e.attr("href");
            // Anchors whose class contains this player marker keep their href and get no onclick.
            if(e.attr("class").contains("mydrivers_player"))
            {
                continue;
            }
            e.attr("onclick", "javascript:window.news.goToLink('"+escapeJs(href)+"')");
            e.attr("href", "");
        }
        Elements imgs = doc.getElementsByTag("img");
        String src = "";
        for (Element img : imgs)
        {
            String ImgPath = img.attr("src");
            // Read before src is replaced; empty when the attribute is absent, and that value is
            // what setImages receives on a later tap.
            String ori = img.attr("originimg");
            //将网址的src 设置给 ori_link 属性
            imgUrls.add(ImgPath);
            src = "file://" + imgFiles.getFilePath(ImgPath);
            img.attr("src", "file:///android_asset/images/default_news_img1.png");
            // data-original keeps the remote URL next to ori_link.
            img.attr("data-original", ImgPath);
            // Same placeholder test as in getReplaceHtmlContent, but the second tap passes the
            // originimg value rather than the src URL.
            img.attr("onclick", "javascript: if(this.src.indexOf('default_news_img1.png')!=-1){" + "this.src='" + escapeJs(ImgPath) + "';" + "}else {window.news.setImages('" + escapeJs(ori) + "');} ");
            img.attr("src_link", src);
            img.attr("ori_link", ImgPath);
        }
        return doc.getElementsByTag("body").toString().replace("<body>", "").replace("</body>", "");
    }

    //获取替换后的html字符串
    public String getReplaceContent()
    {
        Document doc = null;
        try
        {
            doc = Jsoup.parse(html);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return html;
        }
        if (doc == null){
            return html;
        }

        // Only anchors are rewritten here; img tags stay as they are and imgUrls is not touched.
        Elements links = doc.getElementsByTag("a");
        for (Element e : links)
        {
            String href = e.attr("href");
            if(e.attr("class").contains("mydrivers_player"))
            {
                continue;
            }
            e.attr("onclick", "javascript:window.news.goToLink('"+escapeJs(href)+"')");
            e.attr("href", "");
        }
        return  doc.getElementsByTag("body").toString().replace("<body>", "").replace("</body>", "");
    }

    /**
     * Escapes a value for a single-quoted JavaScript string inside an HTML attribute, one char at
     * a time, so each input char maps to a fixed output and order of cases does not matter; for
     * example it's becomes it\'s, and null becomes an empty string.
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Writing < and > as hex escapes keeps the value from forming tags in the
                // surrounding markup.
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                // U+2028 and U+2029 end a line in older JavaScript string literals, so they are
                // written as escapes.
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the live list, so later rewrite calls keep adding to what the caller holds.
     */
    public  List<String> getImgUrls() {
        return imgUrls;
    }
   /**
    * Applies a fixed chain of literal replacements, turning each {:qqNN:} or bracketed name token
    * into an img tag with an unquoted src; the inserted tags contain no tokens, so nothing is
    * replaced twice. A null text throws.
    */
   public static String replaceEmoji(String text){
        text=text.replace("{:qq01:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/01.gif />");
        text=text.replace("{:qq02:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/02.gif />");
        text=text.replace("{:qq03:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/03.gif />");
        text=text.replace("{:qq04:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/04.gif />");
        text=text.replace("{:qq05:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/05.gif />");
        text=text.replace("{:qq06:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/06.gif />");
        text=text.replace("{:qq07:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/07.gif />");
        text=text.replace("{:qq08:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/08.gif />");
        text=text.replace("{:qq09:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/09.gif />");
        text=text.replace("{:qq10:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/10.gif />");
        text=text.replace("{:qq11:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/11.gif />");
        text=text.replace("{:qq12:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/12.gif />");
        text=text.replace("{:qq13:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/13.gif />");
        text=text.replace("{:qq14:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/14.gif />");
        text=text.replace("{:qq15:}","<img src=https://comments.example/comments/images/v20130509/icons/qq/15.gif />");
        text=text.replace("[酷]","<img src=https://comments.example/comments/images/v20210507/icons/酷.png />");
        text=text.replace("[羞涩]","<img src=https://comments.example/comments/images/v20210507/icons/羞涩.png />");
        text=text.replace("[疑惑]","<img src=https://comments.example/comments/images/v20210507/icons/疑惑.png />");
        text=text.replace("[辣眼睛]","<img src=https://comments.example/comments/images/v20210507/icons/辣眼睛.png />");
        text=text.replace("[笑哭]","<img src=https://comments.example/comments/images/v20210507/icons/笑哭.png />");
        text=text.replace("[抠鼻]","<img src=https://comments.example/comments/images/v20210507/icons/抠鼻.png />");
        text=text.replace("[哦哟]","<img src=https://comments.example/comments/images/v20210507/icons/哦哟.png />");
        text=text.replace("[裂开]","<img src=https://comments.example/comments/images/v20210507/icons/裂开.png />");
        text=text.replace("[doge]","<img src=https://comments.example/comments/images/v20210507/icons/doge.png />");
        text=text.replace("[吃瓜]","<img src=https://comments.example/comments/images/v20210507/icons/吃瓜.png />");
        text=text.replace("[捂脸]","<img src=https://comments.example/comments/images/v20210507/icons/捂脸.png />");
        text=text.replace("[心碎]","<img src=https://comments.example/comments/images/v20210507/icons/心碎.png />");
        text=text.replace("[坏笑]","<img src=https://comments.example/comments/images/v20210507/icons/坏笑.png />");
        text=text.replace("[尴尬]","<img src=https://comments.example/comments/images/v20210507/icons/尴尬.png />");
        text=text.replace("[吃惊]","<img src=https://comments.example/comments/images/v20210507/icons/吃惊.png />");
        text=text.replace("[吐]","<img src=https://comments.example/comments/images/v20210507/icons/吐.png />");
        //添加好色
        text=text.replace("[好色]","<img src=https://comments.example/comments/images/v20210507/icons/好色.png />");

        text=text.replace("[阴险]","<img src=https://comments.example/comments/images/v20210507/icons/阴险.png />");
        text=text.replace("[点赞]","<img src=https://comments.example/comments/images/v20210507/icons/点赞.png />");
        //补充新emoji
        text=text.replace("[糗大了]","<img src=https://comments.example/comments/images/v20210507/icons/糗大了.png />");
        text=text.replace("[委屈]","<img src=https://comments.example/comments/images/v20210507/icons/委屈.png />");
        text=text.replace("[咒骂]","<img src=https://comments.example/comments/images/v20210507/icons/咒骂.png />");
        text=text.replace("[折磨]","<img src=https://comments.example/comments/images/v20210507/icons/折磨.png />");
        text=text.replace("[难过]","<img src=https://comments.example/comments/images/v20210507/icons/难过.png />");
        // 补充新emoji
        text=text.replace("[鼓掌]","<img src=https://comments.example/comments/images/v20210507/icons/鼓掌.png />");
        text=text.replace("[发火]","<img src=https://comments.example/comments/images/v20210507/icons/发火.png />");
        text=text.replace("[偷笑]","<img src=https://comments.example/comments/images/v20210507/icons/偷笑.png />");
        text=text.replace("[佩服]","<img src=https://comments.example/comments/images/v20210507/icons/佩服.png />");
        text=text.replace("[鄙视]","<img src=https://comments.example/comments/images/v20210507/icons/鄙视.png />");
        text=text.replace("[晕]","<img src=https://comments.example/comments/images/v20210507/icons/晕.png />");
        text=text.replace("[亲亲]","<img src=https://comments.example/comments/images/v20210507/icons/亲亲.png />");
        text=text.replace("[大哭]","<img src=https://comments.example/comments/images/v20210507/icons/大哭.png />");
        text=text.replace("[憋屈]","<img src=https://comments.example/comments/images/v20210507/icons/憋屈.png />");
        text=text.replace("[上香]","<img src=https://comments.example/comments/images/v20210507/icons/上香.png />");
        text=text.replace("[放鞭炮]","<img src=https://comments.example/comments/images/v20210507/icons/放鞭炮.png />");
        text=text.replace("[威胁]","<img src=https://comments.example/comments/images/v20210507/icons/威胁.png />");
        return  text;
    }

    public static String replaceJson(String query){
       return query.replace("[\"","\"").replace("\"]","\"").replace("\",\"http://images.example/img",",http://images.example/img").replace("\",\"https://images.example/img",",https://images.example/img").replace("http://","https://");
    }

    /**
     * Returns null for null or empty input; String.split drops trailing empty pieces, so "a,b,"
     * gives two items.
     */
    public static String [] translateImg(String query){
        if(query!=null&&!query.equals("")){
            return query.split(",");
        }
        return null;
    }
}
