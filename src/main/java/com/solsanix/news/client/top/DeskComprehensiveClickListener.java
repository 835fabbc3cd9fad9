/*
 * Handles a tap on one filter option in FragmentDeskGrap by writing a fixed set of filter values
 * to its stored settings and resetting two button labels. It then requests fresh data with those
 * values and closes the popup.
 */
package com.solsanix.news.client.top;

import android.view.View;

import com.solsanix.news.client.model.bean.Time;

class DeskComprehensiveClickListener implements View.OnClickListener {
  final FragmentDeskGrap fragment;

  DeskComprehensiveClickListener(FragmentDeskGrap fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.putSpData(fragment.key_type, 1);
    fragment.change_score.setText("综合");
    fragment.putSpData(fragment.key_tool, 0);
    fragment.putSpData(fragment.key_options, 0);
    fragment.putSpData(fragment.key_resoultion, 42);
    fragment.change_game.setText("游戏");
    // mTimeList must hold an entry at mSelectIndex, otherwise get throws before any request is
    // made.
    fragment.getData(fragment.getSpData(fragment.key_c), 1, ((Time) fragment.mTimeList.get(fragment.mSelectIndex)).getTid(),
        fragment.getSpData(fragment.key_model), 0, 42, fragment.getSpData(fragment.key_tool));
    fragment.mPopWindow.dissmiss();
    fragment.onDimissChange(fragment.change_score,true);
  }
}
