/*
 * Child graph under the fragment scope, obtained through AppComponent.plus, that supplies a
 * view-model factory and injects base activities and fragments.
 */
package quaririx.com.florence.dagger.components

import androidx.lifecycle.ViewModelProvider

import dagger.Subcomponent

import quaririx.com.florence.base.BaseActivity
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.dagger.modules.FragmentModule
import quaririx.com.florence.dagger.scopes.FragmentScope
import quaririx.com.masterovik.base.mvvm.BaseViewModel
import quaririx.com.masterovik.dagger.modules.view_model.MainViewModelModule

@FragmentScope
@Subcomponent(modules = [FragmentModule::class, MainViewModelModule::class])
interface FragmentComponent {

    fun daggerViewModelFactory(): ViewModelProvider.Factory?
    fun inject(target: BaseActivity<BaseViewModel>)
    fun inject(target: BaseFragment<BaseViewModel>)

}
