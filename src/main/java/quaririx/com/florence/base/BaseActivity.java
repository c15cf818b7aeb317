/*
 * onCreate's order matters: component, injection, super, layout, view model, initialization.
 * Fragments later inject from fragmentComponent, back presses go to the top BaseFragment, and
 * onDestroy releases the player before the subscriptions.
 */
package quaririx.com.florence.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import quaririx.com.florence.App;
import quaririx.com.florence.R;
import quaririx.com.florence.dagger.components.FragmentComponent;
import quaririx.com.florence.dagger.modules.FragmentModule;
import quaririx.com.florence.utils.audioPlayer.AudioPlayerImpl;
import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager;
import quaririx.com.masterovik.base.base_action_bar.ActionBarContract;
import quaririx.com.masterovik.base.mvvm.BaseViewModel;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;

/**
 * Base of the app's activities. onCreate makes the activity's FragmentComponent (its fragments
 * are injected from it too), fills the fields below, sets the layout with the action bar
 * (R.id.actionBar) and the screens' container (R.id.container), and calls initialization.
 */
public abstract class BaseActivity<V extends BaseViewModel> extends AppCompatActivity
        implements ToolbarSizeListener {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public CompositeDisposable compositeDisposable;
    @Inject
    public Cicerone<Router> cicerone;
    @Inject
    public NavigatorHolder navigatorHolder;
    @Inject
    public SupportAppNavigator ciceroneNavigator;
    @Inject
    public CiceroneFragmentManager fragmentManager;
    @Inject
    public AudioPlayerImpl audioPlayerImpl;

    public ActionBarContract actionBarView;
    /**
     * BaseFragment.onAttach injects from this, so it must be set before any fragment attaches.
     */
    public FragmentComponent fragmentComponent;
    protected V viewModel;

    protected abstract int layout();

    protected abstract V provideViewModel(ViewModelProvider.Factory viewModelFactory);

    protected abstract void initialization(boolean isFirstInit);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // This comes before super.onCreate because fragments restored from saved state attach
        // inside super.onCreate and read fragmentComponent in their onAttach.
        fragmentComponent = ((App) getApplication()).getAppComponent().plus(new FragmentModule(this));
        // Unchecked cast to the inject method's type; generics are erased, so nothing is tested at
        // runtime.
        fragmentComponent.inject((BaseActivity<BaseViewModel>) this);
        super.onCreate(savedInstanceState);
        setContentView(layout());
        // The bar can be found only after setContentView; a layout without R.id.actionBar leaves
        // this null.
        actionBarView = findViewById(R.id.actionBar);
        // viewModelFactory is non-null only after the inject above.
        viewModel = provideViewModel(viewModelFactory);
        // True on a fresh start, false when recreated from saved state, e.g. after rotation.
        initialization(savedInstanceState == null);
    }

    @Override
    public void hideEmptyToolbarSpace(boolean hide) {
        View actionBar = findViewById(R.id.actionBar);
        // A VISIBLE bar is left alone. Otherwise hide true gives GONE, freeing its space, and
        // false gives INVISIBLE, keeping it.
        if (actionBar.getVisibility() != View.VISIBLE) {
            actionBar.setVisibility(hide ? View.GONE : View.INVISIBLE);
        }
    }

    /** Back goes to the screen on top; it decides where to go. */
    @Override
    public void onBackPressed() {
        // An empty container gives null, which fails instanceof and falls through to the default
        // back.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        if (top instanceof BaseFragment) {
            ((BaseFragment<?>) top).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        audioPlayerImpl.release();
        // After dispose, anything later added to this CompositeDisposable is disposed at once.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
