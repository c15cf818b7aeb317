package quaririx.com.florence.api.retrofit.apis

import android.content.Context

import quaririx.com.florence.api.retrofit.api_interface.LoginApiInterface

import retrofit2.Retrofit

/**
 * Holds the Retrofit service of the login requests.
 */
class LoginApi(val context: Context, val retrofit: Retrofit, val api: LoginApiInterface)
