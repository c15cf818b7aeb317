/*
 * Fills the dependency fields of a BaseFragment from six providers captured at construction,
 * following the same pattern as the activity injector. create builds the injector once, and
 * injectMembers is called per fragment to pull one value from each provider. A separate static
 * helper sets only the base context from any Context provider, without a full injection pass.
 */
package quaririx.com.florence.base;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager;
import quaririx.com.masterovik.base.mvvm.BaseViewModel;

public final class BaseFragment_MembersInjector<V extends BaseViewModel> implements MembersInjector<BaseFragment<V>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The fragment receives both a Context and its host activity. In the component these come from
   * different modules: the app module and the fragment module.
   */
  private final Provider<Context> baseContextProvider;

  private final Provider<BaseActivity<?>> baseActivityProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CiceroneFragmentManager> fragmentManagerProvider;

  private final Provider<Toast> toastProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Context> baseContextProvider,
      Provider<BaseActivity<?>> baseActivityProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CiceroneFragmentManager> fragmentManagerProvider,
      Provider<Toast> toastProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.baseContextProvider = baseContextProvider;
    this.baseActivityProvider = baseActivityProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.toastProvider = toastProvider;
  }

  public static <V extends BaseViewModel> MembersInjector<BaseFragment<V>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Context> baseContextProvider,
      Provider<BaseActivity<?>> baseActivityProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CiceroneFragmentManager> fragmentManagerProvider,
      Provider<Toast> toastProvider) {
    return new BaseFragment_MembersInjector<V>(viewModelFactoryProvider,
        baseContextProvider,
        baseActivityProvider,
        compositeDisposableProvider,
        fragmentManagerProvider,
        toastProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V> instance) {
    // Checked before any provider is asked, so a null fragment triggers no object creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.baseContext = baseContextProvider.get();
    instance.baseActivity = baseActivityProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
    // The Toast is injected rather than built per message. With the caching provider the component
    // passes in, every fragment under one app component gets the same Toast instance.
    instance.toast = toastProvider.get();
  }

  /**
   * Sets only baseContext and skips the explicit null check that injectMembers has, so a null
   * instance fails with a plain NullPointerException on the field write.
   */
  public static <V extends BaseViewModel> void injectBaseContext(BaseFragment<V> instance,
      Provider<Context> baseContextProvider) {
    instance.baseContext = baseContextProvider.get();
  }
}
