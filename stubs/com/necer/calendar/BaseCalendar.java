// Stands in for NCalendar (com.necer), which no registry serves: written from the app's calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * A month page: six weeks of days from Sunday, the days of the next and last month dimmed.
 * Tapping a day selects it; toLastPager and toNextPager turn the page, keeping the day of month
 * where the month has it. Each change of the selected date is reported.
 */
public class BaseCalendar extends View {
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final CalendarPainter calendarPainter;
    private final GestureDetector gestureDetector;
    private final RectF cell = new RectF();
    private LocalDate selected = new LocalDate();
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarPainter = new InnerPainter(context, this::invalidate);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int column = (int) (e.getX() / (getWidth() / (float) COLUMNS));
                int row = (int) (e.getY() / (getHeight() / (float) ROWS));
                LocalDate date = firstShown().plusDays(Math.min(row, ROWS - 1) * COLUMNS + Math.min(column, COLUMNS - 1));
                select(date, DateChangeBehavior.CLICK);
                return true;
            }
        });
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    /** Also reports the date first shown, once the calendar is on screen. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    public void toLastPager() {
        select(selected.minusMonths(1), DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        select(selected.plusMonths(1), DateChangeBehavior.PAGE);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        invalidate();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected, behavior);
        }
    }

    /** The Sunday on or before the first of the selected month. */
    private LocalDate firstShown() {
        LocalDate first = selected.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(Math.round(ROWS * 52 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / (float) COLUMNS;
        float height = getHeight() / (float) ROWS;
        LocalDate today = new LocalDate();
        LocalDate date = firstShown();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                cell.set(column * width, row * height, (column + 1) * width, (row + 1) * height);
                calendarPainter.onDrawDay(canvas, cell, date, date.getMonthOfYear() == selected.getMonthOfYear(), date.equals(selected), date.equals(today));
                date = date.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
