/*
 * Retrofit-scoped subcomponent built from RetrofitApiModule, with no provision or injection
 * methods of its own.
 */
package quaririx.com.florence.dagger.components

import com.notissimus.stroyland.android.dagger.scopes.RetrofitScope

import dagger.Subcomponent

import quaririx.com.florence.dagger.modules.RetrofitApiModule

@RetrofitScope
@Subcomponent(modules = [RetrofitApiModule::class])
interface RetrofitComponent {}
