/*
 * Names AuthViewModel as the string key for KeyModule's lazily keyed key-set entry.
 */
package io.dorrovan.trading.ui.screens.auth;

public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.auth.AuthViewModel";

  static AuthViewModel keepFieldType;
}
