/*
 * Declares the single method that injects a RegistrationVerifyPasswordFragment's members.
 */
package com.pelvazo.campusmanagement.ui.registration;

public interface RegistrationVerifyPasswordFragment_GeneratedInjector {
  void injectRegistrationVerifyPasswordFragment(
      RegistrationVerifyPasswordFragment registrationVerifyPasswordFragment);
}
