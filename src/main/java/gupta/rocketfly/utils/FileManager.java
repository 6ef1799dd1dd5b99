/*
 * Writes, reads and checks for one named file in the app's private files directory, with text
 * encoded as UTF-8. Each write replaces the whole file. I/O errors are printed and not passed on
 * to the caller.
 */
package gupta.rocketfly.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One text file in the app's private storage.
 */
public class FileManager {

    private String fileName;
    private Context context;

    public FileManager(String fileName, Context context) {
        this.fileName = fileName;
        this.context = context;
    }

    public void writeToFile(String data) {
        // MODE_PRIVATE truncates any existing file, so only the latest data is kept.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readFromFile() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (FileInputStream in = context.openFileInput(fileName)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                data.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file makes openFileInput throw, and that is caught above. The result is then
        // whatever was read before the failure, which is nothing if the open itself failed.
        return new String(data.toByteArray(), StandardCharsets.UTF_8);
    }

    public boolean fileExists() {
        // getFileStreamPath resolves the name in the same directory that openFileOutput and
        // openFileInput use.
        return context.getFileStreamPath(fileName).exists();
    }
}
