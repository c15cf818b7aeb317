/*
 * Subclasses get retrofit and loginApi through CallbackWrapper_MembersInjector.
 */
package quaririx.com.florence.api.retrofit

import javax.inject.Inject

import quaririx.com.florence.api.retrofit.apis.LoginApi

import retrofit2.Retrofit

/**
 * Base of the callbacks of network requests; AppComponent fills its fields.
 */
open class CallbackWrapper<T, R> {
    /**
     * lateinit: reading either field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var loginApi: LoginApi
}
