/*
 * Declares an empty final class that has no fields or methods.
 */
package com.solsanix.news.client.comment.fragment;

public final class CommentFragmentUtil {}
