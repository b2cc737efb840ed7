/*
 * Moxy's view state of AnswersView (kept by hand; the Moxy processor is not run). Each call becomes
 * a command that the queue keeps or drops by its strategy, then goes to every attached view; a view
 * that attaches later gets the kept commands replayed.
 */
package ua.gardarix.quizzen.answers;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.quiz.Score;

/**
 * Keeps the attached views in views and the command queue in viewCommands, both inherited from
 * MvpViewState; every AnswersView method here follows the same steps: queue the command by its
 * strategy, stop if no view is attached, call each view, then let the strategy finish.
 */
public class AnswersView$$State extends MvpViewState<AnswersView> implements AnswersView {
    @Override
    public void showAnswers(List<Question> questionList, Score score) {
        ShowAnswersCommand showAnswersCommand = new ShowAnswersCommand(questionList, score);
        // beforeApply runs even when no view is attached, so lasting commands are kept for replay;
        // under AddToEndSingleStrategy an earlier showAnswers in the queue is removed, so a second
        // load replaces the first list instead of replaying both.
        viewCommands.beforeApply(showAnswersCommand);

        // Returning here skips afterApply, which matters for one-shot commands: a popup request
        // made while the fragment is being recreated stays queued and runs when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Each view is called directly instead of through the command's apply, and both reach the
        // same method with the same arguments.
        for (AnswersView view : views) {
            view.showAnswers(questionList, score);
        }

        // For the AddToEnd strategies afterApply leaves the command queued, so a view that
        // attaches later still receives it.
        viewCommands.afterApply(showAnswersCommand);
    }

    @Override
    public void openBigImagePopup(String imageSrc) {
        // Queued on creation and dropped by afterApply once a view has shown it, so the popup
        // opens only once, even if the view is recreated in between.
        OpenBigImagePopupCommand openBigImagePopupCommand = new OpenBigImagePopupCommand(imageSrc);
        viewCommands.beforeApply(openBigImagePopupCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.openBigImagePopup(imageSrc);
        }

        viewCommands.afterApply(openBigImagePopupCommand);
    }

    @Override
    public void closePopup() {
        ClosePopupCommand closePopupCommand = new ClosePopupCommand();
        viewCommands.beforeApply(closePopupCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.closePopup();
        }

        viewCommands.afterApply(closePopupCommand);
    }

    @Override
    public void displayProgressBar(int position, boolean show) {
        // SkipStrategy never queues this command, so a spinner change made while no view is
        // attached is lost; a recreated list instead gets rows from onBindViewHolder, which hides
        // the bar.
        DisplayProgressBarCommand displayProgressBarCommand = new DisplayProgressBarCommand(position, show);
        viewCommands.beforeApply(displayProgressBarCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.displayProgressBar(position, show);
        }

        viewCommands.afterApply(displayProgressBarCommand);
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showExtraInfo(int position, int id, String info) {
        // AddToEndStrategy keeps every call, so after recreation the view gets showExtraInfo again
        // for each loaded row, in arrival order, after the replayed showAnswers.
        ShowExtraInfoCommand showExtraInfoCommand = new ShowExtraInfoCommand(position, id, info);
        viewCommands.beforeApply(showExtraInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.showExtraInfo(position, id, info);
        }

        viewCommands.afterApply(showExtraInfoCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void displayMoreInfoButton(int id, boolean display) {
        DisplayMoreInfoButtonCommand displayMoreInfoButtonCommand = new DisplayMoreInfoButtonCommand(id, display);
        viewCommands.beforeApply(displayMoreInfoButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.displayMoreInfoButton(id, display);
        }

        viewCommands.afterApply(displayMoreInfoButtonCommand);
    }

    @Override
    public void showMistakeReported() {
        // This is skipped when no view is attached, so a report that finishes while the screen is
        // away shows no confirmation.
        ShowMistakeReportedCommand showMistakeReportedCommand = new ShowMistakeReportedCommand();
        viewCommands.beforeApply(showMistakeReportedCommand);

        if (hasNotView()) {
            return;
        }

        for (AnswersView view : views) {
            view.showMistakeReported();
        }

        viewCommands.afterApply(showMistakeReportedCommand);
    }

    /**
     * Commands carry the call's arguments so the queue can replay them; the string passed to super
     * is the command's tag and the class is the strategy that decides whether it is kept.
     */
    public class ShowAnswersCommand extends ViewCommand<AnswersView> {
        public final List<Question> questionList;
        public final Score score;

        ShowAnswersCommand(List<Question> questionList, Score score) {
            super("showAnswers", AddToEndSingleStrategy.class);
            this.questionList = questionList;
            this.score = score;
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.showAnswers(questionList, score);
        }
    }

    public class OpenBigImagePopupCommand extends ViewCommand<AnswersView> {
        public final String imageSrc;

        OpenBigImagePopupCommand(String imageSrc) {
            super("openBigImagePopup", OneExecutionStateStrategy.class);
            this.imageSrc = imageSrc;
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.openBigImagePopup(imageSrc);
        }
    }

    public class ClosePopupCommand extends ViewCommand<AnswersView> {
        ClosePopupCommand() {
            super("closePopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.closePopup();
        }
    }

    public class DisplayProgressBarCommand extends ViewCommand<AnswersView> {
        public final int position;
        public final boolean show;

        DisplayProgressBarCommand(int position, boolean show) {
            super("displayProgressBar", SkipStrategy.class);
            this.position = position;
            this.show = show;
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.displayProgressBar(position, show);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<AnswersView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    public class ShowExtraInfoCommand extends ViewCommand<AnswersView> {
        public final int position;
        public final int id;
        public final String info;

        ShowExtraInfoCommand(int position, int id, String info) {
            super("showExtraInfo", AddToEndStrategy.class);
            this.position = position;
            this.id = id;
            this.info = info;
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.showExtraInfo(position, id, info);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AnswersView> {
        ShowErrorCommand() {
            super("showError", SkipStrategy.class);
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.showError();
        }
    }

    public class DisplayMoreInfoButtonCommand extends ViewCommand<AnswersView> {
        public final int id;
        public final boolean display;

        DisplayMoreInfoButtonCommand(int id, boolean display) {
            super("displayMoreInfoButton", SkipStrategy.class);
            this.id = id;
            this.display = display;
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.displayMoreInfoButton(id, display);
        }
    }

    public class ShowMistakeReportedCommand extends ViewCommand<AnswersView> {
        ShowMistakeReportedCommand() {
            super("showMistakeReported", SkipStrategy.class);
        }

        @Override
        public void apply(AnswersView mvpView) {
            mvpView.showMistakeReported();
        }
    }
}
