/*
 * Hears whether a text file for an attachment was written, and where.
 */
package com.calredor.jira.attachment;

import java.io.File;

public interface FileGenerateListener {
    void onError(Exception e);

    void onDone(File file);
}
