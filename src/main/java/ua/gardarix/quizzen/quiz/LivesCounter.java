/*
 * Tracks a player's remaining lives: it starts at the configured count, never drops below zero,
 * and can grow without an upper limit.
 */
package ua.gardarix.quizzen.quiz;

public class LivesCounter {
    private int livesLeft;

    public LivesCounter(int livesPerQuiz) {
        livesLeft = livesPerQuiz;
    }

    public int getLivesLeft() {
        return livesLeft;
    }

    public void minusLife(){
        if (livesLeft > 0) livesLeft--;
    }

    public void plusLife(){
        livesLeft++;
    }

}
