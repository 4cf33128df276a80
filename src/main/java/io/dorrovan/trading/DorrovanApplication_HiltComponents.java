/*
 * Declares the Dagger component tree Hilt injects from: SingletonC is the root @Component, and
 * every other nested component is a @Subcomponent tied to a narrower Android lifetime. Parents
 * reach children through small builder modules, each naming one subcomponent and binding its
 * Builder to the matching Hilt builder interface. The tree runs SingletonC to ActivityRetainedC
 * and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC,
 * and FragmentC to ViewWithFragmentC. Each scope annotation ties scoped bindings to one instance
 * of its component.
 */
package io.dorrovan.trading;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.dorrovan.trading.di.NetworkModule;
import io.dorrovan.trading.ui.screens.auth.AuthViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.settings.StrategySettingsViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.strategies.StrategiesViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.auth.LinkEmailViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.hyperliquid.HyperLiquidViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.settings.ApiKeysViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.settings.SettingsViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.stats.StatsViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.wallet.WalletViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.history.TradeHistoryViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.portfolio.PositionsViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.spot.SpotTradingViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.trading.AdvancedTradingViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.trading.ManualTradingViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.screener.ScreenerViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.orderbook.OrderbookViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.market.MarketHubViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.charts.AdvancedChartsViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.ai.AIAssistantViewModel_HiltModules;
import io.dorrovan.trading.ui.screens.portfolio.PortfolioViewModel_HiltModules;

import javax.inject.Singleton;

public final class DorrovanApplication_HiltComponents {
  /**
   * Private constructor keeps the outer class from being instantiated; it only holds the nested
   * modules and components.
   */
  private DorrovanApplication_HiltComponents() {
  }

  /**
   * Installing this module in a component makes ActivityC that component's child; only
   * ActivityRetainedC installs it, so every activity component is created under an
   * activity-retained one.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only in SingletonC, making ActivityRetainedC a direct child of the application-wide
   * component.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets Hilt's retained component manager, through the entry point SingletonC implements, get
     * this builder as an ActivityRetainedComponentBuilder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component sits beneath one activity component and can
   * see its bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC rather than in any activity component, so a service component sees
   * only application-wide bindings.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC; a view attached straight to an activity gets a ViewC child of that
   * activity's component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so view model components sit beside activity components, not
   * under them, and cannot reach activity-scoped bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in FragmentC, the sole parent of ViewWithFragmentC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DorrovanApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Every view model appears here by its KeyModule and in ViewModelC by its BindsModule. Both
   * lists hold the view models that screens use and must change together.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.KeyModule.class,
          StrategySettingsViewModel_HiltModules.KeyModule.class,
          StrategiesViewModel_HiltModules.KeyModule.class,
          LinkEmailViewModel_HiltModules.KeyModule.class,
          HyperLiquidViewModel_HiltModules.KeyModule.class,
          ApiKeysViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StatsViewModel_HiltModules.KeyModule.class,
          WalletViewModel_HiltModules.KeyModule.class,
          TradeHistoryViewModel_HiltModules.KeyModule.class,
          PositionsViewModel_HiltModules.KeyModule.class,
          SpotTradingViewModel_HiltModules.KeyModule.class,
          AdvancedTradingViewModel_HiltModules.KeyModule.class,
          ManualTradingViewModel_HiltModules.KeyModule.class,
          ScreenerViewModel_HiltModules.KeyModule.class,
          OrderbookViewModel_HiltModules.KeyModule.class,
          MarketHubViewModel_HiltModules.KeyModule.class,
          AdvancedChartsViewModel_HiltModules.KeyModule.class,
          AIAssistantViewModel_HiltModules.KeyModule.class,
          PortfolioViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; it adds no methods and inherits those of
    // ActivityRetainedComponentBuilder, the type ActivityRetainedCBuilderModule binds it to.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      GeneratedComponent {
    // Builder bound to ActivityComponentBuilder by ActivityCBuilderModule; the activity component
    // manager passes in the activity before building.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          StrategySettingsViewModel_HiltModules.BindsModule.class,
          StrategiesViewModel_HiltModules.BindsModule.class,
          LinkEmailViewModel_HiltModules.BindsModule.class,
          HyperLiquidViewModel_HiltModules.BindsModule.class,
          ApiKeysViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StatsViewModel_HiltModules.BindsModule.class,
          WalletViewModel_HiltModules.BindsModule.class,
          TradeHistoryViewModel_HiltModules.BindsModule.class,
          PositionsViewModel_HiltModules.BindsModule.class,
          SpotTradingViewModel_HiltModules.BindsModule.class,
          AdvancedTradingViewModel_HiltModules.BindsModule.class,
          ManualTradingViewModel_HiltModules.BindsModule.class,
          ScreenerViewModel_HiltModules.BindsModule.class,
          OrderbookViewModel_HiltModules.BindsModule.class,
          MarketHubViewModel_HiltModules.BindsModule.class,
          AdvancedChartsViewModel_HiltModules.BindsModule.class,
          AIAssistantViewModel_HiltModules.BindsModule.class,
          PortfolioViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Inherits from ViewModelComponentBuilder the setters that pass per-view-model state in before
    // build is called.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per fragment, nested under ActivityC so it sees activity-scoped bindings; it installs the
   * ViewWithFragmentC builder and, through FragmentEntryPoint, supplies the default view model
   * factory for fragments.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
