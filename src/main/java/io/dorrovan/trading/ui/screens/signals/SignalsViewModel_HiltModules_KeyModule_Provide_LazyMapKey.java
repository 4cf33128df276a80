/*
 * Names the KeyModule map key, the same string as the BindsModule key.
 */
package io.dorrovan.trading.ui.screens.signals;

public final class SignalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.signals.SignalsViewModel";

  static SignalsViewModel keepFieldType;
}
