/*
 * Declares the single method that injects a login VerificationFragment's members.
 */
package com.pelvazo.campusmanagement.ui.login;

public interface VerificationFragment_GeneratedInjector {
  void injectVerificationFragment(VerificationFragment verificationFragment);
}
