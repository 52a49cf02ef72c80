package com.pelvazo.campusmanagement.viewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMSViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the key class so it survives shrinking.
  static SMSViewModel keepFieldType;

  // Has to stay equal to SMSViewModel's fully qualified name for the key to match.
  public static String lazyClassKeyName = "com.pelvazo.campusmanagement.viewModel.SMSViewModel";
}
