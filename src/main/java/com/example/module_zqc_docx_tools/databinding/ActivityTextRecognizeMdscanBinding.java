/*
 * View binding for activity_text_recognize_mdscan. inflate builds the layout and passes its root
 * to bind, which looks up five child views by id and wraps them together with the FrameLayout
 * root. The fields are final, so a binding holds exactly the views found at bind time.
 */
package com.example.module_zqc_docx_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_zqc_docx_tools.R;

/**
 * Binds activity_text_recognize_mdscan. Every view is required, so bind throws rather than leave a field null.
 */
public final class ActivityTextRecognizeMdscanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvStartReco;

  @NonNull
  public final FrameLayout flContent;

  private ActivityTextRecognizeMdscanBinding(@NonNull FrameLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivPicture, @NonNull TextView tvStartReco, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivPicture = ivPicture;
    this.tvStartReco = tvStartReco;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextRecognizeMdscanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextRecognizeMdscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards. This way bind always receives
    // the layout's own root rather than the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_text_recognize_mdscan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextRecognizeMdscanBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. On break, id therefore names the first view that was not
    // found, and the later views are never searched.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvStartReco;
      TextView tvStartReco = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReco == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTextRecognizeMdscanBinding((FrameLayout) rootView, ivBack, tvTitle, ivPicture, tvStartReco, flContent);
    }
    // getResourceName turns the numeric id into a readable package:type/name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
