// Stand-in for androidx.databinding:viewbinding (not served here): the one type powermenu's generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
