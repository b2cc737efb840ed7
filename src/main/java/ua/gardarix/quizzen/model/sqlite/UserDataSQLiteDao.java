/*
 * Room generates these queries over the answer table, which holds one row per question id.
 */
package ua.gardarix.quizzen.model.sqlite;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ua.gardarix.quizzen.model.UserDataDao;
import ua.gardarix.quizzen.quiz.Question;

@Dao
public interface UserDataSQLiteDao extends UserDataDao {
    /**
     * REPLACE makes a new answer to a question overwrite its earlier row, so each question is
     * counted once and its latest result wins.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Question.Answer answer);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Question.Answer> answers);

    @Override
    @Query("DELETE FROM answer")
    void resetAnswers();

    /**
     * Room returns null when no row has this id.
     */
    @Override
    @Query("SELECT * FROM answer WHERE id = :id")
    Question.Answer getAnswer(int id);

    @Override
    @Query("SELECT * FROM answer")
    List<Question.Answer> getAnswers();

    @Override
    @Query("SELECT count(*) FROM answer")
    int getAnswersCount();

    /**
     * Room stores the boolean as 1 or 0, so this counts the questions whose latest answer was
     * correct.
     */
    @Override
    @Query("SELECT count(*) FROM answer WHERE isCorrect = 1")
    int getCorrectAnswersCount();
}
