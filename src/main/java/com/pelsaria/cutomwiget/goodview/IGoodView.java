/*
 * Defaults for GoodView: empty black 16 dip text, rising 60 pixels while fading over 800 ms.
 */
package com.pelsaria.cutomwiget.goodview;

public interface IGoodView {
	
	String TEXT = "";
	
	int DISTANCE = 60;
	
	int TEXT_COLOR = 0xff000000;

	int TEXT_SIZE = 16;
	
	int FROM_Y_DELTA= 0;
	
	int TO_Y_DELTA = 60;
	
	float FROM_ALPHA = 1.0f;
	
	float TO_ALPHA = 0.0f;
	
	int DURATION = 800;
}
