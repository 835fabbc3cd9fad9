/*
 * Stores a single NewsContribution in the ObjectBox store held by NewsApplication.
 * saveContribution removes every record before putting the new one. getContribution returns the
 * first record a query finds, or null when the box is empty. clearSave removes all records.
 */
package com.solsanix.news.client.article.helper;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsContribution;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class ContributionHelper {

    /**
     * These fields are read when the helper is constructed, so NewsApplication must already hold
     * its BoxStore at that point.
     */
    BoxStore boxStore= NewsApplication.getApp().getBoxStore();

    Box<NewsContribution> contributionBox=boxStore.boxFor(NewsContribution.class);

    /**
     * 清空保存
     */
    public void clearSave(){

        contributionBox.removeAll();

    }

    /**
     * 获取打赏
     * @return 第一条保存的记录，没有时为 null
     */
    public NewsContribution getContribution(){

        List<NewsContribution> contributionList=contributionBox.query().build().find();

        NewsContribution newsContribution=null;

        if(contributionList.size()>0){

            newsContribution=contributionList.get(0);

        }

        return newsContribution;

    }

    /**
     * 保存打赏
     * @param newsContribution
     */
    public void saveContribution(NewsContribution newsContribution){

        contributionBox.removeAll();

        contributionBox.put(newsContribution);

    }
}
