/*
 * Gives typed access to the widgets of the layout R.layout.activity_search so callers need not
 * look each one up by id. Both inflate methods build the tree and pass its root to bind. bind
 * looks up twenty-two descendants by id in a fixed order and, only if every one is found, passes
 * them to the private constructor. The root must be a RelativeLayout, and it is stored twice: as
 * the private root returned by getRoot and as the public layout field. If any lookup comes back
 * empty, bind throws a NullPointerException that names the first missing id, and no binding is
 * created.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the same object as the public layout field, because bind casts
   * rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout calederLayout;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final TagFlowLayout flowlayoutHotSearch;

  @NonNull
  public final TagFlowLayout flowlayoutSearchHistory;

  @NonNull
  public final TagFlowLayout flowlayoutSearchIndex;

  @NonNull
  public final TextView icBack;

  @NonNull
  public final ImageView ivCaleder;

  /**
   * This view is not found by id: bind assigns the root view itself, so layout == getRoot() for
   * every instance.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutSearchKey;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final Button mSearchClearButton;

  @NonNull
  public final AutoCompleteTextView mSearchEditText;

  @NonNull
  public final LinearLayout ryLayout;

  @NonNull
  public final RecyclerView rySearchKey;

  @NonNull
  public final TextView searchHistroy;

  @NonNull
  public final RelativeLayout searchHistroyLayout;

  @NonNull
  public final TextView searchLine;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that instances come only from bind, which has already rejected any null view. The
   * constructor does no checks of its own and only stores references.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calederLayout, @NonNull ImageView clearHistory,
      @NonNull TagFlowLayout flowlayoutHotSearch, @NonNull TagFlowLayout flowlayoutSearchHistory,
      @NonNull TagFlowLayout flowlayoutSearchIndex, @NonNull TextView icBack,
      @NonNull ImageView ivCaleder, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout layoutSearchKey, @NonNull LinearLayout llEmptyView,
      @NonNull Button mSearchClearButton, @NonNull AutoCompleteTextView mSearchEditText,
      @NonNull LinearLayout ryLayout, @NonNull RecyclerView rySearchKey,
      @NonNull TextView searchHistroy, @NonNull RelativeLayout searchHistroyLayout,
      @NonNull TextView searchLine, @NonNull TabLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvCalendar, @NonNull TextView tvSearch, @NonNull TextView tvSearchResult,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.calederLayout = calederLayout;
    this.clearHistory = clearHistory;
    this.flowlayoutHotSearch = flowlayoutHotSearch;
    this.flowlayoutSearchHistory = flowlayoutSearchHistory;
    this.flowlayoutSearchIndex = flowlayoutSearchIndex;
    this.icBack = icBack;
    this.ivCaleder = ivCaleder;
    this.layout = layout;
    this.layoutSearchKey = layoutSearchKey;
    this.llEmptyView = llEmptyView;
    this.mSearchClearButton = mSearchClearButton;
    this.mSearchEditText = mSearchEditText;
    this.ryLayout = ryLayout;
    this.rySearchKey = rySearchKey;
    this.searchHistroy = searchHistroy;
    this.searchHistroyLayout = searchHistroyLayout;
    this.searchLine = searchLine;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvCalendar = tvCalendar;
    this.tvSearch = tvSearch;
    this.tvSearchResult = tvSearchResult;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's own layout_* attributes
   * against, and nothing is attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets layout parameters generated from it.
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, not only one built by inflate, and fails
   * at once rather than returning a partly bound object.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past all the remaining lookups straight to the
    // error path after the block. The block cannot end normally, because it ends in a return. The
    // String local declared later reuses the name missingId without clashing, because labels live
    // in their own namespace.
    missingId: {
      // Order decides what gets reported. If caleder_layout is found but clear_history is not, id
      // still holds R.id.clear_history when the break fires, so the message names clear_history
      // and the later ids are never tried.
      id = R.id.caleder_layout;
      // findChildViewById searches rootView's descendants and returns null instead of throwing
      // when nothing matches. Its generic result is cast to the declared local type, so a view
      // with the right id but another class throws ClassCastException here.
      RelativeLayout calederLayout = ViewBindings.findChildViewById(rootView, id);
      if (calederLayout == null) {
        break missingId;
      }

      id = R.id.clear_history;
      ImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.flowlayout_hot_search;
      TagFlowLayout flowlayoutHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutHotSearch == null) {
        break missingId;
      }

      id = R.id.flowlayout_search_history;
      TagFlowLayout flowlayoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.flowlayout_search_index;
      TagFlowLayout flowlayoutSearchIndex = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutSearchIndex == null) {
        break missingId;
      }

      id = R.id.ic_back;
      TextView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_caleder;
      ImageView ivCaleder = ViewBindings.findChildViewById(rootView, id);
      if (ivCaleder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException. id keeps the value R.id.iv_caleder, but this step cannot break to the
      // error path.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.layout_search_key;
      RelativeLayout layoutSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchKey == null) {
        break missingId;
      }

      id = R.id.ll_emptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.mSearchClearButton;
      Button mSearchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (mSearchClearButton == null) {
        break missingId;
      }

      id = R.id.mSearchEditText;
      AutoCompleteTextView mSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (mSearchEditText == null) {
        break missingId;
      }

      id = R.id.ry_layout;
      LinearLayout ryLayout = ViewBindings.findChildViewById(rootView, id);
      if (ryLayout == null) {
        break missingId;
      }

      id = R.id.ry_search_key;
      RecyclerView rySearchKey = ViewBindings.findChildViewById(rootView, id);
      if (rySearchKey == null) {
        break missingId;
      }

      id = R.id.search_histroy;
      TextView searchHistroy = ViewBindings.findChildViewById(rootView, id);
      if (searchHistroy == null) {
        break missingId;
      }

      id = R.id.search_histroy_layout;
      RelativeLayout searchHistroyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistroyLayout == null) {
        break missingId;
      }

      id = R.id.search_line;
      TextView searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The same root is cast again for
      // rootView.
      return new ActivitySearchBinding((RelativeLayout) rootView, calederLayout, clearHistory,
          flowlayoutHotSearch, flowlayoutSearchHistory, flowlayoutSearchIndex, icBack, ivCaleder,
          layout, layoutSearchKey, llEmptyView, mSearchClearButton, mSearchEditText, ryLayout,
          rySearchKey, searchHistroy, searchHistroyLayout, searchLine, tablayout, toolbar,
          tvCalendar, tvSearch, tvSearchResult, viewpager);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of every public field: no instance exists unless
    // every view was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
