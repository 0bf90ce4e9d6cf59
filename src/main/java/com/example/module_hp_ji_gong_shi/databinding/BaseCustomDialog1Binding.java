/*
 * Wraps the base_custom_dialog1 layout, a LinearLayout root with four TextViews, using plain view
 * binding with no observable state. inflate always inflates the layout detached and then adds the
 * root to parent only if asked. bind resolves each child by id and fails with the name of the
 * first one it cannot find.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hp_ji_gong_shi.R;

public final class BaseCustomDialog1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negtive;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  private BaseCustomDialog1Binding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView negtive, @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negtive = negtive;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. This way the root still takes its layout params from
    // parent, but bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.base_custom_dialog1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomDialog1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id set to the first
    // missing view. For example, if message exists but negtive does not, the exception names
    // negtive and title is never searched.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negtive;
      TextView negtive = ViewBindings.findChildViewById(rootView, id);
      if (negtive == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new BaseCustomDialog1Binding((LinearLayout) rootView, message, negtive, positive,
          title);
    }
    // Converts the missing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
