/*
 * A screen that drives the activity's shared panels rather than its own: it fills the description
 * and player views through baseActivity and hands playback to the activity's AudioPlayerImpl. The
 * sights come from PaperIO and the purchase flag from the selected excursion. mp holds the chosen
 * sight's sound so the play button can pause and resume it. onBackPressed undoes every panel
 * change.
 */
package quaririx.com.florence.ui.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import quaririx.com.florence.R
import quaririx.com.florence.api.models.DataModel
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel
import quaririx.com.florence.utils.listRaw
import quaririx.com.florence.utils.paper.PaperIO

/**
 * The excursion's sights, from the list that FirstFragment saved. A sight shows its name and text
 * in the activity's description panel and plays its own sound in the player panel. Once a sound
 * has played to its end, the rating prompt opens while the user has not voted.
 */
class MapFragment : BaseFragment<MainActivityViewModel>() {

    /**
     * Null until a sight is chosen, and null again after the buy button is tapped, which leaves
     * the play button idle.
     */
    private var mp: MediaPlayer? = null

    override fun layout(): Int = R.layout.fragment_map

    override fun initialization(view: View, isFirstInit: Boolean) {
        initBackToolbar("Карта")
        // requireArguments throws if the fragment was not made through newInstance.
        loadMapWithDialog(requireArguments().getBoolean(WITH_DIALOG))

        val sights = PaperIO.getListData()
        val list = view.findViewById<ListView>(R.id.lvSights)
        list.adapter = ArrayAdapter(baseActivity, android.R.layout.simple_list_item_1, sights.map { it.name })
        // position indexes sights directly, because the adapter lists the names in the same order.
        list.setOnItemClickListener { _, _, position, _ -> showSight(sights[position]) }

        // Only excursions 1 and 2 have purchase flags. 0, the value when none was saved, counts as
        // not bought, so the buy button shows.
        val bought = when (PaperIO.getSelectedExcursion()) {
            1 -> PaperIO.isBoughtExc1()
            2 -> PaperIO.isBoughtExc2()
            else -> false
        }
        val btnBuyMain = baseActivity.findViewById<Button>(R.id.btnBuyMain)
        btnBuyMain.visibility = if (bought) View.GONE else View.VISIBLE
        btnBuyMain.setOnClickListener {
            // Playback stops before the buy screen opens on top of the map.
            baseActivity.audioPlayerImpl.release()
            mp = null
            fragmentManager.addFragment(BuyFragment.newInstance("extra_fragment", 2))
        }

        baseActivity.findViewById<View>(R.id.btnPlay).setOnClickListener {
            // With no sight chosen yet, the tap is ignored.
            val player = mp ?: return@setOnClickListener
            if (baseActivity.audioPlayerImpl.isPlaying) {
                baseActivity.audioPlayerImpl.pause()
                setPlayIcon(R.drawable.ic_play)
            } else {
                // The same player is passed again, so AudioPlayerImpl resumes it without releasing
                // it.
                play(player)
            }
        }
    }

    private fun showSight(sight: DataModel) {
        baseActivity.findViewById<View>(R.id.clDescription).visibility = View.VISIBLE
        baseActivity.findViewById<TextView>(R.id.tvDescriptionName).text = sight.name
        baseActivity.findViewById<TextView>(R.id.tvDescriptionText).text = sight.text
        baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.VISIBLE

        // The previous sight's player is released before a new one is made, so only one sound
        // plays.
        baseActivity.audioPlayerImpl.release()
        val player = MediaPlayer.create(baseContext, listRaw(sight.rootName))
        // When the sound ends, the icon goes back to play; while PaperIO records no vote, the
        // rating screen opens on top.
        player.setOnCompletionListener {
            setPlayIcon(R.drawable.ic_play)
            if (!PaperIO.isVoted()) {
                fragmentManager.addFragment(SelectStarsFragment())
            }
        }
        // mp is set before play so that later play-button taps act on this sight's player.
        mp = player
        play(player)
    }

    private fun play(player: MediaPlayer) {
        baseActivity.audioPlayerImpl.play(
            player,
            baseActivity.findViewById(R.id.tvCurrentTime),
            baseActivity.findViewById(R.id.tvMaxTime),
            baseActivity.findViewById<SeekBar>(R.id.timSeekbar),
            2
        )
        setPlayIcon(R.drawable.ic_pause)
    }

    private fun setPlayIcon(icon: Int) {
        baseActivity.findViewById<ImageView>(R.id.btnPlay).background = ContextCompat.getDrawable(baseContext, icon)
    }

    override fun onBackPressed(): Boolean {
        // Back releases the sound and hides the description, player and buy views. These belong to
        // the activity and would otherwise stay over the previous screen.
        baseActivity.audioPlayerImpl.release()
        setPlayIcon(R.drawable.ic_play)
        baseActivity.findViewById<View>(R.id.clDescription).visibility = View.GONE
        baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.GONE
        baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.GONE
        return super.onBackPressed()
    }

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    companion object {
        private const val WITH_DIALOG = "WITH_DIALOG"

        /**
         * withDialog: the map's data loads behind a progress dialog.
         */
        fun newInstance(withDialog: Boolean): MapFragment {
            val fragment = MapFragment()
            fragment.arguments = Bundle().apply { putBoolean(WITH_DIALOG, withDialog) }
            return fragment
        }
    }
}
