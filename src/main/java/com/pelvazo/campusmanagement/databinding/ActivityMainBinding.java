/*
 * Binds the activity_main layout, a FrameLayout root, exposing its toolbar, app bar layout, bottom
 * navigation view, fragment host and SOS views as typed, non-null fields. The inflate overloads
 * build the tree and pass it to bind. bind resolves the children in a fixed order and stops at the
 * first missing id, reporting it by resource name. The fragmentContainer field is not looked up:
 * it is the root view itself, so it and getRoot return the same object.
 */
package com.pelvazo.campusmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvazo.campusmanagement.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FloatingActionButton sosButton;

  @NonNull
  public final FrameLayout sosFrame;

  @NonNull
  public final FrameLayout sosFrameLayout;

  @NonNull
  public final TextView sosText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentContainerView navHostFragment,
      @NonNull FloatingActionButton sosButton, @NonNull FrameLayout sosFrame,
      @NonNull FrameLayout sosFrameLayout, @NonNull TextView sosText, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
    this.navHostFragment = navHostFragment;
    this.sosButton = sosButton;
    this.sosFrame = sosFrame;
    this.sosFrameLayout = sosFrameLayout;
    this.sosText = sosText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; attaching
    // to parent, if requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Taken from the root itself instead of a child lookup, so this field can never cause a
      // missing-view error; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.sosButton;
      FloatingActionButton sosButton = ViewBindings.findChildViewById(rootView, id);
      if (sosButton == null) {
        break missingId;
      }

      id = R.id.sosFrame;
      FrameLayout sosFrame = ViewBindings.findChildViewById(rootView, id);
      if (sosFrame == null) {
        break missingId;
      }

      id = R.id.sosFrameLayout;
      FrameLayout sosFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sosFrameLayout == null) {
        break missingId;
      }

      id = R.id.sosText;
      TextView sosText = ViewBindings.findChildViewById(rootView, id);
      if (sosText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast again here; both casts see the same object, so fragmentContainer and
      // getRoot() are identical.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigationView, fragmentContainer,
          navHostFragment, sosButton, sosFrame, sosFrameLayout, sosText, toolbar, toolbarLayout);
    }
    // id still holds the constant whose lookup failed, since each check breaks straight after its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
