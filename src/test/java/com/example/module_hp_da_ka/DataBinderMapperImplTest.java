/*
 * Inflates each of the six clock-in layouts through DataBindingUtil, which resolves the binding
 * class from the layout id through the app's data binder mapper. It checks that the mapper picked
 * the expected generated Impl class and tagged the root with that binding.
 */
package com.example.module_hp_da_ka;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.example.module_hp_da_ka.databinding.ActiivtyTishiLayoutBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityChenjingLayoutBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityDakatimerLayoutBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityHpDaKaListBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityYqClockInTimeSettingBindingImpl;
import com.example.module_hp_da_ka.databinding.FragmentYqpunchtheclockBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AndroidJUnit4.class)
public class DataBinderMapperImplTest {

    @Test
    public void eachDaKaLayoutInflatesIntoItsBindingThroughTheAppMapper() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        // The two arrays are parallel: the layout at index i must map to the binding class at the
        // same index, so a new layout needs its class added at the same spot.
        int[] layouts = {R.layout.actiivty_tishi_layout, R.layout.activity_chenjing_layout, R.layout.activity_dakatimer_layout,
                R.layout.activity_hp_da_ka_list, R.layout.activity_yq_clock_in_time_setting, R.layout.fragment_yqpunchtheclock};
        Class<?>[] bindings = {ActiivtyTishiLayoutBindingImpl.class, ActivityChenjingLayoutBindingImpl.class,
                ActivityDakatimerLayoutBindingImpl.class, ActivityHpDaKaListBindingImpl.class,
                ActivityYqClockInTimeSettingBindingImpl.class, FragmentYqpunchtheclockBindingImpl.class};
        for (int i = 0; i < layouts.length; i++) {
            // A null parent with attachToParent false returns the binding without placing its root
            // in any view tree.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts[i], null, false);
            assertEquals(bindings[i], binding.getClass());
            // getBinding looks the binding up from the root view, so a mismatch means the binding
            // was not tied to its own root.
            assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }
}
