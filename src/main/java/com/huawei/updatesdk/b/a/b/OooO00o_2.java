/*
 * Declares an empty final class with no members of its own.
 */
package com.huawei.updatesdk.b.a.b;

public final class OooO00o_2 {}
