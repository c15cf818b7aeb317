/*
 * All the work happens in the send button's listener; the fragment keeps no state and reads
 * nothing from its view model.
 */
package quaririx.com.florence.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import quaririx.com.florence.R
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel

/**
 * The user's comment, handed on to the user's own mail or messaging app; then ThankFragment takes
 * this screen's place.
 */
class CommentFragment : BaseFragment<MainActivityViewModel>() {

    override fun layout(): Int = R.layout.fragment_comment

    override fun initialization(view: View, isFirstInit: Boolean) {
        initBackToolbar("Отзыв")
        view.findViewById<Button>(R.id.btnSend).setOnClickListener {
            // Trimming makes a comment of only spaces count as empty, so it gets the prompt toast
            // instead of being sent.
            val comment = view.findViewById<EditText>(R.id.etComment).text.toString().trim()
            if (comment.isEmpty()) {
                Toast.makeText(baseContext, "Напишите отзыв", Toast.LENGTH_LONG).show()
            } else {
                // A plain-text ACTION_SEND with the app name as subject; the chooser lets the user
                // pick which app sends it.
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, comment)
                startActivity(Intent.createChooser(send, "Отправить отзыв"))
                // Replacing rather than adding takes this screen off the back stack, so back from
                // the thanks does not return to the form.
                fragmentManager.replaceFragment(ThankFragment())
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The player panel is shown again before the usual back handling closes this screen.
        baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.VISIBLE
        return super.onBackPressed()
    }

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

}
