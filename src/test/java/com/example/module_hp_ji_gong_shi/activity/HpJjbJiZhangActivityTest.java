/*
 * Covers the per-month ledger of one book. The list screen reads entries from the statistics table
 * for the book id, year and month given in its extras, and shows one kind per tab. Its row button
 * opens the entry editor with that entry's kind, name and amount as extras. The editor adds an
 * entry when the id is 0, and otherwise edits or deletes the entry with that id.
 */
package com.example.module_hp_ji_gong_shi.activity;

import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.text;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.type;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZdTjDao;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZdTjEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(AndroidJUnit4.class)
public class HpJjbJiZhangActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private List<HpJgsZdTjEntity> entries() {
        // Reads every entry in the statistics table, whatever its book or month.
        return new HpJgsZdTjDao(context).getList("select * from account_tong_ji_table", null);
    }

    private HpJjbJiZhangEditActivity startEdit(Bundle extras) {
        // The bundle is passed as given, so one bundle can serve add, edit and delete once its id
        // and strings are changed.
        return Robolectric.buildActivity(HpJjbJiZhangEditActivity.class,
                new Intent(context, HpJjbJiZhangEditActivity.class).putExtras(extras)).setup().get();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Five entries are stored. Only the first two share the extras' book 7 and May 2026 with kind
     * 1, so the first tab shows two rows, while the June entry and the book 8 entry stay out.
     */
    @Test
    public void listShowsTheBooksMonthByTabAndOpensTheEntryEditor() {
        HpJgsZdTjDao dao = new HpJgsZdTjDao(context);
        dao.add(new HpJgsZdTjEntity(7, 1, 2026, 5, 20, "", 30.0, "餐补"));
        dao.add(new HpJgsZdTjEntity(7, 1, 2026, 5, 3, "", 15.5, "交通"));
        dao.add(new HpJgsZdTjEntity(7, 2, 2026, 5, 1, "", 20.0, "迟到"));
        dao.add(new HpJgsZdTjEntity(7, 1, 2026, 6, 1, "", 99.0, "下月"));
        dao.add(new HpJgsZdTjEntity(8, 1, 2026, 5, 1, "", 99.0, "别的账本"));
        Intent intent = new Intent(context, HpJjbJiZhangListActivity.class)
                .putExtra("zbId", 7).putExtra("year", 2026).putExtra("month", 5);
        HpJjbJiZhangListActivity activity = Robolectric.buildActivity(HpJjbJiZhangListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.hp_jgs_main_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second stored entry leads the list, so rows are not in insertion order. The amount
        // 30.0 is shown as 30 followed by the currency.
        assertEquals("交通", rowText(list, 0, R.id.item_chunk_title));
        assertEquals("30元", rowText(list, 1, R.id.item_chunk_num));

        // A tab with no entries shows a single placeholder row rather than an empty list.
        tap(activity.findViewById(R.id.hp_jgs_tong_ji_tab3));
        assertEquals("暂无数据", rowText(list, 0, R.id.item_empty_text));

        tap(activity.findViewById(R.id.hp_jgs_tong_ji_tab2));
        assertEquals("迟到", rowText(list, 0, R.id.item_chunk_title));
        // The row button starts the editor, and getNextStartedActivity reads back the intent it
        // queued. The amount arrives as a string that must parse back to 20.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_chunk_bt));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HpJjbJiZhangEditActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        assertEquals(2, extras.getInt("type"));
        assertEquals("迟到", extras.getString("typeVal1Str"));
        assertEquals(20.0, Double.parseDouble(extras.getString("typeNum1Str")), 0);
    }

    /**
     * Adding with kind 1 shows the kind 1 label and hides delete. Save checks the name before the
     * amount, and refuses an empty amount or a lone dot.
     */
    @Test
    public void entryIsAddedEditedAndDeleted() {
        Bundle extras = new Bundle();
        extras.putInt("id", 0);
        extras.putInt("zbId", 7);
        extras.putInt("type", 1);
        extras.putInt("year", 2026);
        extras.putInt("month", 5);
        extras.putInt("day", 9);
        HpJjbJiZhangEditActivity adding = startEdit(extras);
        View root = adding.getWindow().getDecorView();
        assertEquals("补贴项目", text(root, R.id.hp_jgs_ji_zhang_edit_tv1));
        assertEquals(View.GONE, root.findViewById(R.id.zhang_ben_del).getVisibility());
        tap(root.findViewById(R.id.zhang_ben_save));
        assertEquals("请确认名称是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_val1, "高温补贴");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertEquals("请确认金额是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_num1, ".");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertEquals("请确认金额是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_num1, "50");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertTrue(adding.isFinishing());
        // The day comes from the extras and the amount from the typed field, so the saved entry
        // has day 9 and amount 50.
        HpJgsZdTjEntity saved = entries().get(0);
        assertEquals(9, saved.getDay());
        assertEquals(50.0, saved.getIntVal1(), 0);

        // The same bundle now carries the saved id plus the stored name and amount as strings,
        // which the editor shows in its fields. Double.toString turns the amount into 50.0.
        extras.putInt("id", saved.getId());
        extras.putString("typeVal1Str", saved.getTextVal1());
        extras.putString("typeNum1Str", saved.getIntVal1().toString());
        HpJjbJiZhangEditActivity editing = startEdit(extras);
        root = editing.getWindow().getDecorView();
        assertEquals("高温补贴", text(root, R.id.hp_jgs_type_val1));
        type(root, R.id.hp_jgs_type_num1, "60.5");
        tap(root.findViewById(R.id.zhang_ben_save));
        // Saving with an id updates the one entry rather than adding a second.
        assertEquals(60.5, entries().get(0).getIntVal1(), 0);

        // The unchanged bundle reopens the same entry, this time for deletion through the
        // confirmation dialog.
        HpJjbJiZhangEditActivity deleting = startEdit(extras);
        tap(deleting.findViewById(R.id.zhang_ben_del));
        assertEquals("删除记录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entries().isEmpty());
    }
}
