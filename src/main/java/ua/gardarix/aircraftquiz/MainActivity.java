/*
 * Hosts the quiz screens as fragments swapped in one content container, with a plane background
 * layer drawn behind them. The main menu starts the flow; when a game ends, handleResults shows
 * the results screen and adds the game's points to a running total kept in default shared
 * preferences under "total_points". Back presses are routed by the current fragment type, so
 * results and answers screens return to the menu instead of stepping through the fragment history.
 * The background is created once and then only shown or hidden through setAnimatedBackground and
 * clearAnimatedBackground.
 */
package ua.gardarix.aircraftquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ua.gardarix.aircraftquiz.menu.MainMenuFragment;
import ua.gardarix.quizzen.QuizzenActivity;
import ua.gardarix.quizzen.answers.AnswersFragment;
import ua.gardarix.quizzen.quiz.QuizSettings;
import ua.gardarix.quizzen.quiz.Score;
import ua.gardarix.quizzen.results.ResultsFragment;

public class MainActivity extends QuizzenActivity {

    private static QuizSettings quizSettingsCache;

    public static QuizSettings getQuizSettingsCache() {
        return quizSettingsCache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first launch; on recreation the fragment manager restores the
        // visible fragment, and replacing it would throw that screen away.
        if (savedInstanceState == null) {
            showMainMenu(false);
        }
        // The "show_answers" flag is reset to false on every creation, recreation included.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("show_answers", false).apply();
        setAnimatedBackground();
    }

    /**
     * Creates new layout from layout with planes and adds it to main layout,
     * or shows it again if it already exists
     */
    public void setAnimatedBackground() {
        LinearLayout background = findViewById(R.id.airplanes_background);
        if (background == null) {
            //Create new background and add to main layout
            RelativeLayout mainLayout = findViewById(R.id.main_layout);
            // Inflating with a null parent drops the root's XML layout params, so match-parent
            // params are supplied explicitly on the next line.
            LinearLayout backgroundLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.airplanes_background_layout, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Index 0 puts the background first among the children, so it is drawn beneath the
            // content.
            mainLayout.addView(backgroundLayout, 0, layoutParams);
        } else {
            background.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMainMenu(boolean animate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but then
        // the switch can be lost on restore.
        transaction.replace(R.id.content, MainMenuFragment.getInstance()).commitAllowingStateLoss();
    }

    /**
     * Sends user to result screen and adds the points of the game to the saved total points
     */
    @Override
    public void handleResults(Score quizResult) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The old total is read first because the results screen receives the pre-game value; e.g.
        // 120 stored plus a 30-point game passes 120 and stores 150.
        int pointsBeforeNewGame = prefs.getInt("total_points", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.content, ResultsFragment.getInstance(quizResult, pointsBeforeNewGame)).commit();

        int pointsAfterGame = pointsBeforeNewGame + quizResult.getPoints();
        prefs.edit().putInt("total_points", pointsAfterGame).apply();
    }

    /**
     * Hides animated background
     */
    public void clearAnimatedBackground() {
        LinearLayout background = findViewById(R.id.airplanes_background);
        if (background != null) {
            // GONE frees the layout space too; setAnimatedBackground makes the same view visible
            // again.
            background.setVisibility(View.GONE);
        }
    }

    @Override
    public QuizSettings getQuizSettings() {
        return quizSettingsCache;
    }

    /**
     * Remembers the settings for the next game and hides the background for the quiz
     */
    @Override
    public void startQuiz(QuizSettings settings) {
        quizSettingsCache = settings;
        clearAnimatedBackground();
        super.startQuiz(settings);
    }

    @Override
    public boolean isOptionsInOneRow() {
        return false;
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment instanceof MainMenuFragment){
            // Leaving from the menu closes every activity in this task's affinity, not just this
            // one.
            finishAffinity();
        } else if (currentFragment instanceof ResultsFragment || currentFragment instanceof AnswersFragment){
            // These screens always go to the menu with the reverse slide animation rather than
            // popping the back stack.
            showMainMenu(true);
        } else {
            super.onBackPressed();
        }
    }
}
