/*
 * Bindings live in FragmentScope. BaseActivity.onCreate makes one module with itself, and
 * provideFragmentManager2 receives the SupportAppNavigator built by provideCiceroneAppNavigator.
 */
package quaririx.com.florence.dagger.modules

import dagger.Module
import dagger.Provides

import quaririx.com.florence.R
import quaririx.com.florence.base.BaseActivity
import quaririx.com.florence.dagger.scopes.FragmentScope
import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager

import ru.terrakok.cicerone.android.support.SupportAppNavigator

/**
 * Bindings of one activity: the activity itself and the navigation that shows its screens in the
 * activity's container.
 */
@Module
class FragmentModule(private val activity: BaseActivity<*>) {

    @Provides
    @FragmentScope
    fun provideBaseActivity(): BaseActivity<*> {
        return activity
    }

    @Provides
    @FragmentScope
    fun provideCiceroneAppNavigator(): SupportAppNavigator {
        // Screens are swapped inside this activity's R.id.container, the same container
        // BaseActivity.onBackPressed searches.
        return SupportAppNavigator(activity, R.id.container)
    }

    @Provides
    @FragmentScope
    fun provideFragmentManager2(navigator: SupportAppNavigator): CiceroneFragmentManager {
        // Scoped, so each component keeps one manager per activity.
        return CiceroneFragmentManager(navigator)
    }
}
