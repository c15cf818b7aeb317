/*
 * Each binding adds a view model's provider to the map under its class key, which
 * DaggerViewModelFactory reads.
 */
package quaririx.com.masterovik.dagger.modules.view_model

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import quaririx.com.florence.dagger.map_key.ViewModelKey
import quaririx.com.florence.dagger.scopes.FragmentScope
import quaririx.com.florence.ui.activities.main.DetailViewModel
import quaririx.com.florence.ui.activities.main.MainActivityViewModel

/**
 * The view models that DaggerViewModelFactory can build, keyed by class.
 */
@Module
abstract class MainViewModelModule {

    /**
     * FragmentScope makes the component hand out one instance of each view model per component
     * rather than a new one per request.
     */
    @Binds
    @IntoMap
    @FragmentScope
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @FragmentScope
    @ViewModelKey(DetailViewModel::class)
    abstract fun bindDetailViewModel(viewModel: DetailViewModel): ViewModel
}
