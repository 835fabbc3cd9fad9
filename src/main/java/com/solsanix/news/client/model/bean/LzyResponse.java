/*
 * Serializable generic envelope holding a numeric code, a message string and a typed data payload.
 */
package com.solsanix.news.client.model.bean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
}
