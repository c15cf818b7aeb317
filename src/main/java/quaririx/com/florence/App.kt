/*
 * PaperIO.init runs before the graph is built, and both happen before any activity exists.
 */
package quaririx.com.florence

import android.app.Application

import quaririx.com.florence.dagger.components.AppComponent
import quaririx.com.florence.dagger.components.DaggerAppComponent
import quaririx.com.florence.dagger.modules.AppModule
import quaririx.com.florence.utils.paper.PaperIO

/**
 * Opens the app's storage and builds the app-wide graph that every activity and screen is
 * injected from.
 */
class App : Application() {

    /**
     * lateinit, so reading it before onCreate throws. BaseActivity.onCreate reads it, and
     * Application.onCreate always runs before any activity's onCreate.
     */
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        PaperIO.init(this)
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        appComponent.inject(this)
    }
}
