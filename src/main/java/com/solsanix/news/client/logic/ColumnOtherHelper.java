/*
 * Builds fixed, in-memory lists of NewsColumn entries for secondary tabs, and none of these
 * methods touch a database helper. Each method creates a new ArrayList on every call and fills it
 * in a loop in which the index sets the id and the order id. The title is picked from a string
 * resource by index, so titles reflect the resources at call time rather than a cached copy. Every
 * entry gets status 1 and offline flag 1, and the methods differ only in list size, type value, id
 * offset and titles.
 */
package com.solsanix.news.client.logic;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsColumn;

import java.util.ArrayList;
import java.util.List;

public class ColumnOtherHelper {
    /**
     * Returns five columns of type 3, each with id and order id equal to the index, 0 to 4. For
     * example, index 2 yields id 2, order 2 and the column_pics_pc title.
     */
    public static List<NewsColumn> getPicsColumns(){
        List<NewsColumn> columns=new ArrayList<NewsColumn>();
        for(int i=0;i<5;i++){
            NewsColumn mColumn=new NewsColumn();
            mColumn.setNewsColumnId(i);
            mColumn.setNewsColumnType(3);
            mColumn.setNewsColumnOrderId(i);
            mColumn.setNewsColumnStatus(1);
            mColumn.setNewsColumnIsOffline(1);
            // The cases cover every index the loop produces, so each entry receives a title before
            // it is added.
            switch (i){
                case 0:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_new));
                    break;
                case 1:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_phone));
                    break;
                case 2:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_pc));
                    break;
                case 3:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_car));
                    break;
                case 4:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_headigit));
                    break;
            }
            columns.add(mColumn);
        }
        return columns;
    }

    /**
     * Returns the same ids 0 to 4 as getPicsColumns, distinguished only by type 2. A caller that
     * mixes the two lists needs the type as well as the id to match an entry.
     */
    public static List<NewsColumn> getReviewColumns(){
        List<NewsColumn> columns=new ArrayList<NewsColumn>();
        for(int i=0;i<5;i++){
            NewsColumn mColumn=new NewsColumn();
            mColumn.setNewsColumnId(i);
            mColumn.setNewsColumnOrderId(i);
            mColumn.setNewsColumnType(2);
            mColumn.setNewsColumnStatus(1);
            mColumn.setNewsColumnIsOffline(1);
            switch (i){
                case 0:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_new));
                    break;
                case 1:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_phone));
                    break;
                case 2:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_pc));
                    break;
                case 3:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_car));
                    break;
                case 4:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_headigit));
                    break;
            }
            columns.add(mColumn);
        }
        return columns;
    }

    /**
     * Ids are offset by one from the order id, so index 0 gives id 1 with order 0, and the list
     * uses ids 1 to 3.
     */
    public static List<NewsColumn> getTopColumns(){
        List<NewsColumn> columns=new ArrayList<NewsColumn>();
        for(int i=0;i<3;i++){
            NewsColumn mColumn=new NewsColumn();
            mColumn.setNewsColumnId(i+1);
            mColumn.setNewsColumnType(4);
            mColumn.setNewsColumnOrderId(i);
            mColumn.setNewsColumnStatus(1);
            mColumn.setNewsColumnIsOffline(1);
            switch (i){
                case 0:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_new));
                    break;
                case 1:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_week));
                    break;
                case 2:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_month));
                    break;
            }
            columns.add(mColumn);
        }
        return columns;
    }

    /**
     * Shares type 4 with getTopColumns but offsets ids by four, giving 4 to 6, so the two lists
     * never repeat an id. Index 2, for instance, yields id 6, order 2 and the
     * column_top_comment_month title.
     */
    public static List<NewsColumn> getTopCommentsColumns(){
        List<NewsColumn> columns=new ArrayList<NewsColumn>();
        for(int i=0;i<3;i++){
            NewsColumn mColumn=new NewsColumn();
            mColumn.setNewsColumnId(i+4);
            mColumn.setNewsColumnType(4);
            mColumn.setNewsColumnOrderId(i);
            mColumn.setNewsColumnStatus(1);
            mColumn.setNewsColumnIsOffline(1);
            switch (i){
                case 0:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_dianzan));
                    break;
                case 1:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_commen_week));
                    break;
                case 2:
                    mColumn.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_comment_month));
                    break;
            }
            columns.add(mColumn);
        }
        return columns;
    }
}
