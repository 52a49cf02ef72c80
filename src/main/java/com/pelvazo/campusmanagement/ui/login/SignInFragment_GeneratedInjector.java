/*
 * Declares the single method that injects a SignInFragment's members.
 */
package com.pelvazo.campusmanagement.ui.login;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
