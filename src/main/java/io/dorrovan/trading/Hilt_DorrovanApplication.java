/*
 * Builds the application's Dagger singleton component and injects the application once. The
 * component manager holds a supplier that builds the component from an ApplicationContextModule
 * wrapping this application. generatedComponent hands that component out, and hiltInternalInject
 * casts it to the application's injector so @Inject fields such as workerFactory get their values.
 */
package io.dorrovan.trading;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt's processor would generate for {@code @HiltAndroidApp DorrovanApplication}: builds the
 * Dagger component (compiled in the Dagger pass) and injects the application.
 */
public abstract class Hilt_DorrovanApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDorrovanApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DorrovanApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are set before the rest of
    // application startup runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns any later call into a no-op, so the application is never injected twice.
    if (!injected) {
      injected = true;
      ((DorrovanApplication_GeneratedInjector) generatedComponent()).injectDorrovanApplication(UnsafeCasts.<DorrovanApplication>unsafeCast(this));
    }
  }
}
