/*
 * Keeps one LogUtil per name plus a static current logger, which is the one whose applyConfig ran
 * last. The static log methods all go through print, which hands the message to that logger, or
 * straight to logcat when no logger has been configured. write sends to logcat unless its config
 * turns that off, and appends a timestamped line to the config's file when file output is on,
 * opening the file once per message.
 */
package com.pelnemex.util.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Logging to logcat and, once a logger is given a LogConfig, to its running log file. The static
 * methods write through the logger that was configured last.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    /**
     * Accessed under getLogger's class lock; the same name always returns the same instance.
     */
    private static final Map<String, LogUtil> loggers = new HashMap<>();
    private static LogUtil current;

    private final String name;
    private LogConfig config;

    private LogUtil(String name) {
        this.name = name;
    }

    public static synchronized LogUtil getLogger(String name) {
        LogUtil logger = loggers.get(name);
        if (logger == null) {
            logger = new LogUtil(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public void applyConfig(LogConfig config) {
        this.config = config;
        current = this;
    }

    private synchronized void write(int priority, String tag, String msg) {
        // A logger without a config behaves like plain logcat output.
        if (config == null || config.writeConsole) {
            // String.valueOf prints a null message as "null".
            Log.println(priority, tag, String.valueOf(msg));
        }
        if (config != null && config.writeFile && config.path != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // The file is opened in append mode and closed after each line, giving lines of the
            // form time [name] tag: msg.
            try (FileWriter writer = new FileWriter(config.path, true)) {
                writer.write(time + " [" + name + "] " + tag + ": " + msg + "\n");
            } catch (IOException e) {
                // A failed file write is reported to logcat directly, not through print, so the
                // failure does not loop back into the file.
                Log.e(TAG, "write log file: " + e.getMessage());
            }
        }
    }

    private static void print(int priority, String tag, String msg) {
        LogUtil logger = current;
        if (logger != null) {
            logger.write(priority, tag, msg);
        } else {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void print(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(Throwable e, String msg) {
        // The stack trace follows the message after a newline, so logcat and the file both get the
        // full trace under TAG.
        print(Log.ERROR, TAG, msg + "\n" + Log.getStackTraceString(e));
    }

    public static void logException(Throwable e, String msg) {
        error(e, msg);
    }
}
