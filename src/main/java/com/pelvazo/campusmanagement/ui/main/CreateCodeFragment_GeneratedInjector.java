/*
 * Declares the single method that injects a CreateCodeFragment's members.
 */
package com.pelvazo.campusmanagement.ui.main;

public interface CreateCodeFragment_GeneratedInjector {
  void injectCreateCodeFragment(CreateCodeFragment createCodeFragment);
}
