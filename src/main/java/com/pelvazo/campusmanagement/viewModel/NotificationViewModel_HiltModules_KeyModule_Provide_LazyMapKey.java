/*
 * Stores NotificationViewModel's fully qualified name as the lazy key for its key-set entry.
 */
package com.pelvazo.campusmanagement.viewModel;

public final class NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.NotificationViewModel";

  static NotificationViewModel keepFieldType;
}
