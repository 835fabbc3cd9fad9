/*
 * Keeps a Java copy of the editor's HTML in html, updated through Bridge each time report() runs
 * in the page. initNewContent must load the page first, because exec and command call functions
 * and the variable e that its script defines. Each style setter stores its value for the next page
 * load and also applies it to the live element.
 */
package com.solsanix.news.client.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 富文本编辑器：WebView 里一个可编辑的 div，格式按钮交给 document.execCommand。
 * The page hands its HTML to the "RichEditor" JavaScript object after every change, so getHtml()
 * returns the latest content. Height, font size and font colour set before initNewContent() are
 * written into the page it loads.
 */
public class RichEditor extends WebView {

    /**
     * Bridge writes this on the WebView's JavaScript thread and getHtml reads it on the caller's
     * thread, hence volatile.
     */
    private volatile String html = "";
    /**
     * Stays 0 until setEditorHeight is called, giving min-height:0px.
     */
    private int editorHeight;
    private int editorFontSize = 16;
    private String editorFontColor = "#000000";

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditor");
    }

    /**
     * Loads an empty editor.
     */
    public void initNewContent() {
        html = "";
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>#editor{outline:0;min-height:" + editorHeight + "px;font-size:" + editorFontSize + "px;color:" + editorFontColor + "}"
                + "img{max-width:100%}</style></head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
                + "var e=document.getElementById('editor');"
                + "function report(){RichEditor.onTextChange(e.innerHTML);}"
                + "e.addEventListener('input',report);"
                // 在光标所在段落的上方或下方插入一个空段落
                + "function insertP(below){var s=window.getSelection();var n=s.rangeCount?s.getRangeAt(0).startContainer:e;"
                + "while(n!=e&&n.parentNode!=e){n=n.parentNode;}var p=document.createElement('p');p.innerHTML='<br>';"
                + "if(n==e){if(below){e.appendChild(p);}else{e.insertBefore(p,e.firstChild);}}"
                + "else{e.insertBefore(p,below?n.nextSibling:n);}report();}"
                + "</script></body></html>";
        // The page is loaded with no base URL. Its input listener fires only on user edits, so
        // html stays empty until the first edit or command.
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    public String getHtml() {
        return html;
    }

    public void setEditorHeight(int px) {
        editorHeight = px;
        // The stored value still reaches the next initNewContent even if no page is loaded yet for
        // this script to act on.
        exec("e.style.minHeight='" + px + "px'");
    }

    public void setEditorFontSize(int px) {
        editorFontSize = px;
        exec("e.style.fontSize='" + px + "px'");
    }

    public void setEditorFontColor(int color) {
        editorFontColor = cssColor(color);
        exec("e.style.color='" + editorFontColor + "'");
    }

    public void undo() {
        command("undo", null);
    }

    public void redo() {
        command("redo", null);
    }

    public void setBold() {
        command("bold", null);
    }

    public void setItalic() {
        command("italic", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setAlignLeft() {
        command("justifyLeft", null);
    }

    public void setAlignCenter() {
        command("justifyCenter", null);
    }

    public void setAlignRight() {
        command("justifyRight", null);
    }

    public void setTextColor(int color) {
        command("foreColor", cssColor(color));
    }

    public void insertPabove() {
        exec("insertP(false)");
    }

    public void insertPbelow() {
        exec("insertP(true)");
    }

    /**
     * Inserts at the caret: markup as it is, anything else as the address of an image.
     */
    public void insertImage(String source) {
        // A source starting with '<' is inserted as HTML. Anything else becomes an img tag, e.g.
        // "a.png" gives <img src="a.png"/>.
        command("insertHTML", source.startsWith("<") ? source : "<img src=\"" + source + "\"/>");
    }

    private void command(String name, String value) {
        // Focusing first makes execCommand act on the editable div. The value becomes a
        // JSON-quoted string literal or the literal null, and report() then pushes the resulting
        // HTML into html.
        exec("e.focus();document.execCommand('" + name + "',false," + (value == null ? "null" : JSONObject.quote(value)) + ");report()");
    }

    private void exec(String script) {
        evaluateJavascript(script, null);
    }

    private static String cssColor(int color) {
        // Drops the alpha byte and pads to six hex digits, e.g. 0xFF00FF00 gives #00FF00.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    private class Bridge {
        @JavascriptInterface
        public void onTextChange(String text) {
            html = text;
        }
    }
}
