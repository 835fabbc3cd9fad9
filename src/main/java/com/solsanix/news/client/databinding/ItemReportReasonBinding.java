/*
 * Gives typed access to the single text view of the item_report_reason layout: inflate creates the
 * layout and delegates to bind, which requires a tv_reason child under a LinearLayout root and
 * otherwise throws, naming the missing id.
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

public final class ItemReportReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvReason;

    private ItemReportReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root keeps no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root, not the parent; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_report_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportReasonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_reason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a different root class fails this cast with
            // ClassCastException, not the missing-view error.
            return new ItemReportReasonBinding((LinearLayout) rootView, tvReason);
        }
        // Only tv_reason is looked up, so id here always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
