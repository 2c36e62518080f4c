/*
 * Checks that each id in the listed R classes appears in aapt's resource dump next to its own type
 * and name, so the constants match the resources built from the manifest and resource folders.
 */
package com.weldavel.helixjump;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        Process aapt = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -S stubs/res --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk"
                + " -F target/r.ap_ && aapt dump resources target/r.ap_").redirectErrorStream(true).start();
        // Reading all output before waitFor keeps a full pipe from blocking aapt; dots become
        // underscores to match R field names.
        String dump = new String(aapt.getInputStream().readAllBytes()).replace('.', '_');
        // Passing the dump as the message shows aapt's output if it fails.
        assertEquals(dump, 0, aapt.waitFor());
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
            for (Field field : type.getFields()) {
                // A field with value 0x7f010000 in R.attr named foo must match "0x7f010000
                // com_weldavel_helixjump:attr/foo:".
                String entry = String.format("0x%08x com_weldavel_helixjump:%s/%s:", field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, dump.contains(entry));
            }
        }
    }
}
