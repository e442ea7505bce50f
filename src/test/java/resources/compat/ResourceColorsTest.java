/*
 * Checks that ResourceColors loads colour state lists and drawables through a context that carries
 * the app theme.
 */
package resources.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.dorrefen.instaprofile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourceColorsTest {
    /**
     * Wrapping the application in AppTheme gives theme-attribute references inside colour
     * selectors a theme to resolve against.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void selectorResolvesThemeAttributes() {
        ColorStateList list = ResourceColors.loadColorStateList(context, androidx.appcompat.R.color.abc_tint_default);
        // The enabled plus checked state picks an entry of the appcompat selector; the fallback 0
        // would come back only if no entry matched.
        assertEquals(0xFFE91E63, list.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertTrue(list.isStateful());
    }

    @Test
    public void plainColorAndDrawableLoad() {
        ColorStateList primary = ResourceColors.loadColorStateList(context, R.color.colorPrimary);
        assertEquals(0xFF3F51B5, primary.getDefaultColor());
        // A plain colour resource gives a single-colour list, so the list is not stateful.
        assertFalse(primary.isStateful());
        Drawable man = ResourceColors.loadDrawable(context, R.drawable.man_user);
        // Positive intrinsic sizes show that a drawable with real dimensions was loaded.
        assertTrue(man.getIntrinsicWidth() > 0 && man.getIntrinsicHeight() > 0);
    }
}
