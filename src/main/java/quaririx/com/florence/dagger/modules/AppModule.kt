/*
 * Provides app-wide Dagger bindings from the Application passed to the constructor: context, a
 * shared Toast, API wrappers, Cicerone navigation objects and an audio player. Most providers are
 * @Singleton, so the component creates each of them once. The router and the navigator holder both
 * come from the same Cicerone instance.
 */
package quaririx.com.florence.dagger.modules

import android.app.Application
import android.content.Context
import android.widget.Toast

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Singleton

import quaririx.com.florence.api.retrofit.api_interface.LoginApiInterface
import quaririx.com.florence.api.retrofit.apis.AfineApi
import quaririx.com.florence.api.retrofit.apis.LoginApi
import quaririx.com.florence.utils.audioPlayer.AudioPlayerImpl

import retrofit2.Retrofit

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module
class AppModule(private val app: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application {
        return app
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return app.applicationContext
    }

    /**
     * Creates one Toast with empty text and long duration, and every injection point shares it.
     */
    @Provides
    @Singleton
    fun provideToast(context: Context): Toast {
        return Toast.makeText(
            context,
            "",
            Toast.LENGTH_LONG
        )
    }

    /**
     * This provider is not scoped, so every injection point gets its own new CompositeDisposable.
     */
    @Provides
    fun provideRequestsDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @Provides
    @Singleton
    fun provideMasterovikApi(context: Context): AfineApi {
        return AfineApi(context)
    }

    @Provides
    @Singleton
    fun provideLoginApi(context: Context, retrofit: Retrofit, api: LoginApiInterface): LoginApi {
        return LoginApi(context, retrofit, api)
    }


    @Provides
    @Singleton
    fun provideCicerone(): Cicerone<Router> {
        return Cicerone.create()
    }

    /**
     * Router and NavigatorHolder both come from the single Cicerone, so commands sent to the
     * router reach whatever navigator is set in the holder.
     */
    @Provides
    @Singleton
    fun provideCiceroneRouter(cicerone: Cicerone<Router>): Router {
        return cicerone.router
    }

    @Provides
    @Singleton
    fun provideCiceroneNavigator(cicerone: Cicerone<Router>): NavigatorHolder {
        return cicerone.navigatorHolder
    }

    @Provides
    @Singleton
    fun provideAudioPlayer(context: Context): AudioPlayerImpl {
        return AudioPlayerImpl(context)
    }
}
