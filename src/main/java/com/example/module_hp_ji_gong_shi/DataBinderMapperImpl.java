/*
 * Resolves a layout resource id and an inflated root view into the matching binding object for
 * this module's ten layouts. A layout id is first turned into a local number from 1 to 10 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the root view's tag is the exact
 * string for that layout and builds the binding. getLayoutId goes the other way, from a tag string
 * back to a layout id. convertBrIdToString and collectDependencies expose the variable-name table
 * and the base adapters mapper alongside these lookups.
 */
package com.example.module_hp_ji_gong_shi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType1BindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType2BindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType3BindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType4BindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType5BindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJjbJiZhangEditBindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJjbJiZhangListBindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJjbMenuBindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.FragmentHpJgsTongJiMainBindingImpl;
import com.example.module_hp_ji_gong_shi.databinding.FragmentHpJiGongShiMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the module's data-binding layouts to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout outside this module. Each constant must stay unique and
   * match exactly one case of the switch.
   */
  private static final int LAYOUT_ACTIVITYHPJGSTYPE1 = 1;

  private static final int LAYOUT_ACTIVITYHPJGSTYPE2 = 2;

  private static final int LAYOUT_ACTIVITYHPJGSTYPE3 = 3;

  private static final int LAYOUT_ACTIVITYHPJGSTYPE4 = 4;

  private static final int LAYOUT_ACTIVITYHPJGSTYPE5 = 5;

  private static final int LAYOUT_ACTIVITYHPJJBJIZHANGEDIT = 6;

  private static final int LAYOUT_ACTIVITYHPJJBJIZHANGLIST = 7;

  private static final int LAYOUT_ACTIVITYHPJJBMENU = 8;

  private static final int LAYOUT_FRAGMENTHPJGSTONGJIMAIN = 9;

  private static final int LAYOUT_FRAGMENTHPJIGONGSHIMAIN = 10;

  /**
   * Maps each R.layout id to its local number and is sized for the ten entries in the static block
   * below. Adding a layout needs a new constant, an entry here, a switch case and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jgs_type1, LAYOUT_ACTIVITYHPJGSTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jgs_type2, LAYOUT_ACTIVITYHPJGSTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jgs_type3, LAYOUT_ACTIVITYHPJGSTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jgs_type4, LAYOUT_ACTIVITYHPJGSTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jgs_type5, LAYOUT_ACTIVITYHPJGSTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jjb_ji_zhang_edit, LAYOUT_ACTIVITYHPJJBJIZHANGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jjb_ji_zhang_list, LAYOUT_ACTIVITYHPJJBJIZHANGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp_jjb_menu, LAYOUT_ACTIVITYHPJJBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hp_jgs_tong_ji_main, LAYOUT_FRAGMENTHPJGSTONGJIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hp_ji_gong_shi_main, LAYOUT_FRAGMENTHPJIGONGSHIMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_hp_jgs_type3 yields 3 and takes the third case. An id from
    // another module yields 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout was inflated, so a missing tag is rejected
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHPJGSTYPE1: {
          // Only the tag ending in _0 is accepted for each layout. Any other tag value, such as
          // one belonging to a different layout, throws IllegalArgumentException with the received
          // tag in the message.
          if ("layout/activity_hp_jgs_type1_0".equals(tag)) {
            return new ActivityHpJgsType1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jgs_type1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJGSTYPE2: {
          if ("layout/activity_hp_jgs_type2_0".equals(tag)) {
            return new ActivityHpJgsType2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jgs_type2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJGSTYPE3: {
          if ("layout/activity_hp_jgs_type3_0".equals(tag)) {
            return new ActivityHpJgsType3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jgs_type3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJGSTYPE4: {
          if ("layout/activity_hp_jgs_type4_0".equals(tag)) {
            return new ActivityHpJgsType4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jgs_type4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJGSTYPE5: {
          if ("layout/activity_hp_jgs_type5_0".equals(tag)) {
            return new ActivityHpJgsType5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jgs_type5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJJBJIZHANGEDIT: {
          if ("layout/activity_hp_jjb_ji_zhang_edit_0".equals(tag)) {
            return new ActivityHpJjbJiZhangEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jjb_ji_zhang_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJJBJIZHANGLIST: {
          if ("layout/activity_hp_jjb_ji_zhang_list_0".equals(tag)) {
            return new ActivityHpJjbJiZhangListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jjb_ji_zhang_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPJJBMENU: {
          if ("layout/activity_hp_jjb_menu_0".equals(tag)) {
            return new ActivityHpJjbMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_jjb_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHPJGSTONGJIMAIN: {
          if ("layout/fragment_hp_jgs_tong_ji_main_0".equals(tag)) {
            return new FragmentHpJgsTongJiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hp_jgs_tong_ji_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHPJIGONGSHIMAIN: {
          if ("layout/fragment_hp_ji_gong_shi_main_0".equals(tag)) {
            return new FragmentHpJiGongShiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hp_ji_gong_shi_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from INTERNAL_LAYOUT_ID_LOOKUP, since every mapped id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload builds no binding for any layout. For a mapped id it only requires the first
    // view to carry a tag, then returns null just as for an unmapped id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag maps to 0, the same value returned for an unknown tag, so 0 means no layout in
    // both cases.
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check in getDataBinder: "layout/activity_hp_jjb_menu_0" yields
    // R.layout.activity_hp_jjb_menu. The Integer is unboxed only after the null test.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single entry, because this mapper depends only on the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built on the first use of InnerBrLookup, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table that only getLayoutId reads. As a nested class it is initialised
   * on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Keys must be the same strings getDataBinder compares against, or a tag resolved here would
      // fail the check there.
      sKeys.put("layout/activity_hp_jgs_type1_0", R.layout.activity_hp_jgs_type1);
      sKeys.put("layout/activity_hp_jgs_type2_0", R.layout.activity_hp_jgs_type2);
      sKeys.put("layout/activity_hp_jgs_type3_0", R.layout.activity_hp_jgs_type3);
      sKeys.put("layout/activity_hp_jgs_type4_0", R.layout.activity_hp_jgs_type4);
      sKeys.put("layout/activity_hp_jgs_type5_0", R.layout.activity_hp_jgs_type5);
      sKeys.put("layout/activity_hp_jjb_ji_zhang_edit_0", R.layout.activity_hp_jjb_ji_zhang_edit);
      sKeys.put("layout/activity_hp_jjb_ji_zhang_list_0", R.layout.activity_hp_jjb_ji_zhang_list);
      sKeys.put("layout/activity_hp_jjb_menu_0", R.layout.activity_hp_jjb_menu);
      sKeys.put("layout/fragment_hp_jgs_tong_ji_main_0", R.layout.fragment_hp_jgs_tong_ji_main);
      sKeys.put("layout/fragment_hp_ji_gong_shi_main_0", R.layout.fragment_hp_ji_gong_shi_main);
    }
  }
}
