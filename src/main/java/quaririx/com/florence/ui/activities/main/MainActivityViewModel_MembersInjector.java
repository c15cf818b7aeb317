/*
 * Sets the api, compositeDisposable and toast fields of a MainActivityViewModel that already
 * exists, taking each value from its own provider. The providers are captured once by the
 * constructor or create; values are pulled only inside injectMembers, so a provider that returns
 * new objects gives each injected view model its own.
 */
package quaririx.com.florence.ui.activities.main;

import android.widget.Toast;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.apis.AfineApi;

public final class MainActivityViewModel_MembersInjector
    implements MembersInjector<MainActivityViewModel> {
  private final Provider<AfineApi> apiProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Toast> toastProvider;

  public MainActivityViewModel_MembersInjector(
      Provider<AfineApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Toast> toastProvider) {
    this.apiProvider = apiProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.toastProvider = toastProvider;
  }

  public static MembersInjector<MainActivityViewModel> create(
      Provider<AfineApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Toast> toastProvider) {
    return new MainActivityViewModel_MembersInjector(
        apiProvider, compositeDisposableProvider, toastProvider);
  }

  @Override
  public void injectMembers(MainActivityViewModel instance) {
    // Rejects a null target with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is api, compositeDisposable, toast; a throwing provider leaves the later
    // fields untouched.
    instance.api = apiProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.toast = toastProvider.get();
  }
}
