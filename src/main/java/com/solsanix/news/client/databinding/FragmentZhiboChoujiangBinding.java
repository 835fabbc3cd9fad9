/*
 * Wraps the fragment_zhibo_choujiang layout. inflate builds the view tree and hands it to bind,
 * which finds the webView child and returns an instance holding both that view and the root. The
 * constructor is private, so callers must go through inflate or bind. If they did not ask inflate
 * to attach the root, they must add getRoot() to the screen themselves.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 直播抽奖
 */
public final class FragmentZhiboChoujiangBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final WebView webView;

    private FragmentZhiboChoujiangBinding(@NonNull CoordinatorLayout rootView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZhiboChoujiangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboChoujiangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it. Attaching is done
        // separately below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_zhibo_choujiang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboChoujiangBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout; otherwise a
            // ClassCastException is thrown here.
            return new FragmentZhiboChoujiangBinding((CoordinatorLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
