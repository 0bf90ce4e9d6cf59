/*
 * Stand-in for com.haibin.calendarview.CalendarLayout (Haibin CalendarView library, not served by
 * the registries): the vertical container that holds a CalendarView above the screen's content.
 * The layouts only inflate it, so it is a plain vertical LinearLayout.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
