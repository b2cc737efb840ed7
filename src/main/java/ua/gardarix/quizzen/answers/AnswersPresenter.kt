/*
 * Drives the answers screen: loads the answered questions of a Score, loads a row's extra info on
 * demand and sends mistake reports to the report server (the URL is the string resource report_url)
 * as an HTTP form POST of id, language, date and comment. Work runs on I/O threads; results come
 * back to the view on the main thread.
 */
package ua.gardarix.quizzen.answers

import android.content.Context
import android.util.Log


import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import javax.inject.Inject

import moxy.MvpPresenter

import ua.gardarix.quizzen.QuizzenApplication
import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.model.QuestionsDao
import ua.gardarix.quizzen.quiz.Score

class AnswersPresenter : MvpPresenter<AnswersView>() {
    @Inject
    lateinit var questionsDao: QuestionsDao

    @Inject
    lateinit var context: Context

    private val disposable = CompositeDisposable()
    private var answersShown = false

    init {
        QuizzenApplication.getAppComponent().inject(this)
    }

    /**
     * A repeated call (the fragment recreated) keeps the shown list, so the view state replays it
     * together with the rows' extra info.
     */
    fun onCreate(score: Score?) {
        if (score == null || answersShown) return
        disposable.add(questionsDao.getQuestionsByIds(ArrayList(score.answers.keys))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                answersShown = true
                viewState.showAnswers(it, score)
            }, {
                Log.e("Quizzen", "Answers loading error", it)
                viewState.showError()
            }))
    }

    fun moreInfoClick(id: Int, position: Int) {
        viewState.displayProgressBar(position, true)
        disposable.add(questionsDao.getQuestionInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                viewState.displayProgressBar(position, false)
                viewState.showExtraInfo(position, id, info)
            }, {
                Log.e("Quizzen", "Extra info loading error", it)
                viewState.displayProgressBar(position, false)
                // the button comes back so the user can try again
                viewState.displayMoreInfoButton(position, true)
                viewState.showError()
            }))
    }

    fun reportMistake(id: Int, language: String?, date: String, comment: String) {
        val url = context.getString(R.string.report_url)
        val fields = linkedMapOf("id" to id.toString(), "language" to (language ?: ""), "date" to date, "comment" to comment)
        disposable.add(Completable.fromAction { postForm(url, fields) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showMistakeReported() }, {
                Log.e("Quizzen", "Mistake report error", it)
                viewState.showError()
            }))
    }

    private fun postForm(url: String, fields: Map<String, String>) {
        val body = fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode !in 200..299) throw IOException("Report server answered ${connection.responseCode}")
        } finally {
            connection.disconnect()
        }
    }

    fun onImageClick(imageSrc: String) {
        viewState.openBigImagePopup(imageSrc)
    }

    fun onDismissPopup() {
        viewState.closePopup()
    }

    /**
     * Called when the fragment is destroyed; the presenter may serve a recreated fragment, so the
     * composite is cleared rather than disposed.
     */
    fun cleanUp() {
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
