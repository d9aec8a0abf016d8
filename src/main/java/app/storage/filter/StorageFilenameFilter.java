/*
 * Accepts only names ending in lowercase ".jpg", so ".JPG" and ".jpeg" are rejected.
 */
package app.storage.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class StorageFilenameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg");
    }
}
