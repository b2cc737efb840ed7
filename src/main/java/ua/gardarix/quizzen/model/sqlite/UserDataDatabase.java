package ua.gardarix.quizzen.model.sqlite;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import ua.gardarix.quizzen.quiz.Question;

@Database(entities = {Question.Answer.class}, version = 1, exportSchema = false)
public abstract class UserDataDatabase extends RoomDatabase {
    // A concrete getter: the DAO implementation is the given UserDataSQLiteDao_Impl.
    public UserDataSQLiteDao userDataDao() {
        return new UserDataSQLiteDao_Impl(this);
    }
}
