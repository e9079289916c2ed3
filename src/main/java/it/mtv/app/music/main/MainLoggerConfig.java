/*
 * Fixed logging settings handed to Logger.init by MainActivity: level 0, and null for both the
 * blocked-slot and the tag sets.
 */
package it.mtv.app.music.main;

import java.util.HashSet;

import it.mtv.app.music.utils.log.LoggerConfig;

class MainLoggerConfig implements LoggerConfig {

    final MainActivity activity;

    MainLoggerConfig(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashSet getBlockedSlots() {
        return null;
    }

    @Override
    public byte getLevel() {
        return 0;
    }

    @Override
    public HashSet getTags() {
        return null;
    }
}
