/*
 * Declares an empty final class with no members of its own.
 */
package com.solsanix.news.client;

public final class EmptyMarkerTwo {}
