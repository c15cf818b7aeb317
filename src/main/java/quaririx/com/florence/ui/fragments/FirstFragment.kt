/*
 * Shows the start screen with two excursion tiles and ticket and hotel shortcuts. Tapping a tile
 * reads a bundled JSON resource with Gson and turns each row of strings into a DataModel. When the
 * stream ends, the models, a link map and the excursion number are saved through PaperIO, and
 * MainFragment is opened. The tiles stay disabled from the tap until the load completes or fails.
 * The ticket and hotel shortcuts run InternetCheck and open a WebViewFragment only when its
 * callback gets true.
 */
package quaririx.com.florence.ui.fragments

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.InputStream

import quaririx.com.florence.api.models.DataModel
import quaririx.com.florence.api.response.DefaultResponse
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.InternetCheck
import quaririx.com.florence.ui.activities.main.MainActivityViewModel
import quaririx.com.florence.utils.paper.PaperIO
import quaririx.com.florenze.R
import quaririx.com.florence.R as FlorenceR

/**
 * Excursion numbers are passed to loadList, stored as the selected excursion and built into sound
 * names such as exc1sound05.
 */
const val EXCURSION_1 = 1
const val EXCURSION_2 = 2

class FirstFragment : BaseFragment<MainActivityViewModel>() {

    /**
     * Reset to empty at the start of each load and filled by onNext; as lateinit it throws if read
     * before the first tile tap.
     */
    lateinit var listModels: MutableList<DataModel>

    /**
     * Uses view!!, so it must run only once the fragment view exists; each call hides the
     * activity's buy button and attaches all listeners.
     */
    override fun initialization(view: View, isFirstInit: Boolean) {
        initToolbar()
        baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.GONE
        // Each tile opens its own raw JSON file and passes the matching excursion number.
        this.view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView1).setOnClickListener {
            val input = resources.openRawResource(FlorenceR.raw.exc11)
            loadList(input, EXCURSION_1)
        }

        this.view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView2).setOnClickListener {
            val input = resources.openRawResource(FlorenceR.raw.exc222)
            loadList(input, EXCURSION_2)
        }

        this.view!!.findViewById<ImageView>(FlorenceR.id.ivTickets).setOnClickListener {
            // InternetCheck reports connectivity as a Boolean; the WebViewFragment argument is 1
            // for tickets and 2 for hotels.
            InternetCheck {
                if (it) {
                    fragmentManager.addFragment(WebViewFragment.newInstance(1))
                } else {
                    Toast.makeText(context, "Нет интернета", Toast.LENGTH_LONG).show()
                }
            }
        }

        this.view!!.findViewById<ImageView>(FlorenceR.id.ivHotels).setOnClickListener {
            InternetCheck {
                if (it) {
                    fragmentManager.addFragment(WebViewFragment.newInstance(2))
                } else {
                    Toast.makeText(context, "Нет интернета", Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    /**
     * Disables all three tiles first, so further taps do nothing until onComplete or onError
     * enables them again.
     */
    private fun loadList(input: InputStream, exc: Int) {
        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView2).isEnabled = false
        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView1).isEnabled = false
        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView3).isEnabled = false
        // An IllegalStateException from showing the overlay is swallowed, so loading goes on
        // without it.
        try {
            view!!.findViewById<ConstraintLayout>(FlorenceR.id.clProgress).visibility = View.VISIBLE
        } catch (e: IllegalStateException) {

        }
        // Sizes the buffer from available(), reads in one call and closes the stream before
        // decoding the bytes as UTF-8.
        val size = input.available()
        val buffer = ByteArray(size)
        input.read(buffer)
        input.close()
        val json = String(buffer, Charsets.UTF_8)
        val response = Gson().fromJson(json, DefaultResponse::class.java)
        listModels = mutableListOf()
        // Handler() binds to the current thread's looper, so with zero delay the block runs on a
        // later pass of the main loop, after this click handler returns.
        Handler().postDelayed({

            val list = response.values
            // Maps column 6 to column 7 for rows that have both.
            val hashMap: HashMap<String, String> = HashMap()
            // Rows are emitted on the computation scheduler but observed on the main thread, so
            // onNext adds to listModels and hashMap on the main thread only.
            Observable.fromIterable(list)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<String>> {
                    // Stores the list and map before adding MainFragment, then restores the tiles
                    // the load disabled.
                    override fun onComplete() {
                        PaperIO.setListData(listModels)
                        PaperIO.setHashMapLinks(hashMap)
                        try {
                            view!!.findViewById<ConstraintLayout>(FlorenceR.id.clProgress).visibility = View.GONE
                        } catch (e: IllegalStateException) {
                        }
                        PaperIO.setSelectedExcursion(exc)
                        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView2).isEnabled = true
                        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView1).isEnabled = true
                        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView3).isEnabled = true
                        fragmentManager.addFragment(MainFragment.newInstance(false))
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Columns 5, 6 and 7 are optional and become null when the row is shorter; for
                    // example, a six-entry row keeps audioLink but has null linkYoutube and url.
                    override fun onNext(it: List<String>) {
                        val audioLink: String? = try {
                            it[5]
                        } catch (e: IndexOutOfBoundsException) {
                            null
                        }
                        val url: String? = try {
                            it[7]
                        } catch (e: IndexOutOfBoundsException) {
                            null
                        }

                        val linkYoutube: String? = try {
                            it[6]
                        } catch (e: IndexOutOfBoundsException) {
                            null
                        }
                        val id = it[0]

                        // Single-digit ids are zero-padded to match the sound resource names
                        val trackId = if (id.length < 2) "0$id" else id

                        // For example, exc 2 with id "5" gives exc2sound05, while id "12" gives
                        // exc2sound12.
                        val rootName = "exc${exc}sound${trackId}"

                        // Commas in the decimal columns become dots, so "43,77" parses as 43.77.
                        val model = DataModel(
                            it[0].toInt(),
                            it[1],
                            it[2],
                            it[3].replace(",", ".").toDouble(),
                            it[4].replace(",", ".").toDouble(),
                            audioLink,
                            rootName,
                            linkYoutube,
                            url
                        )

                        listModels.add(model)
                        // it[7] throws before put runs, so rows with fewer than eight entries add
                        // nothing to the map.
                        try {
                            hashMap.put(it[6], it[7])
                        } catch (e: IndexOutOfBoundsException) {
                        }

                    }

                    // Only re-enables the tiles; the overlay stays visible and nothing is stored.
                    override fun onError(e: Throwable) {
                        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView2).isEnabled = true
                        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView1).isEnabled = true
                        view!!.findViewById<RoundedImageView>(FlorenceR.id.imageView3).isEnabled = true
                    }

                })
        }, 0)
    }

    /**
     * Back from this screen finishes the hosting activity, then returns the base class result.
     */
    override fun onBackPressed(): Boolean {
        baseActivity.finish()
        return super.onBackPressed()
    }


    /**
     * Hides every action bar element and shows the purchase marker for each bought excursion; this
     * code never hides those markers.
     */
    private fun initToolbar() {
        toolbarSizeListener.hideEmptyToolbarSpace(false)

        baseActivity.actionBarView?.showActionBar(false)
        baseActivity.actionBarView?.showRightButton(false)
        baseActivity.actionBarView?.showCenterText(false)
        baseActivity.actionBarView?.showLeftButton(false)

        if (PaperIO.isBoughtExc1())
            view!!.findViewById<ImageView>(FlorenceR.id.ivBuyFirst).visibility = View.VISIBLE

        if (PaperIO.isBoughtExc2())
            view!!.findViewById<ImageView>(FlorenceR.id.ivBuySecond).visibility = View.VISIBLE
    }


    override fun layout(): Int = FlorenceR.layout.fragment_first

    /**
     * Gets the view model through the given factory, scoped to this fragment.
     */
    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }
}
