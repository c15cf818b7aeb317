/*
 * Sets AfineApi.loginApi from a Provider that is asked on every injectMembers call, so whether
 * instances share one LoginApi depends on that Provider.
 */
package quaririx.com.florence.api.retrofit.apis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfineApi_MembersInjector implements MembersInjector<AfineApi> {
  private final Provider<LoginApi> loginApiProvider;

  public AfineApi_MembersInjector(Provider<LoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  public static MembersInjector<AfineApi> create(Provider<LoginApi> loginApiProvider) {
    return new AfineApi_MembersInjector(loginApiProvider);
  }

  @Override
  public void injectMembers(AfineApi instance) {
    // A null instance fails here with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginApi = loginApiProvider.get();
  }
}
