package id.co.norsavik.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import id.co.norsavik.android.activities.MainActivity;

/**
 * The start (README): hosts the app under Robolectric against the portal stand-in, logs a stand-in
 * user in, opens the main screen, lets its requests finish and writes a screenshot of it under
 * target/, printing its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1200dp")
public class MainScreenshot extends WithPortal {

    @Test
    public void start() throws Exception {
        logIn("peserta@example.com", "rahasia123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> list(activity, R.id.rvTestHistoryTPDA).getAdapter().getItemCount() > 0);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
