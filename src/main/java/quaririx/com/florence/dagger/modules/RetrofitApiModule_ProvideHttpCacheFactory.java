/*
 * Supplies the OkHttp Cache by handing an Application from applicationProvider to
 * RetrofitApiModule.provideHttpCache, which places it under the app's cache directory.
 */
package quaririx.com.florence.dagger.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RetrofitApiModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final RetrofitApiModule module;

  private final Provider<Application> applicationProvider;

  public RetrofitApiModule_ProvideHttpCacheFactory(RetrofitApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is fetched first. Every get builds a new Cache on the same directory, since
    // this class keeps none.
    return Preconditions.checkNotNull(
        module.provideHttpCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(RetrofitApiModule module, Provider<Application> applicationProvider) {
    return new RetrofitApiModule_ProvideHttpCacheFactory(module, applicationProvider);
  }
}
