/*
 * Tells the data-binding runtime how to build the binding for fragment_tools, the only layout it
 * handles. getDataBinder checks the root view's tag before creating FragmentToolsBindingImpl, and
 * getLayoutId maps that tag back to the layout. Any other layout id, tag or multi-root request
 * yields null or 0.
 */
package com.example.module_zqc_docx_tools;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.module_zqc_docx_tools.databinding.FragmentToolsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the module's one data-binding layout, fragment_tools.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_tools) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the tag layout/fragment_tools_0 marks this layout's root. A different tag throws
      // instead of binding the wrong views.
      if ("layout/fragment_tools_0".equals(tag)) {
        return new FragmentToolsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_tools_0".equals(tag) ? R.layout.fragment_tools : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the _all id, has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }
}
