/*
 * Wraps the access_code_card layout, whose root is a LinearLayout, in an object that holds direct
 * references to its seven TextViews, so callers can fill in a card without repeated id lookups.
 * Both inflate overloads build the view tree and hand it to bind. Within this class, bind is the
 * only caller of the private constructor. It looks up each child by id and either returns a
 * complete binding or throws, naming the first id it could not find. Every public field is final
 * and non-null once construction succeeds.
 */
package com.pelvazo.campusmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvazo.campusmanagement.R;

public final class AccessCodeCardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvVisitorCode;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final TextView tvVisitorPhone;

  @NonNull
  public final TextView tvVisitorReason;

  /**
   * Private, so a binding is only obtained through bind or inflate, which guarantee every argument
   * was found.
   */
  private AccessCodeCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCreatedDate,
      @NonNull TextView tvExpireDate, @NonNull TextView tvStatusBadge,
      @NonNull TextView tvVisitorCode, @NonNull TextView tvVisitorName,
      @NonNull TextView tvVisitorPhone, @NonNull TextView tvVisitorReason) {
    this.rootView = rootView;
    this.tvCreatedDate = tvCreatedDate;
    this.tvExpireDate = tvExpireDate;
    this.tvStatusBadge = tvStatusBadge;
    this.tvVisitorCode = tvVisitorCode;
    this.tvVisitorName = tvVisitorName;
    this.tvVisitorPhone = tvVisitorPhone;
    this.tvVisitorReason = tvVisitorReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the call returns the card's
    // own root rather than the parent; a non-null parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.access_code_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCodeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvVisitorCode;
      TextView tvVisitorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCode == null) {
        break missingId;
      }

      id = R.id.tvVisitorName;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.tvVisitorPhone;
      TextView tvVisitorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorPhone == null) {
        break missingId;
      }

      id = R.id.tvVisitorReason;
      TextView tvVisitorReason = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorReason == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type that still contains
      // these ids throws ClassCastException here.
      return new AccessCodeCardBinding((LinearLayout) rootView, tvCreatedDate, tvExpireDate,
          tvStatusBadge, tvVisitorCode, tvVisitorName, tvVisitorPhone, tvVisitorReason);
    }
    // Reached only after a break, so id holds the lookup that failed; for example, a missing
    // tvStatusBadge yields a message ending in its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
