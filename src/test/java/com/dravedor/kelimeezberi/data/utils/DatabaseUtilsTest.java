package com.dravedor.kelimeezberi.data.utils;

import com.dravedor.kelimeezberi.AppTestCase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DatabaseUtilsTest extends AppTestCase {

    @Test
    public void aDatabaseIsCopiedOutOfAssetsOnlyWhileItIsMissing() throws Exception {
        File database = new File(app().getApplicationInfo().dataDir, "databases/toeflWords.db3");
        long assetSize;
        try (InputStream asset = app().getAssets().open("toeflWords.db3")) {
            assetSize = asset.skip(Long.MAX_VALUE);
        }
        // Copied when the app started.
        assertEquals(assetSize, database.length());

        try (FileOutputStream out = new FileOutputStream(database)) {
            out.write(1);
        }
        app().getDatabaseUtils().createDatabase("toeflWords.db3");
        assertEquals(1, database.length());

        assertTrue(database.delete());
        app().getDatabaseUtils().createDatabase("toeflWords.db3");
        assertEquals(assetSize, database.length());
    }
}
