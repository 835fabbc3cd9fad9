/*
 * Declares an empty public class in the app package with no members.
 */
package com.solsanix.news.client.app;

public class SampleApplicationLike {}
