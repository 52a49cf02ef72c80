/*
 * Declares the single method that injects an InputCodeFragment's members.
 */
package com.pelvazo.campusmanagement.ui.main;

public interface InputCodeFragment_GeneratedInjector {
  void injectInputCodeFragment(InputCodeFragment inputCodeFragment);
}
