/*
 * Static string helpers for an Android news client: format checks for email, phone and password
 * input, cleanup of HTML fragments and punctuation, lenient number parsing, extraction of pieces
 * of URLs, and building styled text for a TextView. On the emoji path, the static block at the end
 * fills a map from bracketed codes such as "[微笑]" to drawables when the class loads.
 * getEmojiString then scans text for such codes and lays image spans over them, and
 * setRelaceEmojiString puts that result on a TextView. setALink and highlight likewise return or
 * apply spans. Apart from that map and the cached @-mention pattern, the methods share no state.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.view.MyClickSpan;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：String工具类
 */
public class StringUtil {

	/**
	 * Created lazily by getInstance; the class has no instance fields, so this object carries no
	 * state and every helper can be called statically.
	 */
	private static StringUtil instance;
	/**
	 * Local part starts with a letter or digit, and each separator from the class must be followed
	 * by another letter or digit. Each domain label is alphanumeric with at most one inner hyphen,
	 * and the final label is two or more letters, so "ab.c@x-y.com" matches.
	 */
	public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	/**
	 * Keys are whole codes with their brackets, filled by the static initializer; getEmojiString
	 * looks up each regex match here verbatim.
	 */
	private static Map<String, Integer> emojiResources;
	public static StringUtil getInstance() {
		if(instance==null)instance=new StringUtil();
		return instance;
	}
    //验证是否为邮箱
    public static boolean isEmail(String email) {
        // Pattern.matches compiles REGEX_EMAIL on every call and requires the whole string to
        // match, because the expression is anchored with ^ and $.
        return Pattern.matches(REGEX_EMAIL, email);
    }

    /**
     * Returns true for null, for "" and for text made only of spaces, tabs, CR or LF, so "  \t"
     * gives true and " a" gives false; other whitespace such as full-width spaces counts as
     * content.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;

    }

    /**
     * 验证手机格式
     */
    public static boolean isPhone(String mobiles) {
        // The length test rejects anything but 11 characters before the regex runs; the regex then
        // needs a leading 1 and ten more ASCII digits.
        if (mobiles.length() != 11) {
            return false;
        } else {
            // 第1位为数字1，后面是10位0～9的数字
            String telRegex = "^1\\d{10}$";
            Pattern p = Pattern.compile(telRegex);
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
    }

    /**
     * 判断email格式是否正确
     */
    public static boolean isValidateEmail(String email) {
        String str = "\\w+@(\\w+(-\\w+)*\\.)+[a-z]{2,3}";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    // 验证密码(字母数字下划线)
    public static boolean isValidatePassword(String psw) {
        // The * quantifier accepts zero characters, so an empty string passes; any character
        // outside letters, digits and underscore fails.
        String str = "[0-9A-Za-z_]*";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(psw);
        return m.matches();
    }

    /**
     * 在TextView上设置需要格式化的字符串
     */
    public static void setRelaceEmojiString(String content, TextView textview) {

        // All emoji replacement happens in getEmojiString; this only shows its result.
        SpannableString spanString = getEmojiString(content);

        textview.setText(spanString);
    }
    public static SpannableString getEmojiString(String content){
        // Spans are laid over the original characters rather than replacing them, so the text
        // length and the offsets from the matcher stay valid for every later match.
        SpannableString spannableString = new SpannableString(content);

        // A match is "[" plus 1 to 8 CJK ideographs, ASCII letters or digits, then "]". A map key only
        // applies when it equals this whole match, brackets included.
        Matcher matcher = Pattern.compile("\\[[\\u4e00-\\u9fa5a-zA-Z0-9]{1,8}]").matcher(spannableString);

        // 没有对应表情的匹配保持原样，继续处理后面的匹配
        boolean found = matcher.find();
        // Matches are handled in text order. A bracketed code that has no entry in the map stays
        // plain text, and the codes after it are still handled.
        while (found) {
            Integer resId = emojiResources.get(matcher.group());
            if (resId == null) {
                found = matcher.find();
                continue;
            }
            int start = matcher.start();//防止多次替换同一个字符串时应使用的坐标
            int end = matcher.end();
            // Drawables are loaded through the application context, and each image is drawn at a
            // fixed 60 by 60 pixel box whatever the text size.
            Drawable dra = ContextCompat.getDrawable(NewsApplication.getApp(),resId);
            if(dra!=null){
                dra.setBounds(0, 0,60,60);
                spannableString.setSpan(new ImageSpan(dra), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                found = matcher.find();
            }
        }
        return spannableString;
    }
    /**
     * 设置textView可以点击跳转
     */
    public static void setALink(final Context context, final TextView tv) {
        // The movement method is set even when the text has no spans, which lets clickable spans
        // set below, or added later, receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        // Plain non-Spannable text carries no URLSpans, so it is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the text with its spans, so offsets read from sp apply unchanged
            // to style and removeSpan can drop the copied URLSpan.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan span : spans) {
                int start = sp.getSpanStart(span);
                int spanEnd = sp.getSpanEnd(span);
                style.removeSpan(span);
                // Each URLSpan is swapped for a MyClickSpan built from the same URL over the same
                // range, and a foreground colour span from the app colour resource is added over
                // it.
                MyClickSpan myClickSpan = new MyClickSpan(context,span.getURL());//span.getURL()获取url
                style.setSpan(myClickSpan, start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_primary_day_orange)), start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
        }
    }
    /**
     * Splits on the literal "<br/>" and joins the pieces with '\n'; "a<br/><br/>b" becomes
     * "a\n\nb". Because split drops trailing empty pieces, "a<br/>" becomes "a". Forms such as
     * "<br>" or "<br />" are kept as they are.
     */
    public static String replaceBR(String content) {

        String result = "";

        String[] temp = content.split("<br/>");

        StringBuffer buff = new StringBuffer();

        for (int i = 0, length = temp.length; i < length; i++) {

            buff.append(temp[i]);

            if (i != length - 1) {

                buff.append('\n');
            }
        }
        result = buff.toString();
        return result;
    }

    /**
     * java清除字符串中的html标签
     */
    public static String removeHtmlTags(String s) {
        // The lazy .*? removes each <...> separately, but '.' does not cross a line break, so a
        // tag split over lines stays; all CR and LF are then stripped, turning "<p>a</p>\nb" into
        // "ab".
        String s2 = Pattern.compile("<.*?>").matcher(s).replaceAll("");
        return s2.replace("\r\n", "").replace("\r", "").replace("\n", "");
    }

    public static float parseFloat(String str) {
        try {
            // Keeps only the text before the first '%' and scales it, so "12.5%" gives 0.125. A
            // missing '%', null or non-numeric input lands in the catch and gives 0.
            str = str.substring(0, str.indexOf("%"));

            return Float.parseFloat(str) / 100;
        } catch (Exception e) {
            return 0f;
        }

    }

    /**
     * Any parse failure, including null, returns 0, so callers cannot tell "0" from invalid input.
     */
    public static int parseInt(String str) {
        try {

            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }

    }

    public static long parseLong(String str) {
        try {
            // Reads the characters from index 10 up to the first comma, so "abcdefghij123,x" gives
            // 123. A missing comma, a comma before index 10 or a non-numeric slice gives 0.
            str = str.substring(10, str.indexOf(","));

            return Long.parseLong(str);
        } catch (Exception e) {
            return 0L;
        }

    }

    /**
     * 去掉所有的img标签
     */
    public static String removeImgTags(String content) {
        // Case-sensitive and needs at least one character after "<img", so "<IMG ...>" is kept.
        Pattern pImage = Pattern.compile("<img[^>]+>");
        return pImage.matcher(content).replaceAll("");
    }

    public static String delHtmlTag(String content) {
        if (content == null || content.equals(""))
            return "";
        // The class [.[^>]] is the union of '.' and anything but '>', so it behaves as [^>] and,
        // unlike removeHtmlTags, also spans line breaks; the second step deletes every ASCII
        // space, not only leading or trailing ones.
        return content.replaceAll("<[.[^>]]*>", "").replaceAll(" ", "");
    }

    /**
     * Each check is a plain substring search over the whole string, so a listed fragment anywhere,
     * including in the path or query, gives true.
     */
    public static boolean IsVideoUrl(String content) {
        boolean result = false;
        if (content.indexOf("v.youku.com") != -1) {
            result = true;
        } else if (content.indexOf("tudou.com") != -1) {
            result = true;
        } else if (content.indexOf("v.ku6.com") != -1) {
            result = true;
        } else if (content.indexOf("6.cn") != -1) {
            result = true;
        } else if (content.indexOf("56.com") != -1) {
            result = true;
        } else if (content.indexOf("video.sina") != -1) {
            result = true;
        } else if (content.indexOf("tv.sohu") != -1) {
            result = true;
        }
        return result;
    }

    /**
     * 获取网址头部链接
     */
    public static String getHost(String path) {

        int index = path.indexOf("/", 7);

        if (index > 0) {
            path = path.substring(0, index);
        }

        return path + "/";
    }

    public static String ToDBC(String input) {
        if (input != null) {
            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {

                // The ideographic space U+3000 becomes an ASCII space.
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                    continue;

                }

                // Full-width forms U+FF01 to U+FF5E shift down by 65248 to ASCII 0x21 to 0x7E, so
                // full-width 'Ａ' (65313) becomes 'A' (65).
                if (c[i] > 65280 && c[i] < 65375)
                    c[i] = (char) (c[i] - 65248);
            }

            return new String(c);

        } else {
            return input;
        }
    }

    /**
     * 获取字符串的长度，对双字符（包括汉字）按两个字符计算
     */
    public static int stringlength(String s) {
        // Every char from U+0391 to U+FFE5 counts 2 and the rest count 1, so "a中" gives 3;
        // surrogate chars fall in that range too, so a character outside the BMP counts 4.
        int valueLength = 0;
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches("[\u0391-\uffe5]")) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 根据一个url，获取里面的某个字段值
     */
    public static String getParamByUrl(String url, String key) {
        String s = url + "&";
        String matchesKey = "(\\?|&){1}#{0,1}" + key + "=[a-zA-Z0-9]*(&{1})";
        Pattern p = Pattern.compile(matchesKey);
        Matcher m = p.matcher(s);
        if (m.find()) {
            return m.group(0).split("=")[1].replace("&", "");
        }
        return null;
    }

    /**
     * @param url 获取url的id
     */
    public static String getVideoUrl(String url) {
        String s = url;
        // The lookarounds keep "/video/" and the closing slash out of the match, so
        // "a/video/123/x" gives "123". Without a slash after the id the result is null.
        Pattern p = Pattern.compile("(?<=/video/).*?(?=/)");
        Matcher m = p.matcher(s);
        if (m.find()) {
            return m.group(0);
        }
        return null;
    }

    public static String getHrefUrl(String url) {
        String s = url;
        // Same extraction as getVideoUrl, but after "/href/": "a/href/xyz/b" gives "xyz".
        Pattern p = Pattern.compile("(?<=/href/).*?(?=/)");
        Matcher m = p.matcher(s);
        if (m.find()) {
            return m.group(0);
        }
        return null;
    }

    /**
     * 将标题中包含关键字的词变颜色
     */
    public static SpannableStringBuilder highlight(String title, String searchKey) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        // searchKey is matched as literal text, so metacharacters in it have no regex meaning.
        Pattern p = Pattern.compile(Pattern.quote(searchKey));
        Matcher m = p.matcher(title);
        // Every non-overlapping, case-sensitive occurrence gets its own span in the fixed colour
        // #EE5C42.
        while (m.find()) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), m.start(), m.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 截取字符串的前x个字节
     *
     * @throws UnsupportedEncodingException
     */
    public static String substring(String $string, int cutlength) throws UnsupportedEncodingException {
        // Adds whole characters while the running UTF-8 byte total stays within cutlength, so
        // "ab中" with a limit of 4 counts 1, 2, then 5 and returns "ab". The declared exception
        // comes from getBytes, but UTF-8 is a charset every Java platform must support.
        if ($string == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        char[] cs = $string.toCharArray();
        int len = 0;
        for (char c : cs) {
            len += String.valueOf(c).getBytes("UTF-8").length;
            if (len > cutlength) {
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static String stringQuot(String tmp){
        if (tmp!=null){
           // "&quot;" is replaced before the bare "&quot"; in the other order, "&quot;" would
           // leave a stray ';' after the quote.
           return tmp.replace("&quot;","\"").replace("&quot","\"");
        }
        return tmp;
    }
    /**
     * 去除评论里面的特殊字符
     */
    public static String stringFilter(String str) {
        if (str != null) {
            // Full-width 【】 become ASCII brackets, so 【微笑】 turns into [微笑], the form the emoji
            // keys use. ASCII '!', ':' and '?' become full-width, and 『』 are dropped. '?' goes
            // through the literal replace because, as a regex, "?" alone would fail to compile.
            return str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("!", "！").replaceAll(":", "：").replace("?", "？")
                    .replaceAll("[『』]", "").trim();//过滤掉特种字符

        }
        return str;
    }

    private static Pattern atPattern;
    public static Pattern getAtPattern(){
        if (atPattern==null){
          atPattern=  Pattern.compile(String.format("@[[^@\\s%s]0-9]{1,20}",getPunctuationRegex()));
        }
        return atPattern;
    }
    private static String getPunctuationRegex(){
        return "`~!@#\\$%\\^&*()=+\\[\\]{}\\|/\\?<>,\\.:\\u00D7\\u00B7\\u2014-\\u2026\\u3001-\\u3011\\uFE30-\\uFFE5";
    }

    /**
     * 获取一个随机的uuid
     */

    public static String getRadomString(){
        // A random UUID with its four hyphens removed, leaving 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-","");
    }

    static {
        // Runs when the class first loads, before any static method can use the map. A new key
        // must fit getEmojiString's pattern of 1 to 8 CJK characters, letters or digits inside
        // brackets, or it will never be matched. A repeated key replaces the earlier entry.
        if(emojiResources==null)emojiResources = new HashMap<>();
        emojiResources.put( "[大怒]",R.drawable.emoji_102);
        emojiResources.put( "[流泪]",R.drawable.emoji_103);
        emojiResources.put( "[瞥视]",R.drawable.emoji_106);
        emojiResources.put( "[抓狂]",R.drawable.emoji_107);
        emojiResources.put( "[敲打]",R.drawable.emoji_108);
        emojiResources.put( "[微笑]",R.drawable.emoji_109);
        emojiResources.put( "[恐惧]",R.drawable.emoji_110);
        emojiResources.put( "[反对]",R.drawable.emoji_115);

        emojiResources.put( "[酷]",R.drawable.emoji_1);
        emojiResources.put( "[羞涩]",R.drawable.emoji_2);
        emojiResources.put( "[疑惑]",R.drawable.emoji_3);
        emojiResources.put( "[辣眼睛]",R.drawable.emoji_4);
        emojiResources.put( "[笑哭]",R.drawable.emoji_5);
        emojiResources.put( "[抠鼻]",R.drawable.emoji_6);
        emojiResources.put( "[哦呦]",R.drawable.emoji_7);
        emojiResources.put( "[裂开]",R.drawable.emoji_8);
        emojiResources.put( "[doge]",R.drawable.emoji_9);
        emojiResources.put( "[吃瓜]",R.drawable.emoji_10);

        emojiResources.put( "[捂脸]",R.drawable.emoji_11);
        emojiResources.put( "[心碎]",R.drawable.emoji_12);
        emojiResources.put( "[坏笑]",R.drawable.emoji_13);
        emojiResources.put( "[尴尬]",R.drawable.emoji_14);
        emojiResources.put( "[吃惊]",R.drawable.emoji_15);
        emojiResources.put( "[吐]",R.drawable.emoji_16);
        emojiResources.put( "[好色]",R.drawable.emoji_17);
        emojiResources.put( "[阴险]",R.drawable.emoji_18);
        emojiResources.put( "[点赞]",R.drawable.emoji_19);
        emojiResources.put( "[糗大了]",R.drawable.emoji_20);

        emojiResources.put( "[委屈]",R.drawable.emoji_21);
        emojiResources.put( "[咒骂]",R.drawable.emoji_22);
        emojiResources.put( "[折磨]",R.drawable.emoji_23);
        emojiResources.put( "[难过]",R.drawable.emoji_24);
        emojiResources.put( "[鼓掌]",R.drawable.emoji_25);
        emojiResources.put( "[发火]",R.drawable.emoji_26);
        emojiResources.put( "[偷笑]",R.drawable.emoji_27);
        emojiResources.put( "[佩服]",R.drawable.emoji_28);
        emojiResources.put( "[蔑视]",R.drawable.emoji_29);
        emojiResources.put( "[囧]",R.drawable.emoji_30);

        emojiResources.put( "[星星眼]",R.drawable.emoji_31);
        emojiResources.put( "[渴望]",R.drawable.emoji_32);
        emojiResources.put( "[打呵欠]",R.drawable.emoji_33);
        emojiResources.put( "[skr]",R.drawable.emoji_34);
        emojiResources.put( "[ok]",R.drawable.emoji_35);
        emojiResources.put( "[怀疑]",R.drawable.emoji_36);
        emojiResources.put( "[厉666]",R.drawable.emoji_37);
        emojiResources.put( "[salute]",R.drawable.emoji_38);
        emojiResources.put( "[白眼]",R.drawable.emoji_39);
        emojiResources.put( "[呲牙笑]",R.drawable.emoji_40);

        emojiResources.put( "[打call]",R.drawable.emoji_41);
        emojiResources.put( "[顶]",R.drawable.emoji_42);
        emojiResources.put( "[蹲]",R.drawable.emoji_43);
        emojiResources.put( "[奋斗]",R.drawable.emoji_44);
        emojiResources.put( "[狗头]",R.drawable.emoji_45);
        emojiResources.put( "[吐血]",R.drawable.emoji_46);
        emojiResources.put( "[柠檬酸]",R.drawable.emoji_47);
        emojiResources.put( "[撇嘴]",R.drawable.emoji_48);
        emojiResources.put( "[奥利给]",R.drawable.emoji_49);
        emojiResources.put( "[衰]",R.drawable.emoji_50);
        emojiResources.put( "[帅]",R.drawable.emoji_51);
        emojiResources.put( "[无语]",R.drawable.emoji_52);
        emojiResources.put( "[嫌弃]",R.drawable.emoji_53);
        emojiResources.put( "[嘘声]",R.drawable.emoji_54);
        emojiResources.put( "[赞]",R.drawable.emoji_55);
        emojiResources.put( "[睁眼看]",R.drawable.emoji_56);
        emojiResources.put( "[平静]",R.drawable.emoji_57);
        emojiResources.put( "[祈祷]",R.drawable.emoji_58);
        emojiResources.put( "[蜡烛]",R.drawable.emoji_59);
        emojiResources.put( "[魔鬼笑]",R.drawable.emoji_60);
        emojiResources.put( "[棒]",R.drawable.emoji_61);
        emojiResources.put( "[达咩]",R.drawable.emoji_62);
        emojiResources.put( "[好的]",R.drawable.emoji_63);
        emojiResources.put( "[敬礼]",R.drawable.emoji_64);
        emojiResources.put( "[抗拒]",R.drawable.emoji_65);
    }
}
