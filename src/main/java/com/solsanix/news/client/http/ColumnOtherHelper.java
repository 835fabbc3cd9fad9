/*
 * Builds fixed lists of NewsColumn tabs for several screens: rankings, reviews, pictures, comment
 * rankings and discovery. Nothing is read from or written to storage. Every call makes a new list
 * of new objects, so callers may change them freely. Each column gets status 1 and offline flag 1.
 * Within a list, the entries are told apart by type and id, and their titles are localized
 * resource strings looked up on every call.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsColumn;

import java.util.ArrayList;
import java.util.List;

public class ColumnOtherHelper {

    //获取头部选择专栏
    public static List<NewsColumn> getTopColumns(){
        // Makes three ranking tabs of type 4 with ids 1, 2, 3 and orders 0, 1, 2. For example, i =
        // 1 gives id 2, order 1 and the column_top_week title.
        List<NewsColumn> columns = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            NewsColumn column = new NewsColumn();
            // Ids start at 1 here, and getTopCommentsColumns uses 4-6, so the two type-4 lists
            // never share an id.
            column.setNewsColumnId(i + 1);
            column.setNewsColumnType(4);
            column.setNewsColumnOrderId(i);
            column.setNewsColumnStatus(1);
            column.setNewsColumnIsOffline(1);
            if (i == 0) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_new));
            } else if (i == 1) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_week));
            } else if (i == 2) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_month));
            }
            columns.add(column);
        }
        return columns;
    }

    //查看其它栏目
    public static List<NewsColumn> getReviewColumns(){
        // All four review tabs keep id 0 and order 0, so only their type tells them apart: 5, 8,
        // 7, 6 in list order.
        List<NewsColumn> columns = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            NewsColumn column = new NewsColumn();
            column.setNewsColumnId(0);
            column.setNewsColumnOrderId(0);
            column.setNewsColumnStatus(1);
            column.setNewsColumnIsOffline(1);
            if (i == 0) {
                column.setNewsColumnType(5);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_main));
            } else if (i == 1) {
                column.setNewsColumnType(8);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_news));
            } else if (i == 2) {
                // Type 7 is the same type getPicsColumns gives its tabs.
                column.setNewsColumnType(7);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_pic));
            } else if (i == 3) {
                column.setNewsColumnType(6);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_review_video));
            }
            columns.add(column);
        }
        return columns;
    }

    //图片头部
    public static List<NewsColumn> getPicsColumns(){

        // Makes five picture tabs of type 7 whose id and order both equal the position 0-4, so the
        // first tab has id 0.
        List<NewsColumn> columns = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            NewsColumn column = new NewsColumn();
            column.setNewsColumnId(i);
            column.setNewsColumnType(7);
            column.setNewsColumnOrderId(i);
            column.setNewsColumnStatus(1);
            column.setNewsColumnIsOffline(1);
            if (i == 0) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_new));
            } else if (i == 1) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_phone));
            } else if (i == 2) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_pc));
            } else if (i == 3) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_car));
            } else if (i == 4) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_pics_headigit));
            }
            columns.add(column);
        }
        return columns;
    }

    //点赞排行、一周排行、月度排行
    public static List<NewsColumn> getTopCommentsColumns(){
        // Uses ids i + 4, giving 4, 5, 6, which continue after getTopColumns' 1-3 under the same
        // type 4. Orders restart at 0.
        List<NewsColumn> columns = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            NewsColumn column = new NewsColumn();
            column.setNewsColumnId(i + 4);
            column.setNewsColumnType(4);
            column.setNewsColumnOrderId(i);
            column.setNewsColumnStatus(1);
            column.setNewsColumnIsOffline(1);
            if (i == 0) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_dianzan));
            } else if (i == 1) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_commen_week));
            } else if (i == 2) {
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_top_comment_month));
            }
            columns.add(column);
        }
        return columns;
    }

    //发现
    public static List<NewsColumn> getFindGoodColumns() {
        // Makes six discovery entries of three types. Type 9 has ids 0 and 346, type 11 has one
        // entry, and type 10 has ids 1, 99 and 100. Wherever an id is set, the order is set to the
        // same value.
        List<NewsColumn> columns = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            NewsColumn column = new NewsColumn();
            column.setNewsColumnStatus(1);
            column.setNewsColumnIsOffline(1);
            if (i == 0) {
                column.setNewsColumnType(9);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_good_select));
                column.setNewsColumnId(0);
                column.setNewsColumnOrderId(0);
            } else if (i == 1) {
                column.setNewsColumnType(9);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_vip));
                column.setNewsColumnId(346);
                column.setNewsColumnOrderId(346);
            } else if (i == 2) {
                // This entry never sets an id or order, so both keep NewsColumn's defaults.
                column.setNewsColumnType(11);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_good_info));
            } else if (i == 3) {
                column.setNewsColumnType(10);
                column.setNewsColumnId(1);
                column.setNewsColumnOrderId(1);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_1));
            } else if (i == 4) {
                column.setNewsColumnId(99);
                column.setNewsColumnOrderId(99);
                column.setNewsColumnType(10);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_9_9));
            } else if (i == 5) {
                column.setNewsColumnId(100);
                column.setNewsColumnOrderId(100);
                column.setNewsColumnType(10);
                column.setNewsColumnTitle(NewsApplication.sAppContext.getResources().getString(R.string.column_19_9));
            }
            columns.add(column);
        }
        return columns;
    }
}
