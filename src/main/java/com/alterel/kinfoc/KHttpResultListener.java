package com.alterel.kinfoc;

/**
 * 一条数据上报结果的监听
 */
public interface KHttpResultListener {
}
