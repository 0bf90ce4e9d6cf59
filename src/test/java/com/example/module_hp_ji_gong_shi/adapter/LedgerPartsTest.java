/*
 * Checks the ledger's row adapters and its line chart outside any activity. Adapters are bound
 * either inside a laid-out RecyclerView, to read each row's text, or to one holder at a time, to
 * catch state left over when a row is reused. The chart is drawn into a bitmap in native graphics
 * mode, and its pixels are searched for the line and highlight colours before and after touch
 * events.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZdEntity;
import com.example.module_hp_ji_gong_shi.util.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(AndroidJUnit4.class)
public class LedgerPartsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private <T> RecyclerView show(BaseQuickAdapter<T, ?> adapter, List<T> data) {
        // The list is measured and laid out by hand at 720 by 4000 pixels so rows exist as
        // children without an activity. The tall height keeps every test row on screen, so the
        // child index equals the adapter position.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Data is set after the adapter is attached and before the layout pass that creates the
        // rows.
        adapter.setNewData(data);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** Binds each entry in turn to one holder, as a list does when it reuses a row. */
    private <T> BaseViewHolder rebound(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> data) {
        RecyclerView list = show(adapter, data);
        // One holder of view type 0 is bound to each position in turn, so its final state is that
        // of the last entry plus anything an earlier bind failed to reset.
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        for (int i = 0; i < data.size(); i++) {
            adapter.bindViewHolder(row, i);
        }
        return row;
    }

    private static HpJgsZbType1Entity book(int id) {
        // A kind 1 book with every amount zero; only the id differs between calls.
        HpJgsZbType1Entity book = new HpJgsZbType1Entity(1, "工地", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "", "");
        book.setId(id);
        return book;
    }

    private static int[] drawn(LineChartView chart) {
        // Pixels come back row by row, so the pixel at (x, y) sits at index y * 600 + x.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[600 * 400];
        bitmap.getPixels(pixels, 0, 600, 0, 0, 600, 400);
        return pixels;
    }

    private static void touch(LineChartView chart, int action, float x) {
        // Every event has down time and event time 0 and y fixed at 200; only the action and x
        // vary.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 200, 0));
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Worked amounts: kind 1 shows 8 times 20 as +160, and kind 3 shows its 200 as it is. Kind 4
     * shows its overtime rate of 30 and 2 times 30 as +60. Kind 5 shows name, rate and unit, the
     * count 30 with its unit, and 30 times 2 as +60, the same sum the statistics adapter gives.
     */
    @Test
    public void dayRecordAdaptersShowEachKindsLabelAndAmount() {
        List<HpJgsZdEntity> days = new ArrayList<>(Arrays.asList(
                new HpJgsZdEntity(1, 8.0, 20.0, 0.0, "", ""),
                new HpJgsZdEntity(3, 0.0, 200.0, 0.0, "搬运", ""),
                new HpJgsZdEntity(4, 8.0, 30.0, 2.0, "", ""),
                new HpJgsZdEntity(5, 30.0, 2.0, 0.0, "零件", "个")));
        RecyclerView list = show(new HpJgsRlType1Adapter(), days);
        assertEquals("合同工", text(list, 0, R.id.item_chunk_tv1));
        assertEquals("+160元", text(list, 0, R.id.item_chunk_tv3));
        assertEquals("日结工", text(list, 1, R.id.item_chunk_tv1));
        assertEquals("+200元", text(list, 1, R.id.item_chunk_tv3));
        assertEquals("加班:30元/h", text(list, 2, R.id.item_chunk_tv2));
        assertEquals("+60元", text(list, 2, R.id.item_chunk_tv3));
        assertEquals("零件 2元/个", text(list, 3, R.id.item_chunk_tv2));
        assertEquals("30个", text(list, 3, R.id.item_chunk_tv4));
        assertEquals("+60元", text(show(new HpJgsTongJiAdapter(), new ArrayList<>(days)), 3, R.id.item_chunk_tv3));
    }

    /**
     * Native graphics mode makes the canvas draw real pixels, so finding the line colour anywhere
     * shows that the amounts were plotted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lineChartDrawsTheAmounts() {
        LineChartView chart = new LineChartView(context);
        chart.setAmountData(new ArrayList<>(Arrays.asList(0f, 120f, 80f, 300f, 40f)));
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[600 * 400];
        bitmap.getPixels(pixels, 0, 600, 0, 0, 600, 400);
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == 0xFF4A90E2));
    }

    /**
     * Each adapter must set visibility and colour on every bind. After a kind 4 row is rebound to
     * kind 1, tv2 must be visible and tv5 gone. A book row rebound from id 0 to id 3 must match
     * the title colour of a row that only ever showed id 3.
     */
    @Test
    public void aReusedRowKeepsNothingOfTheRowBefore() {
        List<HpJgsZdEntity> days = new ArrayList<>(Arrays.asList(
                new HpJgsZdEntity(4, 8.0, 30.0, 0.0, "早班", ""),
                new HpJgsZdEntity(1, 8.0, 20.0, 0.0, "", "")));
        BaseViewHolder row = rebound(new HpJgsRlType1Adapter(), days);
        assertEquals(View.VISIBLE, row.getView(R.id.item_chunk_tv2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.item_chunk_tv5).getVisibility());
        row = rebound(new HpJgsTongJiAdapter(), new ArrayList<>(days));
        assertEquals(View.VISIBLE, row.getView(R.id.item_chunk_tv2).getVisibility());

        int plain = rebound(new HpJiGongShiZbAdapter(), new ArrayList<>(Arrays.asList(book(3))))
                .<TextView>getView(R.id.item_chunk_title).getCurrentTextColor();
        row = rebound(new HpJiGongShiZbAdapter(), new ArrayList<>(Arrays.asList(book(0), book(3))));
        assertEquals(plain, row.<TextView>getView(R.id.item_chunk_title).getCurrentTextColor());
    }

    /**
     * Twenty equal amounts follow a higher first one. A press at 300 dragged to 100 scrolls the
     * chart and must highlight no point, while a down and up at the same x selects one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lineChartHighlightsATappedPointButNotADrag() {
        List<Float> amounts = new ArrayList<>(Collections.nCopies(20, 100f));
        amounts.set(0, 200f);
        LineChartView chart = new LineChartView(context);
        chart.setAmountData(amounts);
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        touch(chart, MotionEvent.ACTION_DOWN, 300);
        touch(chart, MotionEvent.ACTION_MOVE, 100);
        touch(chart, MotionEvent.ACTION_UP, 100);
        assertFalse(Arrays.stream(drawn(chart)).anyMatch(pixel -> pixel == 0xFFFF6B6B));
        // Scrolled by 200px, a tap at x 200 picks the 7th point, drawn at (200, 180).
        touch(chart, MotionEvent.ACTION_DOWN, 200);
        touch(chart, MotionEvent.ACTION_UP, 200);
        // The pixel 4 rows above the selected point's centre must carry the highlight colour.
        assertEquals(0xFFFF6B6B, drawn(chart)[176 * 600 + 200]);
    }
}
