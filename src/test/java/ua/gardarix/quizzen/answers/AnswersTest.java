/*
 * Opens the answers screen for a two-question score and checks its rows, the more-info expansion,
 * the report-mistake dialog against a local report server, and the image popup. The @Before method
 * replaces the content fragment with an AnswersFragment and waits until the recycler view has
 * bound both rows; tests then reach row views through each view holder's binding. The tall 1200 dp
 * screen keeps both rows laid out at once, so each can be found by adapter position. The report
 * test runs its server as a separate Java process on the port of the report URL resource and stops
 * it before checking the connection-error path.
 */
package ua.gardarix.quizzen.answers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ua.gardarix.TestSupport;
import ua.gardarix.aircraftquiz.MainActivity;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.databinding.AnswersCardBinding;
import ua.gardarix.quizzen.quiz.Score;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AnswersTest {
    private MainActivity activity;
    /**
     * Set inside the wait condition of openAnswers, so it is non-null in every test.
     */
    private RecyclerView list;

    /** Question 1 (with a picture) answered right, question 2 wrong, opened as ResultsFragment does. */
    @Before
    public void openAnswers() {
        activity = TestSupport.launch();
        Score score = new Score();
        // The tests expect row 0 to show question 1, answered right, and row 1 question 2,
        // answered wrong.
        score.correctAnswer(1);
        score.wrongAnswer(2);
        // commit is asynchronous, so the loop below drains the looper until the list exists and
        // has bound two children, failing after 10 seconds.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AnswersFragment.Companion.getInstance(score)).commit();
        TestSupport.idleUntil(() -> (list = activity.findViewById(R.id.answers_recyclerview)) != null
                && list.getChildCount() == 2);
    }

    private AnswersCardBinding row(int position) {
        // Works only for rows that are bound; for any other position
        // findViewHolderForAdapterPosition gives null and this call throws.
        return ((AnswersAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /**
     * Collects a view tree's text depth-first: a TextView gives its own text, a group joins its
     * children's texts each followed by a newline, and any other view gives an empty string;
     * checks use contains, so the newlines only keep texts from running together.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        return all.toString();
    }

    @Test
    public void listsAnsweredQuestionsWithRightAndWrongMarks() {
        assertTrue(texts(row(0).questionLayout).contains("first jet airliner"));
        assertEquals("de Havilland Comet", row(0).correctAnswerText.getText().toString());
        // getCreatedFromResId names the drawable resource the icon was loaded from, telling the
        // right-answer mark from the wrong-answer one.
        assertEquals(R.drawable.ic_answer_correct, shadowOf(row(0).correctIcon.getDrawable()).getCreatedFromResId());
        assertTrue(texts(row(1).questionLayout).contains("largest passenger airliner"));
        assertEquals("Airbus A380", row(1).correctAnswerText.getText().toString());
        assertEquals(R.drawable.ic_answer_wrong, shadowOf(row(1).correctIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreInfoShowsTheInfoInItsRow() {
        row(1).moreInfoButton.performClick();
        // The info loads asynchronously, so the test waits until the container gets children
        // before reading its text.
        TestSupport.idleUntil(() -> row(1).moreInfoContainer.getChildCount() > 0);
        assertTrue(texts(row(1).moreInfoContainer).contains("first flew on 27 April 2005"));
        // Once expanded, the row at position 1 is expected to report item view type 1.
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(View.GONE, row(1).moreInfoButton.getVisibility());
        assertEquals(View.GONE, row(1).progressBar.getVisibility());
        // The other row stays unexpanded, so the info goes only into the clicked row.
        assertEquals(0, row(0).moreInfoContainer.getChildCount());
    }

    /** Empty comment only toasts; a comment reaches the running server; a stopped server gives the error. */
    @Test
    public void reportMistakeGoesToTheReportServer() throws Exception {
        // The server must listen on the port of the app's report URL so the dialog's request
        // reaches it unchanged.
        int port = new URL(activity.getString(R.string.report_url)).getPort();
        File reports = File.createTempFile("reports", ".txt");
        // createTempFile only reserves a unique name; deleting the file leaves the server to
        // create it, and deleteOnExit removes it after the run.
        reports.delete();
        reports.deleteOnExit();
        // Runs the server source file with the same Java home as the test JVM, passing the port
        // and report file; its output and errors both go to target/report-server.log.
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/report-server/ReportServer.java", String.valueOf(port), reports.getPath())
                .redirectErrorStream(true).redirectOutput(new File("target/report-server.log")).start();
        try {
            // Polls until a socket connects, meaning the server process is accepting connections.
            TestSupport.idleUntil(() -> {
                try (Socket socket = new Socket("localhost", port)) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            });
            ReportMistakeDialog dialog = openReportDialog();
            TestSupport.assertWide(dialog.requireDialog());
            // With an empty comment the click is expected only to toast and leave the dialog open.
            dialog.requireView().findViewById(R.id.show_report_dialog_button).performClick();
            TestSupport.idle();
            assertEquals(activity.getString(R.string.toast_leave_comment), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.requireDialog().isShowing());

            ((EditText) dialog.requireView().findViewById(R.id.comment_edittext)).setText("Year is wrong");
            dialog.requireView().findViewById(R.id.show_report_dialog_button).performClick();
            // Waits for the success toast, which comes only after the request completes.
            TestSupport.idleUntil(() -> activity.getString(R.string.mistake_reported).equals(ShadowToast.getTextOfLatestToast()));
            List<String> lines = Files.readAllLines(reports.toPath(), StandardCharsets.UTF_8);
            assertEquals(1, lines.size());
            // The one stored line is expected to hold, tab-separated, question id 1, language code
            // eng, a stamp in the shown digit pattern, and the comment.
            assertTrue(lines.get(0), lines.get(0).matches("1\teng\t\\d\\d\\.\\d\\d\\.\\d{4}  \\[ \\d\\d:\\d\\d ]\tYear is wrong"));
        } finally {
            // waitFor makes sure the process has ended before the last part, so nothing is
            // listening on the port any more.
            server.destroy();
            server.waitFor();
        }

        // With the server gone, the same steps are expected to end with the connection-error
        // toast.
        ReportMistakeDialog dialog = openReportDialog();
        ((EditText) dialog.requireView().findViewById(R.id.comment_edittext)).setText("Again");
        dialog.requireView().findViewById(R.id.show_report_dialog_button).performClick();
        TestSupport.idleUntil(() -> activity.getString(R.string.connection_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    private ReportMistakeDialog openReportDialog() {
        // The idle lets the dialog fragment be added under ReportMistakeDialog.TAG before it is
        // looked up.
        row(0).reportMistakeButton.performClick();
        TestSupport.idle();
        return (ReportMistakeDialog) activity.getSupportFragmentManager().findFragmentByTag(ReportMistakeDialog.TAG);
    }

    @Test
    public void imageInQuestionOpensThePopup() {
        // The picture is the second child of the question layout's first child; its tag holds the
        // asset path it was loaded from.
        ImageView image = (ImageView) ((ViewGroup) row(0).questionLayout.getChildAt(0)).getChildAt(1);
        assertEquals("images/comet.png", image.getTag(R.string.tag_image_source));
        image.performClick();
        TestSupport.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.close_popup_image_fab).performClick();
        TestSupport.idle();
        // The close button is expected to dismiss the popup.
        assertTrue(!popup.isShowing());
    }
}
