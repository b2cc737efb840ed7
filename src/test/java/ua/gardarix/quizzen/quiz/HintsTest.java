/*
 * Plays quizzes on a virtual Rx clock to check the hints, the extra hints offered for a reward
 * video, the in-quiz menu, the extra-info dialog after an answer, and the state kept across
 * recreation. setUp routes Rx computation work to a TestScheduler and tearDown resets
 * RxJavaPlugins, so other tests get real schedulers. play builds the activity, sets the
 * show_answers preference, starts a quiz and waits until four options are bound; render then runs
 * the work due on the virtual clock and drains the main looper, while tick moves the clock so the
 * quiz timer advances only when a test asks. The question on screen is found by matching the shown
 * option texts against questions loaded from the SQLite DAO.
 */
package ua.gardarix.quizzen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.aircraftquiz.menu.MainMenuFragment;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.model.sqlite.QuestionsSQLiteDao;
import ua.gardarix.quizzen.quiz.view.QuizFragment;

/** Hints, extra hints for a reward video, the in-quiz menu and the extra info after an answer. */
@RunWith(RobolectricTestRunner.class)
public class HintsTest {

    /**
     * The virtual clock that owns the quiz timers, delays and rendering; nothing on it runs until
     * render or tick.
     */
    private TestScheduler clock;
    /**
     * Kept so tests can drive lifecycle steps and recreation on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Loaded on the first call to shown and reused afterwards.
     */
    private List<Question> all;

    @Before
    public void setUp() {
        clock = TestSupport.testScheduler();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void play() {
        play(false, null);
    }

    /** Plays the main menu's quiz, or one with the given settings. */
    private void play(boolean showExtraInfo, QuizSettings settings) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // MainActivity turns "show_answers" off when it starts
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_answers", showExtraInfo).apply();
        if (settings == null) click(R.id.play_button);
        else activity.startQuiz(settings);
        // Options are bound from the database off the virtual clock, so this waits in real time
        // for all four; render then runs the rendering work now due.
        TestSupport.idleUntil(() -> options().size() == 4);
        render();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        render();
    }

    /** Runs the Rx computation work due now (question rendering) and what it posts back. */
    private void render() {
        // triggerActions runs only actions due at the current virtual time, without moving the
        // clock, so timers do not advance here.
        clock.triggerActions();
        TestSupport.idle();
    }

    /**
     * Moving the virtual clock forward fires every timer tick due up to the new time.
     */
    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        TestSupport.idle();
    }

    private List<String> options() {
        List<String> texts = new ArrayList<>();
        RecyclerView grid = activity.findViewById(R.id.options_recyclerview);
        // Before the quiz screen exists the grid is null and the list is empty, which keeps the
        // wait in play looping.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.option_text)).getText().toString());
        }
        return texts;
    }

    /** The question whose options are on screen, from the app's question data. */
    private Question shown() {
        List<String> options = options();
        // Loads up to 100 questions once, more than the 20 in the data, and returns the first
        // whose options contain every shown text.
        if (all == null) all = new QuestionsSQLiteDao(activity).getQuestions(100, null).blockingGet();
        for (Question q : all) {
            if (q.getOptions().containsAll(options)) return q;
        }
        throw new AssertionError("no question with options " + options);
    }

    private String text(int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /**
     * Walks the tree depth-first and appends each TextView's text with a newline, so hints and
     * question text anywhere in a card can be found with contains.
     */
    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    private static String plain(String html) {
        // Strips everything between angle brackets and trims, so HTML question and info texts can
        // be compared with what the views show.
        return html.replaceAll("<[^>]*>", "").trim();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void clickIn(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        render();
    }

    /**
     * Reads the remaining time, moves the clock two seconds and compares: the text changes only
     * while the timer runs.
     */
    private void assertTimerRuns(boolean running) {
        String before = text(R.id.time_remaining_text);
        tick(2);
        assertEquals(running, !before.equals(text(R.id.time_remaining_text)));
    }

    @Test
    public void fiftyFiftySpendsFreeHintThenReplaceShowsReserve() {
        play();
        Question question = shown();
        click(R.id.hint_5050_button);
        List<String> left = options();
        // 50/50 leaves two options, and the correct answer is always among them.
        assertEquals(2, left.size());
        assertTrue(left.contains(question.getCorrectAnswer()));
        // the free hint is spent: the hints panel gives way to the extra-hints button
        assertEquals(View.GONE, visibility(R.id.hints_layout));
        assertEquals(View.VISIBLE, visibility(R.id.more_hints_button));

        String counter = text(R.id.question_counter_textview);
        click(R.id.hint_replace_button);
        // Replace is expected to show a reserve question in place of the current one while the
        // counter stays on the same number.
        Question reserve = shown();
        assertNotEquals(question.getId(), reserve.getId());
        assertTrue(text(R.id.question_card).contains(plain(reserve.getQuestionText()).substring(0, 20)));
        assertEquals(counter, text(R.id.question_counter_textview));
    }

    @Test
    public void textHintShowsOnItsTab() {
        play();
        Question question = shown();
        click(R.id.hint1_button);
        // Each text hint is expected to appear in the question card, on its own tab.
        assertTrue(text(R.id.question_card).contains(question.getHint1()));
        click(R.id.hint2_button);
        assertTrue(text(R.id.question_card).contains(question.getHint2()));
        click(R.id.tab2);
        assertTrue(text(R.id.question_card).contains(question.getHint1()));
        // Going back to the first tab shows the question text and hides the hints.
        click(R.id.tab1);
        String card = text(R.id.question_card);
        assertFalse(card.contains(question.getHint1()));
        assertTrue(card.contains(plain(question.getQuestionText()).substring(0, 20)));
    }

    @Test
    public void extraHintsForRewardVideo() {
        play();
        click(R.id.hint_5050_button);
        click(R.id.more_hints_button);
        // The dialog is found by the tag it is shown under; while it is open the timer is expected
        // to stand still, and cancel closes it and lets time run again.
        DialogFragment info = dialog("bonus info dialog");
        TestSupport.assertWide(info.requireDialog());
        assertTimerRuns(false);
        clickIn(info, R.id.cancel_button);
        assertNull(dialog("bonus info dialog"));
        assertTimerRuns(true);

        click(R.id.more_hints_button);
        // The checkbox is expected to store "dont show bonus info", checked at the end of the
        // test.
        clickIn(dialog("bonus info dialog"), R.id.checkbox);
        clickIn(dialog("bonus info dialog"), R.id.ok_button);
        // the video was watched: the hints panel is back and the time runs again
        assertEquals(View.VISIBLE, visibility(R.id.hints_layout));
        assertEquals(View.GONE, visibility(R.id.more_hints_button));
        assertTimerRuns(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("dont show bonus info", false));
    }

    @Test
    public void menuResumesTogglesSoundAndLeaves() {
        play();
        // leaving the app and coming back opens the menu
        controller.pause().stop().restart().start().resume();
        render();
        DialogFragment menu = dialog("main menu dialog");
        TestSupport.assertWide(menu.requireDialog());
        assertTimerRuns(false);
        ImageButton sound = menu.getDialog().findViewById(R.id.sound_toggle_button);
        // The toggle starts showing sound off; one click stores pref_sound true and swaps the icon
        // to sound on.
        assertEquals(R.drawable.ic_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        clickIn(menu, R.id.sound_toggle_button);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_sound", false));
        assertEquals(R.drawable.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // Resume closes the menu and restarts the timer.
        clickIn(menu, R.id.resume_game_button);
        assertNull(dialog("main menu dialog"));
        assertTimerRuns(true);

        click(R.id.menu_button);
        // The menu's main-menu button is expected to leave the quiz for the main menu screen.
        clickIn(dialog("main menu dialog"), R.id.main_menu_button);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainMenuFragment);
    }

    @Test
    public void extraInfoAfterAnswerThenContinue() {
        play(true, null);
        Question question = shown();
        RecyclerView grid = activity.findViewById(R.id.options_recyclerview);
        // Takes the first option unless it is the correct one, then the second, so the click is
        // always a wrong answer.
        int wrong = options().get(0).equals(question.getCorrectAnswer()) ? 1 : 0;
        grid.getChildAt(wrong).findViewById(R.id.option_card).performClick();
        render();

        DialogFragment extra = dialog("ExtraInfoDialogFragment");
        TestSupport.assertWide(extra.requireDialog());
        String shownText = text(extra.getDialog().findViewById(R.id.extra_info_popup_layout));
        for (int id : new int[] {R.id.question_tv, R.id.info_tv}) {
            String paragraphs = ((TextView) extra.getDialog().findViewById(id)).getText().toString();
            // A trimmed text equal to the raw one shows no blank lines or spaces around the
            // paragraphs.
            assertEquals(paragraphs.trim(), paragraphs); // no empty lines after the paragraphs
        }
        assertTrue(shownText.contains(activity.getString(R.string.extra_info_wrong)));
        assertTrue(shownText.contains(question.getCorrectAnswer()));
        assertTrue(shownText.contains(plain(question.getInfo()).substring(0, 20)));
        // the quiz waits for Continue
        String counter = text(R.id.question_counter_textview);
        // Three virtual seconds with the dialog open must not move the quiz to the next question.
        tick(3);
        assertEquals(counter, text(R.id.question_counter_textview));
        extra.getDialog().findViewById(R.id.continue_test_button).performClick();
        // Only the main looper is drained here; computation work still pending on the virtual
        // clock waits for the replace click's render.
        TestSupport.idle();
        assertNull(dialog("ExtraInfoDialogFragment"));
        assertNotEquals(counter, text(R.id.question_counter_textview));
        // replaced before the next question's text is rendered: only the reserve shows
        Question next = shown();
        click(R.id.hint_replace_button);
        String card = text(R.id.question_card);
        // The card must show the reserve's whole text and none of the replaced question's.
        assertTrue(card.contains(plain(shown().getQuestionText())));
        assertFalse(card.contains(plain(next.getQuestionText())));
    }

    @Test
    public void replaceKeepsQuizWideTimeRunning() {
        // Five seconds, a replace, then one more second leave 0:54 of a 1:00 quiz-wide time, so
        // the replace neither resets nor pauses that clock.
        play(false, new QuizSettings(10, 3, 0, 60, 3, true, true, true, false, null, null));
        tick(5);
        click(R.id.hint_replace_button);
        tick(1);
        assertEquals("0:54", text(R.id.time_remaining_text).trim());
    }

    @Test
    public void recreatedQuizKeepsUsedHintsHiddenAndReplaysNoPopup() throws Exception {
        play(false, new QuizSettings(1, 3, 20, 0, 3, true, true, true, false, null, null));
        click(R.id.hint1_button);
        click(R.id.hint2_button);
        // the only question answered right: the mega bonus popup shows
        RecyclerView grid = activity.findViewById(R.id.options_recyclerview);
        // Clicks the option whose text is the correct answer, wherever it sits in the grid.
        grid.getChildAt(options().indexOf(shown().getCorrectAnswer())).findViewById(R.id.option_card).performClick();
        render();
        // Reads the quiz fragment's private popupAnimation; non-null means the bonus popup
        // animation has started.
        Field popup = QuizFragment.class.getDeclaredField("popupAnimation");
        popup.setAccessible(true);
        assertNotNull(popup.get(activity.getSupportFragmentManager().findFragmentById(R.id.content)));

        // recreate rebuilds the activity and its fragments from saved state, so activity must be
        // fetched again.
        controller.recreate();
        activity = controller.get();
        render();
        // Both used hint buttons stay hidden while their tabs stay visible after recreation.
        assertEquals(View.GONE, visibility(R.id.hint1_button));
        assertEquals(View.GONE, visibility(R.id.hint2_button));
        assertEquals(View.VISIBLE, visibility(R.id.tab2));
        assertEquals(View.VISIBLE, visibility(R.id.tab3));
        // A null popupAnimation in the new fragment shows the bonus popup is not played again.
        assertNull(popup.get(activity.getSupportFragmentManager().findFragmentById(R.id.content)));
    }
}
