/*
 * Binds the interface to DaggerViewModelFactory, so injecting ViewModelProvider.Factory yields
 * that class built with the view-model map.
 */
package quaririx.com.masterovik.dagger.modules

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

import quaririx.com.masterovik.base.mvvm.DaggerViewModelFactory

/**
 * Every ViewModelProvider.Factory in the graph is the DaggerViewModelFactory.
 */
@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
