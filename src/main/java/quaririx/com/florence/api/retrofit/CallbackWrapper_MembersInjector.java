/*
 * Sets a CallbackWrapper's retrofit and loginApi from the two Providers given at construction.
 * Each injectMembers call asks both Providers again, so whether instances share one Retrofit
 * depends on those Providers.
 */
package quaririx.com.florence.api.retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.apis.LoginApi;

import retrofit2.Retrofit;

/**
 * T and R only mirror CallbackWrapper's type parameters; injection ignores them.
 */
public final class CallbackWrapper_MembersInjector<T, R> implements MembersInjector<CallbackWrapper<T, R>> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoginApi> loginApiProvider;

  public CallbackWrapper_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<LoginApi> loginApiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loginApiProvider = loginApiProvider;
  }

  public static <T, R> MembersInjector<CallbackWrapper<T, R>> create(
      Provider<Retrofit> retrofitProvider, Provider<LoginApi> loginApiProvider) {
    return new CallbackWrapper_MembersInjector<T, R>(retrofitProvider, loginApiProvider);
  }

  @Override
  public void injectMembers(CallbackWrapper<T, R> instance) {
    // A null instance fails here with a message, before either Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written as fields, since a lateinit property's backing field is as visible as the property
    // itself.
    instance.retrofit = retrofitProvider.get();
    instance.loginApi = loginApiProvider.get();
  }
}
