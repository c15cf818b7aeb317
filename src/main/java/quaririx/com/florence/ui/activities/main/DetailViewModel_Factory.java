/*
 * Builds DetailViewModel instances for Dagger: get constructs one from the Application supplied by
 * appProvider, then hands it to the members injector so its fields are filled before it is
 * returned. Each get call yields a new instance.
 */
package quaririx.com.florence.ui.activities.main;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final MembersInjector<DetailViewModel> detailViewModelMembersInjector;

  private final Provider<Application> appProvider;

  public DetailViewModel_Factory(
      MembersInjector<DetailViewModel> detailViewModelMembersInjector,
      Provider<Application> appProvider) {
    this.detailViewModelMembersInjector = detailViewModelMembersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public DetailViewModel get() {
    // Construction must come first; MembersInjectors.injectMembers runs the injector on the new
    // object and returns that same object.
    return MembersInjectors.injectMembers(
        detailViewModelMembersInjector, new DetailViewModel(appProvider.get()));
  }

  public static Factory<DetailViewModel> create(
      MembersInjector<DetailViewModel> detailViewModelMembersInjector,
      Provider<Application> appProvider) {
    return new DetailViewModel_Factory(detailViewModelMembersInjector, appProvider);
  }
}
