/*
 * Writes a text, as UTF-8, to a file of the given name in the app's cache directory, replacing any
 * earlier file of that name, and reports the file or the failure on the calling thread.
 */
package com.calredor.jira.attachment;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextToFileUtil {
    public static void generate(Context context, String fileName, String text, FileGenerateListener listener) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        listener.onDone(file);
    }
}
