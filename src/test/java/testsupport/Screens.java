/*
 * Records what an activity shows, as files. write measures and lays out the window's decor view at
 * a fixed 480x800, draws it into a bitmap and saves it as a PNG. It then gathers the visible texts
 * through visibleTexts and writes them one per line. visibleTexts walks the view tree depth-first
 * and prunes every view that is not VISIBLE together with its children, so the texts come in tree
 * order.
 */
package testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Writes what a screen shows: a PNG (Robolectric's native graphics) and its visible texts. */
public final class Screens {

    private Screens() {
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped, and each kept text is trimmed with newlines turned into
            // spaces, so one text fills exactly one line of the .txt file.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window at 480x800 into dir/name.png and lists its texts in dir/name.txt. */
    public static List<String> write(Activity activity, File dir, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the size whatever the emulated screen is, and layout must follow
        // before draw, or the views keep zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory may already exist; the mkdirs result is not needed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = visibleTexts(root);
        // The UTF-8 charset is named explicitly so the Chinese texts are written the same on any
        // host default charset.
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), StandardCharsets.UTF_8.name())) {
            for (String t : texts) {
                out.println(t);
            }
        }
        return texts;
    }
}
