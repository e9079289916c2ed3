/*
 * Points Typeface's static default fonts at fonts loaded from the assets, so views that rely on
 * those defaults draw the new font. setDefaultFont loads the asset, finds the static field by name
 * and writes it; when a plain reflective write is refused it falls back to setStaticFinal.
 */
package it.mtv.app.music.utils.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

import it.mtv.app.music.utils.log.Logger;

/**
 * Replaces the app's default typefaces with fonts from the assets.
 */
public class FontManager {

    /**
     * Sets the static Typeface field named staticTypefaceFieldName (DEFAULT, DEFAULT_BOLD,
     * SANS_SERIF, SERIF, MONOSPACE) to the font in the asset fontAssetName. A font or field that
     * cannot be had is logged and the field keeps its typeface.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            // Loading comes first, so a missing asset ends in the catch below before any field is
            // touched.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            // Lets the write reach a field that is not public.
            field.setAccessible(true);
            try {
                // The null receiver is what a static field requires.
                field.set(null, typeface);
            } catch (IllegalAccessException finalField) {
                // a JVM (not ART) refuses to set a static final field through reflection
                setStaticFinal(field, typeface);
            }
        } catch (Exception e) {
            // Every failure, including a wrong field name, is logged and swallowed, so the app
            // goes on with the old typeface.
            Logger.logException("Typeface [" + staticTypefaceFieldName + "] not replaced with [" + fontAssetName + "]: ", e);
        }
    }

    /**
     * Writes a static final field through sun.misc.Unsafe, reached by reflection.
     */
    private static void setStaticFinal(Field field, Object value) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        // staticFieldBase and staticFieldOffset locate the field's storage; putObjectVolatile then
        // writes the value there directly.
        Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
        long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
        unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class)
                .invoke(unsafe, base, offset, value);
    }
}
