/*
 * Base application of the quiz library: builds the dependency component once at start and
 * hands it out to the classes that inject themselves.
 */
package ua.gardarix.quizzen;

import android.app.Application;

import ua.gardarix.quizzen.di.QuizzenAppComponent;

public abstract class QuizzenApplication extends Application {
    private static QuizzenAppComponent appComponent;

    public static QuizzenAppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = buildComponent();
    }

    protected abstract QuizzenAppComponent buildComponent();
}
