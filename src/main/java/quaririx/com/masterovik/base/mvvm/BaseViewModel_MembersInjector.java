/*
 * Injects the api, compositeDisposable and toast fields of a BaseViewModel from three stored
 * providers, the same field set the florence view model injectors fill. Construction and create
 * only keep the providers; injectMembers reads one value from each per call and writes it straight
 * into the instance's fields.
 */
package quaririx.com.masterovik.base.mvvm;

import android.widget.Toast;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.apis.AfineApi;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<AfineApi> apiProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Toast> toastProvider;

  public BaseViewModel_MembersInjector(
      Provider<AfineApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Toast> toastProvider) {
    this.apiProvider = apiProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.toastProvider = toastProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<AfineApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Toast> toastProvider) {
    return new BaseViewModel_MembersInjector(apiProvider, compositeDisposableProvider, toastProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Null instances are refused with NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order.
    instance.api = apiProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.toast = toastProvider.get();
  }
}
