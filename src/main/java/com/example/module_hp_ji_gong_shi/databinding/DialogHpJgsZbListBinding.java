/*
 * Binds the dialog_hp_jgs_zb_list layout, a RelativeLayout root that holds one RecyclerView, with
 * plain view binding. inflate builds the tree detached and then binds it, and bind throws if the
 * RecyclerView id is absent.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hp_ji_gong_shi.R;

public final class DialogHpJgsZbListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView hpJgsZbRv;

  private DialogHpJgsZbListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hpJgsZbRv) {
    this.rootView = rootView;
    this.hpJgsZbRv = hpJgsZbRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHpJgsZbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHpJgsZbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_hp_jgs_zb_list, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHpJgsZbListBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so any failure here names the RecyclerView's id.
    missingId: {
      id = R.id.hp_jgs_zb_rv;
      RecyclerView hpJgsZbRv = ViewBindings.findChildViewById(rootView, id);
      if (hpJgsZbRv == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new DialogHpJgsZbListBinding((RelativeLayout) rootView, hpJgsZbRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
