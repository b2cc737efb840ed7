/*
 * Drives one quiz screen. It creates a Quiz from the settings once, waits for the questions to
 * load, configures the view, then loops: show a question, time it, judge the answer and schedule
 * the next question after a one-second delay. The timer and the delayed steps are RxJava
 * subscriptions in one CompositeDisposable. These are disposed in onDestroy together with the
 * quiz's load. Hint, replacement and reward-video handlers pause or resume the timer and record
 * usage in the quiz's Score. At the end, answers are saved on an I/O thread and the results are
 * shown.
 */
package ua.gardarix.quizzen.quiz;

import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ua.gardarix.quizzen.QuizzenApplication;
import ua.gardarix.quizzen.model.PreferenceRepository;
import ua.gardarix.quizzen.model.QuestionsDao;
import ua.gardarix.quizzen.model.UserDataDao;
import ua.gardarix.quizzen.quiz.view.QuizView;

public class QuizPresenter extends MvpPresenter<QuizView> implements Quiz.QuizLoadedListener {
    public static final String TAG = "quiz_presenter";

    @Inject
    QuestionsDao questionsDao;
    @Inject
    UserDataDao userDataDao;
    @Inject
    PreferenceRepository preferenceRepository;

    /**
     * Displayed question object, which holds all info about question (current question)
     */
    private Question question;

    /**
     * Quiz object with all information about current quiz
     */
    private Quiz quiz;

    /**
     * Timer for a current question or a quiz.
     */
    private Timer timer;

    /**
     * A composite of all RxJava subscriptions
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public QuizPresenter() {
        // Injection runs in the constructor, so the DAOs and preferences are set before any
        // lifecycle or load callback uses them.
        QuizzenApplication.getAppComponent().inject(this);
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void onCreate(QuizSettings settings) {
        // A repeated onCreate keeps the running quiz and does not load questions again.
        if (quiz == null) {
            quiz = new Quiz(settings);
            initializeQuiz(quiz);
        }
    }

    void initializeQuiz(Quiz quiz){
        quiz.loadQuestions(questionsDao, this);
    }

    /**
     * Sets up the quiz view and shows the first question.
     */
    void startQuiz() {
        setupUI();
        Log.i("Quizzen", "Starting quiz");
        showNextQuestion();
    }

    /**
     * Method for setting up main quiz view fields depending on user settings of the quiz.
     * <ul>
     *     <li>Score/lives visibility</li>
     *     <li>Timer setup</li>
     *     <li>Optional hints visibility status</li>
     *     <li>Question number info visibility</li>
     * </ul>
     */
    private void setupUI() {
        QuizSettings settings = quiz.getSettings();

        // The extra-hints button appears only after the free hint is gone, whether it was used or
        // never offered.
        if (quiz.getScore().isFreeHintUsed())
            getViewState().displayGetExtraHintsButton(true);
        else
            getViewState().displayGetExtraHintsButton(false);

        getViewState().display5050hintButton(settings.isShow5050hint());
        getViewState().displayTextHintButton(1, settings.isShowTextHints());
        getViewState().displayTextHintButton(2, settings.isShowTextHints());

        // timer initialization
        int secondsForTimer = Math.max(settings.getSecondsPerQuestion(), settings.getSecondsPerQuiz());
        if (secondsForTimer > 0) {
            timer = new Timer(secondsForTimer, true);
            // Created paused so that counting starts only when the first question is displayed and
            // resumed.
            timer.pause();
            disposable.add(
                    timer.observeOn(AndroidSchedulers.mainThread())
                            .subscribe((l) -> {
                                // Maps the remaining seconds onto a 100-to-0 progress value. With
                                // 11 seconds: l=11 gives 100, l=6 gives 50 and l=1 gives 0.
                                getViewState().updateTimer(l, (int) ((l-1)*100 / (secondsForTimer-1)));
                                if (l == 0) timeIsUp();
                            }));
        } else {
            getViewState().displayTimer(false);
        }

        // various modes handling. One most noteworthy is a "training" mode, in which all score related UI stuff is hidden
        if (settings.isTrainingMode()) {
            getViewState().displayLives(false);
            getViewState().displayPoints(false);
            getViewState().displayGetExtraHintsButton(false);
        } else {
            getViewState().displayLives(true);
            getViewState().displayPoints(true);
            getViewState().updateLivesCount(quiz.getLivesRemaining());
        }

        getViewState().setPoints(0);
        // Before the first question the index is -1, so the view shows 0 of the total.
        getViewState().setQuestionNumber(quiz.getCurrentQuestionNumber() + 1, quiz.getQuestionsCount());
    }

    private void timeIsUp() {
        // Running out of time is treated exactly like a wrong answer: it costs a life and breaks
        // the streak.
        getViewState().highlightCorrectAnswer(question.getCorrectAnswer());
        getViewState().playSound("cuckoo.mp3");
        getViewState().showTimeIsUpPopup();
        quiz.answeredIncorrectly(question);

        if (!quiz.getSettings().isTrainingMode())
            getViewState().updateLivesCount(quiz.getLivesRemaining());

        // Training mode always continues. Otherwise the quiz goes on only while lives remain, and
        // a loss ends it after the same one-second pause.
        if (quiz.getSettings().isTrainingMode() || quiz.getLivesRemaining() > 0) {
            disposable.add(
                    Completable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showNextQuestion));
        } else {
            disposable.add(
                    Completable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                getViewState().playSound("loss.mp3");
                                onQuizFinished();
                            }));
        }
    }

    public void showNextQuestion() {
        // An empty question list shows an error and does not reach onQuizFinished.
        if (quiz.getQuestionsCount() == 0) {
            getViewState().showErrorMessage("No questions found");
        } else {
            // Training mode goes on whatever lives remain, as in timeIsUp.
            if (quiz.hasMoreQuestions() && (quiz.getSettings().isTrainingMode() || quiz.getLivesRemaining() > 0)) {
                // The timer restarts only for per-question limits. With a per-quiz limit it keeps
                // counting across questions.
                if (quiz.getSettings().getSecondsPerQuestion() > 0)
                    timer.reset();
                getViewState().updateTimer(quiz.getSettings().getSecondsPerQuestion(), 100);

                // getNextQuestion advances the index first, so the 1-based number shown below
                // matches the displayed question.
                setQuestion(quiz.getNextQuestion());
                getViewState().displayQuestion(question);
                getViewState().setQuestionNumber(quiz.getCurrentQuestionNumber() + 1, quiz.getQuestionsCount());
                getViewState().updateLivesCount(quiz.getLivesRemaining());
                // Resumed only after the question is shown, so its time starts when it is visible.
                if (timer != null)
                    timer.resume();
            } else {
                // Reached when the questions run out or no lives remain.
                onQuizFinished();
            }
        }
    }

    /**
     * Called on answer button click.
     * Pauses the timer, highlights the correct answer and checks the answer.
     * Unless extra info is shown after answers, the next question is shown after a second.
     *
     * @param answer the answer user chose
     */
    public void onAnswerClick(String answer) {
        // Pausing first keeps the timer from firing timeIsUp while the answer is being handled.
        pauseTimer();

        getViewState().highlightCorrectAnswer(question.getCorrectAnswer());

        if (question.isAnswerCorrect(answer)) {
            correctAnswer();
        } else {
            wrongAnswer();
        }

        // When the extra-info dialog is shown, no next question is scheduled here.
        if (!preferenceRepository.isShowExtraInfoAfterAnswer()){
            disposable.add(
                    Completable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showNextQuestion));
        }
    }

    private void correctAnswer() {
        // Recorded before reading the bonus and points, so both reflect this answer.
        quiz.answeredCorrectly(question);

        getViewState().playSound("correct.mp3");

        if (preferenceRepository.isShowExtraInfoAfterAnswer()){
            getViewState().displayExtraInfoDialog(question, true);
        } else {
            // The bonus is recomputed from the updated streak, so the popup matches the bonus just
            // granted.
            if (quiz.getEarnedBonusPoints() == Quiz.BONUS_POINTS)
                getViewState().showCorrectPlusBonusPopup();
            else if (quiz.getEarnedBonusPoints() == Quiz.MEGA_BONUS_POINTS)
                getViewState().showCorrectPlusMegaBonusPopup();
            else
                getViewState().showCorrectAnswerPopup();
        }

        // getScore also zeroes the points when lives are gone outside training mode.
        getViewState().setPoints(quiz.getScore().getPoints());
    }

    private void wrongAnswer() {
        getViewState().playSound("wrong.mp3");

        if (preferenceRepository.isShowExtraInfoAfterAnswer()){
            getViewState().displayExtraInfoDialog(question, false);
        } else {
            getViewState().showWrongAnswerPopup();
        }

        quiz.answeredIncorrectly(question);
        if (!quiz.getSettings().isTrainingMode())
            getViewState().updateLivesCount(quiz.getLivesRemaining());
    }

    void onQuizFinished() {
        // The finishing sound depends on lives left, not on points.
        if (quiz.getLivesRemaining() > 0) {
            getViewState().playSound("success.mp3");
        } else {
            getViewState().playSound("loss.mp3");
        }

        // The save runs in the background and is not awaited before the results appear.
        saveUserAnswers();

        getViewState().dismissPopups();
        getViewState().showResults(quiz.getScore());
    }

    /**
     * Removes wrong answer options until no more than half of them remain. The correct option will remain.
     * If only 2 options exist, only the correct option is left.
     */
    public void on5050Click() {
        getViewState().playSound("click.mp3");

        // Does nothing before a question is set or when fewer than two options exist.
        if (question == null || question.getOptions().size() < 2)
            return;

        List<String> options = question.getOptions();
        int optionsCount = options.size();

        if (optionsCount == 2) {
            options.clear();
            options.add(question.getCorrectAnswer());
        } else {
            // Removes wrong options from the front until at most half of the original count
            // remains. With 4 options the target is 2, so two wrong ones go. With 5 the target is
            // 5/2 = 2, so three go. The index moves forward only past the correct option.
            for (int i = 0; options.size() > optionsCount / 2 && i < options.size(); ) {
                if (!question.isAnswerCorrect(options.get(i)))
                    options.remove(options.get(i));
                else
                    i++;
            }
        }

        // Shuffled so the order of the remaining options does not reveal which one was kept.
        Collections.shuffle(options);
        getViewState().setAnswerOptions(options);

        // The first hint use spends the free hint and unlocks the extra-hints button. Later uses
        // mark 50/50 as used and hide its button.
        if (!quiz.getScore().isFreeHintUsed()) {
            quiz.getScore().setFreeHintUsed(true);
            getViewState().displayGetExtraHintsButton(true);
        } else {
            quiz.getScore().set5050used(true);
            getViewState().display5050hintButton(false);
        }
    }

    public void onReplaceQuestionClicked() {
        Question extraQuestion = quiz.getExtraQuestion();

        if (extraQuestion != null){
            // As in showNextQuestion, a per-quiz limit keeps counting.
            if (quiz.getSettings().getSecondsPerQuestion() > 0)
                timer.reset();
            getViewState().updateTimer(quiz.getSettings().getSecondsPerQuestion(), 100);

            // Swapping the question does not advance the question index, so the number shown stays
            // the same.
            this.question = extraQuestion;
            getViewState().displayQuestion(extraQuestion);

            // Same free-hint rule as 50/50: the free hint is spent first, and only after that is
            // the replacement marked as used and its button hidden.
            if (!quiz.getScore().isFreeHintUsed()) {
                quiz.getScore().setFreeHintUsed(true);
                getViewState().displayGetExtraHintsButton(true);
            } else {
                quiz.getScore().setReplaceQuestionUsed(true);
                getViewState().displayReplaceQuestionButton(false);
            }
        }
    }

    public void onHintClick(int hintId) {
        getViewState().showHintsPanel(true);
        getViewState().showHint(hintId);
        // The button is hidden after use, so each text hint can be opened once.
        getViewState().displayTextHintButton(hintId, false);
    }

    private void saveUserAnswers() {
        // Runs on an I/O thread because Room rejects database access on the main thread by
        // default. The DAO's INSERT OR REPLACE overwrites results for ids already stored.
        Completable.fromAction(() -> userDataDao.insert(new ArrayList<>(quiz.getScore().getAnswers().values())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void onImageClick(String image) {
        getViewState().openBigImagePopup(image);
    }

    @Override
    public void onQuizLoaded() {
        // Called on the main thread from Quiz.loadQuestions, which is where the quiz UI is built.
        startQuiz();
    }

    @Override
    public void onQuizLoadError(Throwable e) {
        Log.e("Quizzen", "Quiz loading error", e);
        getViewState().showErrorMessage("Quiz loading error");
        // A load failure leaves the screen and returns to the main menu.
        getViewState().goToMainMenu();
    }

    private void resumeTimer() {
        if (timer != null)
            timer.resume();
    }

    private void pauseTimer() {
        if (timer != null)
            timer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer and disposing the subscriptions ensures no tick or delayed step
        // reaches the view after destruction. quiz.cleanup cancels a load that has not finished.
        if (timer != null)
            timer.stop();
        disposable.dispose();
        quiz.cleanup();
    }

    public void onDismissPopup() {
        getViewState().dismissPopups();
    }

    public void onMenuButtonClick() {
        // The timer stays paused while the menu is open. onResumeGameClick resumes it.
        pauseTimer();
        getViewState().showMenuDialog();
    }

    public void onResumeGameClick() {
        resumeTimer();
        getViewState().dismissPopups();
    }

    public void onMainMenuButtonClick() {
        getViewState().dismissPopups();
        getViewState().goToMainMenu();
    }

    public void onSoundToggleClick(boolean newValue) {
        getViewState().setSoundPreference(newValue);
    }

    public void onGetExtraHintsClick() {
        pauseTimer();
        getViewState().showExtraHintsInfoDialog();
    }

    public void bonusDialogCancel() {
        resumeTimer();
    }

    public void bonusDialogSubmit() {
        // The timer stays paused for the video. rewardVideoClosed resumes it.
        pauseTimer();
        getViewState().showBonusRewardVideo();
    }

    public void rewardVideoClosed() {
        resumeTimer();
    }

    public void rewardVideoCompleted() {
        // The reward activates the bonus hints and hides the button, so it cannot be claimed
        // again.
        quiz.getScore().setBonusHintsActivated(true);
        getViewState().displayGetExtraHintsButton(false);
    }
}
