/*
 * Opens the settings screen from the main menu and checks its controls: the sound toggle, the
 * filter dialog and its effect on the next quiz, the reset confirmation, the about panel, the
 * premium purchase and the consent form. openSettings must run first in each test because it sets
 * activity, which click and prefs use. A GoogleApiAvailability shadow reports Play services as
 * available only in the test that declares it; the default test expects the premium button hidden.
 * Answers are written and counted through the DAO on the io scheduler and awaited, as elsewhere in
 * these tests.
 */
package ua.gardarix.quizzen.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.quizzen.Ads;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.model.UserDataDao;
import ua.gardarix.quizzen.quiz.Question;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Play services answer available, so the premium button shows */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowAvailablePlayServices {
        /**
         * Every availability check answers SUCCESS while this shadow is active.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private MainActivity activity;

    private void openSettings() {
        activity = TestSupport.launch();
        click(R.id.settings_button);
    }

    /**
     * Idles after the click so the transactions and posted work it starts have run before the next
     * check.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private static int answersCount(UserDataDao dao) {
        // Counts off the main thread and blocks the test until the count arrives.
        return Single.fromCallable(dao::getAnswersCount).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void soundToggleAndItsLabelStoreSound() {
        openSettings();
        // The button and its label toggle the same preference: the first click turns sound on, the
        // second off; each default is the opposite of the expected value, so a missing key fails
        // the assert.
        click(R.id.sound_toggle_button);
        assertTrue(prefs().getBoolean("pref_sound", false));
        click(R.id.sound_toggle_textview);
        assertFalse(prefs().getBoolean("pref_sound", true));
    }

    @Test
    public void savedFilterTagsMakeTheNextQuiz() {
        openSettings();
        click(R.id.filter_button);
        FilterDialogFragment dialog = (FilterDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Filter dialogFragment");
        ListView list = dialog.requireView().findViewById(R.id.options_list);
        List<String> tags = Arrays.asList(activity.getResources().getStringArray(R.array.filter_tags));
        // Positions come from the filter_tags array by name, so the test holds whatever the
        // array's order.
        int helicopters = tags.indexOf("helicopters"), bombers = tags.indexOf("bombers");
        list.performItemClick(null, bombers, bombers);
        // Clear is expected to uncheck bombers, leaving helicopters as the only checked tag before
        // saving.
        dialog.requireView().findViewById(R.id.clear_button).performClick();
        assertFalse(list.isItemChecked(bombers));
        list.performItemClick(null, helicopters, helicopters);
        dialog.requireView().findViewById(R.id.save_button).performClick();
        TestSupport.idle();
        // Save is expected to dismiss the dialog, so it is no longer added.
        assertFalse(dialog.isAdded());

        activity.onBackPressed();
        TestSupport.idle();
        click(R.id.play_button);
        // the 5 helicopter questions: 3 to play and 2 in reserve
        TextView counter = activity.findViewById(R.id.question_counter_textview);
        // The waits end when the first question shows; a total of 3 in the counter is what shows
        // the saved filter reached the new quiz.
        TestSupport.idleUntil(() -> "1/3".contentEquals(counter.getText()));
    }

    @Test
    public void resetClearsProgressOnlyAfterYes() {
        openSettings();
        // A new SettingsFragment is only a way to get the DAO the app injects.
        UserDataDao dao = new SettingsFragment().getUserDataDao();
        Single.fromCallable(() -> {
            dao.insert(Arrays.asList(new Question.Answer(1, true), new Question.Answer(2, false)));
            return true;
        }).subscribeOn(Schedulers.io()).blockingGet();
        // Points are seeded in preferences so the reset can be seen to clear them.
        prefs().edit().putInt("total_points", 250).apply();

        click(R.id.reset_saves_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(250, prefs().getInt("total_points", -1));
        assertEquals(2, answersCount(dao));

        click(R.id.reset_saves_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive reset runs asynchronously, so the test waits for the answers count to reach
        // 0 before checking the points.
        TestSupport.idleUntil(() -> answersCount(dao) == 0);
        assertEquals(0, prefs().getInt("total_points", -1));
    }

    @Test
    public void aboutShowsVersionAndQuestionsCount() {
        openSettings();
        click(R.id.about_app_button);
        TextView count = activity.findViewById(R.id.questions_count_textview);
        TestSupport.idleUntil(() -> count.getText().length() > 0);
        // The count is loaded asynchronously; 20 is the number of questions in the bundled data.
        assertEquals("Questions: 20", count.getText().toString());
        assertEquals("Version 1.2.39", ((TextView) activity.findViewById(R.id.app_version_textview)).getText().toString());
    }

    @Test
    public void premiumHiddenWithoutPlayServices() {
        openSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.premium_button).getVisibility());
    }

    @Test
    @Config(shadows = ShadowAvailablePlayServices.class)
    public void premiumStaysUnpaidUntilAPurchase() {
        openSettings();
        // the store lists the product: the purchase flow starts and is never paid
        assertTrue(activity.getBillingClient().getProductWithProductDetails().getValue().containsKey(Ads.SKU_AD_FREE));
        click(R.id.premium_button);
        // No toast and no god mode: starting the flow shows no error and changes nothing until a
        // purchase comes back.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(Ads.isGodMode(activity));

        // no product from the store: the billing error
        activity.getBillingClient().getProductWithProductDetails().setValue(Collections.emptyMap());
        click(R.id.premium_button);
        assertEquals(activity.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast());

        // a purchase reported by the store (only a test can make one) removes the premium button
        activity.getBillingClient().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase(Collections.singletonList(Ads.SKU_AD_FREE), Purchase.PurchaseState.PURCHASED)));
        // An OK result listing a purchased ad-free item is expected to switch god mode on at once.
        assertTrue(Ads.isGodMode(activity));
        // Leaving and reopening settings builds its view again, which is expected to hide the
        // premium button now.
        activity.onBackPressed();
        TestSupport.idle();
        click(R.id.settings_button);
        assertEquals(View.GONE, activity.findViewById(R.id.premium_button).getVisibility());
    }

    @Test
    public void consentFormStoresTheChoice() {
        openSettings();
        click(R.id.gdpr_consent_button);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // The negative button of the consent form is expected to store NON_PERSONALIZED in
        // ConsentInformation.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
    }
}
