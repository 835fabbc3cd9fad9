/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.solsanix.news.client.news.adapter;

public final class PlaceholderFour {
}
