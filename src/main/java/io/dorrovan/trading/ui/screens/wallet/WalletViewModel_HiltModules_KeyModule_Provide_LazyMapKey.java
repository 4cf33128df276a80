/*
 * Connects the WalletViewModel type to its fully qualified name, which is used as the KeyModule
 * map key.
 */
package io.dorrovan.trading.ui.screens.wallet;

public final class WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WalletViewModel keepFieldType;

  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.wallet.WalletViewModel";

}
