/*
 * Declares an empty final class with no fields or methods.
 */
package com.solsanix.news.client.view.dialog;

public final class PlaceholderHolder {
}
