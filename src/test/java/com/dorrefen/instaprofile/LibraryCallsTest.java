/*
 * Robolectric tests of helpers built on libraries: LinearLayoutManagerWrapper under an adapter
 * whose count exceeds its data, the context of LollipopFixedWebView, the typed putValue and
 * getValue of AppPreferences, and the conversions between InstaUser and User. Each test builds its
 * objects directly on the Robolectric application.
 */
package com.dorrefen.instaprofile;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.models.InstaUser;
import com.dorrefen.instaprofile.models.User;
import com.dorrefen.instaprofile.utils.LinearLayoutManagerWrapper;
import com.dorrefen.instaprofile.utils.LollipopFixedWebView;

import notification.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this, getInstance would hand back the instance built on an earlier test's
        // application.
        AppPreferences.instance = null;
    }

    @Test
    public void layoutSurvivesAdapterWhoseCountLies() {
        // Two items while getItemCount claims five, so binding positions 2 to 4 reads past the end
        // of the list and throws IndexOutOfBoundsException.
        final List<String> items = Arrays.asList("a", "b");
        RecyclerView list = new RecyclerView(app);
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(app);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The exact 400 by 800 measure and layout lay out rows enough to reach those positions;
        // the test passes only if no exception escapes, and the wrapper must also report no
        // predictive item animations.
        list.layout(0, 0, 400, 800);
        assertFalse(manager.supportsPredictiveItemAnimations());
    }

    @Test
    public void webViewKeepsCallersContext() {
        // The view's context must be the very object passed in, not a wrapper around it.
        assertSame(app, new LollipopFixedWebView(app, null).getContext());
    }

    @Test
    public void preferencesKeepEachTypeAndRejectOthers() {
        AppPreferences p = AppPreferences.getInstance(app);
        p.putValue("b", true);
        p.putValue("i", 3);
        p.putValue("f", 1.5f);
        p.putValue("l", 7L);
        p.putValue("s", "text");
        // An enum is accepted and is read back as its name, here NEW.
        p.putValue("e", Thread.State.NEW);
        assertEquals(true, p.getValue("b", false));
        assertEquals(3, (int) p.getValue("i", 0));
        assertEquals(1.5f, p.getValue("f", 0f), 0f);
        assertEquals(7L, (long) p.getValue("l", 0L));
        assertEquals("text", p.getValue("s", ""));
        assertEquals("NEW", p.getValue("e", ""));
        // An unsupported type throws and must leave nothing stored under its key.
        assertThrows(RuntimeException.class, () -> p.putValue("o", new Object()));
        assertFalse(p.preferences.contains("o"));
    }

    @Test
    public void usersConvertBothWays() {
        InstaUser insta = new InstaUser();
        insta.username = "ann";
        insta.is_private = true;
        insta.is_verified = true;
        insta.pk = 123;
        insta.full_name = "Ann B";
        insta.profile_pic_url = "https://p/1.jpg";
        // A round trip through User must keep all six fields, with pk 123 coming back as a long.
        InstaUser back = InstaUser.convert(User.convert(insta));
        assertEquals(Arrays.asList("ann", true, true, 123L, "Ann B", "https://p/1.jpg"), Arrays.asList(back.username,
                back.is_private, back.is_verified, back.pk, back.full_name, back.profile_pic_url));

        User user = User.convert(insta);
        user.setHd_dp("https://p/hd.jpg");
        user.setHd_dp2("https://p/hd2.jpg");
        user.setDescription("bio");
        // Building an InstaUser from a User maps hd_dp to profile_pic_url, hd_dp2 to
        // profile_pic_url_hd and description to biography.
        InstaUser fromDao = new InstaUser(user);
        assertEquals(Arrays.asList("https://p/hd.jpg", "https://p/hd2.jpg", "bio"),
                Arrays.asList(fromDao.profile_pic_url, fromDao.profile_pic_url_hd, fromDao.biography));
        // A user_id that is not a number makes that constructor throw NumberFormatException, so it
        // parses user_id as a number.
        user.setUser_id("ann");
        assertThrows(NumberFormatException.class, () -> new InstaUser(user));
    }
}
