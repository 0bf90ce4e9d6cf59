/*
 * Maps this module's data-binding layouts to their generated binding classes, so that a binding
 * can be created for an inflated view. getDataBinder turns a resource layout id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId does the reverse,
 * from tag string to resource id, so both lookup tables must list the same six layouts.
 * collectDependencies returns the mappers of the other libraries, so the runtime can consult them
 * too.
 */
package com.example.module_hp_da_ka;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_da_ka.databinding.ActiivtyTishiLayoutBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityChenjingLayoutBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityDakatimerLayoutBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityHpDaKaListBindingImpl;
import com.example.module_hp_da_ka.databinding.ActivityYqClockInTimeSettingBindingImpl;
import com.example.module_hp_da_ka.databinding.FragmentYqpunchtheclockBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * check in getDataBinder treats 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACTIIVTYTISHILAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCHENJINGLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYDAKATIMERLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYHPDAKALIST = 4;

  private static final int LAYOUT_ACTIVITYYQCLOCKINTIMESETTING = 5;

  private static final int LAYOUT_FRAGMENTYQPUNCHTHECLOCK = 6;

  /**
   * The capacity of 6 matches the six layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actiivty_tishi_layout, LAYOUT_ACTIIVTYTISHILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chenjing_layout, LAYOUT_ACTIVITYCHENJINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dakatimer_layout, LAYOUT_ACTIVITYDAKATIMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_da_ka_list, LAYOUT_ACTIVITYHPDAKALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yq_clock_in_time_setting, LAYOUT_ACTIVITYYQCLOCKINTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yqpunchtheclock, LAYOUT_FRAGMENTYQPUNCHTHECLOCK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, so it skips the switch and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Any layout this module knows must come with a tag. A view without one throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIIVTYTISHILAYOUT: {
          // Calling equals on the literal means a non-String or mismatched tag simply fails the
          // test and falls to the IllegalArgumentException below.
          if ("layout/actiivty_tishi_layout_0".equals(tag)) {
            return new ActiivtyTishiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actiivty_tishi_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHENJINGLAYOUT: {
          if ("layout/activity_chenjing_layout_0".equals(tag)) {
            return new ActivityChenjingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chenjing_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAKATIMERLAYOUT: {
          if ("layout/activity_dakatimer_layout_0".equals(tag)) {
            return new ActivityDakatimerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dakatimer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPDAKALIST: {
          if ("layout/activity_hp_da_ka_list_0".equals(tag)) {
            return new ActivityHpDaKaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_da_ka_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYQCLOCKINTIMESETTING: {
          if ("layout/activity_yq_clock_in_time_setting_0".equals(tag)) {
            return new ActivityYqClockInTimeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yq_clock_in_time_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYQPUNCHTHECLOCK: {
          if ("layout/fragment_yqpunchtheclock_0".equals(tag)) {
            return new FragmentYqpunchtheclockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yqpunchtheclock is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a missing tag on the first view is acted on here, by throwing. Every other path in this
    // method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which becomes 0, the same "not found" value returned
    // for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0, 1 or 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dev.module_white_noise.DataBinderMapperImpl());
    result.add(new com.fenghuajueli.lib_res.DataBinderMapperImpl());
    result.add(new com.fenghuajueli.module_route.DataBinderMapperImpl());
    result.add(new com.fwlst.lib_base.DataBinderMapperImpl());
    result.add(new com.dorvevo.lib_jtkj_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variables by their numeric id. As a nested class, its table is
   * built only the first time convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the "_all" entry, separate from the real variables "data" and "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * The keys here must match the tag literals checked in getDataBinder character for character, or
   * getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/actiivty_tishi_layout_0", R.layout.actiivty_tishi_layout);
      sKeys.put("layout/activity_chenjing_layout_0", R.layout.activity_chenjing_layout);
      sKeys.put("layout/activity_dakatimer_layout_0", R.layout.activity_dakatimer_layout);
      sKeys.put("layout/activity_hp_da_ka_list_0", R.layout.activity_hp_da_ka_list);
      sKeys.put("layout/activity_yq_clock_in_time_setting_0", R.layout.activity_yq_clock_in_time_setting);
      sKeys.put("layout/fragment_yqpunchtheclock_0", R.layout.fragment_yqpunchtheclock);
    }
  }
}
