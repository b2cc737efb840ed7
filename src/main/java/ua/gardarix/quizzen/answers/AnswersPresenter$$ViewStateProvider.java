/*
 * Supplies Moxy with a new AnswersView$$State for AnswersPresenter, which records view commands and
 * replays them to the attached view.
 */
package ua.gardarix.quizzen.answers;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnswersPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AnswersView$$State();
    }
}
