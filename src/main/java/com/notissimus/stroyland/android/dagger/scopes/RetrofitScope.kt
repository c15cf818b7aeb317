package com.notissimus.stroyland.android.dagger.scopes

import javax.inject.Scope

/**
 * Scope of RetrofitComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RetrofitScope
