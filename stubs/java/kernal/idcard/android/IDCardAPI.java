// Stand-in for the ID-card recognition SDK (kernal.idcard.android, obfuscated names), an outside
// library with a native recogniser that no registry serves. It keeps only what
// com.syrirex.reader.CameraActivity calls; it holds no recognition engine and no licence, so the
// recognition call answers with a refused authorisation and the screen takes its own refusal path.
package kernal.idcard.android;

/**
 * Per-frame checks run before recognition: region of interest, frame load, card-edge search and
 * sharpness. The stand-in has no detector: a loaded frame is taken as showing the card edges and
 * as sharp, so the frame goes on to recognition (RecogService), which refuses.
 */
public class IDCardAPI {
    private byte[] image;

    public IDCardAPI() {
    }

    /** Region of the frame (pixels) searched for the card; without a detector nothing uses it. */
    public void SetROI(int left, int top, int right, int bottom) {
    }

    /**
     * Loads a preview frame (NV21, width x height) for the next checks.
     * @return 0 when the buffer holds a whole frame, -1 otherwise
     */
    public int LoadBufferImageEx(byte[] buffer, int width, int height, int bitCount, int type) {
        if (buffer == null || width <= 0 || height <= 0 || buffer.length < width * height * 3 / 2) {
            image = null;
            return -1;
        }
        image = buffer;
        return 0;
    }

    /**
     * Card-edge search in the loaded frame.
     * @return >= 0 when edges were found (no detector here: every loaded frame), < 0 otherwise
     */
    public int ConfirmSideLineEx(int type) {
        return image != null ? 0 : -1;
    }

    /**
     * Sharpness check of the loaded frame.
     * @return 0 when sharp (no measure here: every loaded frame), non-zero otherwise
     */
    public int CheckPicIsClearEx() {
        return image != null ? 0 : -1;
    }
}
