package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SosViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static SosViewModel keepFieldType;

  // Must equal SosViewModel's fully qualified name, since lookups compare by this string.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.SosViewModel";
}
