/*
 * Checks two things. AStats.init turns debug on when forced or when a .gludebug file exists in
 * external storage. KontagentUtils.prepareParameters keeps "st1" and moves other keys into a
 * Base64 JSON "data" value, replacing the caller's own "data".
 */
package com.nordanix.plugins.astats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.nordanix.plugins.astats.kontagent.KontagentUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AStatsTest {

    @Test
    public void debugIsForcedOrTurnedOnByTheToggleFile() throws Exception {
        AStats.init(false);
        assertFalse(AStats.isDebug());
        AStats.init(true);
        assertTrue(AStats.isDebug());

        File toggle = new File(Environment.getExternalStorageDirectory(), ".gludebug");
        // The storage directory may not exist yet, so it is created before the file. createNewFile
        // returns true only if the file did not exist before.
        assertTrue(toggle.getParentFile().isDirectory() || toggle.getParentFile().mkdirs());
        assertTrue(toggle.createNewFile());
        AStats.init(false);
        // With the toggle file present, init(false) still reports debug.
        assertTrue(AStats.isDebug());
    }

    @Test
    public void otherKeysArePackedIntoBase64Data() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("st1", "level");
        params.put("data", "mine");
        params.put("gems", "5");
        Map<String, String> ret = KontagentUtils.prepareParameters(params);
        assertEquals("level", ret.get("st1"));
        // Base64 of the UTF-8 bytes of {"gems":"5"}
        assertEquals("eyJnZW1zIjoiNSJ9", ret.get("data"));
        assertEquals(2, ret.size());

        // With nothing left to pack, the result equals the input, "data" = "mine" included. An
        // empty map comes back as the same instance, and null comes back as null.
        params.remove("gems");
        assertEquals(params, KontagentUtils.prepareParameters(params));
        Map<String, String> empty = new HashMap<String, String>();
        assertSame(empty, KontagentUtils.prepareParameters(empty));
        assertNull(KontagentUtils.prepareParameters(null));
    }
}
