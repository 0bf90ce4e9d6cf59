/*
 * Tests the editors whose books hold lists of records entered through a bottom dialog: kind 2
 * hourly rates, kind 3 daily rates and kind 5 piece rates. Each record is added with the plus
 * button, filled and saved in the latest dialog, and then shown as a list row. A book can be saved
 * only once it has a record, and reopening it by id rebuilds the list from the stored book.
 */
package com.example.module_hp_ji_gong_shi.activity;

import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.books;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.start;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.tap;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.text;
import static com.example.module_hp_ji_gong_shi.activity.HpJgsType1ActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AndroidJUnit4.class)
public class HpJgsType2ActivityTest {

    /** Fills the bottom dialog of the record last opened and taps its save. */
    static void fillRecord(String name, String num, String hint) {
        // The dialog opened last is taken to be the record dialog, so this must follow a tap on
        // the plus button or on a row.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(root, R.id.hp_jgs_type2_name, name);
        type(root, R.id.hp_jgs_type2_num, num);
        // A null hint skips the unit field; an empty string fills it with nothing, which the piece
        // editor refuses.
        if (hint != null) {
            type(root, R.id.hp_jgs_type2_hint, hint);
        }
        tap(root.findViewById(R.id.hp_jgs_type2_save));
    }

    static String row(Activity activity, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        RecyclerView list = activity.findViewById(R.id.hp_jgs_type2_rv);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Records keep the order they were added, editing a row rewrites it in place, and the dialog's
     * delete button removes it. After the third row is deleted, the stored book reopens with the
     * first record at 22 and the second at 30.
     */
    @Test
    public void recordsAreAddedEditedDeletedStoredAndReloaded() {
        HpJgsType2Activity activity = start(HpJgsType2Activity.class, 0);
        type(activity.getWindow().getDecorView(), R.id.hp_jgs_type_name, "零工");
        tap(activity.findViewById(R.id.zhang_ben_save));
        assertEquals("请点击”+“号添加时薪记录", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.hp_jgs_type2_add));
        // An empty name is checked before an empty hourly amount. A refused record keeps its
        // dialog open, so the next fillRecord fills that same dialog.
        fillRecord("", "20", null);
        assertEquals("请确认名称是否填写正确", ShadowToast.getTextOfLatestToast());
        fillRecord("白班", "", null);
        assertEquals("请确认每小时工资是否填写正确", ShadowToast.getTextOfLatestToast());
        fillRecord("白班", "20", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(activity.findViewById(R.id.hp_jgs_type2_add));
        fillRecord("夜班", "30", null);
        tap(activity.findViewById(R.id.hp_jgs_type2_add));
        fillRecord("临时", "10", null);
        RecyclerView list = activity.findViewById(R.id.hp_jgs_type2_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("夜班", row(activity, 1, R.id.item_chunk_title));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("20", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.hp_jgs_type2_num));
        fillRecord("白班", "22", null);
        assertEquals("22", row(activity, 0, R.id.item_chunk_num));
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.zhang_ben_gl_bt));
        assertEquals(2, list.getAdapter().getItemCount());

        tap(activity.findViewById(R.id.zhang_ben_save));
        assertTrue(activity.isFinishing());
        HpJgsZbType1Entity book = books().get(0);
        assertEquals(2, book.getType());

        HpJgsType2Activity reopened = start(HpJgsType2Activity.class, book.getId());
        // Idling lets any load the editor posted to the main looper finish before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("零工", text(reopened.getWindow().getDecorView(), R.id.hp_jgs_type_name));
        assertEquals(2, ((RecyclerView) reopened.findViewById(R.id.hp_jgs_type2_rv)).getAdapter().getItemCount());
        assertEquals("白班", row(reopened, 0, R.id.item_chunk_title));
        assertEquals("30", row(reopened, 1, R.id.item_chunk_num));
    }

    /**
     * Daily books also need a record before saving, piece records also need a unit, and each
     * editor stores its own kind. The piece record's unit is shown after the currency and is
     * stored in the book's text field as JSON under the hint key.
     */
    @Test
    public void dailyAndPieceBooksKeepTheirKindAndPieceRecordsNeedAUnit() {
        HpJgsType3Activity daily = start(HpJgsType3Activity.class, 0);
        type(daily.getWindow().getDecorView(), R.id.hp_jgs_type_name, "日结");
        tap(daily.findViewById(R.id.zhang_ben_save));
        assertEquals("请点击”+“号添加通用日薪记录", ShadowToast.getTextOfLatestToast());
        tap(daily.findViewById(R.id.hp_jgs_type2_add));
        fillRecord("搬运", "200", null);
        tap(daily.findViewById(R.id.zhang_ben_save));
        assertTrue(daily.isFinishing());

        HpJgsType5Activity piece = start(HpJgsType5Activity.class, 0);
        type(piece.getWindow().getDecorView(), R.id.hp_jgs_type_name, "计件");
        tap(piece.findViewById(R.id.hp_jgs_type2_add));
        fillRecord("零件", "0.5", "");
        assertEquals("请确认单位是否填写正确", ShadowToast.getTextOfLatestToast());
        fillRecord("零件", "0.5", "个");
        assertEquals("元/个", row(piece, 0, R.id.item_chunk_hint));
        tap(piece.findViewById(R.id.zhang_ben_save));
        assertTrue(piece.isFinishing());

        // Books come back in the order they were saved: the daily book first, the piece book
        // second.
        assertEquals(3, books().get(0).getType());
        HpJgsZbType1Entity pieceBook = books().get(1);
        assertEquals(5, pieceBook.getType());
        assertTrue(pieceBook.getTextVal1().contains("\"hint\":\"个\""));
    }
}
