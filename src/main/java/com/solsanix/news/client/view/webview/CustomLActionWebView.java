/*
 * Replaces the text-selection action menu with caller-supplied titles, and reports which title was
 * tapped along with the selected text. Both startActionMode overloads pass the platform's mode to
 * setupActionMode, which swaps in the custom items and remembers the mode. A tap runs a script in
 * the page that reads the current selection and calls back through the bridge registered as
 * "JSInterface". The bridge then hands the title and text to the listener. linkJSInterface must be
 * called before any item is tapped, and setActionList before a selection menu opens.
 */
package com.solsanix.news.client.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class CustomLActionWebView extends WebView {
    /**
     * Menu titles, in display order; each title also identifies the chosen action later, and the
     * list must not be null when a menu is built.
     */
    List<String> mActionList = new ArrayList<String>();
    /**
     * Current selection mode, kept so it can be closed after a tap or by dismissAction.
     */
    ActionMode                  mActionMode;
    ActionSelectListener        mActionSelectListener;

    public CustomLActionWebView(Context context) {
        super(context);
    }

    public CustomLActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLActionWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both overloads funnel into setupActionMode so the custom menu appears whichever one the
        // platform calls.
        return setupActionMode(super.startActionMode(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return setupActionMode(super.startActionMode(callback, type));
    }

    private ActionMode setupActionMode(ActionMode mode) {
        if (mode != null) {
            Menu menu = mode.getMenu();
            mActionMode = mode;
            // Clearing drops the default items, so only the titles from mActionList are shown.
            menu.clear();
            for (int i = 0; i < mActionList.size(); i++) {
                menu.add(mActionList.get(i));
            }
            // Every item gets the same listener; the item's title is what tells the actions apart.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setOnMenuItemClickListener(item -> onActionMenuItemClick(item));
            }
        }
        // Also stores null when the base call returned no mode, so finishActionMode then does
        // nothing.
        mActionMode = mode;
        return mode;
    }

    private boolean onActionMenuItemClick(MenuItem item) {
        // The title goes into the script and comes back unchanged with the selected text.
        injectSelectionScript((String) item.getTitle());
        finishActionMode();
        return true;
    }

    private void finishActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            // Cleared so a second finish call, for example from dismissAction, is a no-op.
            mActionMode = null;
        }
    }

    public void dismissAction() {
        finishActionMode();
    }

    private class JsCallbackBridge {
        CustomLActionWebView webView;

        JsCallbackBridge(CustomLActionWebView webView) {
            this.webView = webView;
        }

        /**
         * Called from page script rather than Java; the listener runs on the thread WebView uses
         * for bridge calls.
         */
        @JavascriptInterface
        public void callback(String text, String title) {
            if (mActionSelectListener != null) {
                // The listener receives the title first and the text second, the reverse of this
                // method's parameters.
                mActionSelectListener.onClick(title, text);
            }
        }
    }

    private void injectSelectionScript(String title) {
        StringBuilder buf = new StringBuilder();
        buf.append("(function getSelectedText() {");
        buf.append("var txt;");
        // The title is placed between double quotes in the generated script.
        buf.append("var title = \"" + title + "\";");
        // Tries three selection APIs in turn; if none exist, txt stays undefined when passed back.
        buf.append("if (window.getSelection) {txt = window.getSelection().toString();}");
        buf.append(" else if (window.document.getSelection) {txt = window.document.getSelection().toString();}");
        buf.append(" else if (window.document.selection) {txt = window.document.selection.createRange().text;}");
        // Works only if linkJSInterface has registered the bridge under this exact name.
        buf.append("JSInterface.callback(txt,title);");
        buf.append("})()");
        // The script's return value is ignored; results arrive only through the bridge callback.
        this.evaluateJavascript("javascript:" + buf.toString(), null);
    }

    public void linkJSInterface() {
        this.addJavascriptInterface(new JsCallbackBridge(this), "JSInterface");
    }

    public void setActionList(List<String> actionList) {
        this.mActionList = actionList;
    }


    public void setActionSelectListener(ActionSelectListener menuItemClickListener) {
        this.mActionSelectListener = menuItemClickListener;
    }
}
