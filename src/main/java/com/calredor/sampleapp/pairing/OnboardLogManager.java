/*
 * Appends onboarding log lines to a file in the app's internal files directory, using one
 * background writer thread. postLog only queues a string. While the lifecycle is created,
 * FileWriterThread takes entries off the queue and appends each one to the file. The file can be
 * checked, read back whole, or deleted. initialize must run first, because logFile stays null
 * until then.
 */
package com.calredor.sampleapp.pairing;

import android.content.Context;

import com.calredor.pairing.LifecycleAwareContextUserSdkComponent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;

public class OnboardLogManager extends LifecycleAwareContextUserSdkComponent {
    /**
     * Created lazily under the class lock, so all callers share one queue and one file.
     */
    private static OnboardLogManager instance;
    private FileWriterThread fileWriterThread;

    private final String logFileName = "onboardingLog.txt";
    private File logFile;
    /**
     * The queue holds at most 1024 pending entries with fair ordering. When it is full, the add in
     * postLog throws IllegalStateException instead of waiting.
     */
    private final ArrayBlockingQueue<String> logDataQueue = new ArrayBlockingQueue<>(1024 ,true);
    private boolean isRunning;

    public static synchronized OnboardLogManager getInstance() {
        if (instance == null) {
            instance = new OnboardLogManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        logFile = new File(context.getFilesDir(), logFileName);
        register(context);
    }

    public void postLog(String log) {
        logDataQueue.add(log);
    }

    public boolean isLogExists() {
        if (logFile != null) {
            return logFile.exists();
        }
        return false;
    }

    /**
     * Reads the file line by line and appends "\n" after each line, so the result always ends with
     * a newline when the file has content. A missing file gives "".
     */
    public String readLog() {
        StringBuilder logString = new StringBuilder();
        try {
            Scanner scanner = new Scanner(logFile);
            while (scanner.hasNextLine()) {
                logString.append(scanner.nextLine()).append("\n");
            }
            scanner.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        return logString.toString();
    }

    /**
     * Returns true only when the file existed and the delete succeeded.
     */
    public boolean clearCachedLog() {
        if (logFile != null && logFile.exists()) {
            return logFile.delete();
        }
        return false;
    }

    @Override
    protected void onLifeCreated() {
        // The flag is set before the thread starts so its loop runs. The null check keeps a second
        // thread from starting.
        isRunning = true;
        if (fileWriterThread == null) {
            fileWriterThread = new FileWriterThread();
            fileWriterThread.start();
        }
    }

    @Override
    protected void onLifePaused() {

    }

    @Override
    protected void onLifeResume() {

    }

    @Override
    protected void onLifeDestroy() {
        // Interrupting wakes a take() blocked on an empty queue. The thread catches
        // InterruptedException, sees isRunning as false and leaves its loop.
        isRunning = false;
        if (fileWriterThread != null) {
            fileWriterThread.interrupt();
            fileWriterThread = null;
        }
    }

    private class FileWriterThread extends Thread {
        @Override
        public void run() {
            // Each entry opens the file in append mode, writes and closes it. Entries are written
            // exactly as posted with no separator added, so callers must include their own line
            // breaks.
            while (isRunning) {
                PrintWriter printWriter;
                try {
                    String data = logDataQueue.take();
                    printWriter = new PrintWriter(new FileOutputStream(logFile, true));
                    printWriter.append(data);
                    printWriter.flush();
                    printWriter.close();
                } catch (InterruptedException | FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
