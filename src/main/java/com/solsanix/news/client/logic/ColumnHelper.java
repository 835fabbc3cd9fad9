/*
 * Seeds the column-order table once with the default set of news columns. initColumnOrders checks
 * a stored flag through ColumnOrderDBHelper. Only when that flag is false does it walk candidate
 * ids 0 to 35 and insert one NewsColumn row for each id that matches a constant below, plus three
 * extra rows inserted alongside the phone column. Titles come from string resources cached in
 * static fields when the class is initialized, so NewsApplication.sAppContext must already be set
 * before this class is first touched. The flag is saved as true only after every insert succeeds,
 * and any exception saves it as false so the next call repeats the whole seeding.
 */
package com.solsanix.news.client.logic;

import android.util.Log;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.ColumnOrderDBHelper;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.util.MLog;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class ColumnHelper {

	/**
	 * Column ids double as case labels in initColumnOrders, so each must stay a distinct
	 * compile-time constant below 36 to be reached by its loop. Gaps in the numbering, such as 12,
	 * 13 and 16, simply produce no row.
	 */
	public static final int COLUMN_TOP_ID          = 0;
	public static final int COLUMN_PHONE_ID        = 1; //手机
	public static final int COLUMN_PC_ID           = 2; //电脑
	public static final int COLUMN_CAR_ID          = 3; //汽车
	public static final int COLUMN_TECH_ID         = 4; //科技
	public static final int COLUMN_SOFTWARE_ID     = 5; //软件
	public static final int COLUMN_INDUSTRY_ID     = 6; //IT行业
	public static final int COLUMN_GAME_ID         = 7; //游戏
	public static final int COLUMN_HEA_ID          = 8;
	public static final int COLUMN_VIDEO_ID        = 9; //视频
	public static final int COLUMN_IPHONE_ID       = 10; //iPhone
	public static final int COLUMN_ANDROID_ID      = 11; //安卓
	public static final int COLUMN_GRAPHICS_ID     = 14; //显卡
	public static final int COLUMN_CPU_ID          = 15; //CPU
	public static final int COLUMN_DISK_ID         = 17; //存储
	public static final int COLUMN_LAPTOP_ID       = 20; //笔记本
	public static final int COLUMN_ROUTER_ID       = 21; //路由器
	public static final int COLUMN_PERSPECTIVE_ID  = 24; //透视
	public static final int COLUMN_FLATPANELTV_ID  = 25; //平板电视
	public static final int COLUMN_DIGIT_ID        = 26; //数码
	public static final int COLUMN_ELECTRICCARS_ID = 31;
	public static final int COLUMN_AEROSPACE_ID    = 32; //航空航天
	public static final int COLUMN_MNO_ID          = 34;

	//排序栏目ID
	public static final int COLUMN_TOP_ORDER_ID          = COLUMN_TOP_ID;
	/**
	 * Order ids are defined as the column ids themselves. Top sorts at 0, and the other seeded
	 * columns pass their own id as the order value, so the initial order follows ascending id.
	 */
	public static final int COLUMN_MNO_ORDER_ID          = COLUMN_MNO_ID;

    /**
     * Each title is resolved once, during class initialization. If sAppContext is still null,
     * getResources() throws and class initialization fails. A later locale change is not reflected
     * in these cached strings.
     */
    private static final String topTitle          = NewsApplication.sAppContext.getResources().getString(R.string.column_top);
    private static final String phoneTitle        = NewsApplication.sAppContext.getResources().getString(R.string.column_phone);
    private static final String liveTitle        = NewsApplication.sAppContext.getResources().getString(R.string.column_zhibo);
    private static final String pcTitle           = NewsApplication.sAppContext.getResources().getString(R.string.column_pc);
    private static final String carTitle          = NewsApplication.sAppContext.getResources().getString(R.string.column_car);
    private static final String techTitle         = NewsApplication.sAppContext.getResources().getString(R.string.column_tech);
    private static final String softwareTitle     = NewsApplication.sAppContext.getResources().getString(R.string.column_software);
    private static final String industryTitle     = NewsApplication.sAppContext.getResources().getString(R.string.column_industry);
    private static final String gameTitle         = NewsApplication.sAppContext.getResources().getString(R.string.column_game);
    private static final String heaTitle          = NewsApplication.sAppContext.getResources().getString(R.string.column_hea);
    private static final String videoTitle        = NewsApplication.sAppContext.getResources().getString(R.string.column_video);
    private static final String iphoneTitle       = NewsApplication.sAppContext.getResources().getString(R.string.column_iphone);
    private static final String androidTitle      = NewsApplication.sAppContext.getResources().getString(R.string.column_android);
    private static final String graphicsTitle     = NewsApplication.sAppContext.getResources().getString(R.string.column_graphics);
    private static final String cpuTitle          = NewsApplication.sAppContext.getResources().getString(R.string.column_cpu);
    private static final String diskTitle         = NewsApplication.sAppContext.getResources().getString(R.string.column_disk);
    private static final String laptopTitle       = NewsApplication.sAppContext.getResources().getString(R.string.column_laptop);
    private static final String routerTitle       = NewsApplication.sAppContext.getResources().getString(R.string.column_router);
    private static final String hottopicTitle     = NewsApplication.sAppContext.getResources().getString(R.string.column_hottopic);
    private static final String perspectiveTitle  = NewsApplication.sAppContext.getResources().getString(R.string.column_perspective);
    private static final String flatpaneltvTitle  = NewsApplication.sAppContext.getResources().getString(R.string.column_flatpaneltv);
    private static final String digitTitle        = NewsApplication.sAppContext.getResources().getString(R.string.column_digit);
    private static final String electriccarsTitle = NewsApplication.sAppContext.getResources().getString(R.string.column_electriccars);
    private static final String aerospaceTitle    = NewsApplication.sAppContext.getResources().getString(R.string.column_aerospace);
    private static final String mnoTitle          = NewsApplication.sAppContext.getResources().getString(R.string.column_mno);

    public static void initColumnOrders() {
        // Guard so seeding runs only while the saved flag is false. After a successful run, later
        // calls return without touching the database.
        if(!ColumnOrderDBHelper.getIsCreateColumnOrder()) {
            try {
                ColumnOrderDBHelper columnOrderDBHelper = new ColumnOrderDBHelper();
                // delete() runs before any insert on every seeding attempt, including retries
                // after an earlier attempt threw.
                columnOrderDBHelper.delete();
                // The bound covers every constant up to COLUMN_MNO_ID (34). Because inserts happen
                // in loop order, rows go in by ascending id: 0, then the three extras followed by
                // 1, then 2, and so on up to 34.
                for (int columnId = 0; columnId < 36; columnId++) {
                    switch (columnId) {
                        case COLUMN_TOP_ID:
                            // The top column passes COLUMN_TOP_ORDER_ID, which is 0, as its order
                            // value, so it sorts ahead of every other seeded column that carries
                            // an order id.
                            NewsColumn topColumn = new NewsColumn(COLUMN_TOP_ID, 1, topTitle, "", COLUMN_TOP_ORDER_ID, 1, 0);
                            columnOrderDBHelper.Insert(topColumn);
                            break;
                        case COLUMN_PHONE_ID:
                            // Id 1 triggers three extra rows before the phone row itself. They use
                            // fixed ids 100, 200 and 10000, all above the loop range 0 to 35, so
                            // no other case can insert the same id. They are built with the
                            // no-argument constructor and get only title, status and id, with no
                            // order id set here, unlike the seven-argument rows.
                            NewsColumn hotColumn = new NewsColumn();
                            // This title is a literal rather than a resource string, so unlike the
                            // other titles it does not change with the app's localized resources.
                            hotColumn.setNewsColumnTitle("热文");
                            hotColumn.setNewsColumnStatus(1);
                            hotColumn.setNewsColumnId(100);
                            columnOrderDBHelper.Insert(hotColumn);

                            NewsColumn hottopicColumn = new NewsColumn();
                            hottopicColumn.setNewsColumnTitle(hottopicTitle);
                            hottopicColumn.setNewsColumnStatus(1);
                            hottopicColumn.setNewsColumnId(200);
                            columnOrderDBHelper.Insert(hottopicColumn);

                            NewsColumn liveColumn = new NewsColumn();
                            liveColumn.setNewsColumnTitle(liveTitle);
                            liveColumn.setNewsColumnStatus(1);
                            liveColumn.setNewsColumnId(10000);
                            columnOrderDBHelper.Insert(liveColumn);

                            // Inserted last in this case, so in insertion order the phone row
                            // follows the three extra rows.
                            NewsColumn phoneColumn = new NewsColumn(COLUMN_PHONE_ID, 1, phoneTitle, "", COLUMN_PHONE_ID, 1, 0);
                            columnOrderDBHelper.Insert(phoneColumn);
                            break;
                        case COLUMN_PC_ID:
                            NewsColumn pcColumn = new NewsColumn(COLUMN_PC_ID, 1, pcTitle, "", COLUMN_PC_ID, 1, 0);
                            columnOrderDBHelper.Insert(pcColumn);
                            break;
                        case COLUMN_CAR_ID:
                            NewsColumn carColumn = new NewsColumn(COLUMN_CAR_ID, 1, carTitle, "", COLUMN_CAR_ID, 1, 0);
                            columnOrderDBHelper.Insert(carColumn);
                            break;
                        case COLUMN_TECH_ID:
                            NewsColumn techColumn = new NewsColumn(COLUMN_TECH_ID, 1, techTitle, "", COLUMN_TECH_ID, 1, 0);
                            columnOrderDBHelper.Insert(techColumn);
                            break;
                        case COLUMN_SOFTWARE_ID:
                            NewsColumn softwaretColumn = new NewsColumn(COLUMN_SOFTWARE_ID, 1, softwareTitle, "", COLUMN_SOFTWARE_ID, 1, 0);
                            columnOrderDBHelper.Insert(softwaretColumn);
                            break;
                        case COLUMN_INDUSTRY_ID:
                            NewsColumn industryColumn = new NewsColumn(COLUMN_INDUSTRY_ID, 1, industryTitle, "", COLUMN_INDUSTRY_ID, 1, 0);
                            columnOrderDBHelper.Insert(industryColumn);
                            break;
                        case COLUMN_GAME_ID:
                            NewsColumn gameColumn = new NewsColumn(COLUMN_GAME_ID, 1, gameTitle, "", COLUMN_GAME_ID, 1, 0);
                            columnOrderDBHelper.Insert(gameColumn);
                            break;
                        case COLUMN_HEA_ID:
                            NewsColumn heaColumn = new NewsColumn(COLUMN_HEA_ID, 1, heaTitle, "", COLUMN_HEA_ID, 1, 0);
                            columnOrderDBHelper.Insert(heaColumn);
                            break;
                        case COLUMN_VIDEO_ID:
                            NewsColumn videoColumn = new NewsColumn(COLUMN_VIDEO_ID, 1, videoTitle, "", COLUMN_VIDEO_ID, 1, 0);
                            columnOrderDBHelper.Insert(videoColumn);
                            break;
                        case COLUMN_IPHONE_ID:
                            // From id 10 onward the last two constructor arguments flip from 1, 0
                            // to 0, 1, while ids 0 to 9 all pass 1, 0. For example,
                            // COLUMN_IPHONE_ID = 10 lands here with 0, 1, while COLUMN_VIDEO_ID =
                            // 9 above used 1, 0.
                            NewsColumn pcColumn1 = new NewsColumn(COLUMN_IPHONE_ID, 1, iphoneTitle, "", COLUMN_IPHONE_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn1);
                            break;
                        case COLUMN_ANDROID_ID:
                            NewsColumn pcColumn2 = new NewsColumn(COLUMN_ANDROID_ID, 1, androidTitle, "", COLUMN_ANDROID_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn2);
                            break;
                        case COLUMN_GRAPHICS_ID:
                            NewsColumn pcColumn3 = new NewsColumn(COLUMN_GRAPHICS_ID, 1, graphicsTitle, "", COLUMN_GRAPHICS_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn3);
                            break;
                        case COLUMN_CPU_ID:
                            NewsColumn pcColumn4 = new NewsColumn(COLUMN_CPU_ID, 1, cpuTitle, "", COLUMN_CPU_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn4);
                            break;
                        case COLUMN_DISK_ID:
                            NewsColumn pcColumn5 = new NewsColumn(COLUMN_DISK_ID, 1, diskTitle, "", COLUMN_DISK_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn5);
                            break;
                        case COLUMN_LAPTOP_ID:
                            NewsColumn pcColumn6 = new NewsColumn(COLUMN_LAPTOP_ID, 1, laptopTitle, "", COLUMN_LAPTOP_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn6);
                            break;
                        case COLUMN_ROUTER_ID:
                            NewsColumn pcColumn7 = new NewsColumn(COLUMN_ROUTER_ID, 1, routerTitle, "", COLUMN_ROUTER_ID, 0, 1);
                            columnOrderDBHelper.Insert(pcColumn7);
                            break;
                        case COLUMN_PERSPECTIVE_ID:
                            NewsColumn perspectiveColumn = new NewsColumn(COLUMN_PERSPECTIVE_ID, 1, perspectiveTitle, "", COLUMN_PERSPECTIVE_ID, 0, 1);
                            columnOrderDBHelper.Insert(perspectiveColumn);
                            break;
                        case COLUMN_FLATPANELTV_ID:
                            NewsColumn flatpaneltvColumn = new NewsColumn(COLUMN_FLATPANELTV_ID, 1, flatpaneltvTitle, "", COLUMN_FLATPANELTV_ID, 0, 1);
                            columnOrderDBHelper.Insert(flatpaneltvColumn);
                            break;
                        case COLUMN_DIGIT_ID:
                            NewsColumn digitColumn = new NewsColumn(COLUMN_DIGIT_ID, 1, digitTitle, "", COLUMN_DIGIT_ID, 0, 1);
                            columnOrderDBHelper.Insert(digitColumn);
                            break;
                        case COLUMN_ELECTRICCARS_ID:
                            NewsColumn electriccarsColumn = new NewsColumn(COLUMN_ELECTRICCARS_ID, 1, electriccarsTitle, "", COLUMN_ELECTRICCARS_ID, 0, 1);
                            columnOrderDBHelper.Insert(electriccarsColumn);
                            break;
                        case COLUMN_AEROSPACE_ID:
                            NewsColumn aerospaceColumn = new NewsColumn(COLUMN_AEROSPACE_ID, 1, aerospaceTitle, "", COLUMN_AEROSPACE_ID, 0, 1);
                            columnOrderDBHelper.Insert(aerospaceColumn);
                            break;
                        case COLUMN_MNO_ID:
                            NewsColumn mnoColumn = new NewsColumn(COLUMN_MNO_ID, 1, mnoTitle, "", COLUMN_MNO_ID, 0, 1);
                            columnOrderDBHelper.Insert(mnoColumn);
                            break;
                        // Ids in range with no constant add nothing: 12, 13, 16, 18, 19, 22, 23,
                        // 27 to 30, 33 and 35.
                        default:
                            break;
                    }
                }
                  // Reached only if constructing the helper, delete() and every insert in the loop
                  // completed without throwing. From then on the guard above skips seeding.
                  ColumnOrderDBHelper.saveIsCreateColumnOrder(true);
            } catch (Exception e) {
                // An exception from any step ends the loop early and records false, so the next
                // call to initColumnOrders retries the full sequence, starting again with
                // delete(). The stack trace is written through MLog under this class's simple
                // name.
                ColumnOrderDBHelper.saveIsCreateColumnOrder(false);
                MLog.i(ColumnHelper.class.getSimpleName(), "failure: " + Log.getStackTraceString(e));
            }
        }
    }

}
