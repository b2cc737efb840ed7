/*
 * Tests the questions DAO directly: tag filters, per-tag counts with reserves, loading by ids,
 * question info, the total count and the language switch by preference. The DAO is read by
 * reflection from a new QuizPresenter, so it is the one the app's component injects. Each query
 * returns an Rx Single and is awaited with blockingGet. Expected ids come from fixed ranges of
 * five per tag, covering the 20 questions in the data.
 */
package ua.gardarix.quizzen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.quiz.QuizPresenter;

@RunWith(RobolectricTestRunner.class)
public class QuestionsDaoTest {
    // ids of the tags in assets/questions/*.sql
    private static final Set<Integer> AIRLINERS = ids(1, 5), HELICOPTERS = ids(6, 10), FIGHTERS = ids(11, 15), BOMBERS = ids(16, 20);

    private QuestionsDao dao;

    @Before
    public void setUp() throws Exception {
        // the DAO the app's component gives to a quiz
        Field field = QuizPresenter.class.getDeclaredField("questionsDao");
        field.setAccessible(true);
        // Building a QuizPresenter is expected to inject questionsDao; the private field is then
        // read as is.
        dao = (QuestionsDao) field.get(new QuizPresenter());
    }

    @Test
    public void tagFilterGivesOnlyQuestionsOfTheTags() {
        // Asking 12 from two tags that hold 10 questions in all returns only those 10, each once.
        List<Integer> some = idsOf(dao.getQuestions(12, Arrays.asList("helicopters", "airliners")).blockingGet());
        assertEquals(10, new HashSet<>(some).size());
        assertTrue(some.stream().allMatch(id -> HELICOPTERS.contains(id) || AIRLINERS.contains(id)));

        // A null or an empty tag list means no filter, so 12 distinct questions come from all 20.
        assertEquals(12, new HashSet<>(idsOf(dao.getQuestions(12, null).blockingGet())).size());
        assertEquals(12, new HashSet<>(idsOf(dao.getQuestions(12, Collections.emptyList()).blockingGet())).size());
    }

    @Test
    public void perTagCountsThenReservesUpToCount() {
        // Quiz asks for count + 2: 2 fighters, 1 bomber, then two reserves from those tags
        List<Integer> got = idsOf(dao.getQuestions(5, Arrays.asList("fighters", "bombers"), Arrays.asList(2, 1)).blockingGet());
        // The per-tag counts 2 and 1 fill the first three places in tag order; the two reserves
        // making up the 5 may come from either tag.
        assertEquals(5, new HashSet<>(got).size());
        assertTrue(FIGHTERS.containsAll(got.subList(0, 2)));
        assertTrue(BOMBERS.contains(got.get(2)));
        assertTrue(got.stream().allMatch(id -> FIGHTERS.contains(id) || BOMBERS.contains(id)));

        // a tag with too few questions: all of it, the rest from other questions
        got = idsOf(dao.getQuestions(12, Collections.singletonList("helicopters"), Collections.singletonList(10)).blockingGet());
        assertEquals(12, new HashSet<>(got).size());
        assertEquals(HELICOPTERS, new HashSet<>(got.subList(0, 5)));
    }

    @Test
    public void byIdsInfoAndCount() throws Exception {
        List<Question> questions = dao.getQuestionsByIds(Arrays.asList(17, 1)).blockingGet();
        // Results keep the order of the requested ids, 17 before 1, not id order.
        assertEquals(Arrays.asList(17, 1), idsOf(questions));
        Question comet = questions.get(1);
        assertEquals(4, comet.getOptions().size());
        assertTrue(comet.getOptions().contains(comet.getCorrectAnswer()));
        assertTrue(comet.getQuestionText().contains("<img src=\"images/comet.png\">"));
        // open throws if the asset is absent, so this proves the image path in the question text
        // resolves to a bundled file.
        RuntimeEnvironment.getApplication().getAssets().open("images/comet.png").close();
        assertTrue(dao.getQuestionInfo(1).blockingGet().contains("Comet"));
        assertEquals(20, (int) dao.getQuestionsCount().blockingGet());
    }

    @Test
    public void languageFromPreference() {
        String eng = dao.getQuestionsByIds(Collections.singletonList(3)).blockingGet().get(0).getQuestionText();
        Application app = RuntimeEnvironment.getApplication();
        for (String lang : Arrays.asList("rus", "ukr")) {
            // commit writes at once, unlike apply, so the very next query already reads the new
            // language.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DB_language", lang).commit();
            Question q = dao.getQuestionsByIds(Collections.singletonList(3)).blockingGet().get(0);
            assertNotEquals(eng, q.getQuestionText());
            // A rus or ukr hint is expected to contain Cyrillic letters, the class also listing
            // the Ukrainian і and ї.
            assertTrue(q.getHint1().matches(".*[а-яА-Яії].*"));
            // Each language is expected to hold the same 20 questions.
            assertEquals(20, (int) dao.getQuestionsCount().blockingGet());
        }
    }

    private static Set<Integer> ids(int from, int to) {
        Set<Integer> set = new HashSet<>();
        for (int i = from; i <= to; i++) set.add(i);
        return set;
    }

    /**
     * Keeps the questions' order, which the order checks rely on.
     */
    private static List<Integer> idsOf(List<Question> questions) {
        List<Integer> ids = new ArrayList<>();
        for (Question q : questions) ids.add(q.getId());
        return ids;
    }
}
