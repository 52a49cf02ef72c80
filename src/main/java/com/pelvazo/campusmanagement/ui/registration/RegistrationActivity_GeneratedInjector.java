/*
 * Declares the single method that injects a RegistrationActivity's members.
 */
package com.pelvazo.campusmanagement.ui.registration;

public interface RegistrationActivity_GeneratedInjector {
  void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
