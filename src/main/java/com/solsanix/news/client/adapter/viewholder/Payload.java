/*
 * Thirteen named constants with no fields or methods; callers give them their meaning.
 */
package com.solsanix.news.client.adapter.viewholder;

public enum Payload {
    CHANGE,
    NO_MORE_LOAD,
    FILTER,
    UNDO,
    SUB_ITEM,
    MOVE,
    LINK,
    UNLINK,
    MERGE,
    SELECTION,
    SPLIT,
    EXPANDED,
    COLLAPSED
}
