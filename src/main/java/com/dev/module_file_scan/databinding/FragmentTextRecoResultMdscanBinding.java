package com.dev.module_file_scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_file_scan.R;

/**
 * Binds fragment_text_reco_result_mdscan. Every view is required, so bind throws rather than leave a field null.
 */
public final class FragmentTextRecoResultMdscanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final EditText etTextRecoResult;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSave;

  private FragmentTextRecoResultMdscanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture, @NonNull EditText etTextRecoResult, @NonNull TextView tvCopy, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.etTextRecoResult = etTextRecoResult;
    this.tvCopy = tvCopy;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_reco_result_mdscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextRecoResultMdscanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.etTextRecoResult;
      EditText etTextRecoResult = ViewBindings.findChildViewById(rootView, id);
      if (etTextRecoResult == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentTextRecoResultMdscanBinding((LinearLayout) rootView, ivPicture, etTextRecoResult, tvCopy, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
