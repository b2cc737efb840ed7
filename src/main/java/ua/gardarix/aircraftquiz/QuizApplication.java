/*
 * Picks the question language from the device locale and builds the dependency component for the
 * shared quiz library.
 */
package ua.gardarix.aircraftquiz;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ua.gardarix.aircraftquiz.di.DaggerAircraftQuizAppComponent;
import ua.gardarix.quizzen.QuizzenApplication;
import ua.gardarix.quizzen.di.QuizzenAppComponent;
import ua.gardarix.quizzen.di.QuizzenAppModule;

public class QuizApplication extends QuizzenApplication {

    /**
     * Available questions languages; the first one is the default
     */
    private static final String[] DB_LANGUAGES = {"eng", "rus", "ukr"};

    /**
     * @return device iso language if questions are available in it, otherwise the default language
     */
    public static String getQuestionsLanguage() {
        List<String> langs = Arrays.asList(DB_LANGUAGES);
        // getISO3Language gives a three-letter code, so it matches the entries above, e.g. "ukr"
        // for a Ukrainian locale.
        String deviceLang = Locale.getDefault().getISO3Language();
        if (langs.contains(deviceLang)) {
            return deviceLang;
        } else {
            // Any unlisted language, e.g. "deu", gets the first entry, "eng".
            return langs.get(0);
        }
    }

    @Override
    protected QuizzenAppComponent buildComponent() {
        return DaggerAircraftQuizAppComponent.builder()
                .quizzenAppModule(new QuizzenAppModule(this))
                .build();
    }
}
