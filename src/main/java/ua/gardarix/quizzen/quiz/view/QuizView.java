/*
 * Declares the screen operations a quiz presenter can ask for as a Moxy MvpView: questions and
 * answer options, timer, lives, points, hint controls, popups, dialogs and sounds. Each method
 * carries a state strategy that decides what happens to the call when no view is attached or a
 * view is recreated. AddToEndSingleStrategy keeps only the latest call per method and replays it;
 * AddToEndStrategy keeps and replays every call, for calls whose arguments name a hint.
 * OneExecutionStateStrategy keeps a call until it has run once. SkipStrategy drops a call unless a
 * view is attached right then.
 */
package ua.gardarix.quizzen.quiz.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.quiz.Score;

/**
 * Implementations receive calls through the state class, so a recreated screen gets its lasting
 * state replayed instead of asking the presenter again.
 */
public interface QuizView extends MvpView {

	@StateStrategyType(AddToEndSingleStrategy.class)
	void displayQuestion(Question question);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void highlightCorrectAnswer(String correctAns);

	/**
	 * Results, navigation and one-off dialogs use OneExecutionStateStrategy, so a screen recreated
	 * after they ran does not repeat them.
	 */
	@StateStrategyType(OneExecutionStateStrategy.class)
	void showResults(Score score);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void updateTimer(long secondsLeft, int percentLeft);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void setAnswerOptions(List<String> options);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void updateLivesCount(int lives);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void openBigImagePopup(String imageName);

	/**
	 * Transient feedback such as errors, answer popups and sounds uses SkipStrategy, so it is lost
	 * if no view is attached when it is sent.
	 */
	@StateStrategyType(SkipStrategy.class)
	void showErrorMessage(String message);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void goToMainMenu();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void display5050hintButton(boolean show);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void displayReplaceQuestionButton(boolean show);

	@StateStrategyType(AddToEndStrategy.class)
	void displayTextHintButton(int hintNum, boolean show);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void displayTimer(boolean show);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void displayLives(boolean show);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void displayPoints(boolean show);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void displayExtraInfoDialog(Question question, boolean isCorrectAns);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showExtraHintsInfoDialog();

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showBonusRewardVideo();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void displayGetExtraHintsButton(boolean show);

	@StateStrategyType(SkipStrategy.class)
	void showCorrectPlusMegaBonusPopup();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void setQuestionNumber(int questionNum, int totalQuestions);

	@StateStrategyType(SkipStrategy.class)
	void showCorrectAnswerPopup();

	@StateStrategyType(SkipStrategy.class)
	void showWrongAnswerPopup();

	@StateStrategyType(SkipStrategy.class)
	void showCorrectPlusBonusPopup();

	@StateStrategyType(OneExecutionStateStrategy.class)
	void dismissPopups();

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showMenuDialog();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void setSoundPreference(boolean soundPreference);

	@StateStrategyType(SkipStrategy.class)
	void showTimeIsUpPopup();

	@StateStrategyType(SkipStrategy.class)
	void playSound(String assetFileName);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void setPoints(int newPoints);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showHintsPanel(boolean show);

	@StateStrategyType(AddToEndStrategy.class)
	void showHint(int hintId);

}
