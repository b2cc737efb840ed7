/*
 * Drives whole quizzes through the real UI under Robolectric and checks scoring, lives, training
 * mode, the question image popup and the countdown timer. Each test starts from the main menu and
 * clicks buttons and option cards. Time moves only through pass, which advances the Rx
 * TestScheduler and the main looper together. After each step, settle runs due work until the next
 * question's options are fully laid out or the quiz fragment is gone. question reads the current
 * Question out of the presenter by reflection, so answer can pick a right or a wrong card. Points
 * are checked both on screen and in the saved total_points preference.
 */
package ua.gardarix.quizzen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ua.gardarix.TestSupport.idleUntil;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.quiz.view.ImagePopupDialog;
import ua.gardarix.quizzen.quiz.view.QuizFragment;
import ua.gardarix.quizzen.results.ResultsFragment;

/**
 * Quizzes played from the main menu as on a phone: the Rx clock (timer, 1-second steps) and the main
 * looper's clock (the answer popups' 1-second animations) are moved by the test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizPlayTest {
    /**
     * Rx-timed work such as the timer ticks and delays fires only when the test triggers or
     * advances this scheduler.
     */
    private TestScheduler clock;
    private MainActivity activity;
    /**
     * This is the adapter of the last question settle accepted; a question counts as new only when
     * the list gets a different adapter instance.
     */
    private RecyclerView.Adapter<?> shownOptions;

    @Before
    public void launch() {
        clock = TestSupport.testScheduler();
        activity = TestSupport.launch();
    }

    /**
     * RxJavaPlugins.reset drops all scheduler hooks, so the next test does not inherit this test's
     * scheduler.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private RecyclerView options() {
        return activity.findViewById(R.id.options_recyclerview);
    }

    private String text(int id) {
        View view = activity.findViewById(id);
        // The points and lives counters are TickerViews, which are not TextViews, so they are read
        // through their own getText.
        return view instanceof TickerView ? ((TickerView) view).getText() : ((TextView) view).getText().toString();
    }

    /** Waits until the next question's options are laid out, or the quiz has left the screen. */
    private void settle() {
        idleUntil(() -> {
            // This runs only the Rx work due at the current virtual time and never moves the
            // clock, so pending timers stay pending.
            clock.triggerActions();
            if (!(screen() instanceof QuizFragment)) return true;
            RecyclerView.Adapter<?> adapter = options().getAdapter();
            // Not ready while there is no adapter, while the previous question's adapter is still
            // set, or while fewer cards are attached than items (e.g. 2 of 4 options laid out).
            if (adapter == null || adapter == shownOptions || options().getChildCount() != adapter.getItemCount()) return false;
            shownOptions = adapter;
            return true;
        });
    }

    private void start(int button) {
        activity.findViewById(button).performClick();
        settle();
    }

    /** Moves the Rx clock (timer ticks, delays) and the main thread's clock (animations). */
    private void pass(int seconds) {
        // Both clocks move by the same amount, so an Rx delay and an animation of equal length
        // finish together; moving only one would leave the other's work still pending when the
        // next question is due.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The 1-second pause after an answer or a time-up, then the next question or the results. */
    private void next() {
        pass(1);
        settle();
    }

    private Question question() throws Exception {
        assertTrue("the quiz goes on", screen() instanceof QuizFragment);
        // Reads the private presenter of the shown QuizFragment and that presenter's private
        // question field; renaming either field makes getDeclaredField throw NoSuchFieldException.
        Field presenter = QuizFragment.class.getDeclaredField("presenter");
        Field question = QuizPresenter.class.getDeclaredField("question");
        presenter.setAccessible(true);
        question.setAccessible(true);
        return (Question) question.get(presenter.get(screen()));
    }

    private void answer(boolean right) throws Exception {
        String correct = question().getCorrectAnswer();
        // With right true this clicks the first card whose text equals the correct answer, and
        // with false the first card whose text differs. If no card qualifies, for instance when
        // every option reads as the correct answer, the test fails.
        for (int i = 0; i < options().getChildCount(); i++) {
            View card = options().getChildAt(i);
            if (((TextView) card.findViewById(R.id.option_text)).getText().toString().equals(correct) == right) {
                card.performClick();
                // Lets the click's work run on the main looper before the test reads points or
                // lives.
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no option to click");
    }

    private int totalPoints() {
        // The -1 default is returned only when the preference was never written, so a test can
        // tell a saved 0 from no save at all.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("total_points", -1);
    }

    @Test
    public void allRightGivesBonusesAndMegaBonus() throws Exception {
        start(R.id.play_button);
        assertEquals("1/10", text(R.id.question_counter_textview));
        for (int i = 1; i <= 10; i++) {
            answer(true);
            // 10 a right answer; from the 3rd right in a row +10 bonus; all 10 right: +30 instead
            if (i == 3) assertEquals("40", text(R.id.points_tickerview));
            next();
        }
        assertTrue(screen() instanceof ResultsFragment);
        // Expected total: 10 × 10 for the answers, + 10 bonus for each of answers 3 to 9 (70), +
        // 30 for the tenth, giving 200.
        assertEquals(200, totalPoints());
    }

    @Test
    public void wrongAnswerAndTimeoutCostLivesUntilQuizEnds() throws Exception {
        // Timeline: question 1 right; question 2 wrong (2 lives left); question 3 times out after
        // 20 seconds (1 left); question 4 wrong (0 left) ends the quiz. That is why 4/10 is the
        // last counter shown.
        start(R.id.play_button);
        assertEquals("3", text(R.id.lives_remaining_tickerview));
        answer(true);
        next();
        answer(false);
        assertEquals("2", text(R.id.lives_remaining_tickerview));
        next();
        pass(20); // time is up
        assertEquals("1", text(R.id.lives_remaining_tickerview));
        next();
        assertEquals("4/10", text(R.id.question_counter_textview));
        answer(false);
        next();
        assertTrue(screen() instanceof ResultsFragment);
        // Finding 0 here, rather than the -1 default, also shows that the result was saved.
        assertEquals(0, totalPoints()); // a lost quiz scores nothing
    }

    @Test
    public void soundOnPlaysAnAnswerAndGoesOn() throws Exception {
        // The preference is set before start, so sound is already on when the first answer is
        // given; the test checks only that scoring and advancing still work.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_sound", true).apply();
        start(R.id.play_button);
        answer(true);
        assertEquals("10", text(R.id.points_tickerview));
        next();
        assertEquals("2/10", text(R.id.question_counter_textview));
    }

    @Test
    public void trainingGoesOnWithoutLivesAndPoints() throws Exception {
        start(R.id.training_button);
        assertEquals(View.GONE, activity.findViewById(R.id.lives_remaining_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.points_layout).getVisibility());
        // Four wrong answers and then a time-up would use more than the three lives of a normal
        // quiz. In training the quiz stays on screen and reaches question 6 after these five
        // questions.
        for (int i = 0; i < 4; i++) {
            answer(false);
            next();
        }
        pass(20);
        next();
        assertTrue(screen() instanceof QuizFragment);
        assertEquals("6/10", text(R.id.question_counter_textview));
    }

    @Test
    public void questionImageOpensBigImagePopup() throws Exception {
        start(R.id.play_button);
        // Lets the first question finish displaying before the test replaces it with its own
        // Question.
        clock.triggerActions();
        TestSupport.idle(); // the first question's text is in place
        ((QuizFragment) screen()).displayQuestion(new Question(1, "<p>Which?</p><img src=\"images/comet.png\">",
                new ArrayList<>(Arrays.asList("A", "B")), "A", "", "", ""));
        // settle returns once the injected question's options are laid out.
        settle();
        // The question card is filled in asynchronously, so the test waits until it has children.
        idleUntil(() -> {
            clock.triggerActions();
            return ((LinearLayout) activity.findViewById(R.id.question_card)).getChildCount() > 0;
        });
        LinearLayout card = activity.findViewById(R.id.question_card);
        // The image is found as the child at index 1 of the card's last row, so a change in how
        // the question HTML is laid out into rows breaks this lookup.
        ImageView image = (ImageView) ((LinearLayout) card.getChildAt(card.getChildCount() - 1)).getChildAt(1);
        // The tag holds the img src exactly as written in the question HTML.
        assertEquals("images/comet.png", image.getTag(R.string.tag_image_source));
        image.performClick();
        TestSupport.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ImagePopupDialog && popup.isShowing());
        // The popup must show a drawable, not an empty image view.
        assertTrue(((ImageView) popup.findViewById(R.id.popup_image)).getDrawable() != null);
        popup.findViewById(R.id.close_image_popup_fab).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void timerPausesInMenuResumesAndResetsForNextQuestion() throws Exception {
        start(R.id.play_button);
        // The countdown starts at 0:20, so 5 seconds leave 0:15.
        pass(5);
        assertEquals("0:15", text(R.id.time_remaining_text));
        activity.findViewById(R.id.menu_button).performClick();
        TestSupport.idle();
        pass(5);
        // Five seconds passed with the menu open, yet the display still reads 0:15, so the timer
        // is paused.
        assertEquals("0:15", text(R.id.time_remaining_text));
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("main menu dialog");
        menu.getDialog().findViewById(R.id.resume_game_button).performClick();
        pass(1);
        // After resume, one second brings the display to 0:14.
        assertEquals("0:14", text(R.id.time_remaining_text));
        answer(true);
        next();
        // next moves both clocks by 1 second, yet the new question shows a full 0:20, so the
        // countdown restarts only when the next question is shown.
        assertEquals("0:20", text(R.id.time_remaining_text));
        pass(2);
        assertEquals("0:18", text(R.id.time_remaining_text));
    }
}
