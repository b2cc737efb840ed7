/*
 * Bundles the options of one quiz into final fields that can be written to and read back from a
 * Parcel. The constructor takes every option at once, and the getters only return them; there is
 * no logic of its own. The question tags and their question counts are two lists paired by index,
 * the form the three-argument QuestionsDao.getQuestions takes.
 */
package ua.gardarix.quizzen.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * How a quiz runs: its length, lives, time limits, bonus, hints, mode and the questions' tags.
 * A time limit of 0 means none.
 */
public class QuizSettings implements Parcelable {
    private final int questionsCount;
    private final int livesPerQuiz;
    private final int secondsPerQuestion;
    private final int secondsPerQuiz;
    private final int correctAnswersForBonus;
    private final boolean show5050hint;
    private final boolean showTextHints;
    private final boolean giveOneFreeHint;
    private final boolean trainingMode;
    private final List<String> tagsList;
    private final List<Integer> tagsQuestionCount;

    public QuizSettings(int questionsCount, int livesPerQuiz, int secondsPerQuestion, int secondsPerQuiz,
                        int correctAnswersForBonus, boolean show5050hint, boolean showTextHints,
                        boolean giveOneFreeHint, boolean trainingMode,
                        List<String> tagsList, List<Integer> tagsQuestionCount) {
        this.questionsCount = questionsCount;
        this.livesPerQuiz = livesPerQuiz;
        this.secondsPerQuestion = secondsPerQuestion;
        this.secondsPerQuiz = secondsPerQuiz;
        this.correctAnswersForBonus = correctAnswersForBonus;
        this.show5050hint = show5050hint;
        this.showTextHints = showTextHints;
        this.giveOneFreeHint = giveOneFreeHint;
        this.trainingMode = trainingMode;
        // Both lists are stored as given, not copied, so later changes a caller makes to them show
        // through the getters.
        this.tagsList = tagsList;
        this.tagsQuestionCount = tagsQuestionCount;
    }

    /**
     * The read order must mirror writeToParcel exactly: five ints, four booleans written as ints,
     * then the two lists.
     */
    protected QuizSettings(Parcel in) {
        questionsCount = in.readInt();
        livesPerQuiz = in.readInt();
        secondsPerQuestion = in.readInt();
        secondsPerQuiz = in.readInt();
        correctAnswersForBonus = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false; any non-zero value reads back as
        // true.
        show5050hint = in.readInt() != 0;
        showTextHints = in.readInt() != 0;
        giveOneFreeHint = in.readInt() != 0;
        trainingMode = in.readInt() != 0;
        tagsList = in.createStringArrayList();
        tagsQuestionCount = new ArrayList<>();
        // Integer's class loader is enough for the boxed ints written by writeList. A null count
        // list is written as -1 and reads back here as an empty list, while a null tagsList reads
        // back as null.
        in.readList(tagsQuestionCount, Integer.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild QuizSettings from a Parcel; newArray only allocates the
     * array.
     */
    public static final Creator<QuizSettings> CREATOR = new Creator<QuizSettings>() {
        @Override
        public QuizSettings createFromParcel(Parcel in) {
            return new QuizSettings(in);
        }

        @Override
        public QuizSettings[] newArray(int size) {
            return new QuizSettings[size];
        }
    };

    public int getQuestionsCount() {
        return questionsCount;
    }

    public int getLivesPerQuiz() {
        return livesPerQuiz;
    }

    public int getSecondsPerQuestion() {
        return secondsPerQuestion;
    }

    public int getSecondsPerQuiz() {
        return secondsPerQuiz;
    }

    public int getCorrectAnswersForBonus() {
        return correctAnswersForBonus;
    }

    public boolean isShow5050hint() {
        return show5050hint;
    }

    public boolean isShowTextHints() {
        return showTextHints;
    }

    public boolean isGiveOneFreeHint() {
        return giveOneFreeHint;
    }

    public boolean isTrainingMode() {
        return trainingMode;
    }

    public List<String> getTagsList() {
        return tagsList;
    }

    public List<Integer> getTagsQuestionCount() {
        return tagsQuestionCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionsCount);
        dest.writeInt(livesPerQuiz);
        dest.writeInt(secondsPerQuestion);
        dest.writeInt(secondsPerQuiz);
        dest.writeInt(correctAnswersForBonus);
        dest.writeInt(show5050hint ? 1 : 0);
        dest.writeInt(showTextHints ? 1 : 0);
        dest.writeInt(giveOneFreeHint ? 1 : 0);
        dest.writeInt(trainingMode ? 1 : 0);
        // writeStringList and createStringArrayList are a matched pair, as are writeList and
        // readList; swapping either side breaks reading.
        dest.writeStringList(tagsList);
        dest.writeList(tagsQuestionCount);
    }
}
