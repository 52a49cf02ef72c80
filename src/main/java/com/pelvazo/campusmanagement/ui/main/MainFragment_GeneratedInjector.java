/*
 * Declares the single method that injects a MainFragment's members.
 */
package com.pelvazo.campusmanagement.ui.main;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
