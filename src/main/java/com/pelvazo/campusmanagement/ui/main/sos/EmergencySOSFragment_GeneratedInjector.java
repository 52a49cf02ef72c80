/*
 * Declares the single method that injects an EmergencySOSFragment's members.
 */
package com.pelvazo.campusmanagement.ui.main.sos;

public interface EmergencySOSFragment_GeneratedInjector {
  void injectEmergencySOSFragment(EmergencySOSFragment emergencySOSFragment);
}
