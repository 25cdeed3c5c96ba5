// Stand-in for the ID-card recognition SDK (kernal.idcard.android, obfuscated names), an outside
// library with a native recogniser that no registry serves. It keeps only what
// com.syrirex.reader.CameraActivity calls; it holds no recognition engine and no licence, so the
// recognition call answers with a refused authorisation and the screen takes its own refusal path.
package kernal.idcard.android;

/**
 * Recognition result of c.a(...): status codes (0 = fine), recognised type and the fields.
 */
public class b {
    /** authorisation (licence) code; 0 = authorised */
    public int h;
    /** engine init code */
    public int f;
    /** image load code */
    public int e;
    /** recognised document type (> 0 on success) */
    public int g;
    /** remaining recognition count */
    public int r;
    /** field names */
    public String[] a;
    /** field values */
    public String[] bdR;
}
