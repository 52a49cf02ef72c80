/*
 * Declares the single method that injects a LoginResetPasswordFragment's members.
 */
package com.pelvazo.campusmanagement.ui.login;

public interface LoginResetPasswordFragment_GeneratedInjector {
  void injectLoginResetPasswordFragment(LoginResetPasswordFragment loginResetPasswordFragment);
}
