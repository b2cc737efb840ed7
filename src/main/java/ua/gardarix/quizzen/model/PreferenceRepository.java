/*
 * Wraps the default shared preferences for two settings: whether extra info is shown after an
 * answer (off unless set), and the filter tags, kept as one comma-joined string.
 */
package ua.gardarix.quizzen.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceRepository {
    private final SharedPreferences prefs;

    public PreferenceRepository(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isShowExtraInfoAfterAnswer() {
        return prefs.getBoolean("show_answers", false);
    }

    /**
     * @return tags chosen in the questions filter; empty means no filter
     */
    public List<String> getFilterTags() {
        String tags = prefs.getString("filter_tags", "");
        // Example: "history,art" reads back as [history, art]. The empty default gives an empty
        // list rather than a list holding one empty string. Each call returns a new mutable list.
        return tags.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(tags.split(",")));
    }

    public void setFilterTags(List<String> tags) {
        prefs.edit().putString("filter_tags", TextUtils.join(",", tags)).apply();
    }
}
