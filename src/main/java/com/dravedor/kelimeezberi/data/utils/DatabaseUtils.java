package com.dravedor.kelimeezberi.data.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bundled sqlite files out of assets so they can be opened from the app's databases
 * directory.
 */
public class DatabaseUtils {
    
    private static final int BUFFER_SIZE = 1024;
    
    private final Context context;
    
    private final String databaseDirectory;

    public DatabaseUtils(Context context) {
        this.context = context;
        // Built from the application's data directory with a trailing slash, so a database name
        // can be appended directly.
        this.databaseDirectory = context.getApplicationInfo().dataDir + "/databases/";
    }
    
    /**
     * Copies a database sqlite file from assets directory into the app's databases directory,
     * unless it already exists there
     * 
     * @param databaseName
     * @throws IOException
     */
    public void createDatabase(String databaseName) throws IOException {
        File directory = new File(databaseDirectory);
        // The result of mkdir is ignored; if the directory already exists this does nothing.
        directory.mkdir();
        File database = new File(databaseDirectory + databaseName);
        // An existing file is never overwritten, so a newer asset database is not copied over one
        // already installed.
        if (!database.exists()) {
            database.createNewFile();
            OutputStream destDB = new FileOutputStream(database);
            try {
                InputStream assetsDB = context.getAssets().open(databaseName);
                try {
                    copyData(assetsDB, destDB);
                    destDB.flush();
                } finally {
                    assetsDB.close();
                }
            } catch (IOException e) {
                // A partly written file would pass for the database on the next call, so it goes.
                destDB.close();
                database.delete();
                throw e;
            }
            destDB.close();
        }
    }
    
    /**
     * Copies data from source InputStream to destination OutputStream
     * 
     * @param src
     * @param dest
     * @throws IOException
     */
    private void copyData(InputStream src, OutputStream dest) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        // Stops on a read of zero or less; the end of stream is reported as -1.
        while ((length = src.read(buffer)) > 0) {
            dest.write(buffer, 0, length);
        }
    }

}
