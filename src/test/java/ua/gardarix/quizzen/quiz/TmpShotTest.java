package ua.gardarix.quizzen.quiz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.quiz.view.QuizFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTest {
    static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/shot/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        TestScheduler clock = TestSupport.testScheduler();
        MainActivity a = TestSupport.launch();
        a.findViewById(R.id.play_button).performClick();
        for (int i = 0; i < 50; i++) { clock.triggerActions(); TestSupport.idle(); Thread.sleep(50); }
        QuizFragment f = (QuizFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        f.displayQuestion(new Question(1, "<p>Which aircraft (pictured) was the first <a href=\"https://x.org\">jet</a> airliner?</p><img src=\"images/comet.png\">",
                new ArrayList<>(Arrays.asList("Tupolev Tu-104", "de Havilland Comet", "Boeing 707", "Caravelle")), "de Havilland Comet", "", "", ""));
        for (int i = 0; i < 20; i++) { clock.triggerActions(); TestSupport.idle(); Thread.sleep(50); }
        clock.advanceTimeBy(16, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) { clock.triggerActions(); TestSupport.idle(); Thread.sleep(50); }
        shot(a.getWindow().getDecorView(), "quiz");
        f.highlightCorrectAnswer("de Havilland Comet");
        for (int i = 0; i < 5; i++) { TestSupport.idle(); }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        shot(a.getWindow().getDecorView(), "highlight");
        f.openBigImagePopup("images/comet.png");
        TestSupport.idle();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "popup");
        RxJavaPlugins.reset();
    }
}
