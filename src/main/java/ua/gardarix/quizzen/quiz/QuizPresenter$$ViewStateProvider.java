/*
 * Supplies Moxy with a new QuizView$$State for QuizPresenter, which records view commands and
 * replays them to the attached view.
 */
package ua.gardarix.quizzen.quiz;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ua.gardarix.quizzen.quiz.view.QuizView$$State;

public class QuizPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QuizView$$State();
    }
}
