/*
 * Returns the activity that FragmentModule was constructed with, via provideBaseActivity, on every
 * get.
 */
package quaririx.com.florence.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quaririx.com.florence.base.BaseActivity;

public final class FragmentModule_ProvideBaseActivityFactory implements Factory<BaseActivity<?>> {
  private final FragmentModule module;

  public FragmentModule_ProvideBaseActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity<?> get() {
    // A null activity would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBaseActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity<?>> create(FragmentModule module) {
    return new FragmentModule_ProvideBaseActivityFactory(module);
  }
}
