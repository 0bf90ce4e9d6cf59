/*
 * Clicks each of the five rows of the ledger kind menu and checks that each starts the matching
 * book editor with no extras. It then checks that the return button finishes the menu.
 */
package com.example.module_hp_ji_gong_shi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.example.module_hp_ji_gong_shi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AndroidJUnit4.class)
public class HpJjbMenuActivityTest {

    @Test
    public void rowsOpenTheFiveEditorsInCreateModeAndBackFinishes() {
        HpJjbMenuActivity menu = Robolectric.buildActivity(HpJjbMenuActivity.class).setup().get();
        // Rows and editors are parallel arrays: row i must open editor i.
        int[] rows = {R.id.rl_hetonggong, R.id.rl_xiaoshigong, R.id.rl_rijiegong, R.id.rl_zonghegong, R.id.rl_jijiangong};
        Class<?>[] editors = {HpJgsType1Activity.class, HpJgsType2Activity.class, HpJgsType3Activity.class,
                HpJgsType4Activity.class, HpJgsType5Activity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
            // With no extras the editor gets no id, the same as the create mode the editor tests
            // start with id 0.
            assertNull(next.getExtras());
        }
        menu.findViewById(R.id.return_tb).performClick();
        assertTrue(menu.isFinishing());
    }
}
