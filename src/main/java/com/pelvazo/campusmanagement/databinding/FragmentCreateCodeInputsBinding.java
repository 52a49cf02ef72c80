/*
 * Binds the fragment_create_code_inputs layout, a ScrollView root containing a form: name and
 * surname text inputs with their TextInputLayouts, a country code picker beside a phone number
 * field, a spinner, and two buttons. Inflating always goes through bind. bind fetches the twelve
 * children in a fixed order and throws on the first one that is missing, so a returned binding
 * never has a null field. Adding a view to the layout that should be exposed means extending the
 * fields, the constructor and bind together.
 */
package com.pelvazo.campusmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.pelvazo.campusmanagement.R;

public final class FragmentCreateCodeInputsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appLogo;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnSelectContact;

  @NonNull
  public final CountryCodePicker countryCode;

  /**
   * A TextInputEditText, while the phone field below is a plain EditText; since TextInputEditText
   * extends EditText, callers can read both through getText the same way.
   */
  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final TextInputEditText editSurname;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextInputLayout nameTextInput;

  @NonNull
  public final TextInputLayout surnameTextInput;

  @NonNull
  public final Spinner visitorType;

  /**
   * Takes every child in the same order bind looks them up; this order must match when a parameter
   * is added or removed.
   */
  private FragmentCreateCodeInputsBinding(@NonNull ScrollView rootView, @NonNull TextView appLogo,
      @NonNull Button btnCreate, @NonNull Button btnSelectContact,
      @NonNull CountryCodePicker countryCode, @NonNull TextInputEditText editName,
      @NonNull EditText editPhoneNumber, @NonNull TextInputEditText editSurname,
      @NonNull View headerBackground, @NonNull LinearLayout llButtons,
      @NonNull TextInputLayout nameTextInput, @NonNull TextInputLayout surnameTextInput,
      @NonNull Spinner visitorType) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnCreate = btnCreate;
    this.btnSelectContact = btnSelectContact;
    this.countryCode = countryCode;
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.editSurname = editSurname;
    this.headerBackground = headerBackground;
    this.llButtons = llButtons;
    this.nameTextInput = nameTextInput;
    this.surnameTextInput = surnameTextInput;
    this.visitorType = visitorType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCodeInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCodeInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root view itself comes back for bind; parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_create_code_inputs, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCodeInputsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.app_logo;
      // findChildViewById returns whatever type is assigned to, so a layout element of the wrong
      // class fails with ClassCastException on this line rather than through the missing-view
      // path.
      TextView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_select_contact;
      Button btnSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectContact == null) {
        break missingId;
      }

      id = R.id.country_code;
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.editName;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editSurname;
      TextInputEditText editSurname = ViewBindings.findChildViewById(rootView, id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.name_text_input;
      TextInputLayout nameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInput == null) {
        break missingId;
      }

      id = R.id.surname_text_input;
      TextInputLayout surnameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameTextInput == null) {
        break missingId;
      }

      id = R.id.visitor_type;
      Spinner visitorType = ViewBindings.findChildViewById(rootView, id);
      if (visitorType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, after all twelve lookups have
      // already succeeded.
      return new FragmentCreateCodeInputsBinding((ScrollView) rootView, appLogo, btnCreate,
          btnSelectContact, countryCode, editName, editPhoneNumber, editSurname, headerBackground,
          llButtons, nameTextInput, surnameTextInput, visitorType);
    }
    // Example: if the layout lacks editSurname, the six lookups before it succeed, id holds
    // R.id.editSurname, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
