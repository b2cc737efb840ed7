/*
 * Drives the on-screen quiz as the view half of a Moxy presenter. User actions (option taps, hint
 * buttons, tabs, the menu button and image clicks) go to QuizPresenter, and the presenter calls
 * back through the QuizView methods to render questions, options, timer, lives, points, hint tabs,
 * popups and dialogs. Settings must arrive through getInstance's argument bundle before onCreate,
 * which hands them to the presenter. The binding exists only between onCreateView and
 * onDestroyView. The menu and bonus dialogs are looked up by fragment-manager tag, so dialogs that
 * survive a recreation are reattached to the current instance.
 */
package ua.gardarix.quizzen.quiz.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.robinhood.ticker.TickerUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import ua.gardarix.quizzen.Ads;
import ua.gardarix.quizzen.QuizzenActivity;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.databinding.FragmentQuizBinding;
import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.quiz.QuizPresenter;
import ua.gardarix.quizzen.quiz.QuizSettings;
import ua.gardarix.quizzen.quiz.Score;
import ua.gardarix.quizzen.util.HtmlToNativeParser;
import ua.gardarix.quizzen.util.Utils;

public class QuizFragment extends MvpAppCompatFragment implements QuizView, QuizOptionsAdapter.OnOptionClickListener, View.OnClickListener, MenuDialogListener {

    public static final String TAG = "quizfragment";
    /**
     * View binding, valid only from onCreateView until the view is destroyed; every display method
     * reaches its views through it.
     */
    private FragmentQuizBinding binding;
    /**
     * Created on the first sound played and released shortly after the view is destroyed.
     */
    private SoundPool soundPool;
    /**
     * Most recent result-animation popup; a new popup dismisses the previous one, and onPause and
     * dismissPopups close it.
     */
    private PopupWindow popupAnimation;
    private ImagePopupDialog popupBigImage;
    private MenuDialogFragment menuDialogFragment;
    private BonusInfoDialogFragment bonusInfoDialog;
    /**
     * Subscription for the latest background question rendering, disposed in onDestroyView so its
     * result is not added to a destroyed view.
     */
    private Disposable disposable;
    /**
     * Mirrors the last value passed to displayGetExtraHintsButton.
     */
    private boolean isExtraHintButtonActive;
    /**
     * The displayed question, whose text or hints the tabs show.
     */
    private Question question;

    /**
     * Moxy supplies this field under the tag quiz_presenter; it is package-visible so the
     * presenter binder can assign it directly.
     */
    @InjectPresenter(tag = QuizPresenter.TAG)
    QuizPresenter presenter;

    /**
     * Creates a quiz fragment with the given settings
     * @param quizSettings settings of the quiz
     * @return fragment
     */
    public static QuizFragment getInstance(QuizSettings quizSettings) {
        // The settings travel in the argument bundle so they survive fragment recreation; onCreate
        // reads them back under the same quiz_settings key.
        QuizFragment quizFragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putParcelable("quiz_settings", quizSettings);
        quizFragment.setArguments(args);
        return quizFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A fragment built without getInstance has no settings, so it fails at once with an Error
        // rather than running a quiz without configuration.
        if (getArguments() != null && getArguments().containsKey("quiz_settings")) {
            QuizSettings settings = getArguments().getParcelable("quiz_settings");
            // Dialogs restored by the fragment manager after a recreation still hold the old
            // listener, so they are reattached before the presenter starts.
            setupMenuDialogListener();
            setupBonusDialogListener();
            presenter.onCreate(settings);
        } else {
            throw new Error("Quiz settings are not set.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart, when the binding created in onCreateView already exists.
        setInsets();
    }

    // Inset the layout depending on the size of the system bars, keyboard and display cutout
    private void setInsets() {

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
            Insets inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
            // Only top and bottom padding follow the insets, while left and right padding are
            // kept; the insets combine system bars, keyboard and cutout, so an open keyboard
            // raises the bottom padding to cover it.
            v.setPadding(v.getPaddingLeft(), inset.top, v.getPaddingRight(), inset.bottom);
            // Consuming the insets stops them from being passed on to child views.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentQuizBinding.inflate(inflater, container, false);

        // animate the options appearing from the bottom
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.grid_layout_animation_from_bottom);
        // Played whenever setAnswerOptions schedules a layout animation after setting a new
        // adapter.
        binding.optionsRecyclerview.setLayoutAnimation(controller);

        // set list of digits to be used in number animation
        binding.livesRemainingTickerview.setCharacterList(TickerUtils.getDefaultNumberList());
        binding.pointsTickerview.setCharacterList(TickerUtils.getDefaultNumberList());

        // Set listeners
        binding.tab1.setOnClickListener(v -> onTabsClick(binding.tab1));
        binding.tab2.setOnClickListener(v -> onTabsClick(binding.tab2));
        binding.tab3.setOnClickListener(v -> onTabsClick(binding.tab3));

        binding.hint1Button.setOnClickListener(v -> onHint1Click());
        binding.hint2Button.setOnClickListener(v -> onHint2Click());
        binding.hint5050Button.setOnClickListener(v -> on5050Click());
        binding.moreHintsButton.setOnClickListener(v -> onGetExtraHintsClick());

        binding.menuButton.setOnClickListener(v -> onMenuButtonClick());
        binding.hintReplaceButton.setOnClickListener(v -> onReplaceQuestionClicked());

        return binding.getRoot();
    }

    /**
     * Click on one of the tabs which are used to show hints and question card
     * @param v clicked view
     */
    public void onTabsClick(View v)
    {
        // The card is brought forward first and then the clicked tab, so the selected tab ends up
        // above the card and the other two tabs stay behind it.
        binding.questionCard.bringToFront();
        v.bringToFront();
        // The selected tab shows its own colours and the other two get the quiz_tab_tint filter;
        // views with other ids only change stacking order.
        if(v.getId() == R.id.tab1){
            binding.tab1.clearColorFilter();
            binding.tab2.setColorFilter(getResources().getColor(R.color.quiz_tab_tint));
            binding.tab3.setColorFilter(getResources().getColor(R.color.quiz_tab_tint));
        }
        else if(v.getId() == R.id.tab2){
            binding.tab2.clearColorFilter();
            binding.tab1.setColorFilter(getResources().getColor(R.color.quiz_tab_tint));
            binding.tab3.setColorFilter(getResources().getColor(R.color.quiz_tab_tint));
        }
        else if(v.getId() == R.id.tab3){
            binding.tab3.clearColorFilter();
            binding.tab2.setColorFilter(getResources().getColor(R.color.quiz_tab_tint));
            binding.tab1.setColorFilter(getResources().getColor(R.color.quiz_tab_tint));
        }
        // The card shows the selected tab's text: hint 1, hint 2 or the question.
        if (question != null) {
            HtmlToNativeParser parser = new HtmlToNativeParser(getActivity(), this);
            parser.setFontSize(16); // sp
            binding.questionCard.removeAllViews();
            binding.questionCard.addView(parser.renderToView(v == binding.tab2 ? question.getHint1()
                    : v == binding.tab3 ? question.getHint2() : question.getQuestionText()));
        }
    }

    public void onHint1Click() {
        // Hint indices are 1-based and match the cases in showHint and displayTextHintButton.
        presenter.onHintClick(1);
    }

    public void onHint2Click() {
        presenter.onHintClick(2);
    }

    /**
     * Shows the question on screen
     * @param question
     */
    @Override
    public void displayQuestion(Question question) {
        this.question = question;

        // A new question always starts with the hint tabs hidden and the card back in its normal
        // position.
        showHintsPanel(false);
        // The previous question's rendered layout is removed before the new one is built.
        binding.questionCard.removeAllViews();
        // Relies on the card's layout defining a LayoutTransition; the zero start delays make the
        // old content disappear and the new content appear together.
        binding.questionCard.getLayoutTransition().setDuration(500); // set layout transition time to make animation smoother
        binding.questionCard.getLayoutTransition().setStartDelay(LayoutTransition.DISAPPEARING, 0);
        binding.questionCard.getLayoutTransition().setStartDelay(LayoutTransition.APPEARING, 0);

       // Parsing HTML into views runs on a computation thread, and the resulting layout is
       // attached on the main thread; the fragment itself is handed to the parser along with the
       // activity. A render still running for the previous question is stopped first.
       if (disposable != null) disposable.dispose();
       disposable = Single.fromCallable(() -> {
                   HtmlToNativeParser parser = new HtmlToNativeParser(getActivity(), this);
                   parser.setFontSize(16); // sp
                   return parser.renderToView(question.getQuestionText());
                    })
                .subscribeOn(Schedulers.computation()) // the question is rendered in a background thread
                .observeOn(AndroidSchedulers.mainThread()) // ... and result must be displayed in main thread
                .subscribe(linearLayout -> {
                    // Guards the add in case the card is gone by the time the rendered layout
                    // arrives.
                    if (binding.questionCard != null) {
                        binding.questionCard.addView(linearLayout);
                    }
                });

        // Options are set right away and appear independently of the asynchronously rendered
        // question text.
        setAnswerOptions(question.getOptions()); // set new answers
    }

    /**
     * Sorts list of options in ascending order if the first option starts with a digit,
     * otherwise the list is shuffled randomly
     * @param options an answer options as string array
     */
    private void sortOptions(List<String> options) {
        // Sorts or shuffles in place, so the caller's list itself is reordered. It needs at least
        // one option with a non-empty first string, because get(0) and charAt(0) throw otherwise.
        // Example: ["3","1","2"] becomes ["1","2","3"], while text answers get a new random order
        // on each call.
        if (Character.isDigit(options.get(0).charAt(0)))
        {
            Collections.sort(options);
        }
        else
        {
            Collections.shuffle(options);
        }
    }


    /**
     * Recreates the RecyclerView (regenerates answer options)
     * @param options list of options
     */
    @Override
    public void setAnswerOptions(List<String> options) {

        // The list passed in is reordered before the adapter receives it.
        sortOptions(options);
        binding.optionsRecyclerview.invalidate();
        // Set grid layout for options depending on its quantity and orientation
        int spanCount;
        // The activity's one-row setting forces a single column. Otherwise landscape puts every
        // option in one row (4 options give 4 columns) and portrait uses two columns (4 options
        // give a 2x2 grid). getActivity() must be a QuizzenActivity.
        if (((QuizzenActivity) getActivity()).isOptionsInOneRow()) {
            spanCount = 1;
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = options.size();
        }
        else {
            spanCount = 2;
        }

        binding.optionsRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));

        // The options area height is measured once and cached as a view tag, so only the first
        // call waits for layout; later questions build the adapter at once with the cached value.
        if (binding.optionsLayout.getTag(R.string.tag_height) != null) {
            int optionsLayoutHeight = (int) binding.optionsLayout.getTag(R.string.tag_height);

            // Set new adapter, set options
            QuizOptionsAdapter adapter = new QuizOptionsAdapter(options, getActivity(),optionsLayoutHeight, this, spanCount);

            binding.optionsRecyclerview.setAdapter(adapter);
            // start the animation for new child views that will appear within the RecyclerView
            binding.optionsRecyclerview.scheduleLayoutAnimation();
            binding.optionsRecyclerview.invalidate();
        }
        // The height of the options layout is not known yet, so wait for the layout pass
        else {
            final int finalSpanCount = spanCount; // anonymous classes require only final or effectively final objects
            binding.optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    binding.optionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); // run only once

                    // getMeasuredHeight is valid here because a layout pass has just finished.
                    int optionsLayoutHeight = binding.optionsLayout.getMeasuredHeight(); // get height
                    binding.optionsLayout.setTag(R.string.tag_height, optionsLayoutHeight); // and save this value for future calls
                    // Set new adapter, set options
                    QuizOptionsAdapter adapter = new QuizOptionsAdapter(options, getActivity(), optionsLayoutHeight, QuizFragment.this, finalSpanCount);
                    binding.optionsRecyclerview.setAdapter(adapter);
                }
            });
        }
    }

    @Override
    public void highlightCorrectAnswer(String optionText){
        // Null before the first adapter is set, for example while the first layout pass is still
        // pending.
        QuizOptionsAdapter adapter = (QuizOptionsAdapter) binding.optionsRecyclerview.getAdapter();
        if(adapter != null){
            adapter.highlightCorrectAnswer(optionText);
        }
    }

    /**
     * Passes the results to the activity
     * @param score
     */
    @Override
    public void showResults(Score score) {
        // The activity is null once the fragment is detached, and the results are then dropped.
        if (getActivity() != null) {
            ((QuizzenActivity) getActivity()).handleResults(score);
        }
    }

    @Override
    public void updateTimer(long secondsRemaining, int progressPercentage) {

        // Below a quarter of the time left, the bar and text switch to the accent colour: 24%
        // shows the accent, and 25% shows the normal colours.
        if (progressPercentage < 25) {
           binding.timeRemainingProgressbar.setProgressColor(getResources().getColor(R.color.colorAccent));
           binding.timeRemainingText.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        else {
            binding.timeRemainingProgressbar.setProgressColor(getResources().getColor(R.color.time_progressbar));
            binding.timeRemainingText.setTextColor(getResources().getColor(R.color.text_quiz_ui));
        }

        binding.timeRemainingProgressbar.setProgress(progressPercentage);
        // Seconds are narrowed to int for formatting.
        binding.timeRemainingText.setText(Utils.convertSecondsIntoTimeString((int) secondsRemaining));
    }

    @Override
    public void updateLivesCount(int livesRemaining) {
        binding.livesRemainingTickerview.setText(String.valueOf(livesRemaining));
    }

    @Override
    public void openBigImagePopup(String imgSource) {

        // A new dialog is built on each call, and the field keeps the latest one so dismissPopups
        // can close it.
        popupBigImage = new ImagePopupDialog(getActivity());
        popupBigImage.setImageSrc(imgSource);
        // Both cancel and dismiss report to the presenter, so every way of closing the image ends
        // in onDismissPopup.
        popupBigImage.setOnCancelListener(dialog -> presenter.onDismissPopup() );
        popupBigImage.setOnDismissListener(dialog -> presenter.onDismissPopup() );
        popupBigImage.setImmersiveFullscreen(getActivity());

        // When the fragment is not visible, the dialog is prepared but not shown.
        if (isVisible()) {
            popupBigImage.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A rotation also stops the fragment; only a real stop, such as leaving the app, goes
        // through the same presenter path as tapping MENU.
        if (!getActivity().isChangingConfigurations()) {
            onMenuButtonClick();
        }
    }

    /**
     * Open the main menu dialog while playing
     */
    @Override
    public void showMenuDialog(){

        // A dialog is shown only if none is tracked or the tracked one is not visible, which
        // avoids stacking two menus. An instance already in the fragment manager under the tag is
        // reused, and the listener is set each time because that instance may have been created
        // for an earlier QuizFragment.
        if (menuDialogFragment == null || !menuDialogFragment.getUserVisibleHint()){
            MenuDialogFragment fragment = (MenuDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("main menu dialog");
            if (fragment != null) {
                menuDialogFragment = fragment;
            }
            else {
                menuDialogFragment = new MenuDialogFragment();
            }
            menuDialogFragment.setMenuDialogListener(this);
            menuDialogFragment.show(getActivity().getSupportFragmentManager(), "main menu dialog");
        }
    }

    /**
     * Sets up listener for Menu dialog
     */
    private void setupMenuDialogListener() {
        // The field is overwritten even with null, which drops any stale reference.
        MenuDialogFragment fragment = (MenuDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("main menu dialog");
        menuDialogFragment = fragment;
        if(fragment != null) {
            fragment.setMenuDialogListener(this);
        }
    }

    /**
     * Sets up listener for Bonus Info dialog
     */
    private void setupBonusDialogListener(){
        // Uses the same tag as showExtraHintsInfoDialog, so a dialog restored after recreation is
        // found here.
        BonusInfoDialogFragment fragment = (BonusInfoDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("bonus info dialog");
        bonusInfoDialog = fragment;
        if(fragment != null) {
            // Callbacks go to the presenter of this instance.
            fragment.setListener(new BonusInfoDialogFragment.Listener() {
                @Override
                public void onSubmit() {
                    presenter.bonusDialogSubmit();
                }

                @Override
                public void onCancel() {
                    presenter.bonusDialogCancel();
                }
            });
        }

    }

    /**
     * Shows the popup message for various error types
     * @param errorMsg error text or a known error key
     */
    @Override
    public void showErrorMessage(String errorMsg) {

        String text = errorMsg;
        // Two known presenter keys map to localized strings, and any other message is shown as
        // given; the log keeps the original text.
        switch (errorMsg) {
            case "Quiz is null":
                text = getString(R.string.error_quiz_is_null);
                break;
            case "No questions found":
                text = getString(R.string.error_no_questions_found);
                break;
        }

        Utils.toastError(getActivity(), text, Toast.LENGTH_SHORT);
        Log.e("Quizzen", errorMsg);
    }

    @Override
    public void goToMainMenu() {

        // The activity is told first, and then this fragment removes itself with a normal commit.
        if (getActivity() != null) {
            ((QuizzenActivity) getActivity()).showMainMenu(false);
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .remove(this)
                .commit();
    }

    @Override
    public void display5050hintButton(boolean toggle) {
        // GONE rather than INVISIBLE, so hidden buttons free their space.
        binding.hint5050Button.setVisibility(toggle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayReplaceQuestionButton(boolean toggle) {
        binding.hintReplaceButton.setVisibility(toggle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayTextHintButton(int index, boolean toggle) {

        // Indices other than 1 and 2 are ignored.
        switch (index) {
            case 1:
                binding.hint1Button.setVisibility(toggle ? View.VISIBLE : View.GONE);
                break;
            case 2:
                binding.hint2Button.setVisibility(toggle ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void displayTimer(boolean toggle) {
        binding.timerLayout.setVisibility(toggle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayLives(boolean toggle) {
        if (toggle) {
            binding.livesRemainingLayout.setVisibility(View.VISIBLE);
        }
        else {
            binding.livesRemainingLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void displayPoints(boolean toggle) {
        if (toggle) {
            binding.pointsLayout.setVisibility(View.VISIBLE);
        }
        else {
            binding.pointsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayExtraInfoDialog(Question lastQuestion, boolean isLastAnswerCorrect) {
        // Setting this fragment as target gives the dialog a reference back to it; the dialog is
        // registered in the activity's fragment manager under ExtraInfoDialogFragment.
        ExtraInfoDialogFragment dialogFragment = ExtraInfoDialogFragment.getInstance(lastQuestion, isLastAnswerCorrect);
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "ExtraInfoDialogFragment");
    }

    public void onDismissExtraInfoDialog() {
        // Advancing to the next question is left to the presenter.
        presenter.showNextQuestion();
    }

    @Override
    public void displayGetExtraHintsButton(boolean toggle) {

        // True swaps the regular hint panel for the extra-hints button, but the button appears
        // only if a reward video is ready, so with none available neither is shown. False restores
        // the hint panel and hides the button.
        if (toggle) {
            binding.hintsLayout.setVisibility(View.GONE);
            if (Ads.isRewardVideoAvailable()) {
                binding.moreHintsButton.setVisibility(View.VISIBLE);
            }

        } else {
            binding.hintsLayout.setVisibility(View.VISIBLE);
            binding.moreHintsButton.setVisibility(View.GONE);
        }
        isExtraHintButtonActive = toggle;
    }

    @Override
    public void showCorrectPlusMegaBonusPopup() {
        // All correct-answer popups, with or without bonus, use the correct_answer tint; only the
        // animation differs.
        showPopupAnimation(R.raw.mega_bonus, R.color.correct_answer);
    }

    @Override
    public void setQuestionNumber(int currentQuestionIndex, int totalQuestions) {
        binding.questionCounterTextview.setText(getString(R.string.question_count, currentQuestionIndex, totalQuestions));
    }

    @Override
    public void showCorrectAnswerPopup() {
        showPopupAnimation(R.raw.correct, R.color.correct_answer);
    }

    @Override
    public void showWrongAnswerPopup() {
        showPopupAnimation(R.raw.wrong, R.color.wrong_answer);
    }

    @Override
    public void showCorrectPlusBonusPopup() {
        showPopupAnimation(R.raw.bonus, R.color.correct_answer);
    }

    @Override
    public void showTimeIsUpPopup() {
        // Passes no tint colour, so the clock animation keeps its own colours.
        showPopupAnimation(R.raw.clock);
    }

    @Override
    public void playSound(String assetFileName)
    {
        // The preference is read on every call and defaults to off, so sound plays only after it
        // has been switched on.
        boolean isSoundEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("pref_sound", false);

        if (isSoundEnabled) {
            try {
                // Sound files are looked up under the assets sounds folder; a missing file throws
                // IOException, which is printed, and the sound is skipped.
                AssetFileDescriptor assetFileDescriptor = getActivity().getAssets().openFd("sounds" + File.separator + assetFileName);
                if (soundPool == null) {
                    // Up to 5 sounds can play at once.
                    soundPool = new SoundPool(5, AudioManager.USE_DEFAULT_STREAM_TYPE, 0);
                    // Playback starts from the load-complete callback at full volume on both
                    // channels, with priority 1, no loop and normal rate. Each call loads the file
                    // again, so each play gets a fresh sample id.
                    soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f));
                }
                soundPool.load(assetFileDescriptor, 1);
                // The sound pool keeps its own copy of the descriptor.
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPoints(int points) {
        binding.pointsTickerview.setText(String.valueOf(points));
    }

    @Override
    public void showHintsPanel(boolean toggle) {

        // push the question card down or up to make space for hints tabs
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) binding.questionCard.getLayoutParams();
        // 20dp is converted to pixels for the current screen: at density 2.0 that gives 40px, so
        // the shown panel sets a top margin of -40px.
        float margin_dp = 20;
        int margin_px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_dp, getResources().getDisplayMetrics())); // convert dp to px
        p.topMargin = toggle ? -margin_px : 0;
        binding.questionCard.setLayoutParams(p);
        // Both the tabs row and the card request layout so the new margin takes effect.
        binding.tabsLayout.requestLayout();
        binding.questionCard.requestLayout();
        // Showing the panel reveals only the first tab; tabs 2 and 3 appear through showHint.
        binding.tab1.setVisibility(toggle ? View.VISIBLE : View.GONE);

        if(!toggle){
            // Hiding puts the card back above all tabs and removes the hint tabs.
            binding.questionCard.bringToFront();
            binding.tab2.setVisibility(View.GONE);
            binding.tab3.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHint(int hintIndex) {

        // Hint 1 lives in tab 2 and hint 2 in tab 3, and tab 1 is always revealed with them as the
        // way back to the question; other indices do nothing.
        switch (hintIndex) {
            case 1:
                binding.tab1.setVisibility(View.VISIBLE);
                binding.tab2.setVisibility(View.VISIBLE);
                onTabsClick(binding.tab2); // switch to the hint tab
                break;
            case 2:
                binding.tab1.setVisibility(View.VISIBLE);
                binding.tab3.setVisibility(View.VISIBLE);
                onTabsClick(binding.tab3); // switch to the hint tab
                break;
        }
    }

    @Override
    public void onDestroyView() {

        // release the sound pool a bit later so that the last sound can finish
        new Handler().postDelayed(() -> { if (soundPool != null) soundPool.release(); }, 1500);
        // Popups and dialogs are closed before the view goes away.
        dismissPopups();
        // Stops a question rendering still in flight from adding views after destruction.
        if(disposable != null){ disposable.dispose(); }
        super.onDestroyView();
    }

    /**
     * Closes all currently opened windows and popups
     */
    @Override
    public void dismissPopups() {

        if (popupAnimation != null) {
            popupAnimation.dismiss();
        }
        if (popupBigImage != null) {
            popupBigImage.dismiss();
        }
        if (bonusInfoDialog != null){
            // The state-loss variants allow dismissal even after the activity has saved its state,
            // as can happen during onDestroyView.
            bonusInfoDialog.dismissAllowingStateLoss();
        }
        if (menuDialogFragment != null) {
            menuDialogFragment.dismissAllowingStateLoss();
            // Clearing the field makes showMenuDialog look the dialog up again or create a new
            // one.
            menuDialogFragment = null;
        }

    }

    // Click on an answer option
    @Override
    public void onOptionClick(String option) {
        presenter.onAnswerClick(option);
    }

    void on5050Click() {
        presenter.on5050Click();
    }

    // Click on the MENU button
    public void onMenuButtonClick() {
        presenter.onMenuButtonClick();
    }

    // Click the "get extra hints" button
    public void onGetExtraHintsClick() {

        // Users who opted out of the bonus explanation go straight to the submit path, as if they
        // had confirmed the dialog.
        boolean skipDialogSetting = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("dont show bonus info", false);
        if (skipDialogSetting) {
            presenter.bonusDialogSubmit();
        }
        else {
            presenter.onGetExtraHintsClick();
        }
    }

    private void setupBonusInfoDialog(){
        // An already visible dialog is left alone. Otherwise an instance under the bonus info
        // dialog tag is reused or a new one is created, and its listener is reset to this
        // fragment's presenter.
        if (bonusInfoDialog == null || !bonusInfoDialog.isVisible()) {
            BonusInfoDialogFragment fragment = (BonusInfoDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("bonus info dialog");
            if (fragment != null) {
                bonusInfoDialog = fragment;
            }
            else {
                bonusInfoDialog = new BonusInfoDialogFragment();
            }
            bonusInfoDialog.setListener(new BonusInfoDialogFragment.Listener() {
                @Override
                public void onSubmit() {
                    presenter.bonusDialogSubmit();
                }

                @Override
                public void onCancel() {
                    presenter.bonusDialogCancel();
                }
            });
        }
    }

    @Override
    public void showExtraHintsInfoDialog() {

        setupBonusInfoDialog();
        // Shown under the same tag that the lookups in this fragment use.
        bonusInfoDialog.show(getActivity().getSupportFragmentManager(), "bonus info dialog");
    }

    @Override
    public void showBonusRewardVideo() {
        // The presenter hears about the video through the callbacks passed to Ads: reward, then close.
        Ads.showRewardVideo(getActivity(), () -> presenter.rewardVideoCompleted(), () -> presenter.rewardVideoClosed());
    }

    private void showPopupAnimation(int animationRes) {
        // 0 means no tint in the two-argument version.
        showPopupAnimation(animationRes, 0);
    }

    private void showPopupAnimation(int animationRes, int tintColor) {

        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popup, null);
        LottieAnimationView animationView = customView.findViewById(R.id.lottie_animation);
        // animationRes is a raw Lottie animation resource.
        animationView.setAnimation(animationRes);

        // Tinting color overlay
        if(tintColor > 0) {

            final PorterDuffColorFilter tintFilter = new PorterDuffColorFilter(getResources().getColor(tintColor), PorterDuff.Mode.SRC_IN);
            animationView.addValueCallback(
                    new KeyPath("**", "Fill 1"),
                    LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(tintFilter)
            );
            animationView.addValueCallback(
                    new KeyPath("**", "Stroke 1"),
                    LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(tintFilter)
            );
        }
        // dismiss the previous popup if it is still shown
        if (popupAnimation != null) popupAnimation.dismiss();

        popupAnimation = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Elevation draws the popup above the quiz layout with a shadow.
        popupAnimation.setElevation(5);

        // Nothing is shown while the fragment is hidden, and in that case no animation end reaches
        // the presenter.
        if (isVisible()) {
            popupAnimation.showAtLocation(getView(), Gravity.CENTER, 0, 0);

            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                // closing popup when animation is finished
                public void onAnimationEnd(Animator animation) {
                    animationView.cancelAnimation();
                    // The presenter decides what follows; the popup window itself stays until the
                    // next popup, onPause or dismissPopups closes it.
                    presenter.onDismissPopup();
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                }
            });
            // The listener is attached before playback starts, so the end event is not missed.
            animationView.playAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        // Only ImageViews carrying an image-source tag are forwarded, and the tagged source string
        // goes to the presenter; other views are ignored.
        if (view instanceof ImageView && view.getTag(R.string.tag_image_source) != null) {
            presenter.onImageClick((String) view.getTag(R.string.tag_image_source));
        }
    }

    // Click on "back to game" button from menu
    @Override
    public void onResumeGameClicked() {
        presenter.onResumeGameClick();
    }

    @Override
    public void onPause() {

        // A PopupWindow is attached to the window, so it is closed when the fragment pauses.
        if (popupAnimation != null) {
            popupAnimation.dismiss();
        }
        super.onPause();
    }

    // Click on the MAIN MENU button while dialog opened
    @Override
    public void onMainMenuClicked() {
        presenter.onMainMenuButtonClick();
    }

    // Click on the Sound button while dialog opened
    @Override
    public void onSoundButtonClicked() {

        // The stored value is flipped and handed to the presenter instead of being written here;
        // setSoundPreference does the writing.
        boolean isSoundEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("pref_sound", false);
        presenter.onSoundToggleClick(!isSoundEnabled);
    }

    /**
     * Sets sound preference and changes the sound toggle button icon
     * @param toggle
     */
    @Override
    public void setSoundPreference(boolean toggle) {

        // apply writes to disk in the background, while later reads from the same preferences see
        // the new value at once.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("pref_sound", toggle).apply();

        // The menu icon is refreshed only when the menu dialog is tracked and visible.
        if (menuDialogFragment != null && menuDialogFragment.getUserVisibleHint()) {
            menuDialogFragment.setSoundToggleButtonImage();
        }
    }

    // Click on replace question button
    public void onReplaceQuestionClicked() {
        presenter.onReplaceQuestionClicked();
    }
}
