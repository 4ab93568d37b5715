// Stand-in for the view binding interface (com.android.databinding:viewbinding, not served here) that the data
// binding runtime's ViewDataBinding implements: a binding hands out its root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
