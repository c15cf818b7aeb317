/*
 * Supplies the AfineApi from AppModule.provideMasterovikApi, passing it a Context; the method name
 * differs from the type it returns.
 */
package quaririx.com.florence.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.apis.AfineApi;

public final class AppModule_ProvideMasterovikApiFactory implements Factory<AfineApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMasterovikApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AfineApi get() {
    // Only the Context goes in, and this class itself never sets loginApi; that is
    // AfineApi_MembersInjector's work.
    return Preconditions.checkNotNull(
        module.provideMasterovikApi(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AfineApi> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideMasterovikApiFactory(module, contextProvider);
  }
}
