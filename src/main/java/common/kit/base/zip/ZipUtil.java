/*
 * Writes a zip archive from a list of files and folders, walking folders recursively and naming
 * each entry by its path from the source's own name down. zipFiles owns the output stream and
 * deletes a partial archive on error; add writes one file or folder and recurses into its
 * children.
 */
package common.kit.base.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Zips the given files and folders (folders with all they hold) into zipPath. Entries are
     * named from each source's own name down, e.g. "log/2026/running_log.txt". Missing sources are
     * skipped. Returns false when the zip could not be written.
     */
    public boolean zipFiles(String[] srcPaths, String zipPath) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : srcPaths) {
                File src = new File(path);
                if (src.exists()) {
                    // Every entry path starts with the source's name. Two sources with the same
                    // name produce a duplicate entry, which throws and aborts the whole zip.
                    add(out, src, src.getName());
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partial file so no half-written zip is left behind.
            new File(zipPath).delete();
            return false;
        }
    }

    private void add(ZipOutputStream out, File src, String name) throws IOException {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            // The trailing slash marks a folder entry, which keeps empty folders in the archive.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            // listFiles gives null when the folder cannot be read; the folder entry is then
            // written without contents.
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(src)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
