/*
 * Fills the dependency fields of a BaseActivity from seven providers handed in once at
 * construction. A component builds one injector through create and keeps it. It then calls
 * injectMembers on each activity, and each call asks every provider for a value. Whether two
 * activities share an object therefore depends on how each provider was built: a caching provider
 * gives back the same object, a plain factory may not. Fields are written directly, so they must
 * be visible from this package.
 */
package quaririx.com.florence.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import quaririx.com.florence.utils.audioPlayer.AudioPlayerImpl;
import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager;
import quaririx.com.masterovik.base.mvvm.BaseViewModel;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;

/**
 * The assignments do not depend on V, so the component can hold a single injector typed for
 * BaseActivity<BaseViewModel>.
 */
public final class BaseActivity_MembersInjector<V extends BaseViewModel> implements MembersInjector<BaseActivity<V>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Cicerone<Router>> ciceroneProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<SupportAppNavigator> ciceroneNavigatorProvider;

  private final Provider<CiceroneFragmentManager> fragmentManagerProvider;

  private final Provider<AudioPlayerImpl> audioPlayerImplProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs.
   */
  public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Cicerone<Router>> ciceroneProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SupportAppNavigator> ciceroneNavigatorProvider,
      Provider<CiceroneFragmentManager> fragmentManagerProvider,
      Provider<AudioPlayerImpl> audioPlayerImplProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.ciceroneProvider = ciceroneProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.ciceroneNavigatorProvider = ciceroneNavigatorProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.audioPlayerImplProvider = audioPlayerImplProvider;
  }

  /**
   * Only forwards to the constructor; V is fixed by the type the caller assigns the result to.
   */
  public static <V extends BaseViewModel> MembersInjector<BaseActivity<V>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Cicerone<Router>> ciceroneProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SupportAppNavigator> ciceroneNavigatorProvider,
      Provider<CiceroneFragmentManager> fragmentManagerProvider,
      Provider<AudioPlayerImpl> audioPlayerImplProvider) {
    return new BaseActivity_MembersInjector<V>(
        viewModelFactoryProvider,
        compositeDisposableProvider,
        ciceroneProvider,
        navigatorHolderProvider,
        ciceroneNavigatorProvider,
        fragmentManagerProvider,
        audioPlayerImplProvider);
  }

  @Override
  public void injectMembers(BaseActivity<V> instance) {
    // The null check runs before any provider is asked, so a null target creates no objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may build or look up an object. A provider that throws leaves the earlier fields
    // set and the later ones still unset.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.cicerone = ciceroneProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
    // ciceroneNavigator receives a SupportAppNavigator, while navigatorHolder above receives the
    // holder; the two come from separate providers.
    instance.ciceroneNavigator = ciceroneNavigatorProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
    instance.audioPlayerImpl = audioPlayerImplProvider.get();
  }
}
