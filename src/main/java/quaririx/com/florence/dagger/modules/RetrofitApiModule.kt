/*
 * Singletons form a chain. The Application's cache directory feeds an OkHttp Cache, the cache
 * feeds an OkHttpClient, the client and Gson feed a Retrofit, and the Retrofit feeds a
 * LoginApiInterface service. Dagger orders the calls by these parameters.
 */
package quaririx.com.florence.dagger.modules

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import quaririx.com.florence.api.retrofit.api_interface.LoginApiInterface

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP stack. Nothing in the app sends a request; it names no server, so the base URL is
 * this machine.
 */
@Module
class RetrofitApiModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideHttpCache(application: Application): Cache {
        // Responses go under cacheDir/http, capped at CACHE_SIZE bytes.
        return Cache(File(application.cacheDir, "http"), CACHE_SIZE)
    }

    @Provides
    @Singleton
    fun provideOkhttpClient(cache: Cache): OkHttpClient {
        return OkHttpClient.Builder().cache(cache).build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideLoginApiImplementation(retrofit: Retrofit): LoginApiInterface {
        return retrofit.create(LoginApiInterface::class.java)
    }

    companion object {
        /**
         * Retrofit requires the base URL to end in a slash; without it, baseUrl throws
         * IllegalArgumentException.
         */
        private const val BASE_URL = "http://localhost/"
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes, i.e. 10 MiB. The L makes it a Long, which is the
         * type Cache takes.
         */
        private const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
