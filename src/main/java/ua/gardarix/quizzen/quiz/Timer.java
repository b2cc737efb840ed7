/*
 * Countdown for a question or a whole quiz: an Observable of the seconds left, emitted once a
 * second down to 0, after which it waits for reset. Ticks run on the computation scheduler; each
 * resume starts a fresh second.
 */
package ua.gardarix.quizzen.quiz;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class Timer extends Observable<Long> {
    private final PublishSubject<Long> ticks = PublishSubject.create();
    private final int seconds;
    private long secondsLeft;
    private boolean paused;
    /**
     * Subscription of the running interval; null while paused or stopped.
     */
    private Disposable running;

    /**
     * @param seconds full time
     * @param startPaused true creates the timer paused, so counting starts with the first resume
     */
    public Timer(int seconds, boolean startPaused) {
        this.seconds = seconds;
        this.secondsLeft = seconds;
        this.paused = startPaused;
        if (!startPaused) start();
    }

    @Override
    protected void subscribeActual(Observer<? super Long> observer) {
        ticks.subscribe(observer);
    }

    private synchronized void start() {
        if (running != null) running.dispose();
        running = Observable.interval(1, TimeUnit.SECONDS).subscribe(t -> tick(t));
    }

    private void tick(long ignored) {
        long left;
        synchronized (this) {
            if (paused || secondsLeft <= 0) return;
            left = --secondsLeft;
            if (left == 0) halt();
        }
        ticks.onNext(left);
    }

    private void halt() {
        if (running != null) running.dispose();
        running = null;
    }

    public synchronized void pause() {
        paused = true;
        halt();
    }

    public synchronized void resume() {
        paused = false;
        if (running == null && secondsLeft > 0) start();
    }

    /**
     * Back to full time; a running timer starts a fresh second, a paused one stays paused.
     */
    public synchronized void reset() {
        secondsLeft = seconds;
        if (!paused) start();
    }

    public synchronized void stop() {
        paused = true;
        halt();
        ticks.onComplete();
    }
}
