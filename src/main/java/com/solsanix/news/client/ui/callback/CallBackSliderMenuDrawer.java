/*
 * Single callback fired when the day/night theme is switched.
 */
package com.solsanix.news.client.ui.callback;

public interface CallBackSliderMenuDrawer {

	void themeSunNightChanged();

}
