/*
 * Declares an empty final class; it holds no state or code.
 */
package com.solsanix.news.client.news;

public final class NewsStubThree {
}
