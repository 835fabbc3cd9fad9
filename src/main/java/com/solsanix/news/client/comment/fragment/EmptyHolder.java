/*
 * Declares an empty final class with no fields or methods.
 */
package com.solsanix.news.client.comment.fragment;

public final class EmptyHolder {
}
