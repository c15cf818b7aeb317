/*
 * Supplies MainActivityViewModel instances to Dagger: the Application from appProvider is passed
 * to the constructor, and the result then goes through the members injector so its injected fields
 * are set before anyone receives it.
 */
package quaririx.com.florence.ui.activities.main;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final MembersInjector<MainActivityViewModel> mainActivityViewModelMembersInjector;

  private final Provider<Application> appProvider;

  public MainActivityViewModel_Factory(
      MembersInjector<MainActivityViewModel> mainActivityViewModelMembersInjector,
      Provider<Application> appProvider) {
    this.mainActivityViewModelMembersInjector = mainActivityViewModelMembersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // A fresh view model is built on every get call; the Application provider is queried each
    // time, and injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        mainActivityViewModelMembersInjector, new MainActivityViewModel(appProvider.get()));
  }

  public static Factory<MainActivityViewModel> create(
      MembersInjector<MainActivityViewModel> mainActivityViewModelMembersInjector,
      Provider<Application> appProvider) {
    return new MainActivityViewModel_Factory(mainActivityViewModelMembersInjector, appProvider);
  }
}
