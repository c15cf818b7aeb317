/*
 * Wires the app's object graph in two levels. The app-level component holds providers for JSON,
 * HTTP cache and client, Retrofit, the login API, context, toast, navigation and the audio player.
 * A nested fragment-level component, built per FragmentModule, adds view-model and navigator
 * providers on top. Builder collects the modules, and initialize assigns every field in dependency
 * order. The inject methods hand targets to member injectors that read from those providers. plus
 * creates a fresh FragmentComponentImpl each time; it reads the outer fields, so app-level cached
 * objects are shared by all fragment components, while fragment-level ones are cached per
 * instance.
 */
package quaririx.com.florence.dagger.components;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Provider;

import quaririx.com.florence.api.retrofit.BaseRepository;
import quaririx.com.florence.api.retrofit.CallbackWrapper;
import quaririx.com.florence.api.retrofit.CallbackWrapper_MembersInjector;
import quaririx.com.florence.api.retrofit.api_interface.LoginApiInterface;
import quaririx.com.florence.api.retrofit.apis.AfineApi;
import quaririx.com.florence.api.retrofit.apis.AfineApi_MembersInjector;
import quaririx.com.florence.api.retrofit.apis.LoginApi;
import quaririx.com.florence.base.BaseActivity;
import quaririx.com.florence.base.BaseActivity_MembersInjector;
import quaririx.com.florence.base.BaseFragment;
import quaririx.com.florence.base.BaseFragment_MembersInjector;
import quaririx.com.florence.dagger.modules.AppModule;
import quaririx.com.florence.dagger.modules.AppModule_ProvideApplicationFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideAudioPlayerFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideCiceroneFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideCiceroneNavigatorFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideContextFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideLoginApiFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideMasterovikApiFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideRequestsDisposableFactory;
import quaririx.com.florence.dagger.modules.AppModule_ProvideToastFactory;
import quaririx.com.florence.dagger.modules.FragmentModule;
import quaririx.com.florence.dagger.modules.FragmentModule_ProvideBaseActivityFactory;
import quaririx.com.florence.dagger.modules.FragmentModule_ProvideCiceroneAppNavigatorFactory;
import quaririx.com.florence.dagger.modules.FragmentModule_ProvideFragmentManager2Factory;
import quaririx.com.florence.dagger.modules.RetrofitApiModule;
import quaririx.com.florence.dagger.modules.RetrofitApiModule_ProvideGsonFactory;
import quaririx.com.florence.dagger.modules.RetrofitApiModule_ProvideHttpCacheFactory;
import quaririx.com.florence.dagger.modules.RetrofitApiModule_ProvideLoginApiImplementationFactory;
import quaririx.com.florence.dagger.modules.RetrofitApiModule_ProvideOkhttpClientFactory;
import quaririx.com.florence.dagger.modules.RetrofitApiModule_ProvideRetrofitFactory;
import quaririx.com.florence.ui.activities.main.DetailViewModel;
import quaririx.com.florence.ui.activities.main.DetailViewModel_Factory;
import quaririx.com.florence.ui.activities.main.DetailViewModel_MembersInjector;
import quaririx.com.florence.ui.activities.main.MainActivityViewModel;
import quaririx.com.florence.ui.activities.main.MainActivityViewModel_Factory;
import quaririx.com.florence.ui.activities.main.MainActivityViewModel_MembersInjector;
import quaririx.com.florence.utils.audioPlayer.AudioPlayerImpl;
import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager;
import quaririx.com.masterovik.base.mvvm.BaseViewModel;
import quaririx.com.masterovik.base.mvvm.BaseViewModel_MembersInjector;
import quaririx.com.masterovik.base.mvvm.DaggerViewModelFactory;
import quaririx.com.masterovik.base.mvvm.DaggerViewModelFactory_Factory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<OkHttpClient> provideOkhttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Context> provideContextProvider;

  private Provider<LoginApiInterface> provideLoginApiImplementationProvider;

  private Provider<LoginApi> provideLoginApiProvider;

  private MembersInjector<CallbackWrapper<Object, Object>> callbackWrapperOfObjectAndObjectMembersInjector;

  private MembersInjector<AfineApi> afineApiMembersInjector;

  private Provider<AfineApi> provideMasterovikApiProvider;

  /**
   * Unlike its neighbours this provider is not wrapped in DoubleCheck, so each get() calls the
   * module factory again rather than returning a stored value. The view-model, activity and
   * fragment injectors all read from it.
   */
  private Provider<CompositeDisposable> provideRequestsDisposableProvider;

  private Provider<Toast> provideToastProvider;

  private MembersInjector<BaseViewModel> baseViewModelMembersInjector;

  private Provider<Cicerone<Router>> provideCiceroneProvider;

  private Provider<NavigatorHolder> provideCiceroneNavigatorProvider;

  private Provider<AudioPlayerImpl> provideAudioPlayerProvider;

  /**
   * Private, so the only way in is builder().build(), which has already made sure appModule is
   * present before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory's create captures the provider fields passed to it at that moment, so a field
   * must be assigned before any later line uses it. For example, the cache provider is built from
   * provideApplicationProvider and is then fed to the OkHttp client. Moving the cache line above
   * the application line would hand a null provider to the cache factory. DoubleCheck.provider
   * stores the first result, and later get() calls return that same object for this component.
   */
  private void initialize(final Builder builder) {
    this.provideGsonProvider = DoubleCheck.provider(RetrofitApiModule_ProvideGsonFactory.create(builder.retrofitApiModule));
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideHttpCacheProvider = DoubleCheck.provider(RetrofitApiModule_ProvideHttpCacheFactory.create(builder.retrofitApiModule, provideApplicationProvider));
    this.provideOkhttpClientProvider = DoubleCheck.provider(RetrofitApiModule_ProvideOkhttpClientFactory.create(builder.retrofitApiModule, provideHttpCacheProvider));
    // Retrofit takes both the Gson and OkHttp providers. All three are cached, so everything built
    // from this Retrofit shares one client and cache.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitApiModule_ProvideRetrofitFactory.create(builder.retrofitApiModule, provideGsonProvider, provideOkhttpClientProvider));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideLoginApiImplementationProvider = DoubleCheck.provider(RetrofitApiModule_ProvideLoginApiImplementationFactory.create(builder.retrofitApiModule, provideRetrofitProvider));
    // The login API takes the context, Retrofit and the Retrofit-built interface provider, so all
    // three must already be assigned above.
    this.provideLoginApiProvider = DoubleCheck.provider(AppModule_ProvideLoginApiFactory.create(builder.appModule, provideContextProvider, provideRetrofitProvider, provideLoginApiImplementationProvider));
    // Member injectors are not cached themselves. They resolve values each time inject is called,
    // but here they read from cached providers and so still hand out the same Retrofit and login
    // API.
    this.callbackWrapperOfObjectAndObjectMembersInjector = CallbackWrapper_MembersInjector.create(provideRetrofitProvider, provideLoginApiProvider);
    this.afineApiMembersInjector = AfineApi_MembersInjector.create(provideLoginApiProvider);
    // Yields an AfineApi built from the context alone. It feeds the view-model injectors, while
    // afineApiMembersInjector above fills AfineApi objects that are passed in from outside.
    this.provideMasterovikApiProvider = DoubleCheck.provider(AppModule_ProvideMasterovikApiFactory.create(builder.appModule, provideContextProvider));
    this.provideRequestsDisposableProvider = AppModule_ProvideRequestsDisposableFactory.create(builder.appModule);
    this.provideToastProvider = DoubleCheck.provider(AppModule_ProvideToastFactory.create(builder.appModule, provideContextProvider));
    this.baseViewModelMembersInjector = BaseViewModel_MembersInjector.create(provideMasterovikApiProvider, provideRequestsDisposableProvider, provideToastProvider);
    this.provideCiceroneProvider = DoubleCheck.provider(AppModule_ProvideCiceroneFactory.create(builder.appModule));
    // This field yields a NavigatorHolder. Its module factory receives the cached Cicerone
    // provider, so that provider must be assigned first.
    this.provideCiceroneNavigatorProvider = DoubleCheck.provider(AppModule_ProvideCiceroneNavigatorFactory.create(builder.appModule, provideCiceroneProvider));
    this.provideAudioPlayerProvider = DoubleCheck.provider(AppModule_ProvideAudioPlayerFactory.create(builder.appModule, provideContextProvider));
  }

  @Override
  public void inject(Application app) {
    // No fields are set on the application; inject(BaseRepository) below works the same way.
    MembersInjectors.<Application>noOp().injectMembers(app);
  }

  @Override
  public void inject(CallbackWrapper<Object, Object> target) {
    // Fills a CallbackWrapper with the cached Retrofit and login API.
    callbackWrapperOfObjectAndObjectMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AfineApi target) {
    afineApiMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseRepository target) {
    MembersInjectors.<BaseRepository>noOp().injectMembers(target);
  }

  @Override
  public void inject(BaseViewModel target) {
    baseViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public FragmentComponent plus(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  public static final class Builder {
    private RetrofitApiModule retrofitApiModule;

    private AppModule appModule;

    private Builder() {
    }

    /**
     * retrofitApiModule is optional and defaults to a new no-argument instance. appModule has no
     * default, so build() throws IllegalStateException if appModule(...) was never called.
     */
    public AppComponent build() {
      if (retrofitApiModule == null) {
        this.retrofitApiModule = new RetrofitApiModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws immediately on null, so a null module is reported here rather than as
      // the "must be set" error in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder retrofitApiModule(RetrofitApiModule retrofitApiModule) {
      this.retrofitApiModule = Preconditions.checkNotNull(retrofitApiModule);
      return this;
    }
  }

  /**
   * A non-static inner class: it reads the outer provider fields through DaggerAppComponent.this.
   * It is only created by plus, on an outer component that has already run initialize.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private MembersInjector<MainActivityViewModel> mainActivityViewModelMembersInjector;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<ViewModel> mainActivityViewModelMapValueProvider;

    private MembersInjector<DetailViewModel> detailViewModelMembersInjector;

    private Provider<DetailViewModel> detailViewModelProvider;

    private Provider<ViewModel> detailViewModelMapValueProvider;

    private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

    private MembersInjector<BaseActivity<BaseViewModel>> baseActivityOfBaseViewModelMembersInjector;

    private Provider<SupportAppNavigator> provideCiceroneAppNavigatorProvider;

    private Provider<CiceroneFragmentManager> provideFragmentManager2Provider;

    private Provider<ViewModelProvider.Factory> factoryProvider;

    private Provider<BaseActivity<?>> provideBaseActivityProvider;

    private MembersInjector<BaseFragment<BaseViewModel>> baseFragmentOfBaseViewModelMembersInjector;

    private FragmentComponentImpl(FragmentModule fragmentModuleParam) {
      // The module is checked before initialize because the fragment-level factories below capture
      // it.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      initialize();
    }

    private void initialize() {
      // The view-model injectors reuse the app component's API, request-disposable and toast
      // providers. View models therefore see the same cached API and toast as the rest of the app.
      this.mainActivityViewModelMembersInjector = MainActivityViewModel_MembersInjector.create(DaggerAppComponent.this.provideMasterovikApiProvider, DaggerAppComponent.this.provideRequestsDisposableProvider, DaggerAppComponent.this.provideToastProvider);
      this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create(mainActivityViewModelMembersInjector, DaggerAppComponent.this.provideApplicationProvider);
      // DoubleCheck makes this map entry return one MainActivityViewModel per fragment component,
      // created on first request. The raw cast lets a Provider<MainActivityViewModel> stand where
      // the map expects Provider<ViewModel>.
      this.mainActivityViewModelMapValueProvider = DoubleCheck.provider((Provider) mainActivityViewModelProvider);
      this.detailViewModelMembersInjector = DetailViewModel_MembersInjector.create(DaggerAppComponent.this.provideMasterovikApiProvider, DaggerAppComponent.this.provideRequestsDisposableProvider, DaggerAppComponent.this.provideToastProvider);
      this.detailViewModelProvider = DetailViewModel_Factory.create(detailViewModelMembersInjector, DaggerAppComponent.this.provideApplicationProvider);
      // Same pattern for DetailViewModel. Each map value is cached on its own, so asking for one
      // view model never builds the other.
      this.detailViewModelMapValueProvider = DoubleCheck.provider((Provider) detailViewModelProvider);
      // Map of view model classes to their providers, consumed by the view model factory
      this.viewModelProviderMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
          .put(MainActivityViewModel.class, mainActivityViewModelMapValueProvider)
          .put(DetailViewModel.class, detailViewModelMapValueProvider)
          .build();
      // The factory receives the whole map provider, so it can pick a view model by class. It is
      // not cached itself, but factoryProvider below wraps it, so daggerViewModelFactory() returns
      // one factory per fragment component.
      this.daggerViewModelFactoryProvider = DaggerViewModelFactory_Factory.create((Provider) viewModelProviderMap);
      this.factoryProvider = DoubleCheck.provider((Provider) daggerViewModelFactoryProvider);
      // The SupportAppNavigator comes only from the fragment module, and the fragment manager
      // provider on the next line is built from it. Both are therefore separate for each fragment
      // component.
      this.provideCiceroneAppNavigatorProvider = DoubleCheck.provider(FragmentModule_ProvideCiceroneAppNavigatorFactory.create(fragmentModule));
      this.provideFragmentManager2Provider = DoubleCheck.provider(FragmentModule_ProvideFragmentManager2Factory.create(fragmentModule, provideCiceroneAppNavigatorProvider));
      // Arguments follow BaseActivity_MembersInjector's parameter order. The NavigatorHolder,
      // Cicerone and audio player come from the app component and are shared app-wide. The
      // SupportAppNavigator and fragment manager are per fragment component.
      this.baseActivityOfBaseViewModelMembersInjector = BaseActivity_MembersInjector.create((Provider) factoryProvider, DaggerAppComponent.this.provideRequestsDisposableProvider, DaggerAppComponent.this.provideCiceroneProvider, DaggerAppComponent.this.provideCiceroneNavigatorProvider, (Provider) provideCiceroneAppNavigatorProvider, provideFragmentManager2Provider, DaggerAppComponent.this.provideAudioPlayerProvider);
      // The host activity comes from the fragment module and is cached, so every fragment injected
      // through this component gets the same BaseActivity.
      this.provideBaseActivityProvider = DoubleCheck.provider(FragmentModule_ProvideBaseActivityFactory.create(fragmentModule));
      // Fragments share the view-model factory, disposable provider and fragment manager with
      // activities injected through this component. In place of navigation and audio they get the
      // app-level context and toast.
      this.baseFragmentOfBaseViewModelMembersInjector = BaseFragment_MembersInjector.create((Provider) factoryProvider, DaggerAppComponent.this.provideContextProvider, provideBaseActivityProvider, DaggerAppComponent.this.provideRequestsDisposableProvider, provideFragmentManager2Provider, DaggerAppComponent.this.provideToastProvider);
    }

    @Override
    public void inject(BaseActivity<BaseViewModel> target) {
      // Takes only BaseActivity<BaseViewModel>; an activity typed with another view-model class
      // does not match this parameter without a cast.
      baseActivityOfBaseViewModelMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseFragment<BaseViewModel> target) {
      baseFragmentOfBaseViewModelMembersInjector.injectMembers(target);
    }

    @Override
    public ViewModelProvider.Factory daggerViewModelFactory() {
      // Returns the cached factory, the same object injected into activities and fragments of this
      // component. View models obtained through it therefore come from the same cached map
      // entries.
      return factoryProvider.get();
    }
  }
}
