/*
 * Supplies the CompositeDisposable type that BaseActivity and BaseFragment inject, from
 * AppModule.provideRequestsDisposable.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class AppModule_ProvideRequestsDisposableFactory implements Factory<CompositeDisposable> {
  private final AppModule module;

  public AppModule_ProvideRequestsDisposableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // Each get calls the module again, with no caching in this class.
    return Preconditions.checkNotNull(
        module.provideRequestsDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(AppModule module) {
    return new AppModule_ProvideRequestsDisposableFactory(module);
  }
}
