package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMSViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static SMSViewModel keepFieldType;

  // Renaming or moving SMSViewModel requires changing this string to match.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.SMSViewModel";
}
