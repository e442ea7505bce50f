package com.dorrefen.instaprofile;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dorrefen.instaprofile.database.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Plays the phone's part for the start and the tests: creates the manifest's ContentProviders
 * and keeps the stand-in server of stubs/ running on the port the settings name.
 */
public final class AppHost {
    private static boolean serverStarted;

    public static void start() throws Exception {
        if (!serverStarted) {
            try {
                StubServer.start(8765, new File("stubs/data"));
            } catch (java.net.BindException alreadyRunning) {
            }
            serverStarted = true;
        }
        forget(AppDatabase.class, "instance");
        Context app = RuntimeEnvironment.getApplication();
        int flags = PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), flags).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    /**
     * Runs the main looper until done() holds or ten seconds pass (background threads post
     * their results to it).
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /**
     * Clears a library's private static singletons, which would otherwise keep the context of the
     * first test's application for the rest of the JVM.
     */
    public static void forget(Class<?> type, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void pass(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }
}
