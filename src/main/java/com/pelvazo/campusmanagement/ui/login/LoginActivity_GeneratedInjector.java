/*
 * Declares the single method that injects a LoginActivity's members.
 */
package com.pelvazo.campusmanagement.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
