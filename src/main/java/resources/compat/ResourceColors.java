package resources.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.o0_2;

import java.util.WeakHashMap;

import z.b_2;
import z.f_2;

@SuppressLint("RestrictedAPI")
public final class ResourceColors {
    /**
     * Returns a cached list for the current resources, theme and id if still valid; otherwise
     * inflates it from XML, caches it, or falls back to the platform loader.
     */
    public static ColorStateList loadColorStateList(Context context, int id) {
        Object obj = y.a_2.a;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> threadLocal = f_2.a;
        f_2.e_2 resourcesKey = new f_2.e_2(resources, theme);
        Object lock = f_2.c;
        ColorStateList colorStateList;
        synchronized(lock) {
            colorStateList = null;
            SparseArray<f_2.d_2> sparseArray = f_2.b.get(resourcesKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                f_2.d_2 resourcesEntry = sparseArray.get(id);
                if (resourcesEntry != null) {
                    // An entry is dropped when the configuration changed or the theme differs from
                    // the one it was built with; a zero stored hash matches only a null theme.
                    if (!resourcesEntry.b.equals(resources.getConfiguration()) || (theme != null || resourcesEntry.c != 0) && (theme == null || resourcesEntry.c != theme.hashCode())) {
                        sparseArray.remove(id);
                    } else {
                        colorStateList = resourcesEntry.a;
                    }
                }
            }
        }
        if (colorStateList == null) {
            ThreadLocal<TypedValue> threadLocal2 = f_2.a;
            // One TypedValue per thread is reused to avoid allocating on every lookup.
            TypedValue typedValue = threadLocal2.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal2.set(typedValue);
            }
            // resolveRefs is true, so references are followed to the final value before the type
            // check.
            resources.getValue(id, typedValue, true);
            int i = typedValue.type;
            // Plain color values (types 28..31) are left to the framework
            if ((i < 28 || i > 31 ? 0 : 1) == 0) {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    colorStateList = b_2.a(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            // Only XML-inflated lists are cached, stored with the configuration and theme that the
            // check above compares against.
            if (colorStateList != null) {
                synchronized(f_2.c) {
                    SparseArray<f_2.d_2> sparseArray2 = f_2.b.get(resourcesKey);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray<>();
                        WeakHashMap<f_2.e_2, SparseArray<f_2.d_2>> weakHashMap = f_2.b;
                        weakHashMap.put(resourcesKey, sparseArray2);
                    }
                    f_2.d_2 resourcesEntry2 = new f_2.d_2(colorStateList, resourcesKey.a.getConfiguration(), theme);
                    sparseArray2.append(id, resourcesEntry2);
                }
                return colorStateList;
            } else if (Build.VERSION.SDK_INT >= 23) {
                return f_2.c_2.b(resources, id, theme);
            } else {
                return resources.getColorStateList(id);
            }
        }
        return colorStateList;
    }

    public static Drawable loadDrawable(Context context, int id) {
        return o0_2.d().f(context, id);
    }
}
