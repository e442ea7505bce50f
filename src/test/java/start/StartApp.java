/*
 * Runs with native graphics on a fixed 411 by 891 dp screen, so drawing the decor view produces
 * real pixels. The launcher activity is opened through launch, AppHost is passed forward, at most
 * one activity started by that screen is followed, and the test idles before reading the view
 * tree, the drawer menu and the bitmap.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrefen.instaprofile.AppHost;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the launcher activity from the manifest, the splash's delay,
 * then the screen it opens. Prints the texts shown and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        AppHost.pass(3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed; if nothing was started, the launcher activity itself is the
        // one printed and saved.
        if (next != null) {
            activity = launch(next);
        }
        AppHost.idleUntil(() -> false);
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The id is looked up by name, and on a screen without nav_view the drawer is null, so the
        // loop prints nothing.
        NavigationView drawer = activity.findViewById(app.getResources().getIdentifier("nav_view", "id", app.getPackageName()));
        for (int i = 0; drawer != null && i < drawer.getMenu().size(); i++) {
            System.out.println("Drawer: " + drawer.getMenu().getItem(i).getTitle());
        }
        // The decor view's size comes from layout at the configured qualifiers; createBitmap
        // throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static Activity launch(Intent intent) throws Exception {
        // Loads the activity class named by the intent's component and requires it to be an
        // Activity subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
