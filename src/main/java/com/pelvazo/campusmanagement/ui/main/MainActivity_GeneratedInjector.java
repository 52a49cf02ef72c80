/*
 * Declares the single method that injects a MainActivity's members.
 */
package com.pelvazo.campusmanagement.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
