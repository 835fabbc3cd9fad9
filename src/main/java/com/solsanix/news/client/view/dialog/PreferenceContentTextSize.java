/*
 * Provides a settings row for article text size, where four radio buttons show the size stored
 * through SettingDBHelper and save a new one when the user picks another.
 */
package com.solsanix.news.client.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;

public class PreferenceContentTextSize extends Preference {

    private Context context;

    public PreferenceContentTextSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Maps buttons in reverse order, from rb_ts1 saving "3" down to rb_ts4 saving "0"; any other
     * id saves nothing.
     */
    private static void saveTextSizeOnCheck(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_ts1:
                SettingDBHelper.saveTextSize("3");
                break;
            case R.id.rb_ts2:
                SettingDBHelper.saveTextSize("2");
                break;
            case R.id.rb_ts3:
                SettingDBHelper.saveTextSize("1");
                break;
            case R.id.rb_ts4:
                SettingDBHelper.saveTextSize("0");
                break;
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    protected void onBindView(View view) {
        super.onBindView(view);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        RadioButton rbTs5 = view.findViewById(R.id.rb_ts5);
        // Only four sizes are offered here, so the layout's fifth button is hidden.
        rbTs5.setVisibility(View.GONE);

        // A stored value outside "0" to "3" leaves no button checked.
        switch (SettingDBHelper.getTextSize()) {
            case "3":
                radioGroup.check(R.id.rb_ts1);
                break;
            case "2":
                radioGroup.check(R.id.rb_ts2);
                break;
            case "1":
                radioGroup.check(R.id.rb_ts3);
                break;
            case "0":
                radioGroup.check(R.id.rb_ts4);
                break;
        }
        // The listener is attached after the restoring check, so restoring the saved value does
        // not write it back.
        radioGroup.setOnCheckedChangeListener(((group, checkedId) -> saveTextSizeOnCheck(group, checkedId)));
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The superclass view is discarded; the returned layout must contain radio_group and
        // rb_ts1 to rb_ts5.
        super.onCreateView(parent);
        return LayoutInflater.from(getContext()).inflate(R.layout.preference_content_text_size, parent, false);
    }
}
