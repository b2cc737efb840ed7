/*
 * Shows a finished quiz's answers in a list and carries out the display requests of
 * AnswersPresenter, which Moxy injects under the tag "AnswersPresenter". The Score given to
 * getInstance travels through the fragment arguments to presenter.onCreate, and the AnswersView
 * overrides below, such as showAnswers, are the view side of that presenter. Taps inside list rows
 * land in onClick, which reads the tapped view's tags and either forwards image, more-info and
 * report requests to the presenter or opens an image popup or link itself. Extra info arrives as
 * HTML, is rendered off the main thread and written back into the adapter by row position.
 */
package ua.gardarix.quizzen.answers

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.FragmentAnswersBinding
import ua.gardarix.quizzen.quiz.Question
import ua.gardarix.quizzen.quiz.Score
import ua.gardarix.quizzen.quiz.view.ImagePopupDialog
import ua.gardarix.quizzen.util.HtmlToNativeParser
import ua.gardarix.quizzen.util.Utils

/**
 * The fragment is passed to AnswersAdapter as its click listener, so buttons and images inside
 * rows report back through onClick.
 */
class AnswersFragment : MvpAppCompatFragment(), AnswersView, View.OnClickListener {
    @InjectPresenter(tag = "AnswersPresenter")
    lateinit var presenter: AnswersPresenter
    private lateinit var binding: FragmentAnswersBinding
    /**
     * Holds the big-image dialog so closePopup can dismiss it; each openBigImagePopup call
     * replaces it.
     */
    private var popupBigImage: Dialog? = null
    /**
     * Subscriptions of the extra-info renders, disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()

    companion object {
        /**
         * The Score is stored under the key "score", the same key onActivityCreated reads back.
         */
        fun getInstance(score: Score): AnswersFragment {
            val args = Bundle().apply {
                putParcelable("score", score)
            }
            return AnswersFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAnswersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.answersRecyclerview.layoutManager = LinearLayoutManager(activity)
        // Holders of view type 1 are never kept in the recycled pool, so every row of that type
        // gets a newly created holder instead of a reused one.
        binding.answersRecyclerview.recycledViewPool.setMaxRecycledViews(1, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Score is null if the arguments lack it; the presenter receives it as is.
        val score = arguments?.getParcelable<Score>("score")
        presenter.onCreate(score)
    }

    override fun showAnswers(questionList: List<Question>, score: Score) {
        val adapter = AnswersAdapter(activity, questionList, score, this, fragmentManager)
        binding.answersRecyclerview.adapter = adapter
    }

    override fun openBigImagePopup(imageSrc: String) {
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.image_popup_dialog, binding.root, false)
        val closeFab = layout.findViewById<FloatingActionButton>(R.id.close_popup_image_fab)
        val photoView = layout.findViewById<PhotoView>(R.id.popup_image)
        var istr: InputStream? = null
        try {
            // imageSrc is a path inside the app's assets folder.
            istr = requireActivity().assets.open(imageSrc)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        val drawable = Drawable.createFromStream(istr, null)
        istr?.close()
        photoView.setImageDrawable(drawable)
        photoView.maximumScale = 120f
        popupBigImage = Dialog(requireActivity()).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Cancelling by back press or an outside tap goes through the presenter, the same as
            // the close button, instead of dismissing here.
            setOnCancelListener { presenter.onDismissPopup() }
            setContentView(layout)
            // Kept non-focusable until shown so the activity's system UI visibility can be copied first
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setOnShowListener {
                // Copies the activity's system UI flags so the dialog matches its bar state, then
                // clears the non-focusable flag so the dialog can take input.
                popupBigImage?.window?.decorView?.systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
                popupBigImage?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
        // The dialog is built either way but shown only while the fragment is visible.
        if (isVisible) popupBigImage?.show()
        closeFab.setOnClickListener { presenter.onDismissPopup() }
    }

    /**
     * Opens images named by links in rendered text; this dialog is not stored, so closePopup does
     * not close it.
     */
    private fun showImagePopup(imgSrc: String) {
        ImagePopupDialog(requireActivity()).apply {
            setImageSrc(imgSrc)
            setImmersiveFullscreen(this@AnswersFragment.activity)
            setWidth(500, 500)
            if (this@AnswersFragment.isVisible) show()
        }
    }

    override fun closePopup() {
        popupBigImage?.dismiss()
    }

    /**
     * If the row is scrolled off screen the holder is null and nothing changes; the more-info
     * buttons are hidden in both cases.
     */
    override fun displayProgressBar(position: Int, show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        val holder = binding.answersRecyclerview.findViewHolderForAdapterPosition(position) as? AnswersAdapter.ViewHolder
        holder?.binding?.progressBar?.visibility = visibility
        displayMoreInfoButton(position, false)
    }

    override fun showErrorMessage(message: String) {
        Utils.toastError(requireActivity(), message, Toast.LENGTH_SHORT)
    }

    override fun showExtraInfo(position: Int, id: Int, info: String) {
        val adapter = binding.answersRecyclerview.adapter as AnswersAdapter
        // Parsing HTML into views runs on the computation scheduler; the result comes back on the
        // main thread, is stored in the adapter for that position, and notifyItemChanged rebinds
        // the row to show it.
        disposable.add(Single.fromCallable {
            HtmlToNativeParser(requireActivity(), this).apply {
                setTextColor(R.color.text_color_light)
                setTextOrientation(Gravity.START)
                setImagesMaxWidth(150)
            }.renderToView(info)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                adapter.setExtraInfo(position, it)
                adapter.notifyItemChanged(position)
            }, Consumer { Log.e("Quizzen", "Extra info rendering error", it) }))
    }

    override fun showError() {
        Toast.makeText(activity, getString(R.string.connection_error), Toast.LENGTH_SHORT).show()
    }

    override fun displayMoreInfoButton(id: Int, display: Boolean) {
        val visibility = if (display) View.VISIBLE else View.GONE
        // id is used as an adapter position, the same value displayProgressBar passes in.
        val holder = binding.answersRecyclerview.findViewHolderForAdapterPosition(id) as? AnswersAdapter.ViewHolder
        holder?.binding?.buttons?.visibility = visibility
    }

    override fun showMistakeReported() {
        Toast.makeText(activity, getString(R.string.mistake_reported), Toast.LENGTH_SHORT).show()
    }

    override fun onClick(view: View) {
        // Checks run in order: tagged images first, then the more-info button, the report button,
        // and last any view carrying a clicked-URL tag.
        if(view is ImageView && view.getTag(R.string.tag_image_source) != null) {
            val imgSrc = view.getTag(R.string.tag_image_source) as String
            presenter.onImageClick(imgSrc)
        } else if (view is Button && view.id == R.id.more_info_button) {
            val questionId = view.getTag(R.string.tag_id) as Int
            val position = view.getTag(R.string.tag_position) as Int
            presenter.moreInfoClick(questionId, position)
        } else if (view.id == R.id.report_mistake_button) {
            val questionId = view.getTag(R.string.tag_id) as Int
            val comment = view.getTag(R.string.tag_text) as String
            val language = PreferenceManager.getDefaultSharedPreferences(activity).getString("DB_language", "")
            // Day, month and four-digit year, then the 24-hour time in brackets, formatted in the
            // device locale.
            val dateStr = SimpleDateFormat("dd.MM.yyyy  [ HH:mm ]", Locale.getDefault()).format(Date())
            presenter.reportMistake(questionId, language, dateStr, comment)
        } else if(view.getTag(R.string.tag_url_clicked) != null) {
            val urlStr = view.getTag(R.string.tag_url_clicked) as String
            // Values starting with img_ or ic_, or ending in an image extension, open the image
            // popup, for example img_map; anything else is parsed as a URI and opened in another
            // app.
            if(urlStr.startsWith("img_") || urlStr.startsWith("ic_") || urlStr.endsWith(".png") || urlStr.endsWith(".jpg") || urlStr.endsWith("jpeg") || urlStr.endsWith("webp")) {
                showImagePopup(urlStr)
            } else {
                val uri = Uri.parse(urlStr)
                val browseIntent = Intent(Intent.ACTION_VIEW, uri)
                //Verify that the intent will resolve to an activity
                if (browseIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(browseIntent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending extra-info renders so they cannot write into the adapter after the fragment
        // is destroyed.
        disposable.dispose()
        presenter.cleanUp()
    }

}
