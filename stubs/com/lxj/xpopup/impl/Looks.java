// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.CheckView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

/** Colours, sizes and the item list shared by the built-in popups, which are made in code. */
final class Looks {
    final boolean dark;
    final Context context;

    Looks(Context context, boolean dark) {
        this.context = context;
        this.dark = dark;
    }

    int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    int textColor() {
        return dark ? 0xFFEEEEEE : 0xFF333333;
    }

    int accentColor() {
        return 0xFF1E88E5;
    }

    LinearLayout card() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? 0xFF333333 : 0xFFFFFFFF);
        background.setCornerRadius(dp(10));
        card.setBackground(background);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    TextView text(CharSequence text, float sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /** The view of the app's id by that name in the given view, or null: a layout the app hands in names its views so. */
    View find(View in, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : in.findViewById(id);
    }

    /** A list of the items in a new VerticalRecyclerView; see fill. */
    VerticalRecyclerView list(String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener, Runnable picked) {
        VerticalRecyclerView list = new VerticalRecyclerView(context);
        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fill(list, data, iconIds, checkedPosition, 0, listener, picked);
        return list;
    }

    /**
     * Shows the items in the list, one row each with its icon when icons are given, and a tick on
     * the checked row (checkedPosition -1 for none). A row is itemLayoutId inflated (its views
     * tv_text and check_view) or, for 0, made in code. Tapping a row reports it, then calls picked.
     */
    void fill(RecyclerView list, String[] data, int[] iconIds, int checkedPosition, int itemLayoutId, OnSelectListener listener, Runnable picked) {
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (itemLayoutId != 0) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false)) {
                    };
                }
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView label = text("", 15, textColor());
                label.setCompoundDrawablePadding(dp(8));
                row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckView check = new CheckView(context);
                check.setColor(accentColor());
                row.addView(check, new LinearLayout.LayoutParams(dp(18), dp(18)));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                View row = holder.itemView;
                TextView label = (TextView) (itemLayoutId != 0 ? find(row, "tv_text") : ((ViewGroup) row).getChildAt(0));
                CheckView check = (CheckView) (itemLayoutId != 0 ? find(row, "check_view") : ((ViewGroup) row).getChildAt(1));
                boolean checked = position == checkedPosition;
                if (label != null) {
                    label.setText(data[position]);
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds != null && position < iconIds.length ? iconIds[position] : 0, 0, 0, 0);
                    label.setTextColor(checked ? accentColor() : textColor());
                }
                if (check != null) {
                    check.setChecked(checked);
                    check.setVisibility(checkedPosition == -1 ? View.GONE : View.VISIBLE);
                }
                row.setOnClickListener(v -> {
                    int at = holder.getBindingAdapterPosition();
                    if (at == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null) {
                        listener.onSelect(at, data[at]);
                    }
                    picked.run();
                });
            }

            @Override
            public int getItemCount() {
                return data == null ? 0 : data.length;
            }
        });
    }
}
