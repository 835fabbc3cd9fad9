/*
 * Declares a final class with no fields, constants or methods.
 */
package com.solsanix.news.client.view;

public final class ViewConstants {

}
