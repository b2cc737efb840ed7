/*
 * Checks the statistics screen against answers stored through the DAO and points stored in
 * preferences, and the case with no answers. Each test launches the app, seeds data where needed,
 * opens the screen from the main menu and waits for its views to fill, since the numbers arrive
 * asynchronously. Before each test a static factory in ViewModelProvider is cleared by reflection,
 * so the screen's view model is built for this test's Application.
 */
package ua.gardarix.quizzen.menus.stats;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.Arrays;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.menus.SettingsFragment;
import ua.gardarix.quizzen.model.UserDataDao;
import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.results.StarBar;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Reads a text view's current text by id, for exact equality checks.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void forgetEarlierTestsApplication() throws Exception {
        // ViewModelProviders keeps the first Application it sees in a static factory; each test has its own
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // A null instance makes the next factory lookup build a fresh factory for the current
        // Application.
        factory.set(null, null);
    }

    @Test
    public void showsStoredAnswersTotalAndRank() {
        MainActivity activity = TestSupport.launch();
        UserDataDao dao = new SettingsFragment().getUserDataDao();
        Single.fromCallable(() -> {
            // Three answers with two right give the counts and percent checked below.
            dao.insert(Arrays.asList(new Question.Answer(1, true), new Question.Answer(2, false), new Question.Answer(3, true)));
            return true;
        }).subscribeOn(Schedulers.io()).blockingGet();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("total_points", 150).apply();

        activity.findViewById(R.id.statistics_button).performClick();
        // The percent view becomes visible only once answers are loaded, so this wait covers the
        // other texts too.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.correct_answers_percent_text).getVisibility() == View.VISIBLE);
        assertEquals("Questions answered: 3", text(activity, R.id.question_answered_count_text));
        assertEquals("Correct answers: 2", text(activity, R.id.correct_answers_text));
        // 2 of 3 is 66.666…%, shown with one decimal as 66.7.
        assertEquals("Correct: 66.7%", text(activity, R.id.correct_answers_percent_text));
        assertEquals("Total points: 150", text(activity, R.id.total_points_stat));
        // 150 points: the second rank (from 100), the third at 300
        assertEquals("Pilot", text(activity, R.id.level_text_stat));
        assertEquals(2, ((StarBar) activity.findViewById(R.id.star_bar_stats)).getStars());
        // 300 minus 150 leaves 150 points to the next rank.
        assertEquals("Points to the next rank: 150", text(activity, R.id.points_to_levelup_text));
    }

    @Test
    public void noPercentWithoutAnswers() {
        MainActivity activity = TestSupport.launch();
        activity.findViewById(R.id.statistics_button).performClick();
        // With nothing stored, the answered count is the text to wait for, since the percent view
        // never becomes visible.
        TestSupport.idleUntil(() -> text(activity, R.id.question_answered_count_text).length() > 0);
        assertEquals("Questions answered: 0", text(activity, R.id.question_answered_count_text));
        // With zero answers there is no percent to show, and its view is expected to stay gone.
        assertEquals(View.GONE, activity.findViewById(R.id.correct_answers_percent_text).getVisibility());
    }
}
