/*
 * Markers for partial rebinds; the news adapter sends CHANGE when it replaces an article.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

/**
 * 列表局部刷新时使用的payload类型
 */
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
