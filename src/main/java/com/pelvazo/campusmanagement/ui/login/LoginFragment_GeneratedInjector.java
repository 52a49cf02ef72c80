/*
 * Declares the single method that injects a LoginFragment's members.
 */
package com.pelvazo.campusmanagement.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
