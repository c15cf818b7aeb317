/*
 * Supplies the Cicerone<Router> from AppModule.provideCicerone; BaseActivity.cicerone and the
 * NavigatorHolder factory take this type.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

public final class AppModule_ProvideCiceroneFactory implements Factory<Cicerone<Router>> {
  private final AppModule module;

  public AppModule_ProvideCiceroneFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Cicerone<Router> get() {
    // The module is called again on each get, and a null result is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCicerone(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cicerone<Router>> create(AppModule module) {
    return new AppModule_ProvideCiceroneFactory(module);
  }
}
