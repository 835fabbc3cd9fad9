/*
 * Binds the fragment_zhibo_introduce layout, a CoordinatorLayout root holding a single WebView
 * exposed as mWebViewIntroduce. inflate creates the views and calls bind. bind returns the holder
 * when the WebView is found and otherwise throws, naming its id.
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
 *
 * 直播简介
 */
public final class FragmentZhiboIntroduceBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final WebView mWebViewIntroduce;

    private FragmentZhiboIntroduceBinding(@NonNull CoordinatorLayout rootView,
            @NonNull WebView mWebViewIntroduce) {
        this.rootView = rootView;
        this.mWebViewIntroduce = mWebViewIntroduce;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZhiboIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. When attachToParent is true, the code adds
        // it to parent itself, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_zhibo_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboIntroduceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one view is required, so the id reported on failure is always
            // mWebView_introduce.
            id = R.id.mWebView_introduce;
            WebView mWebViewIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (mWebViewIntroduce == null) {
                break missingId;
            }

            // Casting the root requires a CoordinatorLayout at the top of the layout; otherwise a
            // ClassCastException is thrown.
            return new FragmentZhiboIntroduceBinding((CoordinatorLayout) rootView,
                    mWebViewIntroduce);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
