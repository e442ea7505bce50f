/*
 * Robolectric tests of the history and downloads screens reached from the drawer. setUp points
 * external storage at the parent of the public Downloads folder and clears FileProvider's static
 * cache, so content URIs are built against this root. It then stores two history users (ann, then
 * bob) and creates three empty files in the folder from Functions.createDir. open() launches
 * MainActivity and navigates by menu id. tap() finds a file's row by its index in downloadedFiles,
 * so rows must follow that list's order. chosen() unwraps the chooser intent that opening or
 * sharing a file starts.
 */
package com.dorrefen.instaprofile.fragments;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.dorrefen.instaprofile.activities.MedActivity;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.dorrefen.instaprofile.models.InstaUser;
import com.dorrefen.instaprofile.models.User;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import storage.Functions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryDownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase.UserDao users;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The storage root is set to the folder above Downloads, so files under Download/Insta
        // Profile map to the external_files content path expected by uri().
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        AppHost.start();
        users = AppDatabase.getDatabase(app).userDao();
        // Inserted as ann then bob; the history list shows bob at position 0, so the newest insert
        // is listed first.
        for (String name : new String[]{"ann", "bob"}) {
            InstaUser profile = new InstaUser();
            profile.username = name;
            users.insert(User.convert(profile));
        }
        dir = new File(Functions.createDir(app));
        // One image, one video and one file of a type with no share target, so each share branch
        // is reached.
        for (String name : new String[]{"a.jpg", "b.mp4", "c.txt"}) {
            new File(dir, name).createNewFile();
        }
    }

    @Test
    public void historyListsNewestFirstAndOpensTappedProfile() {
        HistoryFragment f = open(R.id.nav_gallery);
        assertEquals("bob", ((TextView) row(f.historyList, 0).findViewById(R.id.card_multipurpose_title)).getText());
        assertEquals(View.GONE, f.emptyView.getVisibility());
        // Position 1 is ann; the profile travels to MedActivity as Gson JSON in the "user" extra.
        row(f.historyList, 1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ann", new Gson().fromJson(intent.getStringExtra("user"), InstaUser.class).username);
    }

    @Test
    public void clearAsksAndEmptiesOnlyOnYes() {
        HistoryFragment f = open(R.id.nav_gallery);
        // The negative answer must leave both rows stored; only the positive answer empties the
        // list and shows the empty view.
        answerClear(f, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, users.getAll().size());
        answerClear(f, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, f.historyList.getChildCount());
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
    }

    @Test
    public void downloadsOpenThroughChooserAndShareByType() {
        DownloadFragment f = open(R.id.nav_slideshow);
        // One row per file, so all three files are listed whatever their type.
        assertEquals(3, f.recyclerView.getChildCount());
        tap(f, "a.jpg", R.id.image);
        // Opening goes through a chooser around ACTION_VIEW, with the FileProvider URI and a MIME
        // type taken from the extension, here image/jpeg for .jpg.
        Intent view = chosen(Intent.ACTION_VIEW);
        assertEquals(uri("a.jpg"), view.getData());
        assertEquals("image/jpeg", view.getType());
        tap(f, "a.jpg", R.id.shareID);
        Intent send = chosen(Intent.ACTION_SEND);
        assertEquals("image/*", send.getType());
        assertEquals(uri("a.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(f, "b.mp4", R.id.shareID);
        assertEquals("video/*", chosen(Intent.ACTION_SEND).getType());
        tap(f, "c.txt", R.id.shareID);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deleteAsksAndRemovesFileOnlyOnDelete() {
        DownloadFragment f = open(R.id.nav_slideshow);
        File jpg = new File(dir, "a.jpg");
        tap(f, "a.jpg", R.id.deleteID);
        // The negative button must keep both the file and its row.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(jpg.exists());
        assertEquals(3, f.recyclerView.getChildCount());
        tap(f, "a.jpg", R.id.deleteID);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(jpg.exists());
        assertEquals(2, f.recyclerView.getChildCount());
        assertFalse(f.downloadedFiles.contains(jpg));
        // A successful delete drops the file from downloadedFiles and passes its path to the media
        // scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpg.getPath()));
        File mp4 = new File(dir, "b.mp4");
        tap(f, "b.mp4", R.id.deleteID);
        // A path that delete() refuses: the file has become a folder that is not empty.
        mp4.delete();
        new File(mp4, "x").mkdirs();
        // When deletion fails, the entry stays in downloadedFiles and a toast reports the failure.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(f.downloadedFiles.contains(mp4));
        assertEquals("File could not be deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsListedOnceAfterComingBack() {
        DownloadFragment f = open(R.id.nav_slideshow);
        NavController nav = NavHostFragment.findNavController(f);
        // Navigate away and pop back so the same fragment instance gets a new view; three entries,
        // not six, shows that recreating the view does not append the files again.
        nav.navigate(R.id.nav_gallery);
        AppHost.pass(1);
        nav.popBackStack();
        AppHost.pass(1);
        assertSame(f, f.getParentFragmentManager().getPrimaryNavigationFragment());
        assertEquals(3, f.downloadedFiles.size());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppHost.pass(1);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void answerClear(HistoryFragment f, int button) {
        // The delete menu item on the history screen raises an AppCompat dialog, which is why the
        // latest dialog is cast to that type.
        shadowOf(f.requireActivity()).clickMenuItem(R.id.menu_delete);
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions not laid out; the lists here
        // are short enough for every row to be bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(DownloadFragment f, String name, int id) {
        click(row(f.recyclerView, f.downloadedFiles.indexOf(new File(dir, name))).findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        AppHost.pass(1);
    }

    private Intent chosen(String action) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    private Uri uri(String name) {
        // The authority and external_files path must match the provider's configuration; the space
        // in "Insta Profile" appears encoded as %20.
        return Uri.parse("content://com.dorrefen.instaprofile.provider/external_files/Download/Insta%20Profile/" + name);
    }
}
