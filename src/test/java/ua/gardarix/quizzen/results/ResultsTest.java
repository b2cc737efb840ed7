/*
 * Checks the results screen that MainActivity.handleResults opens for a finished game. The tests
 * cover the points earned, the new saved total, the rank shown with its stars and points to go,
 * and where the play again, view answers and main menu buttons lead. A table test walks Ranks
 * across the edges of its thresholds for rank name, level, points to the next rank, progress
 * percent and icon. Each screen is looked up through content, which first lets pending fragment
 * transactions run.
 */
package ua.gardarix.quizzen.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.aircraftquiz.menu.MainMenuFragment;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.Ranks;
import ua.gardarix.quizzen.answers.AnswersFragment;
import ua.gardarix.quizzen.quiz.Score;
import ua.gardarix.quizzen.quiz.view.QuizFragment;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Records three correct answers, for ids 1 to 3; the first test expects this Score to be worth
     * 30 points.
     */
    private static Score scoreOf3Correct() {
        Score score = new Score();
        for (int id = 1; id <= 3; id++) score.correctAnswer(id);
        return score;
    }

    private static Fragment content(MainActivity activity) {
        // Idles the main looper first, so fragment transactions started by the previous click or
        // handleResults are committed before the lookup.
        TestSupport.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void finishedGameShowsPointsNewTotalAndNextRank() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, unlike apply, so the 90 is stored before the activity
        // launches.
        prefs.edit().putInt("total_points", 90).commit();
        MainActivity activity = TestSupport.launch();

        activity.handleResults(scoreOf3Correct());
        Fragment results = content(activity);

        assertTrue(results instanceof ResultsFragment);
        // handleResults itself must save 90 + 30 = 120.
        assertEquals(120, prefs.getInt("total_points", 0));
        assertEquals("30", text(activity, R.id.points_textview));
        assertEquals("Total points: 90 → 120", text(activity, R.id.total_points_text));
        // 90 was a Cadet, 120 reaches Pilot (threshold 100)
        TextView rank = (TextView) activity.<android.widget.TextSwitcher>findViewById(R.id.level_text).getCurrentView();
        assertEquals("Pilot", rank.getText().toString());
        assertEquals(2, activity.<StarBar>findViewById(R.id.level_stars_bar).getStars());
        // The next rank, Flight Captain, starts at 300, and 300 − 120 = 180.
        assertEquals("Points to the next rank: 180", text(activity, R.id.level_progress_label));
    }

    @Test
    public void playAgainStartsQuizWithSameSettings() {
        MainActivity activity = TestSupport.launch();
        activity.findViewById(R.id.play_button).performClick();
        Fragment firstQuiz = content(activity);
        assertTrue(firstQuiz instanceof QuizFragment);

        activity.handleResults(scoreOf3Correct());
        content(activity);
        activity.findViewById(R.id.play_again_button).performClick();
        Fragment quiz = content(activity);

        assertTrue(quiz instanceof QuizFragment);
        // assertSame requires the new quiz to receive the very settings object from the first
        // quiz's arguments, not merely an equal copy.
        assertSame(firstQuiz.requireArguments().getParcelable("quiz_settings"),
                quiz.requireArguments().getParcelable("quiz_settings"));
    }

    @Test
    public void viewAnswersAndMainMenuOpenTheirScreens() {
        MainActivity activity = TestSupport.launch();
        activity.handleResults(scoreOf3Correct());
        content(activity);
        activity.findViewById(R.id.view_answers_button).performClick();
        assertTrue(content(activity) instanceof AnswersFragment);

        // A second handleResults brings the results screen back, since the first visit left it for
        // the answers screen.
        activity.handleResults(scoreOf3Correct());
        content(activity);
        activity.findViewById(R.id.main_menu_button).performClick();
        assertTrue(content(activity) instanceof MainMenuFragment);
    }

    @Test
    public void rankAndLevelRulesAroundThresholds() {
        Context context = RuntimeEnvironment.getApplication();
        Ranks ranks = Ranks.getInstance();
        // points: rank, level (stars), points to the next rank, progress percent
        Object[][] cases = {
                {0, "Cadet", 1, 100, 0},
                {99, "Cadet", 1, 1, 99},
                {100, "Pilot", 2, 200, 0},
                {299, "Pilot", 2, 1, 99},
                {300, "Flight Captain", 3, 400, 0},
                {1499, "Squadron Leader", 4, 1, 99},
                {1500, "Ace", 5, 0, 100},
                {9000, "Ace", 5, 0, 100},
        };
        // The table implies these thresholds: Cadet from 0, Pilot from 100, Flight Captain from
        // 300, Ace from 1500. Progress is truncated: at 299, Pilot's band of 100 to 300 gives
        // 199/200 = 99.5%, which reads as 99. At the top rank nothing is left to reach, so points
        // to next is 0 and progress is 100.
        for (Object[] c : cases) {
            int points = (Integer) c[0];
            assertEquals("rank at " + points, c[1], ranks.getRankName(context, points));
            assertEquals("level at " + points, c[2], ranks.getLevel(context, points));
            assertEquals("to next at " + points, c[3], ranks.getPointsToNextLevel(context, points));
            assertEquals("progress at " + points, c[4], ranks.getLevelProgress(context, points));
        }
        // Icons follow the same thresholds: 99 is still rank 1, 100 is rank 2, and 1500 is rank 5.
        assertEquals(R.drawable.ic_rank_1, ranks.getRankIconResource(context, 99));
        assertEquals(R.drawable.ic_rank_2, ranks.getRankIconResource(context, 100));
        assertEquals(R.drawable.ic_rank_5, ranks.getRankIconResource(context, 1500));
    }

    private static String text(MainActivity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }
}
