/*
 * Stores and reads per-question answer results in an SQLite table named Answer through Room.
 * Writes go through an insertion adapter that binds each Answer into an INSERT OR REPLACE
 * statement, and a reset deletes every row through a shared prepared statement. Each write runs
 * inside its own transaction. Each read takes a pooled query, maps cursor rows to Question.Answer
 * objects, and closes the cursor and releases the query in a finally block. Two count queries
 * return the total number of stored answers and the number marked correct.
 */
package ua.gardarix.quizzen.model.sqlite;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ua.gardarix.quizzen.quiz.Question;

@SuppressWarnings("unchecked")
public final class UserDataSQLiteDao_Impl implements UserDataSQLiteDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused by both insert overloads; it compiles the statement from
     * createQuery and calls bind for every entity.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAnswer;
    private final SharedSQLiteStatement __preparedStmtOfResetAnswers;

    public UserDataSQLiteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Question.Answer>(__db) {
            @Override
            public String createQuery() {
                // On a key conflict the existing row is replaced instead of the insert failing, so
                // storing a result for the same id again overwrites the earlier one.
                return "INSERT OR REPLACE INTO `Answer`(`id`,`isCorrect`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Question.Answer value) {
                // Parameter indexes are 1-based and follow the column order in the query: the
                // question id first, then the boolean stored as 1 or 0.
                stmt.bindLong(1, value.getQuestionId());
                stmt.bindLong(2, value.isCorrect() ? 1 : 0);
            }
        };
        // Shared so the DELETE is compiled once and then reused through acquire and release, not
        // rebuilt on each reset.
        this.__preparedStmtOfResetAnswers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM answer";
            }
        };
    }

    @Override
    public void insert(Question.Answer answer) {
        // endTransaction rolls back unless setTransactionSuccessful was reached, so an exception
        // from the adapter leaves the table unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAnswer.insert(answer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<Question.Answer> answers) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction: if any row throws, none are kept. An
            // empty list inserts nothing and still commits.
            __insertionAdapterOfAnswer.insert(answers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void resetAnswers() {
        // Acquired before the transaction and released in the finally block, so the statement
        // returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetAnswers.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetAnswers.release(_stmt);
        }
    }

    @Override
    public Question.Answer getAnswer(int id) {
        final String _sql = "SELECT * FROM answer WHERE id = ?";
        // Takes a pooled query with one argument slot; release in the finally block returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column lookup throws if the table lacks the column, rather than returning a bad
            // index.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
            final Question.Answer _result;
            // Only the first matching row is read. With no match the method returns null, so
            // callers must check for it.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final boolean _tmpIsCorrect;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
                // SQLite has no boolean type, so the stored integer is read back and any nonzero
                // value counts as true.
                _tmpIsCorrect = _tmp != 0;
                _result = new Question.Answer(_tmpId,_tmpIsCorrect);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Question.Answer> getAnswers() {
        final String _sql = "SELECT * FROM answer";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<Question.Answer> _result = new ArrayList<Question.Answer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Question.Answer _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final boolean _tmpIsCorrect;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
                _tmpIsCorrect = _tmp != 0;
                _item = new Question.Answer(_tmpId,_tmpIsCorrect);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getAnswersCount() {
        final String _sql = "SELECT count(*) FROM answer";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // count(*) always yields exactly one row, so column 0 holds the total and the else
                // branch only guards an unexpected empty cursor.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCorrectAnswersCount() {
        // The adapter writes isCorrect only as 1 or 0, so matching 1 counts exactly the rows
        // stored as correct.
        final String _sql = "SELECT count(*) FROM answer WHERE isCorrect = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
