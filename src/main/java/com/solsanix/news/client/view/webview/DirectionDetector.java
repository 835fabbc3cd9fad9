package com.solsanix.news.client.view.webview;

/**
 * Turns a scroll distance into a direction code, optionally passing it to a listener.
 */
public class DirectionDetector {

    // return a direction for the given distance and notify the listener of it
    public int getDirection(int distance, boolean reversed, ScrollStateChangedListener listener) {
        int direction;

        direction = getDirection(distance, reversed);

        if (listener != null) {
            listener.onChildDirectionChange(direction);
        }

        return direction;
    }

    // 2 when reversed and the distance is negative, 1 when the distance is positive, else 0
    public static int getDirection(int distance, boolean reversed) {
        // For example, (-5, true) gives 2, (-5, false) gives 0, and (0, either) gives 0.
        return reversed && distance < 0
                ? 2
                : (distance > 0)
                  ? 1
                  : 0;
    }

}
