/*
 * Binds the fragment_create_codes layout, a ConstraintLayout root with a button and a
 * RecyclerView, giving a fragment typed access to both. inflate builds the tree and passes it to
 * bind. bind looks up btnCreateCode and then rvAccessCodes, throwing with the resource name of
 * whichever is missing first.
 */
package com.pelvazo.campusmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvazo.campusmanagement.R;

public final class FragmentCreateCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateCode;

  /**
   * Only the RecyclerView itself is bound; nothing in this class gives it an adapter, so the
   * caller has to.
   */
  @NonNull
  public final RecyclerView rvAccessCodes;

  private FragmentCreateCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateCode, @NonNull RecyclerView rvAccessCodes) {
    this.rootView = rootView;
    this.btnCreateCode = btnCreateCode;
    this.rvAccessCodes = rvAccessCodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters for the root, while
    // the returned view stays the root itself.
    View root = inflater.inflate(R.layout.fragment_create_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCodesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btnCreateCode;
      Button btnCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCode == null) {
        break missingId;
      }

      id = R.id.rvAccessCodes;
      RecyclerView rvAccessCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessCodes == null) {
        break missingId;
      }

      return new FragmentCreateCodesBinding((ConstraintLayout) rootView, btnCreateCode,
          rvAccessCodes);
    }
    // If both views are missing, only btnCreateCode is reported, because its check breaks out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
