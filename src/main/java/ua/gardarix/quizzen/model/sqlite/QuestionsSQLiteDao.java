/*
 * Reads the questions from an SQLite database per question language ("DB_language" preference).
 * Each database is made on first use from the SQL script assets/questions/<lang>.sql.
 */
package ua.gardarix.quizzen.model.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import io.reactivex.Single;
import ua.gardarix.quizzen.model.QuestionsDao;
import ua.gardarix.quizzen.quiz.Question;

public class QuestionsSQLiteDao implements QuestionsDao {
    /**
     * Raising this rebuilds each language database from its script, through onUpgrade, the next
     * time that database is opened.
     */
    private static final int DB_VERSION = 1;
    /**
     * The column order fixes the cursor indexes read in query: 0 id, 1 question text, 2 to 5 the
     * four options, 6 answer, 7 and 8 the hints, 9 info.
     */
    private static final String COLUMNS = "id, question, option1, option2, option3, option4, answer, hint1, hint2, info";

    private final Context context;
    /**
     * One open helper per language code, created lazily in db(). Access goes only through db(),
     * which is synchronized because the Singles may run on several threads.
     */
    private final Map<String, SQLiteOpenHelper> helpers = new HashMap<>();

    public QuestionsSQLiteDao(Context context) {
        // The application context is kept because this object is provided as a singleton and
        // outlives any single screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public Single<List<Question>> getQuestions(int count, List<String> tags) {
        // Nothing is read until the Single is subscribed; the language database is chosen at that
        // moment.
        return Single.fromCallable(() -> pick(db(), tags, count, new ArrayList<>()));
    }

    @Override
    public Single<List<Question>> getQuestions(int count, List<String> tags, List<Integer> tagsQuestionCount) {
        return Single.fromCallable(() -> {
            SQLiteDatabase db = db();
            List<Question> questions = new ArrayList<>();
            // Tags and counts are paired by index, and extra entries in the longer list are
            // ignored. Each pick excludes the questions taken so far, so no question appears
            // twice.
            for (int i = 0; i < tags.size() && i < tagsQuestionCount.size(); i++)
                questions.addAll(pick(db, Collections.singletonList(tags.get(i)), tagsQuestionCount.get(i), questions));
            // the rest up to count (the reserve questions) come from any of the tags, then from all questions
            questions.addAll(pick(db, tags, count - questions.size(), questions));
            // Example: count 10, tags [a, b], counts [3, 2]. This takes up to 3 from a, up to 2
            // from b, then up to 5 more tagged a or b. If only 3 such remain, the last 2 come from
            // all questions. The result can still be short if the database has fewer questions.
            questions.addAll(pick(db, null, count - questions.size(), questions));
            return questions;
        });
    }

    @Override
    public Single<List<Question>> getQuestionsByIds(List<Integer> ids) {
        return Single.fromCallable(() -> {
            Map<Integer, Question> byId = new HashMap<>();
            // One query fetches every requested id; the loop below then restores the caller's
            // order. Ids with no row are left out.
            for (Question q : query(db(), "id IN (" + placeholders(ids.size()) + ")", toArgs(ids), ids.size()))
                byId.put(q.getId(), q);
            List<Question> questions = new ArrayList<>();
            for (Integer id : ids)
                if (byId.containsKey(id))
                    questions.add(byId.get(id));
            return questions;
        });
    }

    @Override
    public Single<String> getQuestionInfo(int id) {
        return Single.fromCallable(() -> {
            try (Cursor c = db().rawQuery("SELECT info FROM questions WHERE id = ?", new String[]{String.valueOf(id)})) {
                // An unknown id makes the Single fail with NoSuchElementException instead of
                // emitting a value.
                if (!c.moveToFirst())
                    throw new NoSuchElementException("No question " + id);
                return c.getString(0);
            }
        });
    }

    @Override
    public Single<Integer> getQuestionsCount() {
        return Single.fromCallable(() -> {
            try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM questions", null)) {
                // COUNT(*) yields exactly one row, so moveToFirst needs no check.
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    /** Random questions having any of the tags (any question when tags are null/empty), none of the excluded ones. */
    private List<Question> pick(SQLiteDatabase db, List<String> tags, int limit, List<Question> exclude) {
        // A zero or negative limit returns at once without a query. This happens in the
        // three-argument getQuestions once enough questions were taken.
        if (limit <= 0)
            return new ArrayList<>();
        List<String> args = new ArrayList<>();
        // Starting with the always-true 1 lets each condition be appended with AND. Likewise, the
        // tag group starts with the always-false 0, so each tag adds an OR.
        StringBuilder where = new StringBuilder("1");
        if (tags != null && !tags.isEmpty()) {
            where.append(" AND (0");
            for (String tag : tags) {
                where.append(" OR (',' || tags || ',') LIKE ?");
                // The stored tags are wrapped in commas so a tag matches only as a whole item. For
                // a tags value of history,art, the text ,history,art, matches %,art,% but not
                // %,ar,%. SQLite's LIKE ignores ASCII case by default.
                args.add("%," + tag + ",%");
            }
            where.append(")");
        }
        if (!exclude.isEmpty()) {
            where.append(" AND id NOT IN (").append(placeholders(exclude.size())).append(")");
            for (Question q : exclude)
                args.add(String.valueOf(q.getId()));
        }
        // RANDOM() shuffles the rows before LIMIT cuts them, so each call returns a new random
        // subset.
        return query(db, where + " ORDER BY RANDOM()", args.toArray(new String[0]), limit);
    }

    private List<Question> query(SQLiteDatabase db, String where, String[] args, int limit) {
        // The limit is bound as the final argument because LIMIT ? is the last placeholder in the
        // SQL built below.
        String[] allArgs = Arrays.copyOf(args, args.length + 1);
        allArgs[args.length] = String.valueOf(limit);
        List<Question> questions = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT " + COLUMNS + " FROM questions WHERE " + where + " LIMIT ?", allArgs)) {
            while (c.moveToNext()) {
                List<String> options = new ArrayList<>(Arrays.asList(c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
                questions.add(new Question(c.getInt(0), c.getString(1), options, c.getString(6),
                        c.getString(7), c.getString(8), c.getString(9)));
            }
        }
        return questions;
    }

    private static String placeholders(int n) {
        // Builds n comma-separated ? marks. For n = 3, the two NUL chars each become ,? which
        // gives ?,?,?. For n = 1 the result is ? and for n = 0 the empty string.
        return n == 0 ? "" : "?" + new String(new char[n - 1]).replace("\0", ",?");
    }

    private static String[] toArgs(List<Integer> ids) {
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++)
            args[i] = String.valueOf(ids.get(i));
        return args;
    }

    private synchronized SQLiteDatabase db() {
        // The language is read on every call, so changing the preference switches to another file
        // (for example questions_eng.db for the default eng) on the next query.
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString("DB_language", "eng");
        SQLiteOpenHelper helper = helpers.get(lang);
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "questions_" + lang + ".db", null, DB_VERSION) {
                // Runs only when the file does not exist yet. Blank pieces between statements are
                // skipped, and a ; in the middle of a line stays part of its statement.
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // statements of the script end at a line's end with ';'
                    for (String sql : readAsset("questions/" + lang + ".sql").split(";\\s*(\\r?\\n|$)"))
                        if (!sql.trim().isEmpty())
                            db.execSQL(sql);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Upgrading discards the old question table and rebuilds it from the current
                    // asset script.
                    db.execSQL("DROP TABLE IF EXISTS questions");
                    onCreate(db);
                }
            };
            helpers.put(lang, helper);
        }
        // The first open of a new language file runs onCreate, which reads and executes the whole
        // script before returning.
        return helper.getReadableDatabase();
    }

    private String readAsset(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapping the IOException in an unchecked exception lets it leave onCreate; it then
            // reaches the subscriber as the Single's error.
            throw new IllegalStateException("No questions for language " + path, e);
        }
    }
}
