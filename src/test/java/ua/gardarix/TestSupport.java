package ua.gardarix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;

import ua.gardarix.aircraftquiz.MainActivity;

/**
 * Starts the app as its launcher does and waits for work that Rx threads post to the main thread
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Puts the Rx computation work (timers, delays, rendering) on a clock that the test moves
     */
    public static TestScheduler testScheduler() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        return scheduler;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The dialog spans most of the screen's width, so that its texts show whole. */
    public static void assertWide(Dialog dialog) {
        View window = dialog.getWindow().getDecorView();
        assertTrue(window.getWidth() > 0.9 * window.getResources().getDisplayMetrics().widthPixels);
    }
}
