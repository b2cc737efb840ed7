/*
 * Tracks the running state of one quiz: points, the current streak of correct answers, each
 * answered question's result in answer order, and flags for the hints used. correctAnswer and
 * wrongAnswer are the per-question updates, while giveBonusPoints and setPoints change the points
 * directly. The whole state can be written to a Parcel and rebuilt from one.
 */
package ua.gardarix.quizzen.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Points and answers of one quiz, and which hints were used
 */
public class Score implements Parcelable {
    /**
     * Example: three correct answers give 30 points before any bonus.
     */
    public static final int POINTS_PER_CORRECT_ANSWER = 10;

    private int points;
    /**
     * Counts consecutive correct answers; any wrong answer resets it to 0.
     */
    private int correctInARow;
    /**
     * Keyed by question id, so a second answer to the same id replaces the result but keeps that
     * id's first position in the iteration order.
     */
    private final Map<Integer, Question.Answer> answers = new LinkedHashMap<>();
    private boolean freeHintUsed;
    private boolean is5050used;
    private boolean replaceQuestionUsed;
    private boolean bonusHintsActivated;

    public Score() {
    }

    protected Score(Parcel in) {
        points = in.readInt();
        correctInARow = in.readInt();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int id = in.readInt();
            // The id is read before the flag, matching the pair order writeToParcel uses, so the
            // answers come back in the order they were written.
            answers.put(id, new Question.Answer(id, in.readInt() != 0));
        }
        freeHintUsed = in.readInt() != 0;
        is5050used = in.readInt() != 0;
        replaceQuestionUsed = in.readInt() != 0;
        bonusHintsActivated = in.readInt() != 0;
    }

    public static final Creator<Score> CREATOR = new Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel in) {
            return new Score(in);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCorrectInARow() {
        return correctInARow;
    }

    public void correctAnswer(int questionId) {
        // Points and the streak rise together: after correct, correct, wrong, correct, the points
        // are 30 and the streak is 1.
        points += POINTS_PER_CORRECT_ANSWER;
        correctInARow++;
        answers.put(questionId, new Question.Answer(questionId, true));
    }

    public void wrongAnswer(int questionId) {
        // A wrong answer resets only the streak; points already earned stay.
        correctInARow = 0;
        answers.put(questionId, new Question.Answer(questionId, false));
    }

    public void giveBonusPoints(int bonusPoints) {
        points += bonusPoints;
    }

    /**
     * @return the answers by question id, in the order they were given
     */
    public Map<Integer, Question.Answer> getAnswers() {
        return answers;
    }

    public boolean isFreeHintUsed() {
        return freeHintUsed;
    }

    public void setFreeHintUsed(boolean freeHintUsed) {
        this.freeHintUsed = freeHintUsed;
    }

    public void set5050used(boolean is5050used) {
        this.is5050used = is5050used;
    }

    public void setReplaceQuestionUsed(boolean replaceQuestionUsed) {
        this.replaceQuestionUsed = replaceQuestionUsed;
    }

    public void setBonusHintsActivated(boolean bonusHintsActivated) {
        this.bonusHintsActivated = bonusHintsActivated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points);
        dest.writeInt(correctInARow);
        // The size goes first, so the reader knows how many id and flag pairs follow.
        dest.writeInt(answers.size());
        for (Question.Answer answer : answers.values()) {
            dest.writeInt(answer.getQuestionId());
            dest.writeInt(answer.isCorrect() ? 1 : 0);
        }
        dest.writeInt(freeHintUsed ? 1 : 0);
        dest.writeInt(is5050used ? 1 : 0);
        dest.writeInt(replaceQuestionUsed ? 1 : 0);
        dest.writeInt(bonusHintsActivated ? 1 : 0);
    }
}
