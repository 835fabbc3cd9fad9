/*
 * Declares an empty final class with no fields or methods.
 */
package com.solsanix.news.client.http;

public final class PlaceholderHolder {
}
