/*
 * Stand-in for the Google consent SDK (not served here): the consent form is a plain dialog that
 * offers personalized or non-personalized ads and reports the choice to its listener.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

public class ConsentForm {

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener = new ConsentFormListener() {
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }

    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Loading always succeeds and is posted to the main thread, whereas the consent SDK loads a
     * web form and can report onConsentFormError instead.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ads personalization")
                .setMessage("May the ads you see be chosen from your interests?")
                .setPositiveButton("Personalized ads", (d, w) -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false))
                .setNegativeButton("Non-personalized ads", (d, w) -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false))
                .setCancelable(false)
                .show();
    }
}
