/*
 * Base activity of the quiz library: holds the content container that the quiz screens are
 * swapped in, and declares what the app's activity must decide itself.
 */
package ua.gardarix.quizzen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import ua.gardarix.quizzen.billing.BillingClientWrapper;
import ua.gardarix.quizzen.quiz.QuizSettings;
import ua.gardarix.quizzen.quiz.Score;
import ua.gardarix.quizzen.quiz.view.QuizFragment;

public abstract class QuizzenActivity extends AppCompatActivity {
    private BillingClientWrapper billingClient;
    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public abstract void showMainMenu(boolean animate);

    public abstract void handleResults(Score quizResult);

    public abstract boolean isOptionsInOneRow();

    /**
     * @return settings of the last started quiz
     */
    public abstract QuizSettings getQuizSettings();

    public void startQuiz(QuizSettings settings) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.content, QuizFragment.getInstance(settings))
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The store is asked for the products at start, so they are known when premium is clicked
        billingClient = new BillingClientWrapper(this);
    }

    public BillingClientWrapper getBillingClient() {
        return billingClient;
    }

    /**
     * Shows the ads consent form and stores the user's choice
     */
    public void loadConsentDialog() {
        consentForm = new ConsentForm.Builder(this)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        if (!isFinishing()) consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        ConsentInformation.getInstance(QuizzenActivity.this).setConsentStatus(consentStatus);
                    }
                })
                .build();
        consentForm.load();
    }
}
