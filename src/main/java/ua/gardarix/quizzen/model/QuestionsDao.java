package ua.gardarix.quizzen.model;

import java.util.List;

import io.reactivex.Single;
import ua.gardarix.quizzen.quiz.Question;

public interface QuestionsDao {
    /**
     * @return count random questions having any of the tags, or any questions when tags are empty
     */
    Single<List<Question>> getQuestions(int count, List<String> tags);

    /**
     * @return tagsQuestionCount.get(i) random questions of tags.get(i) for each tag
     */
    Single<List<Question>> getQuestions(int count, List<String> tags, List<Integer> tagsQuestionCount);

    Single<List<Question>> getQuestionsByIds(List<Integer> ids);

    Single<String> getQuestionInfo(int id);

    Single<Integer> getQuestionsCount();
}
