/*
 * Dagger singleton component of the aircraft app: it reuses the library's module and also injects
 * the main menu's fields.
 */
package ua.gardarix.aircraftquiz.di;

import javax.inject.Singleton;

import dagger.Component;
import ua.gardarix.aircraftquiz.menu.MainMenuFragment;
import ua.gardarix.quizzen.di.QuizzenAppComponent;
import ua.gardarix.quizzen.di.QuizzenAppModule;

@Singleton
@Component(modules = QuizzenAppModule.class)
public interface AircraftQuizAppComponent extends QuizzenAppComponent {
    void inject(MainMenuFragment fragment);
}
