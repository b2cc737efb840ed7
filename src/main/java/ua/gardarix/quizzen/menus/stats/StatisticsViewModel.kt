/*
 * Statistics from the stored answers (read on an I/O thread) and the total points kept in default
 * shared preferences under "total_points"; level and points to the next level come from Ranks.
 */
package ua.gardarix.quizzen.menus.stats

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import javax.inject.Inject
import ua.gardarix.quizzen.QuizzenApplication
import ua.gardarix.quizzen.Ranks
import ua.gardarix.quizzen.model.UserDataDao

class StatisticsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by the inject call in init, before start can run.
     */
    @Inject
    lateinit var userDataDao: UserDataDao

    /**
     * Every value is set on the main thread. correctPercent is the only one that can stay unset
     * after start.
     */
    val answersCount = MutableLiveData<Int>()
    val correctCount = MutableLiveData<Int>()
    val correctPercent = MutableLiveData<String>()
    val totalPoints = MutableLiveData<Int>()
    val level = MutableLiveData<Int>()
    val pointsToLevelUp = MutableLiveData<Int>()

    private var disposable: Disposable? = null

    init {
        QuizzenApplication.getAppComponent().inject(this)
    }

    /**
     * Points, level and points to the next level are read from preferences at once, on the calling
     * thread. The answer counts follow asynchronously. Calling start again disposes the earlier
     * count query first, so only the latest result is posted.
     */
    fun start() {
        val context = getApplication<Application>()
        val points = PreferenceManager.getDefaultSharedPreferences(context).getInt("total_points", 0)
        totalPoints.value = points
        level.value = Ranks.getInstance().getLevel(context, points)
        pointsToLevelUp.value = Ranks.getInstance().getPointsToNextLevel(context, points)

        disposable?.dispose()
        // Both counts are read in one callable on the I/O thread, so they reach the main thread
        // together as one pair.
        disposable = Single.fromCallable { Pair(userDataDao.answersCount, userDataDao.correctAnswersCount) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (answered, correct) ->
                answersCount.value = answered
                correctCount.value = correct
                // No percent without answers: its text stays hidden
                if (answered > 0) correctPercent.value = DecimalFormat("0.#").format(correct * 100.0 / answered)
            }, { })
    }

    override fun onCleared() {
        // Stops a count query that is still running, so nothing is posted after the view model is
        // cleared.
        disposable?.dispose()
    }
}
