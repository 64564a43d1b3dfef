package com.zentetec.viewtaka;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zentetec.viewtaka.views.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app with Robolectric as its host against the backend replacement, with a
 * seeded user signed in, prints what the main screen shows and saves a screenshot. Run it with
 * mvn -B -q test -Dtest=AppStart (the normal test run leaves it out).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class);
        TextView name = main.findViewById(R.id.tv_name);
        TextView balance = main.findViewById(R.id.tv_dollar);
        // The balance comes by network call after the screen starts, so the test waits until its
        // text is filled.
        waitFor(() -> balance.getText().length() > 0);
        System.out.println("Main screen: " + name.getText() + ", " + balance.getText());

        View root = main.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its laid-out size. The native graphics mode on
        // the class gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the file lands in target when run from
        // the project root.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
