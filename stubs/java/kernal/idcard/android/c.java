// Stand-in for the ID-card recognition SDK (kernal.idcard.android, obfuscated names), an outside
// library with a native recogniser that no registry serves. It keeps only what
// com.syrirex.reader.CameraActivity calls; it holds no recognition engine and no licence, so the
// recognition call answers with a refused authorisation and the screen takes its own refusal path.
package kernal.idcard.android;

import android.os.Binder;

/**
 * Binder returned by RecogService: synchronous recognition of one frame.
 */
public class c extends Binder {
    /** authorisation code answered without a licence (any non-zero code means refused) */
    public static final int AUTHORITY_REFUSED = -1;

    /**
     * Recognises the frame in params. There is no licence, so the answer is always the refused
     * authorisation, with nothing recognised.
     */
    public b a(a params) {
        b result = new b();
        result.h = AUTHORITY_REFUSED;
        return result;
    }
}
