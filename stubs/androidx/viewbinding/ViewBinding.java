/*
 * Stand-in for androidx.viewbinding.ViewBinding, which the registries reached here do not serve:
 * the member that ActivityMainBinding implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
