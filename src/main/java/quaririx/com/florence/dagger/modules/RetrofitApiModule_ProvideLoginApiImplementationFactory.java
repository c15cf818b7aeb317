/*
 * Supplies the LoginApiInterface service that Retrofit creates for the interface, using a Retrofit
 * from retrofitProvider; AppModule_ProvideLoginApiFactory takes this type.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.api_interface.LoginApiInterface;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ProvideLoginApiImplementationFactory implements Factory<LoginApiInterface> {
  private final RetrofitApiModule module;

  /**
   * Stored as a Provider, so a Retrofit is obtained only when get runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ProvideLoginApiImplementationFactory(RetrofitApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApiInterface get() {
    // retrofit.create returns a runtime proxy, and each get without outside caching gives a new
    // proxy.
    return Preconditions.checkNotNull(
        module.provideLoginApiImplementation(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginApiInterface> create(RetrofitApiModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiModule_ProvideLoginApiImplementationFactory(module, retrofitProvider);
  }
}
