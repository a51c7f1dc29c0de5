/* Stand-in for the ScanGun library (com.chice.scangun), which no registry serves here: only the members this app calls. */
package com.chice.scangun;

import android.view.KeyEvent;

/**
 * A barcode scanner that acts as a keyboard types fast: keys that come within the max interval of each other are
 * collected into one code, and Enter hands the code to the callback.
 */
public class ScanGun {
    private static int maxKeysInterval = 80;
    private final ScanGunCallBack mCallBack;
    private final StringBuilder mBuffer = new StringBuilder();
    private long mLastKeyTime;

    public interface ScanGunCallBack {
        void onScanFinish(String scanResult);
    }

    public ScanGun(ScanGunCallBack callBack) {
        mCallBack = callBack;
    }

    public static void setMaxKeysInterval(int interval) {
        maxKeysInterval = interval;
    }

    /**
     * Takes a key event; true while it may belong to a scan (so the screen should not handle it).
     */
    public boolean isMaybeScanning(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        long now = event.getEventTime();
        if (mBuffer.length() > 0 && now - mLastKeyTime > maxKeysInterval) {
            mBuffer.setLength(0);
        }
        mLastKeyTime = now;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mBuffer.length() == 0) {
                return false;
            }
            String code = mBuffer.toString();
            mBuffer.setLength(0);
            mCallBack.onScanFinish(code);
            return true;
        }
        int c = event.getUnicodeChar();
        if (c == 0) {
            return false;
        }
        mBuffer.append((char) c);
        return true;
    }
}
