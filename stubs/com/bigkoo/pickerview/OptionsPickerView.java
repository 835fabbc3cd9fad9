// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: written from the app's calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three linked wheels: the second shows the list at the first one's index, the third the
 * list at the first and second ones' indexes. 确定 reports the three indexes.
 */
public class OptionsPickerView extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final WheelView[] wheels = new WheelView[3];
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        View panel = defaultPanel(builder.titleText, builder.titleColor, 0, builder.titleBgColor,
                builder.cancelColor, builder.submitColor, wheelRow(wheels), () -> {
                    if (builder.listener != null) {
                        builder.listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), contentView);
                    }
                });
        for (WheelView wheel : wheels) {
            if (builder.textColorCenter != 0) {
                wheel.setTextColorCenter(builder.textColorCenter);
            }
            if (builder.dividerColor != 0) {
                wheel.setDividerColor(builder.dividerColor);
            }
            if (builder.contentTextSize != 0) {
                wheel.setTextSize(builder.contentTextSize);
            }
        }
        wheels[0].setOnItemSelectedListener(index -> {
            fill(1);
            fill(2);
        });
        wheels[1].setOnItemSelectedListener(index -> fill(2));
        setContent(panel, builder.bgColor);
    }

    /** The lists for the three wheels; options2Items or options3Items may be null for fewer wheels. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items, List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(0);
        fill(1);
        fill(2);
    }

    private void fill(int wheel) {
        List<?> items = null;
        int first = wheels[0].getCurrentItem();
        int second = wheels[1].getCurrentItem();
        if (wheel == 0) {
            items = options1Items;
        } else if (wheel == 1 && options2Items != null && first < options2Items.size()) {
            items = options2Items.get(first);
        } else if (wheel == 2 && options3Items != null && first < options3Items.size()
                && second < options3Items.get(first).size()) {
            items = options3Items.get(first).get(second);
        }
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items == null ? new ArrayList<>() : new ArrayList<Object>(items)));
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int cancelColor;
        private int submitColor;
        private int titleColor;
        private int titleBgColor;
        private int bgColor;
        private int dividerColor;
        private int textColorCenter;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
