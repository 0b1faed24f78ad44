/*
 * Keeps a static name-to-option map that each option joins when it is constructed, and switches
 * the log4j level of every package in an option's list together. getDebugOption finds an option by
 * name, and a later option with the same name replaces the earlier map entry.
 */
package com.welvevia.util.logging;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class DebugOptions {
    private boolean isActive;

    private String name;

    private String[] activePkgs;

    protected static Map debugOptions;

    /**
     * Levels are set twice: first to WARN by the chained constructor, then to the requested state.
     */
    protected DebugOptions(String name, boolean isActive, String[] pkgs) {
        this(name, pkgs);
        setIsActive(isActive);
    }

    protected DebugOptions(String name, String[] pkgs) {
        isActive = false;
        this.name = name;
        activePkgs = pkgs;
        if (debugOptions == null) debugOptions = new HashMap(30);
        debugOptions.put(name, this);
        setIsActive(isActive);
    }

    /**
     * Active sets INFO, or the root level when that is more verbose, so a DEBUG root gives DEBUG;
     * inactive always sets WARN.
     */
    public final void setIsActive(boolean active) {
        isActive = active;
        Level rootLevel = Logger.getRootLogger().getLevel();
        Level level;
        if (isActive) {
            level = Level.INFO;
            // keep the root level when it is already at least as verbose as INFO
            if (level.isGreaterOrEqual(rootLevel)) level = rootLevel;
        }
        else {
            level = Level.WARN;
        }
        for (int index = 0; index < activePkgs.length; index++) {
            String pkg = activePkgs[index];
            Logger logger = Logger.getLogger(pkg);
            logger.setLevel(level);
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public String toString() {
        return name;
    }

    public static DebugOptions getDebugOption(String name) {
        return (DebugOptions) debugOptions.get(name);
    }
}
