// Stand-in for the ID-card recognition SDK (kernal.idcard.android, obfuscated names), an outside
// library with a native recogniser that no registry serves. It keeps only what
// com.syrirex.reader.CameraActivity calls; it holds no recognition engine and no licence, so the
// recognition call answers with a refused authorisation and the screen takes its own refusal path.
package kernal.idcard.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service of the recognition engine; needs a <service> entry in the manifest. The caller
 * sets the static fields before binding.
 */
public class RecogService extends Service {
    /** document type to load the engine for */
    public static int c;
    /** result language: 0 Chinese, 3 English */
    public static int a;

    private final c binder = new c();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
