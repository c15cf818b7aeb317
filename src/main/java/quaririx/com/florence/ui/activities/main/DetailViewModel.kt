/*
 * A view model with no members of its own; everything it has comes from BaseViewModel.
 */
package quaririx.com.florence.ui.activities.main

import android.app.Application

import javax.inject.Inject

import quaririx.com.masterovik.base.mvvm.BaseViewModel

class DetailViewModel @Inject constructor(app: Application) : BaseViewModel(app)
