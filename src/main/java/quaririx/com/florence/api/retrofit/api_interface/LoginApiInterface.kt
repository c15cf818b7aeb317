package quaririx.com.florence.api.retrofit.api_interface

/**
 * Retrofit service of the login requests; the app calls none yet.
 */
interface LoginApiInterface
