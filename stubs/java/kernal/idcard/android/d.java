// Stand-in for the ID-card recognition SDK (kernal.idcard.android, obfuscated names), an outside
// library with a native recogniser that no registry serves. It keeps only what
// com.syrirex.reader.CameraActivity calls; it holds no recognition engine and no licence, so the
// recognition call answers with a refused authorisation and the screen takes its own refusal path.
package kernal.idcard.android;

import android.content.Context;

/**
 * SDK-wide singleton; CameraActivity calls bA(context) from a background thread when the camera
 * screen starts (engine/licence set-up in the SDK).
 */
public class d {
    private static d instance;

    public static synchronized d zi() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /**
     * Set-up for the given context. Without the native engine and a licence there is nothing to
     * set up; recognition stays refused (see c.a).
     */
    public void bA(Context context) {
    }
}
