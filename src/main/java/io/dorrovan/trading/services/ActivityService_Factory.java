/*
 * Builds ActivityService instances. get fetches a DorrovanApi from the provider and hands it to
 * newInstance, which calls the constructor directly with no null check, so each get yields a new
 * ActivityService.
 */
package io.dorrovan.trading.services;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class ActivityService_Factory implements Factory<ActivityService> {
  private final Provider<DorrovanApi> apiProvider;

  public ActivityService_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ActivityService get() {
    return newInstance(apiProvider.get());
  }

  public static ActivityService_Factory create(Provider<DorrovanApi> apiProvider) {
    return new ActivityService_Factory(apiProvider);
  }

  public static ActivityService newInstance(DorrovanApi api) {
    return new ActivityService(api);
  }
}
