/*
 * Base type for fragment_tools bindings. The static inflate and bind methods go through the
 * data-binding runtime with the default component. The runtime resolves the layout to
 * FragmentToolsBindingImpl through the module's mapper. The single id-bearing child is a
 * ComposeView.
 */
package com.example.module_zqc_docx_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.module_zqc_docx_tools.R;

/**
 * Holds the id-bearing views of fragment_tools.
 */
public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView mainFragmentComposeView;

  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView mainFragmentComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFragmentComposeView = mainFragmentComposeView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentToolsBinding bind(@NonNull View view) {
    // The cast holds because the mapper returns FragmentToolsBindingImpl for this layout. A root
    // without the layout/fragment_tools_0 tag makes the mapper throw instead.
    return (FragmentToolsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tools);
  }
}
