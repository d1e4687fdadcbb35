/*
 * Fixed settings that a LogUtil logger reads on every write: the log file path and whether file
 * and logcat output are on.
 */
package com.pelnemex.util.log;

/**
 * Where a logger writes: the file path, and whether it writes to that file and to logcat.
 */
public class LogConfig {
    final String path;
    final boolean writeFile;
    final boolean writeConsole;

    public LogConfig(String path, boolean writeFile, boolean writeConsole) {
        this.path = path;
        this.writeFile = writeFile;
        this.writeConsole = writeConsole;
    }
}
