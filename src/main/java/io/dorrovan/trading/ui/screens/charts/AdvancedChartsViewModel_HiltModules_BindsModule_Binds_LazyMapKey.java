package io.dorrovan.trading.ui.screens.charts;

/**
 * A class that can be used with a {@link dagger.multibindings.LazyClassKey} as a lazier create of
 * the class name to avoid initializing the class just to get the name string.
 */
public final class AdvancedChartsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must match AdvancedChartsViewModel's fully qualified name exactly, or the map entry is keyed
   * under the wrong class.
   */
  public static String lazyClassKeyName =
      "io.dorrovan.trading.ui.screens.charts.AdvancedChartsViewModel" ;

  /**
   * Field added to ensure type correctness of the lazy create. This will cause a compile error
   * if the lazy create is used on a class that isn't actually the type of this field, and same
   * for the class name.
   */
  static AdvancedChartsViewModel keepFieldType;
}
