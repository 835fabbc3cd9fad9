/*
 * Final type with no fields or methods, so its instances carry no data.
 */
package com.solsanix.news.client.model.bean;

public final class EmptyBean {

}
