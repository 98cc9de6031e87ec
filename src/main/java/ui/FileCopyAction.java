/*
 * Copies a given input stream into the first file in 2048-byte chunks and then renames it onto the
 * second file, so the second path is only given a fully written copy. On any exception the partial
 * first file is deleted, the error is printed, and nothing propagates to the caller.
 */
package ui;

import com.github.dranorix.utils.action.MiddleAction1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * As a MiddleAction1 the two fields are files (temporary, then destination).
 */
public final class FileCopyAction implements MiddleAction1 {

    public final Object parameters;

    public final Object rendererIndices;

    @Override
    public final void call(Object obj) {
        File file = (File) parameters;
        File file2 = (File) rendererIndices;
        InputStream inputstream = (InputStream) obj;
        try {
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            try {
                byte[] data = new byte[2048];
                int read;
                // read returns -1 at end of stream, and only the count actually read is written,
                // so a final chunk of 500 bytes writes exactly 500.
                while ((read = inputstream.read(data)) != -1) {
                    fileoutputstream.write(data, 0, read);
                }
                fileoutputstream.flush();
            } finally {
                // Closing in finally releases the file handle even when a write fails, before the
                // catch tries to delete the file.
                fileoutputstream.close();
            }
            file.renameTo(file2);
        } catch (Exception e) {
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    public FileCopyAction(Object obj, Object obj2) {
        this.parameters = obj;
        this.rendererIndices = obj2;
    }

}
