package quaririx.com.florence.dagger.scopes

import javax.inject.Scope

/**
 * One instance per FragmentComponent, that is per activity.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
