/*
 * Groups six permission name strings as constants in a nested permission class, so code can refer
 * to them without repeating the literals; each one starts with this class's package name.
 */
package com.solsanix.news.client;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solsanix.news.client.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.solsanix.news.client.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.solsanix.news.client.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.solsanix.news.client.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.solsanix.news.client.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.solsanix.news.client.permission.PUSH_WRITE_PROVIDER";
    }
}
