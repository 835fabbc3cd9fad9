// Stands in for NCalendar (com.necer), which no registry serves: written from the app's calls.
package com.necer.enumeration;

/** Why the selected date changed: shown first, a page turned, a day tapped. */
public enum DateChangeBehavior {
    INITIALIZE, PAGE, CLICK
}
