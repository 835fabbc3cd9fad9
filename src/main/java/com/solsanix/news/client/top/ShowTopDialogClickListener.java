/*
 * Opens a popup with a shadowed background when a view is clicked. The popup is built from the
 * fragment's activity, its recycler view, a fixed title string and the current text of its
 * update-time label.
 */
package com.solsanix.news.client.top;

import android.view.View;

import com.solsanix.news.client.view.dialog.TopBottomDialog;
import com.lxj.xpopup.XPopup;

class ShowTopDialogClickListener implements View.OnClickListener {
    final FragmentPhoneDxo fragment;

    ShowTopDialogClickListener(FragmentPhoneDxo paramFragmentPhoneDxo) {
        this.fragment = paramFragmentPhoneDxo;
    }

    @Override
    public void onClick(View paramView) {
        // The update time is read from the label at click time. The null and 0 arguments go to the
        // dialog unchanged.
        new XPopup.Builder(this.fragment.getActivity()).hasShadowBg(true).isLightStatusBar(false).asCustom(new TopBottomDialog(this.fragment.getActivity(), this.fragment.recyclerView, null, 0, "手机影像DXO", this.fragment.updatetime.getText().toString())).show();
    }
}
