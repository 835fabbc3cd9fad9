/*
 * On a tap, shows the shared bottom dialog over a shadowed background, passing the ranking list
 * view, the fixed title and the footer's update-time text.
 */
package com.solsanix.news.client.top;

import android.view.View;

import com.solsanix.news.client.view.dialog.TopBottomDialog;
import com.lxj.xpopup.XPopup;

class PhoneShareWechatCircleListener implements View.OnClickListener {
  final FragmentPhoneDxo fragment;

  PhoneShareWechatCircleListener(FragmentPhoneDxo fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    new XPopup.Builder(fragment.getActivity()).hasShadowBg(true).isLightStatusBar(false).asCustom(new TopBottomDialog(fragment.getActivity(), fragment.recyclerView, null,0, "手机影像DXO", fragment.updatetime.getText().toString())).show();
  }
}
