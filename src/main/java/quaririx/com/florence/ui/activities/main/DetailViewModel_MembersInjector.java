/*
 * Fills the api, compositeDisposable and toast fields of an existing DetailViewModel from three
 * providers held since construction. create and the constructor only store the providers; nothing
 * is fetched until injectMembers runs, so each injection asks every provider anew.
 */
package quaririx.com.florence.ui.activities.main;

import android.widget.Toast;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.apis.AfineApi;

public final class DetailViewModel_MembersInjector implements MembersInjector<DetailViewModel> {
  private final Provider<AfineApi> apiProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Toast> toastProvider;

  public DetailViewModel_MembersInjector(
      Provider<AfineApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Toast> toastProvider) {
    this.apiProvider = apiProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.toastProvider = toastProvider;
  }

  public static MembersInjector<DetailViewModel> create(
      Provider<AfineApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Toast> toastProvider) {
    return new DetailViewModel_MembersInjector(
        apiProvider, compositeDisposableProvider, toastProvider);
  }

  @Override
  public void injectMembers(DetailViewModel instance) {
    // A null target fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider throws, earlier fields stay set and later
    // ones keep their prior values.
    instance.api = apiProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.toast = toastProvider.get();
  }
}
