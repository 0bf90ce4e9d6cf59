package com.dev.module_file_scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_file_scan.R;

/**
 * Binds fragment_pic_table_reco_result_mdscan. Every view is required, so bind throws rather than leave a field null.
 */
public final class FragmentPicTableRecoResultMdscanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView ivShareExcel;

  private FragmentPicTableRecoResultMdscanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture, @NonNull TextView ivShareExcel) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivShareExcel = ivShareExcel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicTableRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicTableRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pic_table_reco_result_mdscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicTableRecoResultMdscanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivShareExcel;
      TextView ivShareExcel = ViewBindings.findChildViewById(rootView, id);
      if (ivShareExcel == null) {
        break missingId;
      }

      return new FragmentPicTableRecoResultMdscanBinding((LinearLayout) rootView, ivPicture, ivShareExcel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
