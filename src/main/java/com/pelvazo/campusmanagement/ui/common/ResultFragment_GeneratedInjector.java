/*
 * Declares the single method that injects a ResultFragment's members.
 */
package com.pelvazo.campusmanagement.ui.common;

public interface ResultFragment_GeneratedInjector {
  void injectResultFragment(ResultFragment resultFragment);
}
