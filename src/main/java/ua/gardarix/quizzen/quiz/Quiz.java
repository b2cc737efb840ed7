/*
 * Holds the state of one quiz run: the shuffled question list, a cursor into it, two reserve
 * questions, a lives counter and a score. loadQuestions must finish before questions are read. It
 * fetches two more questions than configured on an I/O thread, keeps the last two as replacements,
 * and notifies the listener on the main thread. Callers then step through with hasMoreQuestions
 * and getNextQuestion, and report each result through answeredCorrectly or answeredIncorrectly.
 * Those two methods update the score, the bonus and the lives. cleanup disposes a load that is
 * still pending.
 */
package ua.gardarix.quizzen.quiz;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import ua.gardarix.quizzen.model.QuestionsDao;

public class Quiz {
    /**
     * Number of points given for a series of correctly answered questions.
     * The bonus series length is specified in the settings {QuizSettings}.
     */
    public static final int BONUS_POINTS = 10;

    /**
     * Number of points given for answering ALL questions correctly.
     */
    public static final int MEGA_BONUS_POINTS = 30;

    /**
     * -1 means no question has been handed out yet. getNextQuestion pre-increments, so its first
     * call returns index 0.
     */
    private int currentQuestionNumber = -1;
    private List<Question> questions = new ArrayList<>();

    /**
     * Stack contains two additional questions
     * which user can use as a replacement for a question
     */
    private Stack<Question> extraQuestions;
    private QuizSettings settings;
    private LivesCounter livesCounter;
    private Score score;
    private Disposable disposable;

    private Quiz() {
    }

    /**
     * Quiz upon creation requires some settings defining how quiz should function
     * @param settings settings of the quiz
     */
    Quiz(QuizSettings settings) {
        this.settings = settings;
        this.livesCounter = new LivesCounter(settings.getLivesPerQuiz());
        this.score = new Score();

        // When no free hint is offered, it is marked as used up front, so the first hint click
        // takes the paid path and not the free-hint path.
        if (!settings.isGiveOneFreeHint()){
            this.score.setFreeHintUsed(true);
        }
    }

    public Question getExtraQuestion(){
        // Stack order means the last loaded extra comes out first. Returns null before loading
        // finishes or once both extras are used.
        if (extraQuestions != null && !extraQuestions.empty())
            return extraQuestions.pop();
        else
            return null;
    }

    int getCurrentQuestionNumber() {
        return currentQuestionNumber;
    }

    public QuizSettings getSettings() {
        return settings;
    }

    Score getScore() {
        // Outside training mode, running out of lives sets the points to zero. This changes the
        // score itself, so every later read also sees 0.
        if (!getSettings().isTrainingMode() && getLivesRemaining() <= 0)
            score.setPoints(0);
        return score;
    }

    Question getNextQuestion() {
        if (hasMoreQuestions())
            return questions.get(++currentQuestionNumber);
        return null;
    }

    boolean hasMoreQuestions() {
        // Example with 10 questions: at index 8, 10 > 9 gives true; at index 9, 10 > 10 gives
        // false.
        return !questions.isEmpty() && questions.size() > currentQuestionNumber+1;
    }

    int getEarnedBonusPoints() {
        int correctAnswersForBonus = settings.getCorrectAnswersForBonus();

        // A streak equal to the configured question count means every question was right, so the
        // mega bonus wins. Example with count 10 and threshold 3: a streak of 10 gives 30, 4 gives
        // 10 and 2 gives 0. Because the check is >=, each further correct answer in a streak earns
        // another bonus. A threshold of 0 turns the regular bonus off.
        if (score.getCorrectInARow() == settings.getQuestionsCount()) {
            return MEGA_BONUS_POINTS;
        } else if (correctAnswersForBonus != 0 && score.getCorrectInARow() >= correctAnswersForBonus)
            return BONUS_POINTS;
        else
            return 0;
    }

    int getQuestionsCount() {
        return questions.size();
    }

    void loadQuestions(QuestionsDao questionsDao, QuizLoadedListener quizLoadedListener) {
        // two more questions than needed are loaded; they become the extra questions
        disposable = (settings.getTagsQuestionCount() != null && !settings.getTagsQuestionCount().isEmpty()
                ? questionsDao.getQuestions(settings.getQuestionsCount() + 2, settings.getTagsList(),
                        settings.getTagsQuestionCount())
                : questionsDao.getQuestions(settings.getQuestionsCount() + 2, settings.getTagsList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                   // subList is a view, so the shuffle reorders the backing list in place. If
                   // fewer items come back than requested, the last two still become extras and
                   // the main list is shorter.
                   questions = list.subList(0, list.size()-2);
                   Collections.shuffle(questions);

                   extraQuestions = new Stack<>();
                   // The last two fetched items are the reserve questions used for replacement.
                   extraQuestions.addAll(list.subList(list.size()-2, list.size()));
                   quizLoadedListener.onQuizLoaded();
               }, quizLoadedListener::onQuizLoadError);
    }

    void answeredCorrectly(Question question) {
        score.correctAnswer(question.getId());
        // Order matters: the bonus reads the streak only after correctAnswer has recorded this
        // answer.
        score.giveBonusPoints(getEarnedBonusPoints());
    }

    void answeredIncorrectly(Question question) {
        score.wrongAnswer(question.getId());
        // minusLife stops at zero, so extra wrong answers cannot push lives negative.
        livesCounter.minusLife();
    }

    public void cleanup() {
        // Disposing stops a pending load, so the listener is not called after the quiz is torn
        // down.
        if (disposable != null)
            disposable.dispose();
    }

    public int getLivesRemaining() {
        return livesCounter.getLivesLeft();
    }

    interface QuizLoadedListener{
        void onQuizLoaded();
        void onQuizLoadError(Throwable e);
    }
}
