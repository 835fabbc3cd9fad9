/*
 * Holds the whole editor page as one HTML string that is loaded at construction, and drives it by
 * sending script calls to the functions that page defines. exec runs a script at once when the
 * page has finished loading; otherwise it queues the script in pending, and onPageFinished drains
 * that queue in order. Values enter scripts as JSON-quoted literals. The page answers through
 * Bridge, so edThishtml returns before its answer reaches onGetTitleContent.
 */
package me.jingbin.richeditor.editrichview.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An article editor in a WebView: a title line, a cover picture and an editable body. The page
 * talks back through the "RichEditor" JavaScript object; its calls reach the listener on the UI
 * thread. Scripts run before the page has loaded wait and run once it has.
 */
public class RichEditor00 extends WebView {

    public interface OnOutHandleListener {
        /** The cover picture was tapped. */
        void onClickHeaderImageListener();

        /** Answers edThishtml(): the title, the body HTML and the cover address ("" when none). */
        void onGetTitleContent(String title, String content, String toppic);
    }

    /**
     * The page keeps the cover address in the script variable cover, so getData reports what
     * setCover last stored rather than what the div shows; the Java calls below rely on the
     * variables t, c and e.
     */
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:12px}#title{width:100%;border:0;outline:0;font-size:20px;font-weight:bold}"
            + "#cover{margin:12px 0;min-height:120px;background:#f2f2f2;text-align:center;line-height:120px;color:#999}"
            + "#cover img{width:100%;display:block}#editor{outline:0;min-height:200px;font-size:16px}img{max-width:100%}"
            + "#addimg{margin-top:12px;color:#999}</style></head><body>"
            + "<input id=\"title\" placeholder=\"请输入标题\"/>"
            + "<div id=\"cover\" onclick=\"RichEditor.onClickHeaderImage()\">添加封面</div>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<div id=\"addimg\" onclick=\"RichEditor.onButtonClick()\">+ 图片</div><script>"
            + "var t=document.getElementById('title'),c=document.getElementById('cover'),e=document.getElementById('editor'),cover='';"
            + "function setCover(u){cover=u;if(u){c.innerHTML='<img src=\"'+u+'\"/>';}else{c.innerHTML='添加封面';}}"
            + "function setData(title,content,u){t.value=title;e.innerHTML=content;setCover(u);}"
            + "function getData(){RichEditor.onGetTitleContent(t.value,e.innerHTML,cover);}"
            + "</script></body></html>";

    private OnOutHandleListener onOutHandleListener;
    /**
     * Becomes true when the first load finishes; until then exec queues instead of running.
     */
    private boolean loaded;
    /**
     * Scripts waiting for the page, kept in the order exec received them.
     */
    private final List<String> pending = new ArrayList<>();

    public RichEditor00(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor00(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without JavaScript neither the page's functions nor its bridge calls would run.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditor");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loaded = true;
                // Draining in arrival order means a setData sent before loading still runs before
                // a later getData.
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    public void setOnOutHandleListener(OnOutHandleListener listener) {
        onOutHandleListener = listener;
    }

    /** Fills the title, body and cover. */
    public void edOutdata(String title, String content, String toppic) {
        exec("setData(" + quote(title) + "," + quote(content) + "," + quote(toppic) + ")");
    }

    /** Asks the page for its title, body and cover; they come back through onGetTitleContent. */
    public void edThishtml() {
        exec("getData()");
    }

    public void edUpcover(String url) {
        exec("setCover(" + quote(url) + ")");
    }

    /** Inserts the picture at the caret. */
    public void edAddimgsrc(String url) {
        // The body is focused first so the insertion goes into the editable div; the img tag is
        // built here and then quoted as one string.
        exec("e.focus();document.execCommand('insertHTML',false," + quote("<img src=\"" + url + "\"/>") + ")");
    }

    public void setBold() {
        exec("document.execCommand('bold',false,null)");
    }

    public void insertHr() {
        exec("e.focus();document.execCommand('insertHorizontalRule',false,null)");
    }

    /** The page's "+ 图片" was tapped. */
    protected void onButtonClick() {
    }

    /**
     * Must be called on the UI thread, as evaluateJavascript requires. Results are discarded, so
     * answers come back only through the bridge.
     */
    protected void exec(String script) {
        if (loaded) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    /**
     * JSONObject.quote yields a double-quoted literal with quotes and backslashes escaped, which
     * JavaScript reads as the same string. A null becomes "", which setCover treats as no cover.
     */
    private static String quote(String s) {
        return JSONObject.quote(s == null ? "" : s);
    }

    private class Bridge {
        @JavascriptInterface
        public void onClickHeaderImage() {
            // Bridge methods are invoked on a WebView background thread; post moves the listener
            // call onto the view's UI thread.
            post(() -> {
                if (onOutHandleListener != null) {
                    onOutHandleListener.onClickHeaderImageListener();
                }
            });
        }

        @JavascriptInterface
        public void onGetTitleContent(String title, String content, String toppic) {
            post(() -> {
                if (onOutHandleListener != null) {
                    onOutHandleListener.onGetTitleContent(title, content, toppic);
                }
            });
        }

        @JavascriptInterface
        public void onButtonClick() {
            // Goes through the protected hook, so the behaviour is whatever a subclass's override
            // decides.
            post(RichEditor00.this::onButtonClick);
        }
    }
}
