/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.solsanix.news.client.comment.fragment;

public final class CommentFragmentHolder {
}
