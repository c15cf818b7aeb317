/*
 * Shows the intro screen for the excursion chosen in PaperIO: a picture, description, distance,
 * object count and title, plus buttons to start the map, buy, open author info and toggle an audio
 * panel. Many of the views it changes (back button, play button, seek bar, time labels, the
 * llPlaere panel, buy buttons) belong to the activity, so they outlive this fragment and are reset
 * here on back, buy and destroy. The intro track is held in mp: it is created in onCreateView,
 * created again in the play handler after the activity's audioPlayerImpl has been released, and
 * played through that player.
 */
package quaririx.com.florence.ui.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import quaririx.com.florence.R
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.InternetCheck
import quaririx.com.florence.ui.activities.main.MainActivityViewModel
import quaririx.com.florence.utils.listRaw
import quaririx.com.florence.utils.paper.PaperIO
import quaririx.com.masterovik.base.base_action_bar.ActionBarContract

class MainFragment : BaseFragment<MainActivityViewModel>() {

    override fun layout(): Int {
        return R.layout.fragment_main
    }
    /**
     * Owned by this fragment and released before each re-create and in onDestroy; stays null if
     * the selected excursion matches neither EXCURSION_1 nor EXCURSION_2.
     */
    var mp: MediaPlayer? = null//фоновая музыка

    override fun initialization(view: View, isFirstInit: Boolean) {
        initToolbar()
        // True only when newInstance was given true; a missing flag reads as false.
        if (isBuy(requireArguments())) {
            loadMapWithDialog(true)
        }


        // rlBack is an activity view, so each initialization replaces its listener with this
        // fragment's onBackPressed.
        baseActivity.findViewById<View>(R.id.rlBack).setOnClickListener { onBackPressed() }
        // The when has no else branch, so for any other selection the views keep their layout
        // defaults.
        when (PaperIO.getSelectedExcursion()) {
            EXCURSION_1 -> {
                view.findViewById<ImageView>(R.id.ivMain).setBackgroundResource(R.drawable.exc1image_00)
                view.findViewById<TextView>(R.id.tvMain).text = getString(R.string.main_content1)
                view.findViewById<TextView>(R.id.tvDistance).text = "5,5 км"
                view.findViewById<TextView>(R.id.tvCountObjects).text = "60 объектов"
                view.findViewById<TextView>(R.id.tvHead).text = "Флоренция за 1 день:\nСамый популярный маршрут"
            }
            EXCURSION_2 -> {
                view.findViewById<ImageView>(R.id.ivMain).setBackgroundResource(R.drawable.exc2image_00)
                view.findViewById<TextView>(R.id.tvMain).text = getString(R.string.main_content2)
                view.findViewById<TextView>(R.id.tvDistance).text = "4 км"
                view.findViewById<TextView>(R.id.tvCountObjects).text = "38 объектов"
                view.findViewById<TextView>(R.id.tvHead).text = "Секреты района Олтрарно"
            }
        }
        // This R comes from the quaririx.com.florenze package, not the imported one.
        baseActivity.findViewById<View>(quaririx.com.florenze.R.id.btnBuyMain).visibility = View.GONE

        // Uses the literals 1 and 2 for the selection and hides both buy buttons once that
        // excursion is bought.
        if ((PaperIO.getSelectedExcursion() == 1 && PaperIO.isBoughtExc1()) || (PaperIO.getSelectedExcursion() == 2 && PaperIO.isBoughtExc2())) {
            view.findViewById<Button>(R.id.btnBuyMainfragment).visibility = View.GONE
            baseActivity.findViewById<View>(quaririx.com.florenze.R.id.btnReBuy).visibility = View.GONE
            // Pauses the activity player, resets the play icon and hides the panel before opening
            // MapFragment with true, so the intro audio is not left playing under the map.
            view.findViewById<Button>(R.id.BtnStart).setOnClickListener {
                fragmentManager.addFragment(MapFragment.newInstance(true))
                if (baseActivity.audioPlayerImpl.isPlaying) {
                    baseActivity.audioPlayerImpl.pause()
                }
                baseActivity.findViewById<ImageView>(R.id.btnPlay)
                    .background = ContextCompat.getDrawable(baseContext, R.drawable.ic_play)
                baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.GONE
            }
        } else {
            view.findViewById<Button>(R.id.BtnStart).setOnClickListener {
                fragmentManager.addFragment(MapFragment.newInstance(true))
                if (baseActivity.audioPlayerImpl.isPlaying) {
                    baseActivity.audioPlayerImpl.pause()
                }
                baseActivity.findViewById<ImageView>(R.id.btnPlay)
                    .background = ContextCompat.getDrawable(baseContext, R.drawable.ic_play)
                baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.GONE
            }
        }

        view.findViewById<Button>(R.id.btnReBuy)
            .setOnClickListener {
            }
        // Starts hidden, which matches visibilityPlayer's initial false.
        baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.GONE
        baseActivity.findViewById<View>(R.id.btnPlay).setOnClickListener {
            val tvCurrent = baseActivity.findViewById<TextView>(R.id.tvCurrentTime)
            val tvMax = baseActivity.findViewById<TextView>(R.id.tvMaxTime)
            val seekBar = baseActivity.findViewById<SeekBar>(R.id.timSeekbar)
            // After audioPlayerImpl has been released, for example by the buy button or back, the
            // old mp is released and a fresh player is built from the raw resource before playing.
            if (baseActivity.audioPlayerImpl.isReleased()) {
                mp?.release()
                when (PaperIO.getSelectedExcursion()) {
                    EXCURSION_1 -> mp = MediaPlayer.create(baseContext, listRaw("exc1sound00"))
                    EXCURSION_2 -> mp = MediaPlayer.create(baseContext, listRaw("exc2sound00"))
                }
            }
            // When the track ends, the button goes back to the play icon.
            mp?.setOnCompletionListener {
                baseActivity.findViewById<ImageView>(R.id.btnPlay)
                    .background = ContextCompat.getDrawable(baseContext, R.drawable.ic_play)
            }
            // Acts as a toggle: if the activity player is playing it is paused, otherwise mp is
            // handed to it with the time labels and seek bar to update.
            if (baseActivity.audioPlayerImpl.isPlaying) {
                baseActivity.audioPlayerImpl.pause()
                baseActivity.findViewById<ImageView>(R.id.btnPlay)
                    .background = ContextCompat.getDrawable(baseContext, R.drawable.ic_play)
            } else {
                baseActivity.audioPlayerImpl.play(mp!!, tvCurrent, tvMax, seekBar, 1)
                baseActivity.findViewById<ImageView>(R.id.btnPlay)
                    .background = ContextCompat.getDrawable(baseContext, R.drawable.ic_pause)
            }
        }
        view.findViewById<Button>(R.id.btnBuyMainfragment).setOnClickListener {
            // Releasing here and resetting the seek bar and time to zero means the next play tap
            // takes the re-create path above.
            baseActivity.audioPlayerImpl.release()
            baseActivity.findViewById<SeekBar>(R.id.timSeekbar).progress = 0
            baseActivity.findViewById<TextView>(R.id.tvCurrentTime).text = "00:00"
            baseActivity.findViewById<ImageView>(R.id.btnPlay)
                .background = ContextCompat.getDrawable(baseContext, R.drawable.ic_play)
            baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.GONE

            fragmentManager.addFragment(
                BuyFragment.newInstance(
                    "extra_fragment",
                    1
                )
            )
            // The result of the connectivity check is only written to the log.
            InternetCheck { internet -> Log.d("Connection", "Is connection enabled? $internet") }

        }
        view.findViewById<Button>(R.id.btnAboutCity).setOnClickListener {
            // Each tap flips visibilityPlayer; when showing the panel, tvMaxTime gets a fixed
            // duration text for the selected excursion.
            if (visibilityPlayer) {
                baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.GONE
                visibilityPlayer = false
            } else {
                baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.VISIBLE
                when (PaperIO.getSelectedExcursion()) {
                    EXCURSION_1 -> baseActivity.findViewById<TextView>(R.id.tvMaxTime).text = "2:33"
                    EXCURSION_2 -> baseActivity.findViewById<TextView>(R.id.tvMaxTime).text = "3:33"
                }
                visibilityPlayer = true
            }
        }
        // The info view is the right button of the action bar, set up in initToolbar.
        baseActivity.findViewById<View>(R.id.info).setOnClickListener {
            fragmentManager.addFragment(
                AuthorFragment.newInstance(
                    "extra_fragment",
                    1
                )
            )
        }
    }

    /**
     * The ViewModel is scoped to this fragment through the factory BaseFragment supplies.
     */
    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }
    /**
     * Shows the action bar with a back view on the left, an info view on the right and the city
     * name in the centre.
     */
    private fun initToolbar() {
        // todo переделать
        toolbarSizeListener.hideEmptyToolbarSpace(false)
        baseActivity.actionBarView?.showActionBar(true)
        baseActivity.actionBarView?.showRightButton(true)
        baseActivity.actionBarView?.showCenterText(true)
        baseActivity.actionBarView?.showLeftButton(true)
        baseActivity.actionBarView?.setupCenterText("Флоренция")
        baseActivity.actionBarView?.setupLeftButton(LayoutInflater.from(baseActivity).inflate(R.layout.ab_back, null))
        baseActivity.actionBarView?.setupRightButton(LayoutInflater.from(baseActivity).inflate(R.layout.ab_right_info, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Runs before the superclass inflates the layout: stops any audio in the activity player
        // and prepares mp for the current selection.
        baseActivity.audioPlayerImpl.release()
        mp?.release()
        when (PaperIO.getSelectedExcursion()) {
            EXCURSION_1 -> mp = MediaPlayer.create(baseContext, listRaw("exc1sound00"))
            EXCURSION_2 -> mp = MediaPlayer.create(baseContext, listRaw("exc2sound00"))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Releases the shared player and resets its button, seek bar and time label, then returns
     * whatever the superclass decides.
     */
    override fun onBackPressed(): Boolean {
        baseActivity.audioPlayerImpl.release()
        baseActivity.findViewById<ImageView>(R.id.btnPlay).background = ContextCompat.getDrawable(baseContext, R.drawable.ic_play)
        baseActivity.findViewById<SeekBar>(R.id.timSeekbar).progress = 0
        baseActivity.findViewById<TextView>(R.id.tvCurrentTime).text = "00:00"
        return super.onBackPressed()
    }

    /**
     * Tracks whether the llPlaere panel is shown; it is not saved, so a new instance starts with
     * the panel treated as hidden.
     */
    private var visibilityPlayer = false

    override fun onDestroy() {
        super.onDestroy()
        // mp is released after super.onDestroy, and the panel is hidden because it belongs to the
        // activity and would stay visible otherwise.
        mp?.release()
        baseActivity.findViewById<View>(quaririx.com.florenze.R.id.llPlaere).visibility = View.GONE
    }

    companion object {
        /**
         * Bundle key for the purchase flag read by isBuy.
         */
        private const val IsBuy = "IS_BUY"
        const val JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME"

        /**
         * A null buy leaves the bundle empty, so isBuy later returns false; the arguments bundle
         * is always set, which requireArguments in initialization relies on.
         */
        fun newInstance(buy: Boolean?): MainFragment {
            val fragment = MainFragment()
            val bundle = Bundle()
            buy?.let {
                bundle.putBoolean(IsBuy, buy)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * getBoolean gives false for a missing key, and a null bundle also gives false through the
         * elvis operator.
         */
        fun isBuy(bundle: Bundle?): Boolean = bundle?.getBoolean(IsBuy) ?: false
    }
}
