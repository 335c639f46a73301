/*
 * The start program (README, "Start"): runs the app in its host, Robolectric, the way a user opens it.
 * It starts the stand-in servers, launches the LAUNCHER activity through the launcher intent and
 * prints what the screen shows; with -Dstart.phone=NUMBER (a seeded user's phone, e.g. 2025550101)
 * it first signs in with that number through LoginActivity (Host.signIn).
 * On x86_64 (where the pom turns on Robolectric's native graphics for this run) it also writes
 * target/screen.png.
 */
package stubs.server;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        Host.start();
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty())
            Host.signIn(phone);
        Activity screen = Host.launch();
        if (screen.isFinishing())
            screen = Host.next();
        Thread.sleep(1500); // lets the screen's first requests come back
        Host.waitFor(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(Host.visibleTexts(screen));
        if ("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch"))) {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(picture: target/screen.png)");
        }
    }
}
