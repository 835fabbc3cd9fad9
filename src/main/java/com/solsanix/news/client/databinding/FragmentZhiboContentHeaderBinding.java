/*
 * Binds the fragment_zhibo_content_header layout, a LinearLayout root with four TextViews and an
 * ExpandabledTextView. Callers read the views as typed public fields instead of repeating id
 * lookups. inflate creates the tree and passes it to bind, which resolves the five ids in a fixed
 * order. bind either returns the holder or throws for the first absent view. The private
 * constructor means bind is the only place an instance is made.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.ExpandabledTextView;

/**
 *
 * 直播头部信息简介编辑
 */
public final class FragmentZhiboContentHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView llDivider;

    @NonNull
    public final TextView orderAcs;

    @NonNull
    public final TextView orderDesc;

    @NonNull
    public final TextView tvEditor;

    /**
     * Typed as ExpandabledTextView, so the view with id tv_introduce must be that class or a
     * subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ExpandabledTextView tvIntroduce;

    private FragmentZhiboContentHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView llDivider, @NonNull TextView orderAcs, @NonNull TextView orderDesc,
            @NonNull TextView tvEditor, @NonNull ExpandabledTextView tvIntroduce) {
        this.rootView = rootView;
        this.llDivider = llDivider;
        this.orderAcs = orderAcs;
        this.orderDesc = orderDesc;
        this.tvEditor = tvEditor;
        this.tvIntroduce = tvIntroduce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returned as LinearLayout so callers can use LinearLayout methods without their own cast.
        return rootView;
    }

    @NonNull
    public static FragmentZhiboContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zhibo_content_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboContentHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for error reporting. For example, with both order_acs and tv_editor
        // missing, the exception names order_acs because its lookup comes first.
        missingId: {
            id = R.id.ll_divider;
            TextView llDivider = ViewBindings.findChildViewById(rootView, id);
            if (llDivider == null) {
                break missingId;
            }

            id = R.id.order_acs;
            TextView orderAcs = ViewBindings.findChildViewById(rootView, id);
            if (orderAcs == null) {
                break missingId;
            }

            id = R.id.order_desc;
            TextView orderDesc = ViewBindings.findChildViewById(rootView, id);
            if (orderDesc == null) {
                break missingId;
            }

            id = R.id.tv_editor;
            TextView tvEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvEditor == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            ExpandabledTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            // All five views are non-null here, matching the @NonNull fields. The root cast
            // requires a LinearLayout as the layout's top element.
            return new FragmentZhiboContentHeaderBinding((LinearLayout) rootView, llDivider,
                    orderAcs, orderDesc, tvEditor, tvIntroduce);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
