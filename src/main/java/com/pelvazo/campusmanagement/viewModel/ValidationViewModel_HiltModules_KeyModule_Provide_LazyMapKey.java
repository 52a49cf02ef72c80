package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static ValidationViewModel keepFieldType;

  // A rename or move of ValidationViewModel must be mirrored here, or the key stops matching.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.ValidationViewModel";
}
