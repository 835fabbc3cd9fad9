/*
 * Stores contribution records in the application's ObjectBox store and treats the first record
 * found as the current one: saveContribution puts a record, getContribution returns the first one
 * or null when the box is empty, and clearSave removes every record.
 */
package com.solsanix.news.client.ui.helper;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsContribution;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

/**
 * Description: 投稿数据库操作
 */
public class ContributionHelper {
    /**
     * The box is resolved once per helper instance from the application-wide store.
     */
    BoxStore boxStore = NewsApplication.getApp().getBoxStore();
    Box<NewsContribution> contributionBox = boxStore.boxFor(NewsContribution.class);

    public void clearSave() {
        contributionBox.removeAll();
    }

    public NewsContribution getContribution() {
        List<NewsContribution> newsContributionList = contributionBox.query().build().find();
        if(newsContributionList.size()>0){
            return newsContributionList.get(0);
        }else {
            return null;
        }
    }

    public void saveContribution(NewsContribution newsContribution) {
        contributionBox.put(newsContribution);
    }
}
