/*
 * The storage contract for answer results, one Answer per question id. UserDataSQLiteDao
 * implements it with Room queries, and StatisticsViewModel runs the count calls on an I/O thread.
 */
package ua.gardarix.quizzen.model;

import java.util.List;

import ua.gardarix.quizzen.quiz.Question;

/**
 * Stored results of the answered questions
 */
public interface UserDataDao {
    void insert(Question.Answer answer);

    void insert(List<Question.Answer> answers);

    void resetAnswers();

    Question.Answer getAnswer(int id);

    List<Question.Answer> getAnswers();

    int getAnswersCount();

    int getCorrectAnswersCount();
}
