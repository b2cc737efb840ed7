/*
 * Supplies shared objects to the graph: the Context given to the constructor, the SQLite question
 * store, the Room answer store, the preference wrapper and the ad consent state from
 * ConsentInformation. Every provider except the Context one is marked @Singleton, so a scoped
 * component builds each of them once and shares it.
 */
package ua.gardarix.quizzen.di;

import android.content.Context;

import androidx.room.Room;

import com.google.ads.consent.ConsentInformation;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import ua.gardarix.quizzen.model.PreferenceRepository;
import ua.gardarix.quizzen.model.QuestionsDao;
import ua.gardarix.quizzen.model.UserDataDao;
import ua.gardarix.quizzen.model.sqlite.QuestionsSQLiteDao;
import ua.gardarix.quizzen.model.sqlite.UserDataDatabase;

@Module
public class QuizzenAppModule {
    private final Context context;

    public QuizzenAppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    QuestionsDao provideQuestionsDao() {
        return new QuestionsSQLiteDao(context);
    }

    @Provides
    @Singleton
    UserDataDao provideUserDataDao() {
        // Only the DAO of the Room database file user_data.db is handed out; the DAO holds the
        // database it came from.
        return Room.databaseBuilder(context, UserDataDatabase.class, "user_data.db").build().userDataDao();
    }

    @Provides
    @Singleton
    PreferenceRepository providePreferenceRepository() {
        return new PreferenceRepository(context);
    }

    @Provides
    @Singleton
    ConsentInformation provideConsentInformation() {
        return ConsentInformation.getInstance(context);
    }
}
