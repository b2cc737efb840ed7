/*
 * Drives the launched main activity to check what the launcher start shows, how back presses move
 * between screens, and how the user-data DAO stores answers. Each test starts the app through
 * TestSupport.launch, which builds the activity and drains the main looper, then reads the
 * fragment in the content container to tell which screen is shown. After each click or back press
 * the main looper is idled again, because fragment transactions and posted work only run then.
 * Database work is moved off the main thread and awaited with blockingGet.
 */
package ua.gardarix.aircraftquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.menu.MainMenuFragment;
import ua.gardarix.quizzen.answers.AnswersFragment;
import ua.gardarix.quizzen.menus.SettingsFragment;
import ua.gardarix.quizzen.model.UserDataDao;
import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.quiz.Score;
import ua.gardarix.quizzen.results.ResultsFragment;

/**
 * A fixed 360 by 640 dp xhdpi screen with native graphics gives the decor view a real laid-out
 * size and real pixels, which the screenshot in the first test relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * Returns the fragment now held by the R.id.content container, or null if there is none; every
     * screen check in these tests goes through it.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The launcher start shows the main menu over the planes background; writes its picture. */
    @Test
    public void launchShowsMainMenuOverBackground() throws Exception {
        MainActivity activity = TestSupport.launch();
        assertTrue(current(activity) instanceof MainMenuFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.airplanes_background).getVisibility());
        // The launch is expected to have stored the questions language in the "DB_language"
        // preference, equal to what QuizApplication reports.
        assertEquals(QuizApplication.getQuestionsLanguage(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("DB_language", null));

        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor view to be laid
        // out by setup; the bitmap then receives the whole window as drawn.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main_menu.png");
        // mkdirs creates target/screenshots on a first run; quality 100 is ignored for PNG, which
        // is lossless.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void backRules() {
        MainActivity activity = TestSupport.launch();
        // A quiz hides the planes background; back to the menu shows it again
        activity.findViewById(R.id.play_button).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.airplanes_background).getVisibility());
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(current(activity) instanceof MainMenuFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.airplanes_background).getVisibility());

        activity.findViewById(R.id.statistics_button).performClick();
        TestSupport.idle();
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(current(activity) instanceof MainMenuFragment);

        // An empty Score is enough to open the results screen directly, without playing a quiz.
        activity.handleResults(new Score());
        TestSupport.idle();
        assertTrue(current(activity) instanceof ResultsFragment);
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(current(activity) instanceof MainMenuFragment);

        // commitNow runs the replace at once, so the back press below already sees the answers
        // screen.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AnswersFragment.Companion.getInstance(new Score())).commitNow();
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(current(activity) instanceof MainMenuFragment);

        // No idle is needed before the check: the back press on the menu is expected to mark the
        // activity finishing directly.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersStoredCountedAndReset() {
        TestSupport.launch();
        // The DAO as the app injects it into its screens
        UserDataDao dao = new SettingsFragment().getUserDataDao();
        // Room refuses the main thread, as the app's own callers know
        Single.fromCallable(() -> {
            // Question 2 is inserted wrong and then right; the second insert is expected to
            // replace the first, so the table holds 2 answers and both are correct.
            dao.insert(Arrays.asList(new Question.Answer(1, true), new Question.Answer(2, false)));
            dao.insert(new Question.Answer(2, true));
            assertEquals(2, dao.getAnswersCount());
            assertEquals(2, dao.getCorrectAnswersCount());
            assertTrue(dao.getAnswer(2).isCorrect());
            // After the reset the answers list is expected to be empty.
            dao.resetAnswers();
            assertEquals(0, dao.getAnswers().size());
            // The returned value only gives blockingGet something to wait for; an assertion error
            // thrown inside the callable surfaces through blockingGet and fails the test.
            return true;
        }).subscribeOn(Schedulers.io()).blockingGet();
    }
}
