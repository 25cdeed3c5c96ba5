// Stand-in for the ID-card recognition SDK (kernal.idcard.android, obfuscated names), an outside
// library with a native recogniser that no registry serves. It keeps only what
// com.syrirex.reader.CameraActivity calls; it holds no recognition engine and no licence, so the
// recognition call answers with a refused authorisation and the screen takes its own refusal path.
package kernal.idcard.android;

/**
 * Recognition parameters handed to c.a(...).
 */
public class a {
    /** image source mode (0: frame buffer in bdP) */
    public int e;
    /** document type (nMainID) */
    public int f;
    /** document sub-type (null: unknown) */
    public String bdQ;
    public boolean h;
    public boolean k;
    public String m;
    public String q;
    public String l;
    public String o;
    public boolean n;
    public int u;
    /** set for types 2 and 3 */
    public boolean x;
    /** the preview frame (NV21) */
    public byte[] bdP;
    /** frame width and height */
    public int a;
    public int b;
    /** crop width and height (types 3000/1034/1033/1036) */
    public int B;
    public int C;
    /** head image path ("" for none) */
    public String i;
    /** full image path */
    public String j;
}
