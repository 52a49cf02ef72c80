/*
 * Stores CreateCodeViewModel's fully qualified name as the lazy key for its map binding.
 */
package com.pelvazo.campusmanagement.viewModel;

public final class CreateCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.CreateCodeViewModel";

  static CreateCodeViewModel keepFieldType;
}
