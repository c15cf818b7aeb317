/*
 * Supplies a Gson from RetrofitApiModule.provideGson, a default GsonBuilder build; provideRetrofit
 * passes it to its Gson converter.
 */
package quaririx.com.florence.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final RetrofitApiModule module;

  public RetrofitApiModule_ProvideGsonFactory(RetrofitApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Non-null is enforced here, as for every provider.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(RetrofitApiModule module) {
    return new RetrofitApiModule_ProvideGsonFactory(module);
  }
}
