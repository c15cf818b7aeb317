/*
 * Subclasses only pass the Application; the shared api, toast and subscription container arrive by
 * field injection.
 */
package quaririx.com.masterovik.base.mvvm

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import quaririx.com.florence.api.retrofit.apis.AfineApi

/**
 * Base of the app's view models; the graph fills api, compositeDisposable and toast after the
 * constructor has run.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Reading any of these before injection throws.
     */
    @Inject
    lateinit var api: AfineApi

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var toast: Toast

    override fun onCleared() {
        // clear disposes pending subscriptions when the view model is discarded.
        compositeDisposable.clear()
        super.onCleared()
    }
}
