/*
 * Supplies the Toast type that BaseFragment injects, by passing a Context from contextProvider to
 * AppModule.provideToast.
 */
package quaririx.com.florence.dagger.modules;

import android.content.Context;
import android.widget.Toast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideToastFactory implements Factory<Toast> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideToastFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Toast get() {
    // The Context is requested on each get before the module call; a null Toast throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideToast(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Toast> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideToastFactory(module, contextProvider);
  }
}
