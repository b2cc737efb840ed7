/*
 * Lists the classes whose @Inject fields are filled from the app's graph. AboutAppFragment,
 * FilterDialogFragment and StatisticsViewModel each call
 * QuizzenApplication.getAppComponent().inject(this) in their init blocks, so their fields are set
 * at construction.
 */
package ua.gardarix.quizzen.di;

import ua.gardarix.quizzen.answers.AnswersPresenter;
import ua.gardarix.quizzen.menus.AboutAppFragment;
import ua.gardarix.quizzen.menus.FilterDialogFragment;
import ua.gardarix.quizzen.menus.SettingsFragment;
import ua.gardarix.quizzen.menus.stats.StatisticsViewModel;
import ua.gardarix.quizzen.quiz.QuizPresenter;

public interface QuizzenAppComponent {
    void inject(QuizPresenter presenter);

    void inject(SettingsFragment fragment);

    void inject(AnswersPresenter presenter);

    void inject(StatisticsViewModel viewModel);

    void inject(AboutAppFragment fragment);

    void inject(FilterDialogFragment fragment);
}
