/*
 * Supplies an OkHttpClient that uses the Cache from cacheProvider, via
 * RetrofitApiModule.provideOkhttpClient.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class RetrofitApiModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitApiModule module;

  /**
   * The client's only dependency, supplied at create.
   */
  private final Provider<Cache> cacheProvider;

  public RetrofitApiModule_ProvideOkhttpClientFactory(RetrofitApiModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every get asks cacheProvider first, then builds a new client around that Cache.
    return Preconditions.checkNotNull(
        module.provideOkhttpClient(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(RetrofitApiModule module, Provider<Cache> cacheProvider) {
    return new RetrofitApiModule_ProvideOkhttpClientFactory(module, cacheProvider);
  }
}
