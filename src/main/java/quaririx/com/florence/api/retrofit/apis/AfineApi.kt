/*
 * The Context arrives by constructor and loginApi only later; reading loginApi while unset throws.
 */
package quaririx.com.florence.api.retrofit.apis

import android.content.Context

import javax.inject.Inject

/**
 * The API that view models get injected; AppComponent fills loginApi.
 */
class AfineApi(val context: Context) {
    @Inject
    lateinit var loginApi: LoginApi
}
