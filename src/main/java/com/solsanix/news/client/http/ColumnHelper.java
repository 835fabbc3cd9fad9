/*
 * Seeds the local column-order table once with a fixed set of news columns and remembers in a
 * stored flag that it has done so. The int constants serve as column ids and, for most columns,
 * also as display order. The title strings are looked up once, when the class loads, and passed
 * into each inserted NewsColumn. initColumnOrders walks candidate ids 0..36 through two switches.
 * Each turn inserts the row for that id, extra rows whose ids lie outside the loop range, or
 * nothing. The flag is set only after every insert succeeds, so a failed run is retried on the
 * next call.
 */
package com.solsanix.news.client.http;

import android.util.Log;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.model.database.ColumnOrderDBHelper;
import com.pelsaria.commonutils.log.MLog;

/**
 * Holds the column id constants, their localized titles, and the one-time seeding routine; it has
 * no instance state.
 */
public class ColumnHelper {
    /**
     * The top column's display order comes from the separate COLUMN_TOP_ORDER_ID, also 0, so it is
     * the first entry in display order.
     */
    public final static int COLUMN_TOP_ID = 0;              //头条
    public final static int COLUMN_TOP_ORDER_ID = 0;        //头条在读列表中的排序
    public final static int COLUMN_PHONE_ID = 1;           //手机专栏ID
    public final static int COLUMN_PC_ID = 2;              //电脑专栏id
    public final static int COLUMN_CAR_ID = 3;            //汽车专栏id
    public final static int COLUMN_TECH_ID = 4;           //极客专栏id
    public final static int COLUMN_SOFTWARE_ID = 5;        //软件资源
    public final static int COLUMN_INDUSTRY_ID = 6;          //业界专栏
    public final static int COLUMN_GAME_ID = 7;            //游戏专栏
    public final static int COLUMN_HEA_ID = 8;
    public final static int COLUMN_VIDEO_ID = 9;             //视频专栏
    public final static int COLUMN_IPHONE_ID = 10;             //水果
    public final static int COLUMN_ANDROID_ID = 11;            //安卓
    /**
     * Ids are not contiguous. 12, 13, 16, 18, 19, 22, 23, 27-30 and 33 have no constant, and
     * initColumnOrders inserts nothing on those loop turns.
     */
    public final static int COLUMN_GRAPHICS_ID = 14;          //显卡评测
    public final static int COLUMN_CPU_ID = 15;               //处理器
    public final static int COLUMN_DISK_ID = 17;             //存储
    public final static int COLUMN_LAPTOP_ID = 20;             //笔记本
    public static final int COLUMN_ROUTER_ID = 21;
    public static final int COLUMN_PERSPECTIVE_ID = 24;          //专栏视角
    public static final int COLUMN_FLATPANELTV_ID = 25;          //平板电视
    /**
     * The loop turn for 26 has no case, so digit is inserted during the turn for id 3, with
     * display order 3 rather than 26.
     */
    public static final int COLUMN_DIGIT_ID = 26;                //数码
    public static final int COLUMN_ELECTRICCARS_ID = 31;                //电动汽车
    public static final int COLUMN_AEROSPACE_ID = 32;                //航天科技
    /**
     * Like the hot topic (200) and live (10000) columns, its id lies outside the loop's range.
     */
    public static final int COLUMN_QUICK_NEWS_ID = 300;              //快报
    /**
     * The MNO row takes its display order from COLUMN_MNO_ORDER_ID, not from this id, although
     * both are 34.
     */
    public final static int COLUMN_MNO_ID = 34;             //MNO id
    public final static int COLUMN_MNO_ORDER_ID = 34;       //MNO用来设置排序用的字段

    //图片新闻
    public final static int COLUMN_ONE_PIC_ID = 35;          //ONEPic
    //评测精选
    public final static int COLUMN_ONE_SELECT_ID = 36;

    /**
     * These lookups run at class initialization. NewsApplication.sAppContext must already be set,
     * or getResources() throws and the class fails to initialize. The strings are fixed in the
     * locale current at that moment.
     */
    private static final String topColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_top);
    private static final String phoneColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_phone);

    /**
     * The live column has no id constant; its row uses the literal id 10000.
     */
    private static final String liveColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_zhibo);
    private static final String pcColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_pc);

    private static final String carColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_car);
    private static final String techColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_tech);
    private static final String softwareColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_software);
    private static final String industryColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_industry);
    private static final String gameColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_game);
    private static final String healthColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_hea);
    private static final String videoColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_video);
    private static final String iphoneColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_iphone);
    private static final String androidColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_android);
    private static final String graphicsColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_graphics);
    private static final String cpuColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_cpu);
    private static final String diskColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_disk);
    private static final String laptopColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_laptop);
    private static final String routerColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_router);
    /**
     * The hot topic column has no id constant; its row uses the literal id 200.
     */
    private static final String hotTopicColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_hottopic);
    private static final String quickNewsColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_quick_news);
    private static final String perspectiveColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_perspective);
    private static final String flatPanelTvColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_flatpaneltv);
    private static final String digitColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_digit);
    private static final String electricCarsColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_electriccars);
    private static final String aerospaceColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_aerospace);
    private static final String mnoColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_mno);
    private static final String onePicColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_one_pic);
    private static final String selectColumnName = NewsApplication.sAppContext.getResources().getString(R.string.column_select);

    //初始化本地的专栏数据
    public static void initColumnOrders() {

        // Once a run has succeeded the flag stays true and this method touches nothing. Changes to
        // the rows below therefore reach only installs whose flag is still false.
        if (!ColumnOrderDBHelper.getIsCreateColumnOrder()) {
            //如果本地没有存储过，就创建本地专栏数据信息
            try {
                //初始化创建专栏
                ColumnOrderDBHelper orderBox = new ColumnOrderDBHelper();
                //清空数据库
                orderBox.delete();

                // Insertion order follows the loop, not the case order. Turn 0 inserts top. Turn 1
                // inserts hot topic, phone and quick news. Turn 3 inserts car, pc, digit and live.
                // After that come 4-11, 14, 15, 17, 20, 21, 24, 25, 31, 32, 34, 35 and 36.
                for (int columnId = 0; columnId < 37; columnId++) {
                    // Ids in this list go to the second switch. Every other id goes to the first
                    // one, including 2, 12, 13 and 26, which have no case there and so insert
                    // nothing on their own turn.
                    if (columnId != 0 && columnId != 1 && columnId != 14 && columnId != 15 && columnId != 17 &&
                            columnId != 34 && columnId != 20 && columnId != 21 && columnId != 24 && columnId != 25 &&
                            columnId != 31 && columnId != 32) {
                        switch (columnId) {
                            case 3:
                                // Turn 3 also inserts pc (id 2), digit and live, so all four start
                                // selected with the right-side flag 0. Their display orders are 3,
                                // 2, 3 and 4.
                                orderBox.Insert(new NewsColumn(COLUMN_CAR_ID, 1, carColumnName, "", COLUMN_CAR_ID, 1, 0));//编码， 类型， 名称， 封面图片地址，显示顺序，是否选中，是否右边
                                orderBox.Insert(new NewsColumn(COLUMN_PC_ID, 1, pcColumnName, "", COLUMN_PC_ID, 1, 0));
                                orderBox.Insert(new NewsColumn(COLUMN_DIGIT_ID, 1, digitColumnName, "", 3, 1, 0));
                                orderBox.Insert(new NewsColumn(10000, 1, liveColumnName, "", 4, 1, 0));
                                break;
                            case 4:
                                orderBox.Insert(new NewsColumn(COLUMN_TECH_ID, 1, techColumnName, "", COLUMN_TECH_ID, 1, 0));
                                break;
                            case 5:
                                orderBox.Insert(new NewsColumn(COLUMN_SOFTWARE_ID, 1, softwareColumnName, "", COLUMN_SOFTWARE_ID, 1, 0));
                                break;
                            case 6:
                                orderBox.Insert(new NewsColumn(COLUMN_INDUSTRY_ID, 1, industryColumnName, "", COLUMN_INDUSTRY_ID, 1, 0));
                                break;
                            case 7:
                                // The literal 7 equals COLUMN_GAME_ID, so game's display order
                                // matches its id like its neighbours.
                                orderBox.Insert(new NewsColumn(COLUMN_GAME_ID, 1, gameColumnName, "", 7, 1, 0));
                                break;
                            case 8:
                                orderBox.Insert(new NewsColumn(COLUMN_HEA_ID, 1, healthColumnName, "", COLUMN_HEA_ID, 1, 0));
                                break;
                            case 9:
                                orderBox.Insert(new NewsColumn(COLUMN_VIDEO_ID, 1, videoColumnName, "", COLUMN_VIDEO_ID, 1, 0));
                                break;
                            case 10:
                                // Ids 3-9 start selected. From id 10 on, the first switch's rows
                                // start unselected with the right-side flag 1.
                                orderBox.Insert(new NewsColumn(COLUMN_IPHONE_ID, 1, iphoneColumnName, "", COLUMN_IPHONE_ID, 0, 1));
                                break;
                            case 11:
                                orderBox.Insert(new NewsColumn(COLUMN_ANDROID_ID, 1, androidColumnName, "", COLUMN_ANDROID_ID, 0, 1));
                                break;
                            case 35:
                                orderBox.Insert(new NewsColumn(COLUMN_ONE_PIC_ID, 1, onePicColumnName, "", COLUMN_ONE_PIC_ID, 0, 1));
                                break;
                            case 36:
                                orderBox.Insert(new NewsColumn(COLUMN_ONE_SELECT_ID, 1, selectColumnName, "", COLUMN_ONE_SELECT_ID, 0, 1));
                                break;
                        }
                    } else {
                        switch (columnId) {
                            case 0:
                                orderBox.Insert(new NewsColumn(COLUMN_TOP_ID, 1, topColumnName, "", COLUMN_TOP_ORDER_ID, 1, 0));//编码， 类型， 名称， 封面图片地址，显示顺序，是否选中，是否右边
                                break;
                            case 1:
                                // Hot topic is built with setters instead of the seven-argument
                                // constructor. Only the title, status 1 and id 200 are set; type,
                                // cover, order and flags keep whatever NewsColumn's no-arg
                                // constructor gives.
                                NewsColumn newsColumn = new NewsColumn();
                                newsColumn.setNewsColumnTitle(hotTopicColumnName);
                                newsColumn.setNewsColumnStatus(1);
                                newsColumn.setNewsColumnId(200);
                                orderBox.Insert(newsColumn);
                                // Phone's display order is the literal 1, equal to its id, so it
                                // follows top.
                                orderBox.Insert(new NewsColumn(COLUMN_PHONE_ID, 1, phoneColumnName, "", 1, 1, 0));//编码， 类型， 名称， 封面图片地址，显示顺序，是否选中，是否右边
                                // Quick news starts unselected, offered in the column editor.
                                orderBox.Insert(new NewsColumn(COLUMN_QUICK_NEWS_ID, 1, quickNewsColumnName, "", COLUMN_QUICK_NEWS_ID, 0, 1));
                                break;
                            case 14:
                                // Every remaining case in this switch inserts an unselected row
                                // with the right-side flag 1 and display order equal to its id.
                                orderBox.Insert(new NewsColumn(COLUMN_GRAPHICS_ID, 1, graphicsColumnName, "", COLUMN_GRAPHICS_ID, 0, 1));
                                break;
                            case 15:
                                orderBox.Insert(new NewsColumn(COLUMN_CPU_ID, 1, cpuColumnName, "", COLUMN_CPU_ID, 0, 1));
                                break;
                            case 17:
                                orderBox.Insert(new NewsColumn(COLUMN_DISK_ID, 1, diskColumnName, "", COLUMN_DISK_ID, 0, 1));
                                break;
                            // Although this case sits before 20, MNO is inserted on loop turn 34,
                            // after aerospace (32).
                            case 34:
                                orderBox.Insert(new NewsColumn(COLUMN_MNO_ID, 1, mnoColumnName, "", COLUMN_MNO_ORDER_ID, 0, 1));
                                break;
                            case 20:
                                orderBox.Insert(new NewsColumn(COLUMN_LAPTOP_ID, 1, laptopColumnName, "", COLUMN_LAPTOP_ID, 0, 1));
                                break;
                            case 21:
                                orderBox.Insert(new NewsColumn(COLUMN_ROUTER_ID, 1, routerColumnName, "", COLUMN_ROUTER_ID, 0, 1));
                                break;
                            case 24:
                                orderBox.Insert(new NewsColumn(COLUMN_PERSPECTIVE_ID, 1, perspectiveColumnName, "", COLUMN_PERSPECTIVE_ID, 0, 1));
                                break;
                            case 25:
                                orderBox.Insert(new NewsColumn(COLUMN_FLATPANELTV_ID, 1, flatPanelTvColumnName, "", COLUMN_FLATPANELTV_ID, 0, 1));
                                break;
                            case 31:
                                orderBox.Insert(new NewsColumn(COLUMN_ELECTRICCARS_ID, 1, electricCarsColumnName, "", COLUMN_ELECTRICCARS_ID, 0, 1));
                                break;
                            case 32:
                                orderBox.Insert(new NewsColumn(COLUMN_AEROSPACE_ID, 1, aerospaceColumnName, "", COLUMN_AEROSPACE_ID, 0, 1));
                                break;
                        }
                    }
                }

                //置为已经创建
                ColumnOrderDBHelper.saveIsCreateColumnOrder(true);
            } catch (Exception e) {
                //置为没有创建
                ColumnOrderDBHelper.saveIsCreateColumnOrder(false);
                // Because the flag was just cleared, the next call runs the whole seed again. Its
                // opening delete() removes rows left by a half-finished run. The error is only
                // logged with its stack trace, not rethrown.
                MLog.i(ColumnHelper.class.getSimpleName(), "failure: " + Log.getStackTraceString(e));
            }
        }


    }
}
