/*
 * Stores AppViewModel's fully qualified name as the lazy key for its key-set entry.
 */
package com.pelvazo.campusmanagement.viewModel;

public final class AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.AppViewModel";

  static AppViewModel keepFieldType;
}
