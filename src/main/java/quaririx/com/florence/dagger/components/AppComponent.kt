/*
 * Root Dagger graph with application lifetime, built from the app, Retrofit API and view-model
 * factory modules. It creates fragment subcomponents and fills @Inject members of classes that
 * Dagger does not construct itself.
 */
package quaririx.com.florence.dagger.components

import android.app.Application

import dagger.Component

import javax.inject.Singleton

import quaririx.com.florence.api.retrofit.BaseRepository
import quaririx.com.florence.api.retrofit.CallbackWrapper
import quaririx.com.florence.api.retrofit.apis.AfineApi
import quaririx.com.florence.dagger.modules.AppModule
import quaririx.com.florence.dagger.modules.FragmentModule
import quaririx.com.florence.dagger.modules.RetrofitApiModule
import quaririx.com.masterovik.base.mvvm.BaseViewModel
import quaririx.com.masterovik.dagger.modules.ViewModelFactoryModule

@Singleton
@Component(modules = [AppModule::class, RetrofitApiModule::class, ViewModelFactoryModule::class])
interface AppComponent {

    fun inject(app: Application)
    /**
     * Each call makes a new FragmentComponent that can use every singleton binding here plus those
     * of the given module.
     */
    fun plus(fragmentModule: FragmentModule): FragmentComponent

    fun inject(target: BaseRepository)
    fun inject(target: CallbackWrapper<Any, Any>)
    fun inject(target: AfineApi)
    fun inject(target: BaseViewModel)
}
