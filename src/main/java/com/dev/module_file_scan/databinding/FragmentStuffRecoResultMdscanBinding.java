package com.dev.module_file_scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_file_scan.R;

/**
 * Binds fragment_stuff_reco_result_mdscan. Every view is required, so bind throws rather than leave a field null.
 */
public final class FragmentStuffRecoResultMdscanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final RecyclerView rvSimilar;

  @NonNull
  public final TextView tvShare;

  private FragmentStuffRecoResultMdscanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture, @NonNull RecyclerView rvSimilar, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.rvSimilar = rvSimilar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStuffRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStuffRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stuff_reco_result_mdscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuffRecoResultMdscanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rvSimilar;
      RecyclerView rvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilar == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentStuffRecoResultMdscanBinding((LinearLayout) rootView, ivPicture, rvSimilar, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
