/*
 * Provides a settings row for list text size with five radio buttons. It checks the button
 * matching SettingDBHelper.getListTextSize, and on a change it sets the ischangesize flag through
 * SPUtils and stores the new size.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.SPUtils;

public class PreferenceListTextSize extends Preference {

    /**
     * Kept so the change listener can pass a context to SPUtils.put.
     */
    private Context context;

    public PreferenceListTextSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        // Buttons map in order, from rb_ts1 for "0" up to rb_ts5 for "4"; any other stored value
        // leaves no button checked.
        switch (SettingDBHelper.getListTextSize()) {
            case "0":
                radioGroup.check(R.id.rb_ts1);
                break;
            case "1":
                radioGroup.check(R.id.rb_ts2);
                break;
            case "2":
                radioGroup.check(R.id.rb_ts3);
                break;
            case "3":
                radioGroup.check(R.id.rb_ts4);
                break;
            case "4":
                radioGroup.check(R.id.rb_ts5);
                break;
        }
        // Attached after the initial check, so restoring the saved size neither saves it again nor
        // sets the ischangesize flag.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The flag is set before the switch, so it turns true even for an id that matches
                // no case, which then saves nothing.
                SPUtils.put(context, "ischangesize", true);
                switch (checkedId) {
                    case R.id.rb_ts1:
                        radioGroup.check(R.id.rb_ts1);
                        SettingDBHelper.saveListTextSize("0");
                        break;
                    case R.id.rb_ts2:
                        radioGroup.check(R.id.rb_ts2);
                        SettingDBHelper.saveListTextSize("1");
                        break;
                    case R.id.rb_ts3:
                        radioGroup.check(R.id.rb_ts3);
                        SettingDBHelper.saveListTextSize("2");
                        break;
                    case R.id.rb_ts4:
                        radioGroup.check(R.id.rb_ts4);
                        SettingDBHelper.saveListTextSize("3");
                        break;
                    case R.id.rb_ts5:
                        radioGroup.check(R.id.rb_ts5);
                        SettingDBHelper.saveListTextSize("4");
                        break;
                }
            }
        });
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The superclass view is discarded; the returned layout must contain radio_group and
        // rb_ts1 to rb_ts5.
        super.onCreateView(parent);
        return LayoutInflater.from(getContext()).inflate(R.layout.preference_list_text_size, parent, false);
    }
}
