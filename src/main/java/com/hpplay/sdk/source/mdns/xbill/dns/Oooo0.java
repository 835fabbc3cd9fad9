/*
 * When run, calls nextInt() once on a static field of o000oOoO and then sets another static field
 * of o000oOoO to false.
 */
package com.hpplay.sdk.source.mdns.xbill.dns;

/**
 消耗一次随机数并重置标志
 */
final class Oooo0 implements Runnable {
    @Override
    public void run() {
        o000oOoO.OooO0OO.nextInt();
        o000oOoO.OooO0Oo = false;
    }
}
