/*
 * Supplies FragmentModule's SupportAppNavigator, which targets the activity's R.id.container.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;

public final class FragmentModule_ProvideCiceroneAppNavigatorFactory implements Factory<SupportAppNavigator> {
  private final FragmentModule module;

  public FragmentModule_ProvideCiceroneAppNavigatorFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public SupportAppNavigator get() {
    // Each get makes a fresh SupportAppNavigator, since provideCiceroneAppNavigator constructs one
    // per call and this class keeps none.
    return Preconditions.checkNotNull(
        module.provideCiceroneAppNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SupportAppNavigator> create(FragmentModule module) {
    return new FragmentModule_ProvideCiceroneAppNavigatorFactory(module);
  }
}
