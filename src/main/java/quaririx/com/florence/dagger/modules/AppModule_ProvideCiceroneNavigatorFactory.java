/*
 * Supplies the NavigatorHolder type that BaseActivity injects, by handing a Cicerone<Router> from
 * ciceroneProvider to AppModule.provideCiceroneNavigator.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public final class AppModule_ProvideCiceroneNavigatorFactory implements Factory<NavigatorHolder> {
  private final AppModule module;

  private final Provider<Cicerone<Router>> ciceroneProvider;

  public AppModule_ProvideCiceroneNavigatorFactory(AppModule module, Provider<Cicerone<Router>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public NavigatorHolder get() {
    // ciceroneProvider is asked on every get, so whether every call passes the same Cicerone
    // depends on that Provider. A null holder throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCiceroneNavigator(ciceroneProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigatorHolder> create(AppModule module, Provider<Cicerone<Router>> ciceroneProvider) {
    return new AppModule_ProvideCiceroneNavigatorFactory(module, ciceroneProvider);
  }
}
