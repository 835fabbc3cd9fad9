/*
 * Binds four views of ActivityArticleContentPrePic to its fields, searching from the window's
 * decor view when no source view is given; each lookup throws if the view is missing or of the
 * wrong class. unbind nulls the same fields and throws if called a second time.
 */
package com.solsanix.news.client.contributions.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class ActivityArticleContentPrePic_ViewBinding implements Unbinder {
    private ActivityArticleContentPrePic target;

    @UiThread
    public ActivityArticleContentPrePic_ViewBinding(ActivityArticleContentPrePic target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleContentPrePic_ViewBinding(ActivityArticleContentPrePic target, View source) {
        this.target = target;

        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.moon = Utils.findRequiredViewAsType(source, R.id.moon, "field 'moon'", ImageView.class);
        // The toolbar id comes from com.luck.picture.lib.R rather than the app's R, so the layout
        // has to use that library's toolbar id.
        target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleContentPrePic target = this.target;
        // Clearing target right after this check makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_back = null;
        target.moon = null;
        target.toolbar = null;
        target.voice = null;
    }
}
