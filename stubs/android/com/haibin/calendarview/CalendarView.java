/*
 * Stand-in for com.haibin.calendarview.CalendarView (Haibin CalendarView library, not served by
 * the registries). The layouts only inflate it; it draws the current month as a grid of day
 * numbers, weeks starting on Sunday, with today marked.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * This stub ignores touch, so no day can be picked and no other month shown. The library's
 * CalendarView lets the user select dates and move between months.
 */
public class CalendarView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        todayPaint.setColor(0xFF825FF5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 6 / 7 / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 0.5f) * cellHeight;
            if (day == today) {
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) / 2.2f, todayPaint);
            }
            canvas.drawText(String.valueOf(day), x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
