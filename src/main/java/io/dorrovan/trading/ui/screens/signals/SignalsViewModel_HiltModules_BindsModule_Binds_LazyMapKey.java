/*
 * Names the BindsModule map key; the string must equal SignalsViewModel's full class name.
 */
package io.dorrovan.trading.ui.screens.signals;

public final class SignalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.signals.SignalsViewModel";

  static SignalsViewModel keepFieldType;
}
