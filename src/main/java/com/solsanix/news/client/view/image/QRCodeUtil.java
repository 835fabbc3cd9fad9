/*
 * Declares a public class with no fields or methods.
 */
package com.solsanix.news.client.view.image;

public class QRCodeUtil {
}
