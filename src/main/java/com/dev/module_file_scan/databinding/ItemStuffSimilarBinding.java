package com.dev.module_file_scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_file_scan.R;

/**
 * Binds item_stuff_similar. Every view is required, so bind throws rather than leave a field null.
 */
public final class ItemStuffSimilarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStuffName;

  @NonNull
  public final TextView tvSimilar;

  @NonNull
  public final ProgressBar pb;

  private ItemStuffSimilarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStuffName, @NonNull TextView tvSimilar, @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.tvStuffName = tvStuffName;
    this.tvSimilar = tvSimilar;
    this.pb = pb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStuffSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStuffSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stuff_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStuffSimilarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvStuffName;
      TextView tvStuffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuffName == null) {
        break missingId;
      }

      id = R.id.tvSimilar;
      TextView tvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      return new ItemStuffSimilarBinding((LinearLayout) rootView, tvStuffName, tvSimilar, pb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
