/*
 * Binds the fragment_delete_account layout, a ScrollView root, exposing a toolbar, an ImageView,
 * title and subtitle TextViews, two CardViews and a button as final, non-null fields. The inflate
 * overloads create the tree and pass it to bind. bind finds the seven children one by one and, if
 * one is absent, throws naming its id before any binding exists, so callers never see a partly
 * filled binding.
 */
package com.pelvazo.campusmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvazo.campusmanagement.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final CardView processCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Uses the same R.id.toolbar constant as ActivityMainBinding; each lookup searches only under
   * its own binding's root, so the two bindings do not pick up each other's toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private FragmentDeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull Button deleteButton, @NonNull CardView infoCard, @NonNull CardView processCard,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.infoCard = infoCard;
    this.processCard = processCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view, not parent, is returned for bind to inspect.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.processCard;
      CardView processCard = ViewBindings.findChildViewById(rootView, id);
      if (processCard == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all seven
      // lookups have already succeeded.
      return new FragmentDeleteAccountBinding((ScrollView) rootView, deleteButton, infoCard,
          processCard, subtitleText, titleText, toolbar, warningIcon);
    }
    // Only runs after a break; for example, a layout without warningIcon passes the first six
    // lookups and reports warningIcon's resource name, since that was the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
