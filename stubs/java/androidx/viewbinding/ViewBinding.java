// Stand-in for androidx.viewbinding.ViewBinding of the androidx.databinding:viewbinding artifact (not served here).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
