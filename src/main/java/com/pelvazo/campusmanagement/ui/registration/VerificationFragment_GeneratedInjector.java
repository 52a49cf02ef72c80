/*
 * Declares the single method that injects a registration VerificationFragment's members.
 */
package com.pelvazo.campusmanagement.ui.registration;

public interface VerificationFragment_GeneratedInjector {
  void injectVerificationFragment(VerificationFragment verificationFragment);
}
