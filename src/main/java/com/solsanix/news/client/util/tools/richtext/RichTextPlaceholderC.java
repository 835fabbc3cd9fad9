/*
 * Empty final class in the rich-text package, declaring no members at all.
 */
package com.solsanix.news.client.util.tools.richtext;

public final class RichTextPlaceholderC {
}
