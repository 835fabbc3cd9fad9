/*
 * Shows a side drawer that lists the in-page anchors of a news article and scrolls the given
 * WebView to the anchor the user taps. onCreate splits the article's comma-separated anchor ids
 * and titles and pairs them by index into ListMenu rows. It then binds those rows to a vertical
 * RecyclerView through AdapterMenuList. A row click closes the drawer and loads a javascript: URL
 * that calls scrollIntoView on the element with that id, after escapeJsString has made the id safe
 * to place in a quoted string.
 */
package com.solsanix.news.client.view.dialog.content;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.ListMenu;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.news.adapter.AdapterMenuList;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CustomDrawerPopupView extends DrawerPopupView {
    NewsArticle mNewsArticle;
    WebView mWebView;
    Context mContext;

    public CustomDrawerPopupView(@NonNull Context context, NewsArticle mNewsArticle, WebView mWebView) {
        super(context);
        this.mNewsArticle = mNewsArticle;
        this.mWebView=mWebView;
        mContext=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_drawer_popup;
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    @Override
    protected void onCreate() {
        super.onCreate();
        // An empty id string leaves the list with no layout manager and no adapter, so the drawer
        // opens empty.
        if (!mNewsArticle.getMydrivers_anchor_ids().equals("")){
            RecyclerView mDrawerLayoutList = findViewById(R.id.list_left_drawer);
            mDrawerLayoutList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
            // split(",") drops trailing empty entries, but the titles use split(",", -1) to keep
            // them, so titles stay aligned by index; for titles "x," this gives ["x", ""], while
            // ids "a,b" give ["a", "b"].
            List<String> anchorIds = Arrays.asList(mNewsArticle.getMydrivers_anchor_ids().split(","));
            List<String> anchorTitles = Arrays.asList(mNewsArticle.getMydrivers_anchor_titles().split(",", -1));
            List<ListMenu> listMenuList = new ArrayList<>();
            // There is one row for each id: an id with no matching title gets an empty title, and
            // any extra titles are ignored.
            for (int i = 0; i < anchorIds.size(); i++) {
                ListMenu menu = new ListMenu(anchorIds.get(i), i < anchorTitles.size() ? anchorTitles.get(i) : "");
                listMenuList.add(menu);
            }
            BaseQuickAdapter<ListMenu, BaseViewHolder> menuAdapter =  new AdapterMenuList(R.layout.item_sliding_menu, listMenuList);
            menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    CustomDrawerPopupView.this.dismiss();

                    // 滚动到指定元素
                    String url = "javascript:document.getElementById('" + escapeJsString(anchorIds.get(position)) + "').scrollIntoView()";
                    mWebView.loadUrl(url);
                }
            });
            mDrawerLayoutList.setAdapter(menuAdapter);

        }

    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
