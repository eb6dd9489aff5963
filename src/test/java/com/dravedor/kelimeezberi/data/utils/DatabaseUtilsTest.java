/*
 * Checks createDatabase, which copies a named asset into the app's databases directory. A file
 * already there is left as it is, whatever its content, and a missing one is copied again. A name
 * with no asset raises IOException and leaves no file behind, on the first call and on a repeat.
 */
package com.dravedor.kelimeezberi.data.utils;

import com.dravedor.kelimeezberi.AppTestCase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DatabaseUtilsTest extends AppTestCase {

    @Test
    public void aDatabaseIsCopiedOutOfAssetsOnlyWhileItIsMissing() throws Exception {
        File database = new File(app().getApplicationInfo().dataDir, "databases/toeflWords.db3");
        long assetSize;
        try (InputStream asset = app().getAssets().open("toeflWords.db3")) {
            // skip(Long.MAX_VALUE) moves to the end and returns the number of bytes skipped, which
            // serves as the asset's size as long as the stream skips all the way in one call.
            assetSize = asset.skip(Long.MAX_VALUE);
        }
        // Copied when the app started.
        assertEquals(assetSize, database.length());

        // A one-byte file differs in size from the asset, so an unwanted recopy would show up as a
        // length change.
        try (FileOutputStream out = new FileOutputStream(database)) {
            out.write(1);
        }
        app().getDatabaseUtils().createDatabase("toeflWords.db3");
        assertEquals(1, database.length());

        assertTrue(database.delete());
        app().getDatabaseUtils().createDatabase("toeflWords.db3");
        assertEquals(assetSize, database.length());
    }

    @Test
    public void aCopyThatFailsLeavesNoFileToPassForTheDatabase() throws Exception {
        File database = new File(app().getApplicationInfo().dataDir, "databases/missing.db3");
        // The call is repeated so that a file left by the first failure could not let the second
        // call succeed.
        for (int call = 0; call < 2; call++) {
            try {
                app().getDatabaseUtils().createDatabase("missing.db3");
                fail("no such asset");
            } catch (IOException expected) {
                assertFalse(database.exists());
            }
        }
    }
}
