/*
 * Binds the base_item_empty layout, a RelativeLayout root holding one image and one text view,
 * with plain view binding. inflate creates the tree detached, and bind checks that both children
 * exist before building the binding.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hp_ji_gong_shi.R;

public final class BaseItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemEmptyImg;

  @NonNull
  public final TextView itemEmptyText;

  private BaseItemEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemEmptyImg,
      @NonNull TextView itemEmptyText) {
    this.rootView = rootView;
    this.itemEmptyImg = itemEmptyImg;
    this.itemEmptyText = itemEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value returned is the layout root rather than parent.
    View root = inflater.inflate(R.layout.base_item_empty, parent, false);
    if (attachToParent) {
      // When asked to attach, this needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in order, image first and then text. The first id not found stays in id and is
    // reported.
    missingId: {
      id = R.id.item_empty_img;
      ImageView itemEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyImg == null) {
        break missingId;
      }

      id = R.id.item_empty_text;
      TextView itemEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new BaseItemEmptyBinding((RelativeLayout) rootView, itemEmptyImg, itemEmptyText);
    }
    // Resolves the id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
