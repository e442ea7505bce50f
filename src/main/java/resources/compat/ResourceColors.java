/*
 * Loads a color state list and a drawable by resource id through the compat libraries, with the
 * color resolved against the context's theme.
 */
package resources.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

@SuppressLint("RestrictedAPI")
public final class ResourceColors {
    public static ColorStateList loadColorStateList(Context context, int id) {
        return ResourcesCompat.getColorStateList(context.getResources(), id, context.getTheme());
    }

    public static Drawable loadDrawable(Context context, int id) {
        // AppCompatResources can inflate vector drawables on older platform versions too.
        return AppCompatResources.getDrawable(context, id);
    }
}
