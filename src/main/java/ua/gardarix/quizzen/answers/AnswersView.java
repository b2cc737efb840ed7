/*
 * The answers screen as AnswersPresenter sees it. Lasting state (the list and the rows' extra info)
 * is replayed to a recreated view; row progress, buttons and messages go only to a view attached
 * at that moment.
 */
package ua.gardarix.quizzen.answers;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.quiz.Score;

public interface AnswersView extends MvpView {

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showAnswers(List<Question> questionList, Score score);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void openBigImagePopup(String imageSrc);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void closePopup();

	@StateStrategyType(SkipStrategy.class)
	void displayProgressBar(int position, boolean show);

	@StateStrategyType(SkipStrategy.class)
	void showErrorMessage(String message);

	/**
	 * Every row's info is kept, so a recreated list gets all of them back.
	 */
	@StateStrategyType(AddToEndStrategy.class)
	void showExtraInfo(int position, int id, String info);

	@StateStrategyType(SkipStrategy.class)
	void showError();

	@StateStrategyType(SkipStrategy.class)
	void displayMoreInfoButton(int id, boolean display);

	@StateStrategyType(SkipStrategy.class)
	void showMistakeReported();
}
