package com.alterel.kinfoc;

/**
 * 发送结果的监听
 */
public interface OnResultListener {
}
