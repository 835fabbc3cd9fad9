/*
 * Names two int status codes as constants.
 */
package com.solsanix.news.client.util.appmange;

public class AppStatus {
    /** -1 回收 1 正常 */
    public final static int STATUS_RECYCLE = -1;
    public final static int STATUS_NORMAL = 1;
}
