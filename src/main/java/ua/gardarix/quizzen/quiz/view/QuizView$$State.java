/*
 * Records every QuizView call as a command object and forwards it to the attached views, so a view
 * that attaches later or is recreated receives what it missed. Each interface method builds a
 * command holding its arguments and hands it to the queue's beforeApply, which applies the
 * command's strategy. It then calls the same method on every attached view and finally calls
 * afterApply. Commands carry their method name as a tag plus their strategy class, and the queue
 * uses both to decide which commands survive. When a view attaches, each surviving command's apply
 * re-invokes the view method with the stored arguments.
 */
package ua.gardarix.quizzen.quiz.view;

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
 * Acts as the QuizView a presenter talks to. views and viewCommands are inherited from
 * MvpViewState: views are the currently attached views, and viewCommands is the queue replayed to
 * each newly attached view.
 */
public class QuizView$$State extends MvpViewState<QuizView> implements QuizView {
    @Override
    public void displayQuestion(Question question) {
        // The command is built even when no view is attached, because the queue needs it to
        // remember the call for later replay.
        DisplayQuestionCommand displayQuestionCommand = new DisplayQuestionCommand(question);
        // beforeApply runs first so the strategy can update the queue before any view sees the
        // call; here it drops earlier displayQuestion commands and appends this one. Example:
        // displayQuestion(q1) then displayQuestion(q2) with no view attached leaves only the q2
        // command, so the view attached later displays q2 once.
        viewCommands.beforeApply(displayQuestionCommand);

        // With no attached view the method stops here. The command stays queued according to its
        // strategy, and afterApply is skipped, so nothing is treated as delivered.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly with the original argument, not through the
        // command's apply.
        for (QuizView view : views) {
            view.displayQuestion(question);
        }

        // afterApply comes only after delivery. For OneExecutionStateStrategy commands this is
        // where they leave the queue, which is why it must not run on the no-view path above.
        viewCommands.afterApply(displayQuestionCommand);
    }

    /**
     * Only the last highlighted answer is kept, so a recreated view re-highlights the most recent
     * one.
     */
    @Override
    public void highlightCorrectAnswer(String correctAns) {
        HighlightCorrectAnswerCommand highlightCorrectAnswerCommand = new HighlightCorrectAnswerCommand(correctAns);
        viewCommands.beforeApply(highlightCorrectAnswerCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.highlightCorrectAnswer(correctAns);
        }

        viewCommands.afterApply(highlightCorrectAnswerCommand);
    }

    /**
     * If no view is attached, the results command waits in the queue and is shown on the next
     * attach. After a delivery, afterApply removes it, so a later recreation does not show the
     * results again.
     */
    @Override
    public void showResults(Score score) {
        ShowResultsCommand showResultsCommand = new ShowResultsCommand(score);
        viewCommands.beforeApply(showResultsCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showResults(score);
        }

        viewCommands.afterApply(showResultsCommand);
    }

    /**
     * Called for each timer update. Because every call shares one tag, a call with 30 seconds and
     * 50 percent replaces an earlier one with 31 seconds and 52 percent, so the queue does not
     * grow with every tick.
     */
    @Override
    public void updateTimer(long secondsLeft, int percentLeft) {
        UpdateTimerCommand updateTimerCommand = new UpdateTimerCommand(secondsLeft, percentLeft);
        viewCommands.beforeApply(updateTimerCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.updateTimer(secondsLeft, percentLeft);
        }

        viewCommands.afterApply(updateTimerCommand);
    }

    /**
     * The command stores the same list reference it was given, so a replay passes whatever that
     * list holds at replay time.
     */
    @Override
    public void setAnswerOptions(List<String> options) {
        SetAnswerOptionsCommand setAnswerOptionsCommand = new SetAnswerOptionsCommand(options);
        viewCommands.beforeApply(setAnswerOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.setAnswerOptions(options);
        }

        viewCommands.afterApply(setAnswerOptionsCommand);
    }

    /**
     * A replay gives only the most recent lives count.
     */
    @Override
    public void updateLivesCount(int lives) {
        UpdateLivesCountCommand updateLivesCountCommand = new UpdateLivesCountCommand(lives);
        viewCommands.beforeApply(updateLivesCountCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.updateLivesCount(lives);
        }

        viewCommands.afterApply(updateLivesCountCommand);
    }

    /**
     * As with showResults, a popup requested while no view is attached opens once on the next
     * attach and is not reopened afterwards.
     */
    @Override
    public void openBigImagePopup(String imageName) {
        OpenBigImagePopupCommand openBigImagePopupCommand = new OpenBigImagePopupCommand(imageName);
        viewCommands.beforeApply(openBigImagePopupCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.openBigImagePopup(imageName);
        }

        viewCommands.afterApply(openBigImagePopupCommand);
    }

    /**
     * SkipStrategy stores nothing in beforeApply, so a message sent while no view is attached is
     * lost.
     */
    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    /**
     * Has no arguments, but the command still carries a tag and OneExecutionStateStrategy, so a
     * request made while detached runs on the next attach and is then dropped.
     */
    @Override
    public void goToMainMenu() {
        GoToMainMenuCommand goToMainMenuCommand = new GoToMainMenuCommand();
        viewCommands.beforeApply(goToMainMenuCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.goToMainMenu();
        }

        viewCommands.afterApply(goToMainMenuCommand);
    }

    /**
     * Visibility toggles keep only their latest value: display5050hintButton(true) followed by
     * display5050hintButton(false) replays just false.
     */
    @Override
    public void display5050hintButton(boolean show) {
        Display5050hintButtonCommand display5050hintButtonCommand = new Display5050hintButtonCommand(show);
        viewCommands.beforeApply(display5050hintButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.display5050hintButton(show);
        }

        viewCommands.afterApply(display5050hintButtonCommand);
    }

    /**
     * Uses the same latest-value-only rule as the 50/50 button, applied to the replace-question
     * button.
     */
    @Override
    public void displayReplaceQuestionButton(boolean show) {
        DisplayReplaceQuestionButtonCommand displayReplaceQuestionButtonCommand = new DisplayReplaceQuestionButtonCommand(show);
        viewCommands.beforeApply(displayReplaceQuestionButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayReplaceQuestionButton(show);
        }

        viewCommands.afterApply(displayReplaceQuestionButtonCommand);
    }

    /**
     * The tag ignores hintNum, so one text hint button's command replaces another's. Calling this
     * with (1, true) and then (2, true) keeps only the second command, and a replay touches button
     * 2 alone.
     */
    @Override
    public void displayTextHintButton(int hintNum, boolean show) {
        DisplayTextHintButtonCommand displayTextHintButtonCommand = new DisplayTextHintButtonCommand(hintNum, show);
        viewCommands.beforeApply(displayTextHintButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayTextHintButton(hintNum, show);
        }

        viewCommands.afterApply(displayTextHintButtonCommand);
    }

    /**
     * Only the latest timer visibility is replayed.
     */
    @Override
    public void displayTimer(boolean show) {
        DisplayTimerCommand displayTimerCommand = new DisplayTimerCommand(show);
        viewCommands.beforeApply(displayTimerCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayTimer(show);
        }

        viewCommands.afterApply(displayTimerCommand);
    }

    /**
     * Only the latest lives visibility is replayed.
     */
    @Override
    public void displayLives(boolean show) {
        DisplayLivesCommand displayLivesCommand = new DisplayLivesCommand(show);
        viewCommands.beforeApply(displayLivesCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayLives(show);
        }

        viewCommands.afterApply(displayLivesCommand);
    }

    /**
     * Only the latest points visibility is replayed.
     */
    @Override
    public void displayPoints(boolean show) {
        DisplayPointsCommand displayPointsCommand = new DisplayPointsCommand(show);
        viewCommands.beforeApply(displayPointsCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayPoints(show);
        }

        viewCommands.afterApply(displayPointsCommand);
    }

    /**
     * Both the question and the correctness flag travel in the command, so a delayed delivery
     * shows the dialog with the values from the moment of the call.
     */
    @Override
    public void displayExtraInfoDialog(Question question, boolean isCorrectAns) {
        DisplayExtraInfoDialogCommand displayExtraInfoDialogCommand = new DisplayExtraInfoDialogCommand(question, isCorrectAns);
        viewCommands.beforeApply(displayExtraInfoDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayExtraInfoDialog(question, isCorrectAns);
        }

        viewCommands.afterApply(displayExtraInfoDialogCommand);
    }

    /**
     * One-time dialog: it stays queued while no view is attached and is dropped after it has been
     * shown once.
     */
    @Override
    public void showExtraHintsInfoDialog() {
        ShowExtraHintsInfoDialogCommand showExtraHintsInfoDialogCommand = new ShowExtraHintsInfoDialogCommand();
        viewCommands.beforeApply(showExtraHintsInfoDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showExtraHintsInfoDialog();
        }

        viewCommands.afterApply(showExtraHintsInfoDialogCommand);
    }

    /**
     * Runs once; if requested while no view is attached, it starts on the next attach.
     */
    @Override
    public void showBonusRewardVideo() {
        ShowBonusRewardVideoCommand showBonusRewardVideoCommand = new ShowBonusRewardVideoCommand();
        viewCommands.beforeApply(showBonusRewardVideoCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showBonusRewardVideo();
        }

        viewCommands.afterApply(showBonusRewardVideoCommand);
    }

    /**
     * Only the latest visibility of the extra-hints button is replayed.
     */
    @Override
    public void displayGetExtraHintsButton(boolean show) {
        DisplayGetExtraHintsButtonCommand displayGetExtraHintsButtonCommand = new DisplayGetExtraHintsButtonCommand(show);
        viewCommands.beforeApply(displayGetExtraHintsButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.displayGetExtraHintsButton(show);
        }

        viewCommands.afterApply(displayGetExtraHintsButtonCommand);
    }

    /**
     * Uses AddToEndSingleStrategy, unlike the SkipStrategy popups below. Its command therefore
     * stays in the queue and is replayed to each newly attached view until another call with the
     * same tag replaces it; dismissPopups has a different tag and does not remove it.
     */
    @Override
    public void showCorrectPlusMegaBonusPopup() {
        ShowCorrectPlusMegaBonusPopupCommand showCorrectPlusMegaBonusPopupCommand = new ShowCorrectPlusMegaBonusPopupCommand();
        viewCommands.beforeApply(showCorrectPlusMegaBonusPopupCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showCorrectPlusMegaBonusPopup();
        }

        viewCommands.afterApply(showCorrectPlusMegaBonusPopupCommand);
    }

    /**
     * Both numbers are replayed together from the last call only, for example question 3 of 10.
     */
    @Override
    public void setQuestionNumber(int questionNum, int totalQuestions) {
        SetQuestionNumberCommand setQuestionNumberCommand = new SetQuestionNumberCommand(questionNum, totalQuestions);
        viewCommands.beforeApply(setQuestionNumberCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.setQuestionNumber(questionNum, totalQuestions);
        }

        viewCommands.afterApply(setQuestionNumberCommand);
    }

    /**
     * Shown only if a view is attached at the moment of the call; a recreated view never repeats
     * it.
     */
    @Override
    public void showCorrectAnswerPopup() {
        ShowCorrectAnswerPopupCommand showCorrectAnswerPopupCommand = new ShowCorrectAnswerPopupCommand();
        viewCommands.beforeApply(showCorrectAnswerPopupCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showCorrectAnswerPopup();
        }

        viewCommands.afterApply(showCorrectAnswerPopupCommand);
    }

    /**
     * Same delivery rule as the correct-answer popup: shown only to views attached right now.
     */
    @Override
    public void showWrongAnswerPopup() {
        ShowWrongAnswerPopupCommand showWrongAnswerPopupCommand = new ShowWrongAnswerPopupCommand();
        viewCommands.beforeApply(showWrongAnswerPopupCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showWrongAnswerPopup();
        }

        viewCommands.afterApply(showWrongAnswerPopupCommand);
    }

    /**
     * Also SkipStrategy, so the bonus popup is never replayed.
     */
    @Override
    public void showCorrectPlusBonusPopup() {
        ShowCorrectPlusBonusPopupCommand showCorrectPlusBonusPopupCommand = new ShowCorrectPlusBonusPopupCommand();
        viewCommands.beforeApply(showCorrectPlusBonusPopupCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showCorrectPlusBonusPopup();
        }

        viewCommands.afterApply(showCorrectPlusBonusPopupCommand);
    }

    /**
     * One-time; a dismiss sent while no view is attached still runs on the next attach.
     */
    @Override
    public void dismissPopups() {
        DismissPopupsCommand dismissPopupsCommand = new DismissPopupsCommand();
        viewCommands.beforeApply(dismissPopupsCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.dismissPopups();
        }

        viewCommands.afterApply(dismissPopupsCommand);
    }

    /**
     * A menu request made while detached opens once when a view attaches.
     */
    @Override
    public void showMenuDialog() {
        ShowMenuDialogCommand showMenuDialogCommand = new ShowMenuDialogCommand();
        viewCommands.beforeApply(showMenuDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showMenuDialog();
        }

        viewCommands.afterApply(showMenuDialogCommand);
    }

    /**
     * Replayed so a recreated view keeps the last sound setting.
     */
    @Override
    public void setSoundPreference(boolean soundPreference) {
        SetSoundPreferenceCommand setSoundPreferenceCommand = new SetSoundPreferenceCommand(soundPreference);
        viewCommands.beforeApply(setSoundPreferenceCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.setSoundPreference(soundPreference);
        }

        viewCommands.afterApply(setSoundPreferenceCommand);
    }

    /**
     * A time-is-up popup is lost if no view is attached when time runs out.
     */
    @Override
    public void showTimeIsUpPopup() {
        ShowTimeIsUpPopupCommand showTimeIsUpPopupCommand = new ShowTimeIsUpPopupCommand();
        viewCommands.beforeApply(showTimeIsUpPopupCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showTimeIsUpPopup();
        }

        viewCommands.afterApply(showTimeIsUpPopupCommand);
    }

    /**
     * Sounds are never queued, so a recreated view does not play them again.
     */
    @Override
    public void playSound(String assetFileName) {
        PlaySoundCommand playSoundCommand = new PlaySoundCommand(assetFileName);
        viewCommands.beforeApply(playSoundCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.playSound(assetFileName);
        }

        viewCommands.afterApply(playSoundCommand);
    }

    /**
     * Only the latest points value is replayed, so a reattached view shows the current total.
     */
    @Override
    public void setPoints(int newPoints) {
        SetPointsCommand setPointsCommand = new SetPointsCommand(newPoints);
        viewCommands.beforeApply(setPointsCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.setPoints(newPoints);
        }

        viewCommands.afterApply(setPointsCommand);
    }

    /**
     * Only the latest panel visibility is replayed.
     */
    @Override
    public void showHintsPanel(boolean show) {
        ShowHintsPanelCommand showHintsPanelCommand = new ShowHintsPanelCommand(show);
        viewCommands.beforeApply(showHintsPanelCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showHintsPanel(show);
        }

        viewCommands.afterApply(showHintsPanelCommand);
    }

    /**
     * The tag ignores hintId, so only the last shown hint is replayed: showHint(1) then
     * showHint(2) replays hint 2 only.
     */
    @Override
    public void showHint(int hintId) {
        ShowHintCommand showHintCommand = new ShowHintCommand(hintId);
        viewCommands.beforeApply(showHintCommand);

        if (hasNotView()) {
            return;
        }

        for (QuizView view : views) {
            view.showHint(hintId);
        }

        viewCommands.afterApply(showHintCommand);
    }

    /**
     * Snapshot of one displayQuestion call. Its tag must match the one used by the other
     * displayQuestion commands, because AddToEndSingleStrategy finds commands to replace by tag.
     */
    public class DisplayQuestionCommand extends ViewCommand<QuizView> {
        public final Question question;

        DisplayQuestionCommand(Question question) {
            super("displayQuestion", AddToEndSingleStrategy.class);
            this.question = question;
        }

        /**
         * Called by the queue when it replays to a newly attached view, not on the direct delivery
         * path.
         */
        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayQuestion(question);
        }
    }

    /**
     * The field name differs from the interface parameter but holds the same value.
     */
    public class HighlightCorrectAnswerCommand extends ViewCommand<QuizView> {
        public final String correctAnswer;

        HighlightCorrectAnswerCommand(String correctAnswer) {
            super("highlightCorrectAnswer", AddToEndSingleStrategy.class);
            this.correctAnswer = correctAnswer;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.highlightCorrectAnswer(correctAnswer);
        }
    }

    /**
     * The queue decides by the strategy class passed here, not by the interface annotation, so the
     * two must agree.
     */
    public class ShowResultsCommand extends ViewCommand<QuizView> {
        public final Score score;

        ShowResultsCommand(Score score) {
            super("showResults", OneExecutionStateStrategy.class);
            this.score = score;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showResults(score);
        }
    }

    /**
     * Both timer values are final, so a replay reproduces exactly the update that was recorded.
     */
    public class UpdateTimerCommand extends ViewCommand<QuizView> {
        public final long secondsLeft;
        public final int percentLeft;

        UpdateTimerCommand(long secondsLeft, int percentLeft) {
            super("updateTimer", AddToEndSingleStrategy.class);
            this.secondsLeft = secondsLeft;
            this.percentLeft = percentLeft;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.updateTimer(secondsLeft, percentLeft);
        }
    }

    /**
     * Holds the caller's list reference, not a copy.
     */
    public class SetAnswerOptionsCommand extends ViewCommand<QuizView> {
        public final List<String> options;

        SetAnswerOptionsCommand(List<String> options) {
            super("setAnswerOptions", AddToEndSingleStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.setAnswerOptions(options);
        }
    }

    /**
     * Holds the lives count from the most recent call.
     */
    public class UpdateLivesCountCommand extends ViewCommand<QuizView> {
        public final int lives;

        UpdateLivesCountCommand(int lives) {
            super("updateLivesCount", AddToEndSingleStrategy.class);
            this.lives = lives;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.updateLivesCount(lives);
        }
    }

    /**
     * Keeps the image name until the popup has been opened once.
     */
    public class OpenBigImagePopupCommand extends ViewCommand<QuizView> {
        public final String image;

        OpenBigImagePopupCommand(String image) {
            super("openBigImagePopup", OneExecutionStateStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.openBigImagePopup(image);
        }
    }

    /**
     * Under SkipStrategy this object is never kept; it exists only to pass through beforeApply and
     * afterApply.
     */
    public class ShowErrorMessageCommand extends ViewCommand<QuizView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Has no fields; the tag alone identifies it.
     */
    public class GoToMainMenuCommand extends ViewCommand<QuizView> {
        GoToMainMenuCommand() {
            super("goToMainMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.goToMainMenu();
        }
    }

    /**
     * toggle holds the show flag passed to display5050hintButton.
     */
    public class Display5050hintButtonCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        Display5050hintButtonCommand(boolean toggle) {
            super("display5050hintButton", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.display5050hintButton(toggle);
        }
    }

    /**
     * toggle holds the show flag for the replace-question button.
     */
    public class DisplayReplaceQuestionButtonCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        DisplayReplaceQuestionButtonCommand(boolean toggle) {
            super("displayReplaceQuestionButton", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayReplaceQuestionButton(toggle);
        }
    }

    /**
     * Every call stays in the queue, so each button's latest visibility is replayed.
     */
    public class DisplayTextHintButtonCommand extends ViewCommand<QuizView> {
        public final int id;
        public final boolean toggle;

        DisplayTextHintButtonCommand(int id, boolean toggle) {
            super("displayTextHintButton", AddToEndStrategy.class);
            this.id = id;
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayTextHintButton(id, toggle);
        }
    }

    /**
     * toggle holds the show flag for the timer.
     */
    public class DisplayTimerCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        DisplayTimerCommand(boolean toggle) {
            super("displayTimer", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayTimer(toggle);
        }
    }

    /**
     * toggle holds the show flag for the lives display.
     */
    public class DisplayLivesCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        DisplayLivesCommand(boolean toggle) {
            super("displayLives", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayLives(toggle);
        }
    }

    /**
     * toggle holds the show flag for the points display.
     */
    public class DisplayPointsCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        DisplayPointsCommand(boolean toggle) {
            super("displayPoints", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayPoints(toggle);
        }
    }

    /**
     * isCorrect carries the interface's isCorrectAns argument.
     */
    public class DisplayExtraInfoDialogCommand extends ViewCommand<QuizView> {
        public final Question question;
        public final boolean isCorrect;

        DisplayExtraInfoDialogCommand(Question question, boolean isCorrect) {
            super("displayExtraInfoDialog", OneExecutionStateStrategy.class);
            this.question = question;
            this.isCorrect = isCorrect;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayExtraInfoDialog(question, isCorrect);
        }
    }

    /**
     * A one-time dialog command with no payload.
     */
    public class ShowExtraHintsInfoDialogCommand extends ViewCommand<QuizView> {
        ShowExtraHintsInfoDialogCommand() {
            super("showExtraHintsInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showExtraHintsInfoDialog();
        }
    }

    /**
     * A one-time command with no payload; it leaves the queue after its first delivery.
     */
    public class ShowBonusRewardVideoCommand extends ViewCommand<QuizView> {
        ShowBonusRewardVideoCommand() {
            super("showBonusRewardVideo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showBonusRewardVideo();
        }
    }

    /**
     * toggle holds the show flag for the extra-hints button.
     */
    public class DisplayGetExtraHintsButtonCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        DisplayGetExtraHintsButtonCommand(boolean toggle) {
            super("displayGetExtraHintsButton", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.displayGetExtraHintsButton(toggle);
        }
    }

    /**
     * Skipped when no view is attached, like the other answer popups.
     */
    public class ShowCorrectPlusMegaBonusPopupCommand extends ViewCommand<QuizView> {
        ShowCorrectPlusMegaBonusPopupCommand() {
            super("showCorrectPlusMegaBonusPopup", SkipStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showCorrectPlusMegaBonusPopup();
        }
    }

    /**
     * number and total are replayed as a pair from the same call.
     */
    public class SetQuestionNumberCommand extends ViewCommand<QuizView> {
        public final int number;
        public final int total;

        SetQuestionNumberCommand(int number, int total) {
            super("setQuestionNumber", AddToEndSingleStrategy.class);
            this.number = number;
            this.total = total;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.setQuestionNumber(number, total);
        }
    }

    /**
     * A SkipStrategy command is never kept in the queue, so its apply is not used for replay.
     */
    public class ShowCorrectAnswerPopupCommand extends ViewCommand<QuizView> {
        ShowCorrectAnswerPopupCommand() {
            super("showCorrectAnswerPopup", SkipStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showCorrectAnswerPopup();
        }
    }

    /**
     * Not queued; delivered only to views attached at call time.
     */
    public class ShowWrongAnswerPopupCommand extends ViewCommand<QuizView> {
        ShowWrongAnswerPopupCommand() {
            super("showWrongAnswerPopup", SkipStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showWrongAnswerPopup();
        }
    }

    /**
     * Not queued; delivered only to views attached at call time.
     */
    public class ShowCorrectPlusBonusPopupCommand extends ViewCommand<QuizView> {
        ShowCorrectPlusBonusPopupCommand() {
            super("showCorrectPlusBonusPopup", SkipStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showCorrectPlusBonusPopup();
        }
    }

    /**
     * Kept only until one delivery has happened.
     */
    public class DismissPopupsCommand extends ViewCommand<QuizView> {
        DismissPopupsCommand() {
            super("dismissPopups", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.dismissPopups();
        }
    }

    /**
     * Kept only until one delivery has happened.
     */
    public class ShowMenuDialogCommand extends ViewCommand<QuizView> {
        ShowMenuDialogCommand() {
            super("showMenuDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showMenuDialog();
        }
    }

    /**
     * value is the sound preference flag that is replayed.
     */
    public class SetSoundPreferenceCommand extends ViewCommand<QuizView> {
        public final boolean value;

        SetSoundPreferenceCommand(boolean value) {
            super("setSoundPreference", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.setSoundPreference(value);
        }
    }

    /**
     * Not queued; delivered only to views attached at call time.
     */
    public class ShowTimeIsUpPopupCommand extends ViewCommand<QuizView> {
        ShowTimeIsUpPopupCommand() {
            super("showTimeIsUpPopup", SkipStrategy.class);
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showTimeIsUpPopup();
        }
    }

    /**
     * Holds the asset file name but is never replayed under SkipStrategy.
     */
    public class PlaySoundCommand extends ViewCommand<QuizView> {
        public final String assetFileName;

        PlaySoundCommand(String assetFileName) {
            super("playSound", SkipStrategy.class);
            this.assetFileName = assetFileName;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.playSound(assetFileName);
        }
    }

    /**
     * points is the absolute total, so replaying the last command alone gives the right display.
     */
    public class SetPointsCommand extends ViewCommand<QuizView> {
        public final int points;

        SetPointsCommand(int points) {
            super("setPoints", AddToEndSingleStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.setPoints(points);
        }
    }

    /**
     * toggle holds the show flag for the hints panel.
     */
    public class ShowHintsPanelCommand extends ViewCommand<QuizView> {
        public final boolean toggle;

        ShowHintsPanelCommand(boolean toggle) {
            super("showHintsPanel", AddToEndSingleStrategy.class);
            this.toggle = toggle;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showHintsPanel(toggle);
        }
    }

    /**
     * Every call stays in the queue, so each hint shown keeps its tab.
     */
    public class ShowHintCommand extends ViewCommand<QuizView> {
        public final int hintId;

        ShowHintCommand(int hintId) {
            super("showHint", AddToEndStrategy.class);
            this.hintId = hintId;
        }

        @Override
        public void apply(QuizView mvpView) {
            mvpView.showHint(hintId);
        }
    }
}
