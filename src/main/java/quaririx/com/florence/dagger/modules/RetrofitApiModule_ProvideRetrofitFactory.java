/*
 * Supplies the Retrofit built by RetrofitApiModule.provideRetrofit from a Gson and an
 * OkHttpClient; CallbackWrapper, LoginApi and the service factory all use this type.
 */
package quaririx.com.florence.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitApiModule_ProvideRetrofitFactory(RetrofitApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched before the client, matching the parameter order. Each get builds a new
    // Retrofit unless the Providers and the caller reuse instances.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(RetrofitApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitApiModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }
}
