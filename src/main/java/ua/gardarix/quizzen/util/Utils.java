/*
 * Static helpers for showing a toast, formatting seconds as a clock time and checking Google Play
 * services.
 */
package ua.gardarix.quizzen.util;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

public class Utils {

    public static void toastError(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * @return seconds as minutes and seconds, e.g. 75 gives "1:15"
     */
    public static String convertSecondsIntoTimeString(int seconds) {
        // Seconds are zero-padded to two digits, and the US locale keeps Western digits on any
        // device.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // Any status other than SUCCESS counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
