package ua.gardarix.quizzen.quiz.view;

/**
 * Receives the button clicks of the in-quiz menu dialog.
 */
public interface MenuDialogListener {

    void onResumeGameClicked();

    void onMainMenuClicked();

    void onSoundButtonClicked();
}
