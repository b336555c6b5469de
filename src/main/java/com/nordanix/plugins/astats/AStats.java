/*
 * Keeps one process-wide debug flag and logs through an SLF4J extended logger. The flag reads
 * false until init runs, and init sets it when forceDebug is true or a toggle file exists in
 * external storage.
 */
package com.nordanix.plugins.astats;

import android.os.Environment;

import java.io.File;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class AStats {
    private static final XLogger log = XLoggerFactory.getXLogger(AStats.class);

    private static final String VERSION = "2.5.0";

    private static boolean debug = false;
    
    public static void init(boolean forceDebug) {
        log.info("AStats Version: {}", VERSION);

        // Debug toggle file
        File f = new File(Environment.getExternalStorageDirectory(), ".gludebug");
        // The file is checked only when init runs, so creating or deleting it later has no effect
        // until init is called again.
        debug = forceDebug || f.exists();
    }

    public static void log(String message) {
        log.debug(message);
    }
    
    public static boolean isDebug() {
        return debug;
    }
}
