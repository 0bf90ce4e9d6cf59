/*
 * View binding for the item_hp_jgs_tong_ji_list layout: a RelativeLayout root holding eight
 * required child views, among them a CustomProgressBar. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and then goes through bind. bind looks up each
 * child by id in a fixed order and builds the binding only if all eight exist; the first one
 * missing ends the lookup with a NullPointerException naming its resource.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.util.CustomProgressBar;

public final class ItemHpJgsTongJiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar cuspb;

  @NonNull
  public final ImageView itemChunkIcon;

  @NonNull
  public final TextView itemChunkTv1;

  @NonNull
  public final TextView itemChunkTv2;

  @NonNull
  public final TextView itemChunkTv3;

  @NonNull
  public final TextView itemChunkTv4;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llThrees1;

  private ItemHpJgsTongJiListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar cuspb, @NonNull ImageView itemChunkIcon,
      @NonNull TextView itemChunkTv1, @NonNull TextView itemChunkTv2, @NonNull TextView itemChunkTv3,
      @NonNull TextView itemChunkTv4, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llThrees1) {
    this.rootView = rootView;
    this.cuspb = cuspb;
    this.itemChunkIcon = itemChunkIcon;
    this.itemChunkTv1 = itemChunkTv1;
    this.itemChunkTv2 = itemChunkTv2;
    this.itemChunkTv3 = itemChunkTv3;
    this.itemChunkTv4 = itemChunkTv4;
    this.llItems = llItems;
    this.llThrees1 = llThrees1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ItemHpJgsTongJiListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHpJgsTongJiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps inflate from
    // adding the view; the addView below does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hp_jgs_tong_ji_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHpJgsTongJiListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, so the
    // binding is returned only when all eight views were found.
    missingId: {
      id = R.id.cuspb;
      CustomProgressBar cuspb = ViewBindings.findChildViewById(rootView, id);
      if (cuspb == null) {
        break missingId;
      }

      id = R.id.item_chunk_icon;
      ImageView itemChunkIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChunkIcon == null) {
        break missingId;
      }

      id = R.id.item_chunk_tv1;
      TextView itemChunkTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemChunkTv1 == null) {
        break missingId;
      }

      id = R.id.item_chunk_tv2;
      TextView itemChunkTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemChunkTv2 == null) {
        break missingId;
      }

      id = R.id.item_chunk_tv3;
      TextView itemChunkTv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemChunkTv3 == null) {
        break missingId;
      }

      id = R.id.item_chunk_tv4;
      TextView itemChunkTv4 = ViewBindings.findChildViewById(rootView, id);
      if (itemChunkTv4 == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_threes1;
      LinearLayout llThrees1 = ViewBindings.findChildViewById(rootView, id);
      if (llThrees1 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, and any other root type fails this cast with a
      // ClassCastException.
      return new ItemHpJgsTongJiListBinding((RelativeLayout) rootView, cuspb, itemChunkIcon,
          itemChunkTv1, itemChunkTv2, itemChunkTv3, itemChunkTv4, llItems, llThrees1);
    }
    // getResourceName turns the failing id into its full resource name for the message; if only
    // ll_threes1 is absent, for example, its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
