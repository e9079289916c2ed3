/*
 * Holds the app settings as one Properties object, loaded from the assets by init and read by key
 * through getProperty; both methods are synchronized, so a reader sees either the old or the new
 * settings.
 */
package it.mtv.app.music.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import it.mtv.app.music.utils.log.Logger;

/**
 * The app settings, read from the assets file app.properties.
 */
public class AppConfig {

    private static final String SETTINGS_FILE = "app.properties";

    private static Properties properties = new Properties();

    /**
     * Loads the settings file, replacing whatever an earlier call loaded. A missing or unreadable
     * file leaves no settings, so every key reads as null.
     */
    public static synchronized void init(Context context) {
        Properties loaded = new Properties();
        // try-with-resources closes the asset stream whether or not load succeeds.
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            loaded.load(in);
        } catch (IOException e) {
            Logger.logException("Settings file [" + SETTINGS_FILE + "] not readable: ", e);
        }
        properties = loaded;
    }

    /**
     * Returns the value of the key, or null when the key is not set. A JVM system property
     * app.KEY, where the host sets one, takes the place of the file's value.
     */
    public static synchronized String getProperty(String key) {
        // E.g. a process started with -Dapp.feedUrl=X returns X for getProperty("feedUrl"),
        // whatever the file says.
        return System.getProperty("app." + key, properties.getProperty(key));
    }
}
