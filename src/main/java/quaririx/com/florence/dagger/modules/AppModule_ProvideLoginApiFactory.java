/*
 * Builds a LoginApi by fetching a Context, a Retrofit and a LoginApiInterface from their Providers
 * and passing them to AppModule.provideLoginApi.
 */
package quaririx.com.florence.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.api_interface.LoginApiInterface;
import quaririx.com.florence.api.retrofit.apis.LoginApi;

import retrofit2.Retrofit;

public final class AppModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoginApiInterface> apiProvider;

  /**
   * The Providers are only stored, not called, so nothing is built until get runs.
   */
  public AppModule_ProvideLoginApiFactory(AppModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<LoginApiInterface> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginApi get() {
    // Arguments are fetched left to right on every get, so a Provider that builds afresh yields a
    // new Retrofit or service each time. A null LoginApi throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoginApi(contextProvider.get(), retrofitProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginApi> create(AppModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<LoginApiInterface> apiProvider) {
    return new AppModule_ProvideLoginApiFactory(module, contextProvider, retrofitProvider, apiProvider);
  }
}
