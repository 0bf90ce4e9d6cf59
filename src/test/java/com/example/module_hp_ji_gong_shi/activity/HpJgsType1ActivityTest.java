/*
 * Drives the monthly-wage book editor in Robolectric. Each test starts it with or without an id,
 * types into its fields, taps save or delete, and then reads the derived text, the latest toast
 * and the rows of the book table. The static helpers are shared with the other editor tests in
 * this package. Typed text takes effect at once, while taps first advance the clock and then idle
 * the main looper before anything is checked.
 */
package com.example.module_hp_ji_gong_shi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZbType1Dao;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;

@RunWith(AndroidJUnit4.class)
public class HpJgsType1ActivityTest {

    /** Starts an editor as the host does: with the "id" extra only when editing. */
    static <T extends Activity> T start(Class<T> cls, int id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), cls);
        // An id of 0 means create mode, so the extra is left out entirely rather than sent as 0.
        if (id != 0) {
            intent.putExtra("id", id);
        }
        // setup runs the activity through create, start and resume, so its views exist and its
        // listeners are bound before the test touches them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText runs any text watchers synchronously, so derived fields can be asserted on the next
     * line without idling.
     */
    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Waits out the double-click guard, then taps. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Idling the main looper runs work the click posted, so toasts, dialogs and finishing are
        // visible to the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<HpJgsZbType1Entity> books() {
        // Reads every row of the book table with no selection arguments, so a test sees all books
        // saved so far.
        return new HpJgsZbType1Dao(ApplicationProvider.getApplicationContext()).getList("select * from account_book_table", null);
    }

    /**
     * Worked numbers: 4350 gives an hourly wage of 25 and 5000 gives 28.74, both matching a
     * monthly wage divided by 174 and shown to two decimals. The overtime pays are that hourly
     * wage times multipliers of 1.5, 2 and 3, giving 37.5, 50 and 75. A second multiplier of 2.5
     * gives 62.5.
     */
    @Test
    public void monthlyWageDerivesHourlyWageAndOvertimePays() {
        View root = start(HpJgsType1Activity.class, 0).getWindow().getDecorView();
        assertEquals("1.5", text(root, R.id.hp_jgs_type_num1));
        type(root, R.id.hp_jgs_type_yue_wage, "4350");
        assertEquals("25", text(root, R.id.hp_jgs_type_shi_wage));
        assertEquals("37.5", text(root, R.id.hp_jgs_type_val1));
        assertEquals("50", text(root, R.id.hp_jgs_type_val2));
        assertEquals("75", text(root, R.id.hp_jgs_type_val3));
        type(root, R.id.hp_jgs_type_num2, "2.5");
        assertEquals("62.5", text(root, R.id.hp_jgs_type_val2));
        type(root, R.id.hp_jgs_type_yue_wage, "5000");
        assertEquals("28.74", text(root, R.id.hp_jgs_type_shi_wage));
        // Clearing the monthly wage clears the hourly wage and every pay derived from it.
        type(root, R.id.hp_jgs_type_yue_wage, "");
        assertEquals("", text(root, R.id.hp_jgs_type_shi_wage));
        assertEquals("", text(root, R.id.hp_jgs_type_val3));
        // A lone "." is a number still being typed: it counts as empty.
        type(root, R.id.hp_jgs_type_yue_wage, ".");
        assertEquals("", text(root, R.id.hp_jgs_type_shi_wage));
        // The hourly wage can also be typed directly. Each pay then depends only on it and its own
        // multiplier, so clearing one multiplier blanks only its own pay.
        type(root, R.id.hp_jgs_type_shi_wage, "25");
        type(root, R.id.hp_jgs_type_num1, ".");
        assertEquals("", text(root, R.id.hp_jgs_type_val1));
        assertEquals("62.5", text(root, R.id.hp_jgs_type_val2));
        type(root, R.id.hp_jgs_type_shi_wage, ".");
        assertEquals("", text(root, R.id.hp_jgs_type_val2));
    }

    /**
     * Save checks the fields in a fixed order: name, monthly wage, hourly wage, then overtime
     * multiplier. It stops at the first bad one with that field's toast, leaves the editor open
     * and writes nothing.
     */
    @Test
    public void emptyFieldsAreRefusedWithTheirToasts() {
        HpJgsType1Activity activity = start(HpJgsType1Activity.class, 0);
        View root = activity.getWindow().getDecorView();
        View save = root.findViewById(R.id.zhang_ben_save);
        tap(save);
        assertEquals("请确认账本名称是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_name, "工地");
        tap(save);
        assertEquals("请确认基本工资是否填写正确", ShadowToast.getTextOfLatestToast());
        // A lone dot in the monthly wage is refused even when a valid hourly wage is present.
        type(root, R.id.hp_jgs_type_yue_wage, ".");
        type(root, R.id.hp_jgs_type_shi_wage, "25");
        tap(save);
        assertEquals("请确认基本工资是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_yue_wage, "4350");
        type(root, R.id.hp_jgs_type_shi_wage, "");
        tap(save);
        assertEquals("请确认小时工资是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_shi_wage, "25");
        type(root, R.id.hp_jgs_type_num3, "");
        tap(save);
        assertEquals("请确认加班工资是否填写正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(books().isEmpty());
    }

    /**
     * Saving with only a name and a monthly wage stores kind 1 with the derived hourly wage and
     * pays, so the defaults shown on screen are what gets saved.
     */
    @Test
    public void bookIsSavedReopenedByIdUpdatedAndDeleted() {
        HpJgsType1Activity created = start(HpJgsType1Activity.class, 0);
        View root = created.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.zhang_ben_del).getVisibility());
        type(root, R.id.hp_jgs_type_name, "工地");
        type(root, R.id.hp_jgs_type_yue_wage, "4350");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(created.isFinishing());
        HpJgsZbType1Entity book = books().get(0);
        assertEquals(1, book.getType());
        assertEquals(25.0, book.getShiWage(), 0);
        assertEquals(75.0, book.getTypeVal3(), 0);

        // Reopening with the stored id refills the fields and shows the delete button, and saving
        // then updates that same row instead of adding one.
        HpJgsType1Activity edited = start(HpJgsType1Activity.class, book.getId());
        root = edited.getWindow().getDecorView();
        assertEquals("工地", text(root, R.id.hp_jgs_type_name));
        assertEquals("4350", text(root, R.id.hp_jgs_type_yue_wage));
        assertEquals("37.5", text(root, R.id.hp_jgs_type_val1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.zhang_ben_del).getVisibility());
        type(root, R.id.hp_jgs_type_name, "工厂");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertTrue(edited.isFinishing());
        assertEquals(1, books().size());
        assertEquals("工厂", books().get(0).getName());

        HpJgsType1Activity deleting = start(HpJgsType1Activity.class, book.getId());
        // Delete asks for confirmation in a dialog first; its positive button removes the row and
        // finishes the editor.
        tap(deleting.findViewById(R.id.zhang_ben_del));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("删除账本", text(dialog, R.id.title));
        tap(dialog.findViewById(R.id.positive));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deleting.isFinishing());
        assertTrue(books().isEmpty());
    }
}
