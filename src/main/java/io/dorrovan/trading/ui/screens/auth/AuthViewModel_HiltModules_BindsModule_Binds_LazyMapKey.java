/*
 * Names AuthViewModel as the string key for BindsModule's lazily keyed binding.
 */
package io.dorrovan.trading.ui.screens.auth;

public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.auth.AuthViewModel";

  static AuthViewModel keepFieldType;
}
