/*
 * Source of Logger's three filters, read by Logger.init.
 */
package it.mtv.app.music.utils.log;

import java.util.HashSet;

/**
 * What Logger writes. Level: 0 debug, 1 info, 2 warn, 3 error; messages below the level are
 * dropped. Tags: the class names (simple names) whose messages are written, null for all.
 * Blocked slots: the class names whose messages are never written, null for none.
 */
public interface LoggerConfig {

    public HashSet getBlockedSlots();

    /**
     * Compared with Logger's byte level constants DEBUG to ERROR.
     */
    public byte getLevel();

    public HashSet getTags();
}
