/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves here: only the members this app calls. */
package me.jessyan.rxerrorhandler.core;

import timber.log.Timber;

/**
 * The one place where failed requests end up.
 */
public final class RxErrorHandler {
    public void handleError(Throwable throwable) {
        Timber.w(throwable, "request failed");
    }
}
