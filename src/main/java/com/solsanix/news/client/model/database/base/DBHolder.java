/*
 * Empty final class with no members or behaviour of its own.
 */
package com.solsanix.news.client.model.database.base;

public final class DBHolder {
}
