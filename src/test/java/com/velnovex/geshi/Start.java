package com.velnovex.geshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnovex.geshi.activities.MainActivity;
import com.velnovex.geshi.http.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start on this machine (Robolectric is the app's host here; surefire's default includes leave this
 * class out of the test run):
 * <pre>mvn -q -o test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dopen=home|file|me|tile id[/tile id...]]</pre>
 * It starts the stand-in servers of stubs/servers and points the app's hosts at them, grants the storage access,
 * launches App and MainActivity, opens the named tab or taps the named tiles in turn (each started screen is built,
 * e.g. -Dopen=ll_doc_more/ll_pdf_merge), prints the visible views of the screen then shown as an indented tree and
 * draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // No hosts are given here, so no constructor sets the hosts setting; the resources close
        // in reverse order.
        try (ServerProcess account = new ServerProcess("account.py");
             ServerProcess conversion = new ServerProcess("conversion.py");
             ServerProcess ocr = new ServerProcess("ocr.py")) {
            System.setProperty(OkHttpUtils.HOSTS_PROPERTY, String.join(",",
                    account.hosts("api.example", "pay-server.example"),
                    conversion.hosts("pdf2doc.ali.duhuitech.com", "ali.duhuitech.com", "all2img.ali.duhuitech.com",
                            "api.duhuitech.com"),
                    ocr.hosts("aip.baidubce.com")));
            ShadowProcess.setPid((int) ProcessHandle.current().pid()); // utilcode reads /proc/<pid>/cmdline
            TestSupport.grantStorage();
            Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(1000); // the settings and user calls to the account stand-in
            // Steps are split on "/" and trimmed; without -Dopen the home tab is opened.
            for (String step : System.getProperty("open", "home").split("/")) {
                screen = open(screen, step.trim());
                settle(300);
            }
            View decor = screen.getWindow().getDecorView();
            StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
            tree(decor, "", out);
            System.out.print(out);
            // Needs the decor already laid out; a width or height of 0 makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The target folder must exist; Maven's test run makes it.
            try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            System.clearProperty(OkHttpUtils.HOSTS_PROPERTY);
        }
    }

    /** Opens a tab of the main screen, or taps a view by its id name and returns the screen it starts. */
    static Activity open(Activity screen, String step) throws Exception {
        // Tab names count only on MainActivity; on any other screen "home" is looked up as a view
        // id.
        if (screen instanceof MainActivity && step.matches("home|file|me")) {
            ((MainActivity) screen).binding.navView.setSelectedItemId(
                    screen.getResources().getIdentifier("navigation_" + step, "id", screen.getPackageName()));
            return screen;
        }
        // getIdentifier gives 0 for an unknown name, so an unknown name and a view not on this
        // screen both fail the same way.
        int id = screen.getResources().getIdentifier(step, "id", screen.getPackageName());
        View view = id == 0 ? null : screen.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view '" + step + "' on " + screen.getClass().getName());
        view.performClick();
        // Lets the click's posted work run before the started intent is read.
        settle(100);
        // getNextStartedActivity takes the intent off the list. A click that starts nothing, or an
        // intent without a component, leaves the same screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return screen;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Built with the intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper for about the given time, letting worker threads and servers answer meanwhile. */
    static void settle(int millis) throws InterruptedException {
        // For 1000 ms this is 50 rounds of 20 ms of looper time plus 10 ms of real sleep each.
        // Less than 20 ms runs nothing.
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The looper's clock is not real time; the sleep gives worker threads and the servers
            // real time to answer.
            Thread.sleep(10);
        }
    }

    /** One line per visible view: its class, id name and text, children indented under it. */
    static void tree(View view, String indent, StringBuilder out) {
        // A hidden or gone view is left out together with its children.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        // View.NO_ID is -1, so views without an id are skipped.
        if (view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        // Text takes precedence; the content description is shown only when there is no text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are escaped so each view stays on one line.
            out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        } else if (view.getContentDescription() != null) {
            out.append(" [").append(view.getContentDescription()).append(']');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tree(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
