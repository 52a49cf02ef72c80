package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReasonViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static ReasonViewModel keepFieldType;

  // Must equal ReasonViewModel's fully qualified name, because map lookups compare this string.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.ReasonViewModel";
}
