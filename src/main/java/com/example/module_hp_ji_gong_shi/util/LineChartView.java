/*
 * Draws a month of daily amounts as a smoothed line chart and lets the user drag it sideways and
 * tap a point to highlight it. setAmountData stores the list and recomputes scrolling limits,
 * which onSizeChanged recomputes again once the width is known. onDraw shifts the canvas left by
 * scrollOffset and draws, in order, axes, grid, labels, curve and highlight. All of these use one
 * shared x spacing and one shared y maximum. onTouchEvent updates scrollOffset and
 * highlightedIndex and asks for a redraw.
 */
package com.example.module_hp_ji_gong_shi.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LineChartView extends View {
    
    private Paint axisPaint;
    private Paint linePaint;
    private Paint pointPaint;
    private Paint textPaint;
    private Paint gridPaint;
    private Paint highlightPaint;
    private Path linePath;
    
    /**
     * Index i holds the amount for day i+1 and is paired with dateLabels at the same index;
     * setAmountData replaces this reference with the caller's list.
     */
    private List<Float> amountData = new ArrayList<>();
    /**
     * Filled once in init with the current month's day numbers ("1" to "28"–"31"), so it is fixed
     * for the life of the view.
     */
    private List<String> dateLabels = new ArrayList<>();
    
    // 图表参数
    private int paddingLeft = 80;
    private int paddingRight = 40;
    private int paddingTop = 40;
    private int paddingBottom = 80;
    
    // 颜色配置
    private int axisColor = Color.GRAY;
    private int lineColor = Color.parseColor("#4A90E2");
    private int pointColor = Color.parseColor("#4A90E2");
    private int textColor = Color.parseColor("#666666");
    private int gridColor = Color.parseColor("#EEEEEE");
    private int highlightColor = Color.parseColor("#FF6B6B");
    
    // 滚动相关
    private Scroller scroller;
    private float lastX;
    /**
     * Where the finger went down; a gesture that strays more than 5px from it is a drag, not a tap.
     */
    private float downX;
    /**
     * Pixels the content is shifted left; touch handling keeps it within 0 to maxScrollOffset.
     */
    private float scrollOffset = 0;
    private float maxScrollOffset = 0;
    /**
     * True when there are more than 10 points; touch handling and spacing depend on it.
     */
    private boolean isScrollable = false;
    /**
     * -1 means no point is highlighted; onDraw also checks the index against the data size.
     */
    private int highlightedIndex = -1;
    
    public LineChartView(Context context) {
        super(context);
        init();
    }
    
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        // 初始化画笔
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(2);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        
        pointPaint = new Paint();
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(dpToPx(12));
        textPaint.setAntiAlias(true);
        
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        
        highlightPaint = new Paint();
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        
        linePath = new Path();
        
        // 初始化滚动器
        scroller = new Scroller(getContext());
        
        // 生成日期标签
        generateDateLabels();
    }
    
    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 12dp at density 2.75
        // gives 33.5, which becomes 33.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
    
    /**
     * 设置金额数据
     * @param amountData 金额列表，索引对应日期（0对应1号，1对应2号，以此类推）
     */
    public void setAmountData(List<Float> amountData) {
        // Keeps the caller's list object itself, so later changes to that list show on the next
        // redraw without another call.
        this.amountData = amountData;
        calculateScrollability();
        invalidate();
    }
    
    private void generateDateLabels() {
        dateLabels.clear();
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        
        // 获取当前月份的天数
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.getDefault());
        
        for (int i = 0; i < daysInMonth; i++) {
            dateLabels.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
    
    private void calculateScrollability() {
        // Ten or fewer points always fit the visible width, so the offset is reset and dragging is
        // turned off.
        if (amountData == null || amountData.size() <= 10) {
            isScrollable = false;
            scrollOffset = 0;
            return;
        }
        
        isScrollable = true;
        int chartWidth = getWidth();
        
        // Before layout the width is 0; isScrollable is already true but maxScrollOffset keeps its
        // old value until onSizeChanged calls this again.
        if (chartWidth == 0) {
            // 视图尚未测量，无法计算可滚动性
            return;
        }
        
        int contentWidth = chartWidth - paddingLeft - paddingRight;
        float dayWidth = contentWidth / 9.0f; // 显示9个数据点宽度
        
        // Example: width 1080 gives content 960 and a spacing of 106.67; 31 points span 30 ×
        // 106.67 = 3200, so the limit is 3200 − 960 = 2240.
        maxScrollOffset = Math.max(0, (amountData.size() - 1) * dayWidth - contentWidth);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateScrollability();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getWidth();
        int height = getHeight();
        
        // 没有数据时不绘制
        if (amountData == null || amountData.isEmpty()) {
            return;
        }
        
        int chartWidth = width - paddingLeft - paddingRight;
        int chartHeight = height - paddingTop - paddingBottom;
        
        // 图表区域
        int chartLeft = paddingLeft;
        int chartTop = paddingTop;
        int chartRight = width - paddingRight;
        int chartBottom = height - paddingBottom;
        
        // 绘制图表内容区域
        canvas.save(); // 保存画布状态
        
        // 应用滚动偏移
        canvas.translate(-scrollOffset, 0);
        
        // 绘制坐标轴
        drawAxis(canvas, chartLeft, chartTop, chartRight, chartBottom);
        
        // 绘制网格线
        drawGridLines(canvas, chartLeft, chartTop, chartRight, chartBottom, chartWidth, chartHeight);
        
        // 绘制标签
        drawLabels(canvas, chartLeft, chartTop, chartRight, chartBottom, chartWidth, chartHeight);
        
        // 绘制曲线图数据
        drawCurveChart(canvas, chartLeft, chartTop, chartRight, chartBottom, chartWidth, chartHeight);
        
        // 绘制高亮点和悬浮窗口（仍在滚动偏移下，与数据点对齐）
        if (highlightedIndex >= 0 && highlightedIndex < amountData.size()) {
            drawHighlight(canvas, chartLeft, chartTop, chartRight, chartBottom, chartWidth, chartHeight);
        }
        
        // 恢复画布状态
        canvas.restore();
    }
    
    /**
     * Distance between neighbouring points: a ninth of the width when the chart scrolls, else the
     * width shared by all points (a single point gets the whole width).
     */
    private float xSpacing(int chartWidth) {
        // Example: 5 points on a 960px chart are 240px apart; when scrolling they are 106.67px
        // apart whatever the count.
        return isScrollable ? chartWidth / 9.0f : chartWidth / (float) Math.max(1, amountData.size() - 1);
    }

    private void drawAxis(Canvas canvas, int left, int top, int right, int bottom) {
        // 绘制X轴
        canvas.drawLine(left, bottom, right + (isScrollable ? maxScrollOffset : 0), bottom, axisPaint);
        // 绘制Y轴
        canvas.drawLine(left, top, left, bottom, axisPaint);
    }
    
    private void drawGridLines(Canvas canvas, int left, int top, int right, int bottom, int chartWidth, int chartHeight) {
        // 绘制Y轴网格线
        for (int i = 0; i <= 4; i++) {
            // chartHeight / 4 is integer division, so a height of 301 gives steps of 75 and the
            // top line sits 1px below chartTop.
            float y = bottom - (chartHeight / 4) * i;
            canvas.drawLine(left, y, right + (isScrollable ? maxScrollOffset : 0), y, gridPaint);
        }
        
        // 绘制X轴网格线
        int dataSize = amountData.size();
        float xSpacing = xSpacing(chartWidth);
        
        for (int i = 0; i < dataSize; i++) {
            float x = left + xSpacing * i;
            canvas.drawLine(x, top, x, bottom, gridPaint);
        }
    }
    
    private void drawLabels(Canvas canvas, int left, int top, int right, int bottom, int chartWidth, int chartHeight) {
        // 绘制Y轴标签
        float yMax = getMaxValue(amountData);
        // getMaxValue starts at 0, so all-zero or all-negative data would give 0 here.
        if (yMax == 0) yMax = 1; // 避免除以0
        
        for (int i = 0; i <= 4; i++) {
            float y = bottom - (chartHeight / 4) * i;
            String label = formatValue(i * (yMax / 4));
            // Right-aligns each value 10px left of the y axis, inside the left padding; the dp
            // offset moves the baseline down to roughly centre the text on the grid line.
            canvas.drawText(label, left - textPaint.measureText(label) - 10, y + dpToPx(5), textPaint);
        }
        
        // 绘制X轴标签
        int dataSize = amountData.size();
        float xSpacing = xSpacing(chartWidth);
        
        // 如果数据太多，只显示部分标签
        for (int i = 0; i < dataSize; i++) {
            // 在每2个数据点显示一个标签，避免拥挤
            if (i % 2 == 0 || dataSize <= 10) {
                float x = left + xSpacing * i;
                String label = dateLabels.get(i);
                canvas.drawText(label, x - textPaint.measureText(label) / 2, bottom + dpToPx(20), textPaint);
            }
        }
    }
    
    private void drawCurveChart(Canvas canvas, int left, int top, int right, int bottom, int chartWidth, int chartHeight) {
        if (amountData.isEmpty()) {
            return;
        }
        
        // 计算Y轴缩放比例
        float yMax = getMaxValue(amountData);
        if (yMax == 0) yMax = 1; // 避免除以0
        
        // 计算点坐标
        linePath.reset();
        int dataSize = amountData.size();
        float[] x = new float[dataSize];
        float[] y = new float[dataSize];
        
        float xSpacing = xSpacing(chartWidth);
        
        for (int i = 0; i < dataSize; i++) {
            x[i] = left + xSpacing * i;
            // Values scale against the largest value, so the maximum touches chartTop and 0 sits
            // on the x axis.
            y[i] = bottom - (amountData.get(i) / yMax) * chartHeight;
        }
        
        // 绘制曲线
        linePath.moveTo(x[0], y[0]);
        
        // 使用贝塞尔曲线绘制平滑曲线
        for (int i = 1; i < dataSize; i++) {
            // 计算控制点
            float cx1 = (x[i-1] + x[i]) / 2;
            float cy1 = y[i-1];
            float cx2 = (x[i-1] + x[i]) / 2;
            float cy2 = y[i];
            
            // 绘制贝塞尔曲线
            linePath.cubicTo(cx1, cy1, cx2, cy2, x[i], y[i]);
        }
        
        // 绘制曲线
        canvas.drawPath(linePath, linePaint);
        
        // 绘制数据点
        for (int i = 0; i < dataSize; i++) {
            canvas.drawCircle(x[i], y[i], dpToPx(4), pointPaint);
            
            // 在点上方显示金额标签
            if (!isScrollable || Math.abs(x[i] - (left + chartWidth / 2)) < chartWidth / 2 + scrollOffset) {
                String label = formatValue(amountData.get(i));
                float labelWidth = textPaint.measureText(label);
                float labelY = y[i] - dpToPx(10);
                // 超出顶部时改为显示在点下方
                if (labelY < top) {
                    labelY = y[i] + dpToPx(20);
                }
                canvas.drawText(label, x[i] - labelWidth / 2, labelY, textPaint);
            }
        }
    }
    
    private void drawHighlight(Canvas canvas, int left, int top, int right, int bottom, int chartWidth, int chartHeight) {
        float yMax = getMaxValue(amountData);
        if (yMax == 0) yMax = 1;
        
        float xSpacing = xSpacing(chartWidth);
        
        float x = left + xSpacing * highlightedIndex;
        // Uses the same spacing and scale as drawCurveChart, so the marker lands exactly on the
        // drawn point.
        float y = bottom - (amountData.get(highlightedIndex) / yMax) * chartHeight;
        
        // 绘制垂直线
        canvas.drawLine(x, top, x, bottom, highlightPaint);
        
        // 绘制水平线
        float endX = right + (isScrollable ? maxScrollOffset : 0);
        canvas.drawLine(left, y, endX, y, highlightPaint);
        
        // 绘制高亮点
        canvas.drawCircle(x, y, dpToPx(6), highlightPaint);
        
        // 绘制悬浮窗口
        String dateLabel = dateLabels.get(highlightedIndex);
        String amountLabel = formatValue(amountData.get(highlightedIndex));
        String fullLabel = dateLabel + ": " + amountLabel;
        
        float textWidth = textPaint.measureText(fullLabel);
        float boxX = x - textWidth / 2;
        float boxY = y - dpToPx(15);
        
        // 计算实际应该绘制的位置，确保不超出图表边界
        if (boxY < top) {
            boxY = y + dpToPx(25);
        }
        
        // 确保悬浮框在可视范围内
        if (boxX < left) {
            boxX = left;
        } else if (boxX + textWidth > right + (isScrollable ? maxScrollOffset : 0)) {
            boxX = right + (isScrollable ? maxScrollOffset : 0) - textWidth;
        }
        
        // 绘制白色背景，确保文字清晰可见
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);
        // The rectangle runs from 15dp above the text baseline to 5dp below it, with 4dp of margin
        // on each side, framing the single line of text.
        canvas.drawRect(boxX - dpToPx(4), boxY - dpToPx(15), 
                       boxX + textWidth + dpToPx(4), boxY + dpToPx(5), bgPaint);
        
        // 绘制边框使悬浮框更明显
        Paint borderPaint = new Paint();
        borderPaint.setColor(highlightColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(1));
        canvas.drawRect(boxX - dpToPx(4), boxY - dpToPx(15), 
                       boxX + textWidth + dpToPx(4), boxY + dpToPx(5), borderPaint);
        
        // 绘制文字
        canvas.drawText(fullLabel, boxX, boxY, textPaint);
    }
    
    private String formatValue(float value) {
        // Example: 15000 gives "1.5万", 2500 gives "2.5k", 999.6 gives "1000"; negative values take
        // the last branch.
        if (value >= 10000) {
            return String.format(Locale.getDefault(), "%.1f万", value / 10000);
        } else if (value >= 1000) {
            return String.format(Locale.getDefault(), "%.1fk", value / 1000);
        } else {
            return String.format(Locale.getDefault(), "%.0f", value);
        }
    }
    
    /**
     * Returns 0 for an empty list or when every value is 0 or below, which callers replace with 1.
     */
    private float getMaxValue(List<Float> data) {
        float max = 0;
        for (float value : data) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Charts that fit the width pass touches to View and never set a highlight.
        if (!isScrollable) {
            return super.onTouchEvent(event);
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                downX = event.getX();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // 检查是否点击了点
                checkHighlight(event.getX() + scrollOffset);
                return true;
                
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - event.getX();
                lastX = event.getX();
                
                // 如果移动距离超过阈值，可能是滚动操作，清除高亮
                if (Math.abs(downX - event.getX()) > 5) {
                    highlightedIndex = -1;
                }
                
                scrollOffset += dx;
                // Clamping keeps the first point from leaving the left edge and the last from
                // passing the right edge.
                scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset));
                invalidate();
                return true;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 如果移动距离很小，认为是点击事件
                if (Math.abs(event.getX() - downX) < 5) {
                    checkHighlight(event.getX() + scrollOffset);
                }
                return true;
        }
        
        return super.onTouchEvent(event);
    }
    
    private void checkHighlight(float x) {
        if (amountData == null || amountData.isEmpty()) return;
        
        int dataSize = amountData.size();
        int chartWidth = getWidth() - paddingLeft - paddingRight;
        // 仅在可滚动时调用，间距固定为可见宽度的 1/9
        float xSpacing = chartWidth / 9.0f;
        
        // 计算点击的是哪个数据点
        int index = Math.round((x - paddingLeft) / xSpacing);
        index = Math.max(0, Math.min(index, dataSize - 1));
        
        highlightedIndex = index;
        invalidate();
    }
    
    @Override
    public void computeScroll() {
        // While a Scroller animation runs, its current x becomes the offset and another frame is
        // requested.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
            invalidate();
        }
        super.computeScroll();
    }
}
