/*
 * Binds the comment tips dialog layout: a root LinearLayout holding three action TextViews, a
 * content TextView and a title TextView. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, then passes it to bind. bind looks up the five children by id in
 * a fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the missing id's resource name.
 */
package com.dorvevo.lib_jtkj_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.lib_jtkj_common.R;

public final class CommentTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction1;

  @NonNull
  public final TextView btnAction2;

  @NonNull
  public final TextView btnAction3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommentTipsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAction1, @NonNull TextView btnAction2, @NonNull TextView btnAction3,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the
    // layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, while a non-null parent still
    // supplies layout params; adding it happens below.
    View root = inflater.inflate(R.layout.comment_tips_dialog_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the first missing view.
    int id;
    // Any null lookup breaks out of this block to the error path below; for example, if btnAction2
    // is absent, id still equals R.id.btnAction2 there.
    missingId: {
      id = R.id.btnAction1;
      TextView btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      TextView btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btnAction3;
      TextView btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new CommentTipsDialogLayoutBinding((LinearLayout) rootView, btnAction1, btnAction2,
          btnAction3, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
