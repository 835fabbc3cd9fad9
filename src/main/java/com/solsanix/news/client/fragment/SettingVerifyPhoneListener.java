/*
 * After the phone-verification dialog submits, this listener shows the phone number from the
 * locally stored user as the summary of the settings fragment's phone preference.
 */
package com.solsanix.news.client.fragment;

import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.view.dialog.DialogVerifyPhone;

class SettingVerifyPhoneListener implements DialogVerifyPhone.onBtnClickListener {
    final FragmentSetting settingFragment;

    SettingVerifyPhoneListener(FragmentSetting settingFragment) {
        this.settingFragment = settingFragment;
    }

    /**
     * Requesting a code and exiting trigger nothing in this listener.
     */
    @Override
    public void getverifycode() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void sumbitVerify() {
        // The number is read from the local user record at submit time, so the summary shows
        // whatever that record holds then.
        settingFragment.mPreferenceFixPhone.setSummary(UserInfoDBHelper.getUser().getUser_phone_number());
    }
}
