/*
 * Each Robolectric test builds a StateViewGroup from an attribute set that sets one state layout.
 * It calls onFinishInflate by hand, switches state, and looks in getCurrentView for tv_error_info,
 * which marks the layout_error_cover layout.
 */
package com.solsanix.news.client.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.solsanix.news.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The state views of a StateViewGroup inflated with no children of its own. */
@RunWith(RobolectricTestRunner.class)
public class StateViewGroupTest {

    @Test
    public void showErrorShowsTheErrorView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateViewGroup group = new StateViewGroup(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.svg_errorView, "@layout/layout_error_cover").build());
        // The group is made with new rather than inflated, so nothing else calls onFinishInflate
        // before the state is switched.
        group.onFinishInflate();
        group.showError();
        // A result that is not null shows that the view now shown is the layout named as
        // svg_errorView.
        assertNotNull(group.getCurrentView().findViewById(R.id.tv_error_info));
    }

    @Test
    public void showEmptyDoesNotShowTheNoNetworkView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateViewGroup group = new StateViewGroup(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.svg_noNetworkView, "@layout/layout_error_cover").build());
        group.onFinishInflate();
        group.showEmpty();
        View shown = group.getCurrentView();
        assertNotNull(shown);
        // tv_error_info missing from the shown view means the no-network layout was not picked for
        // the empty state.
        assertNull(shown.findViewById(R.id.tv_error_info));
    }
}
