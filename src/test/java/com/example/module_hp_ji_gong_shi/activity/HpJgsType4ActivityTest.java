/*
 * Walks the kind 4 book editor from creation through save, reopening by id, and delete. It checks
 * the hourly wage derived from the monthly wage and the monthly hours that must be filled before
 * saving.
 */
package com.example.module_hp_ji_gong_shi.activity;

import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.books;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.text;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.type;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.start;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AndroidJUnit4.class)
public class HpJgsType4ActivityTest {

    @Test
    public void comprehensiveBookDerivesOvertimeWageAndIsSavedReloadedDeleted() {
        HpJgsType4Activity activity = start(HpJgsType4Activity.class, 0);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.hp_jgs_type_name, "综合");
        type(root, R.id.hp_jgs_type_yue_wage, ".");
        assertEquals("", text(root, R.id.hp_jgs_type_shi_wage));
        // 3480 gives 20, the monthly wage divided by 174, just as 4350 gives 25 in the kind 1
        // editor.
        type(root, R.id.hp_jgs_type_yue_wage, "3480");
        assertEquals("20", text(root, R.id.hp_jgs_type_shi_wage));
        // Without monthly hours save is refused, and a lone dot counts as no hours.
        tap(root.findViewById(R.id.zhang_ben_save));
        assertEquals("请确认月工作时长是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_shi_chang, ".");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertEquals("请确认月工作时长是否填写正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.hp_jgs_type_shi_chang, "174");
        tap(root.findViewById(R.id.zhang_ben_save));
        assertTrue(activity.isFinishing());
        HpJgsZbType1Entity book = books().get(0);
        assertEquals(4, book.getType());
        // The typed hours are stored in typeNum1 and are shown again when the book is reopened.
        assertEquals(174.0, book.getTypeNum1(), 0);

        HpJgsType4Activity reopened = start(HpJgsType4Activity.class, book.getId());
        root = reopened.getWindow().getDecorView();
        assertEquals("20", text(root, R.id.hp_jgs_type_shi_wage));
        assertEquals("174", text(root, R.id.hp_jgs_type_shi_chang));
        // Delete goes through the confirmation dialog, whose positive button removes the book and
        // finishes the editor.
        tap(root.findViewById(R.id.zhang_ben_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertTrue(reopened.isFinishing());
        assertTrue(books().isEmpty());
    }
}
