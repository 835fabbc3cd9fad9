/*
 * Shares one executor, created when the nested holder class initializes, and forwards each
 * submitted task to it.
 */
package com.sina.weibo.sdk.a;

final public class b {

    private com.sina.weibo.sdk.a.a OooO00o = null;

    private b() {
        OooO00o = new com.sina.weibo.sdk.a.a();
    }

    public final void a(c task) {
        OooO00o.a(task);
    }

    public static final class a {
        private static b OooO00o = new b();

        public static b m() {
            return OooO00o;
        }
    }
}
