/*
 * The main menu: starts a quiz or a training over the planes background, and opens the
 * statistics and settings screens.
 */
package ua.gardarix.aircraftquiz.menu;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;

import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.aircraftquiz.QuizApplication;
import ua.gardarix.aircraftquiz.R;
import ua.gardarix.aircraftquiz.di.AircraftQuizAppComponent;
import ua.gardarix.quizzen.QuizzenApplication;
import ua.gardarix.quizzen.menus.SettingsFragment;
import ua.gardarix.quizzen.menus.stats.StatisticsFragment;
import ua.gardarix.quizzen.model.PreferenceRepository;
import ua.gardarix.quizzen.quiz.QuizSettings;

public class MainMenuFragment extends Fragment {
    /**
     * These are the fixed rules of every quiz and training started from this menu; the only inputs
     * that change per click are the training flag and the filter tags.
     */
    private static final int QUESTIONS_PER_QUIZ = 10;
    private static final int LIVES_PER_QUIZ = 3;
    private static final int SECONDS_PER_QUESTION = 20;
    private static final int CORRECT_ANSWERS_FOR_BONUS = 3;

    /**
     * Filled by inject in onCreate and null before it; startQuiz can only run from a click on a
     * view built after onCreate, so it always sees the injected repository.
     */
    @Inject
    PreferenceRepository preferenceRepository;

    /**
     * No arguments bundle is set, so when the system recreates the fragment it gets the same empty
     * instance.
     */
    public static MainMenuFragment getInstance() {
        return new MainMenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast succeeds only if the application built an AircraftQuizAppComponent; any other
        // component type throws ClassCastException here, before the view exists.
        super.onCreate(savedInstanceState);
        ((AircraftQuizAppComponent) QuizzenApplication.getAppComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        // Play and Training build identical settings and differ only in the trainingMode flag
        // passed to QuizSettings.
        view.findViewById(R.id.play_button).setOnClickListener(v -> startQuiz(false));
        view.findViewById(R.id.training_button).setOnClickListener(v -> startQuiz(true));
        view.findViewById(R.id.statistics_button).setOnClickListener(v -> open(StatisticsFragment.Companion.getInstance()));
        view.findViewById(R.id.settings_button).setOnClickListener(v -> open(SettingsFragment.Companion.getInstance()));
        return view;
    }

    @Override
    public void onResume() {
        // This runs on every resume, not just once, so the stored value is refreshed from
        // getQuestionsLanguage whenever the menu comes back into view; apply writes it
        // asynchronously, and the host must be a MainActivity for the background call.
        super.onResume();
        // The questions are read in the language stored here
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putString("DB_language", QuizApplication.getQuestionsLanguage()).apply();
        ((MainActivity) requireActivity()).setAnimatedBackground();
    }

    private void startQuiz(boolean trainingMode) {
        // Tags are read at click time, so filters changed after the menu was created still apply
        // to the next quiz.
        List<String> tags = preferenceRepository.getFilterTags();
        QuizSettings settings = new QuizSettings(QUESTIONS_PER_QUIZ, LIVES_PER_QUIZ, SECONDS_PER_QUESTION, 0,
                CORRECT_ANSWERS_FOR_BONUS, true, true, true, trainingMode, tags, null);
        ((MainActivity) requireActivity()).startQuiz(settings);
    }

    private void open(Fragment fragment) {
        // The back stack entry lets Back return to the menu, and the last two animations play when
        // that entry is popped.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
