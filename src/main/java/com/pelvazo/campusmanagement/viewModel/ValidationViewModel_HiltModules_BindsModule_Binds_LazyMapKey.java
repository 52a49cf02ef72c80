package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static ValidationViewModel keepFieldType;

  // Must match ValidationViewModel's fully qualified name exactly, because map lookups compare
  // this string.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.ValidationViewModel";
}
