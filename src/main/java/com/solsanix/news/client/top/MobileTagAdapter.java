/*
 * Feeds a list of TopType entries into a TagFlowLayout for FragmentMobileGrap, one TextView per
 * entry showing the entry's name.
 */
package com.solsanix.news.client.top;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.TopType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class MobileTagAdapter extends TagAdapter<TopType> {
  final FragmentMobileGrap fragment;
  final TagFlowLayout layout;

  /**
   * The list is passed to TagAdapter without a type, so every element must be a TopType when
   * getView receives it.
   */
  MobileTagAdapter(FragmentMobileGrap fragment, List list, TagFlowLayout layout) {
    super(list);
    this.fragment = fragment;
    this.layout = layout;
  }

  @Override
  public View getView(FlowLayout parent, int pos, TopType t) {
    // The view is inflated against the flow layout without attaching to it, so the layout's
    // parameters apply while TagFlowLayout adds the view itself.
    TextView tv = (TextView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.tv, layout, false);
    tv.setText(t.getName());
    return tv;
  }
}
