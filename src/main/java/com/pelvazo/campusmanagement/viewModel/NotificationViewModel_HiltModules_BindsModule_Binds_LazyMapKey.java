/*
 * Stores NotificationViewModel's fully qualified name as the lazy key for its map binding.
 */
package com.pelvazo.campusmanagement.viewModel;

public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.NotificationViewModel";

  static NotificationViewModel keepFieldType;
}
