/*
 * Keeps at most one draft contribution in an ObjectBox box taken from the application's shared
 * BoxStore in the constructor. Saving removes every stored draft before putting the new one.
 * Reading returns the first stored entry, or null when the box is empty, and clearing removes all
 * entries.
 */
package com.solsanix.news.client.news.helper;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsContribution;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class ContributionHelper {

    BoxStore boxStore;

    Box<NewsContribution> contributionBox;

    public ContributionHelper() {
        boxStore = NewsApplication.getApp().getBoxStore();
        contributionBox = boxStore.boxFor(NewsContribution.class);
    }

    public NewsContribution getContribution() {
        //获取所有草稿
        List<NewsContribution> contributions = contributionBox.query().build().find();
        if (contributions.size() > 0) {
            return contributions.get(0);
        } else {
            return null;
        }
    }

    public void saveContribution(NewsContribution contribution) {
        //清空草稿
        contributionBox.removeAll();
        contributionBox.put(contribution);
    }

    public void clearSave() {
        //清空草稿
        contributionBox.removeAll();
    }
}
