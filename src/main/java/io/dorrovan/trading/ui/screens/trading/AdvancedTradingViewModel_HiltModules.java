/*
 * Registers AdvancedTradingViewModel with Hilt's view model maps. BindsModule adds the instance
 * binding, and KeyModule adds a key-set flag, with both entries keyed by class name without
 * loading the class.
 */
package io.dorrovan.trading.ui.screens.trading;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AdvancedTradingViewModel_HiltModules {
  private AdvancedTradingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must match KeyModule's, or the two maps fall out of step.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AdvancedTradingViewModel.class)
    public abstract ViewModel binds(AdvancedTradingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AdvancedTradingViewModel.class)
    public static boolean provide() {
      // Always true; the key alone signals that the view model is injectable.
      return true;
    }
  }
}
