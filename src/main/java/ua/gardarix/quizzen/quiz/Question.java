/*
 * Holds one quiz question: its text, four options, correct answer, two hints and extra info, and
 * it can be written to and read from a Parcel. The nested Answer is the Room entity recording
 * whether a question id was answered correctly. QuestionsSQLiteDao builds Questions from cursor
 * rows, while Score and UserDataSQLiteDao keep Answers.
 */
package ua.gardarix.quizzen.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class Question implements Parcelable {
    private final int id;
    private final String questionText;
    private final List<String> options;
    private final String correctAnswer;
    private final String hint1;
    private final String hint2;
    private final String info;

    public Question(int id, String questionText, List<String> options, String correctAnswer,
                    String hint1, String hint2, String info) {
        this.id = id;
        this.questionText = questionText;
        // The list is copied, so removing options through getOptions never touches the list the
        // caller passed in.
        this.options = new ArrayList<>(options);
        this.correctAnswer = correctAnswer;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.info = info;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        questionText = in.readString();
        options = in.createStringArrayList();
        correctAnswer = in.readString();
        hint1 = in.readString();
        hint2 = in.readString();
        info = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * @return the answer options; the list itself, so removing from it removes options
     */
    public List<String> getOptions() {
        return options;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public boolean isAnswerCorrect(String answer) {
        // Exact, case-sensitive comparison: an option must equal the stored answer text character
        // for character.
        return correctAnswer.equals(answer);
    }

    public String getHint1() {
        return hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(questionText);
        // Pairs with createStringArrayList on the reading side, which rebuilds the options as a
        // new ArrayList.
        dest.writeStringList(options);
        dest.writeString(correctAnswer);
        dest.writeString(hint1);
        dest.writeString(hint2);
        dest.writeString(info);
    }

    /**
     * Result of one answered question, stored in the table Answer
     */
    @Entity(tableName = "Answer")
    public static class Answer {
        /**
         * The question id is the primary key, so the table holds at most one result per question.
         */
        @PrimaryKey
        @ColumnInfo(name = "id")
        private final int questionId;
        @ColumnInfo(name = "isCorrect")
        private final boolean isCorrect;

        public Answer(int questionId, boolean isCorrect) {
            this.questionId = questionId;
            this.isCorrect = isCorrect;
        }

        public int getQuestionId() {
            return questionId;
        }

        public boolean isCorrect() {
            return isCorrect;
        }
    }
}
