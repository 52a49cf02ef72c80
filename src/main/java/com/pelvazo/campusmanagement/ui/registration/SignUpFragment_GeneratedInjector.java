/*
 * Declares the single method that injects a SignUpFragment's members.
 */
package com.pelvazo.campusmanagement.ui.registration;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
