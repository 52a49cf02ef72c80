/*
 * Stores LoginViewModel's fully qualified name as the lazy key for its key-set entry.
 */
package com.pelvazo.campusmanagement.viewModel;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.LoginViewModel";

  static LoginViewModel keepFieldType;
}
