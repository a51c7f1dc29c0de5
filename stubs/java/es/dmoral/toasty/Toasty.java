/* Stand-in for Toasty (es.dmoral.toasty), which no registry serves here: only the members this app calls. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * A plain toast whose text says what kind of message it is.
 */
public class Toasty {
    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, "⚠ " + message, Toast.LENGTH_SHORT);
    }
}
