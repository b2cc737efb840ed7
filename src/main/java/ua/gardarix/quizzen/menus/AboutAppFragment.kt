/*
 * Shows the app's version and how many questions the quiz has.
 */
package ua.gardarix.quizzen.menus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ua.gardarix.quizzen.QuizzenApplication
import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.FragmentAboutBinding
import ua.gardarix.quizzen.model.QuestionsDao

class AboutAppFragment : BaseMenuFragment() {

    /**
     * Assigned in onCreateView and used again when the count arrives, so it must exist before
     * onViewCreated subscribes.
     */
    private lateinit var binding: FragmentAboutBinding
    private var disposable: Disposable? = null

    @Inject
    lateinit var questionsDao: QuestionsDao

    /**
     * Injection runs at construction, before any lifecycle callback, so questionsDao is set by the
     * time onViewCreated reads it.
     */
    init {
        QuizzenApplication.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app's BuildConfig is not visible to the library, the installed package's version is
        val context = requireContext()
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.appVersionTextview.text = getString(R.string.app_version, versionName)

        // The count query runs on an I/O thread, and its result is applied on the main thread,
        // where views may be touched. The subscription is kept so that onDestroyView can stop it.
        disposable = questionsDao.questionsCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.questionsCountTextview.text = getString(R.string.questions_count, it) }, { })
    }

    override fun onDestroyView() {
        // Disposing before the view goes away keeps a late count from writing into the binding of
        // a destroyed view.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Plain factory; the fragment needs no arguments.
         */
        fun getInstance(): AboutAppFragment {
            return AboutAppFragment()
        }
    }
}
