package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReasonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static ReasonViewModel keepFieldType;

  // If ReasonViewModel is renamed or moved, this string must change too, or the key stops
  // matching.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.ReasonViewModel";
}
