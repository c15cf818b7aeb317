/*
 * Builds a CiceroneFragmentManager around a SupportAppNavigator from navigatorProvider, through
 * FragmentModule.provideFragmentManager2.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;

public final class FragmentModule_ProvideFragmentManager2Factory implements Factory<CiceroneFragmentManager> {
  private final FragmentModule module;

  /**
   * Passed in by create, so whoever builds this factory decides which navigator each manager
   * wraps.
   */
  private final Provider<SupportAppNavigator> navigatorProvider;

  public FragmentModule_ProvideFragmentManager2Factory(FragmentModule module, Provider<SupportAppNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CiceroneFragmentManager get() {
    // The navigator is fetched before the module call; it is a fresh SupportAppNavigator each time
    // unless navigatorProvider reuses one.
    return Preconditions.checkNotNull(
        module.provideFragmentManager2(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CiceroneFragmentManager> create(FragmentModule module, Provider<SupportAppNavigator> navigatorProvider) {
    return new FragmentModule_ProvideFragmentManager2Factory(module, navigatorProvider);
  }
}
