package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SosViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static SosViewModel keepFieldType;

  // Keep this in step with SosViewModel's fully qualified name, or the key no longer matches.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.SosViewModel";
}
