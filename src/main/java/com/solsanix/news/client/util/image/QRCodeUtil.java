/*
 * Declares a class with no fields or methods of its own.
 */
package com.solsanix.news.client.util.image;

public class QRCodeUtil
{
}
