/*
 * Supplies fixed sample data for demo screens: a hard-coded map path, random chart temperatures,
 * and line lists read from two bundled asset text files. Both asset readers share
 * readSampleGpsData, which loads a whole file into one string with a newline after every line. The
 * public methods then split that string back into lines. Read failures are swallowed, so callers
 * get whatever was read before the error, possibly nothing.
 */
package com.calredor.sampleapp.utils.debugger;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.maps.model.LatLng;
import com.smarter.ai.toolbox.Supplier;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DemoData {

    /**
     * Builds a new list on every call. Each coordinate is added twice in a row, giving 34 entries
     * over 17 distinct points.
     */
    public static List<LatLng> getDemoPath() {
        List<LatLng> path = new ArrayList<>();
        path.add(new LatLng(1.306988, 103.911067));
        path.add(new LatLng(1.306988, 103.911067));
        path.add(new LatLng(1.307213, 103.911395));
        path.add(new LatLng(1.307213, 103.911395));
        path.add(new LatLng(1.307325, 103.9116));
        path.add(new LatLng(1.307325, 103.9116));
        path.add(new LatLng(1.307388, 103.911755));
        path.add(new LatLng(1.307388, 103.911755));
        path.add(new LatLng(1.30745, 103.911905));
        path.add(new LatLng(1.30745, 103.911905));
        path.add(new LatLng(1.30749, 103.91201));
        path.add(new LatLng(1.30749, 103.91201));
        path.add(new LatLng(1.307547, 103.912185));
        path.add(new LatLng(1.307547, 103.912185));
        path.add(new LatLng(1.307537, 103.912337));
        path.add(new LatLng(1.307537, 103.912337));
        path.add(new LatLng(1.307502, 103.912493));
        path.add(new LatLng(1.307502, 103.912493));
        path.add(new LatLng(1.307493, 103.912613));
        path.add(new LatLng(1.307493, 103.912613));
        path.add(new LatLng(1.307472, 103.912732));
        path.add(new LatLng(1.307472, 103.912732));
        path.add(new LatLng(1.30744, 103.912788));
        path.add(new LatLng(1.30744, 103.912788));
        path.add(new LatLng(1.307433, 103.912923));
        path.add(new LatLng(1.307433, 103.912923));
        path.add(new LatLng(1.307423, 103.912985));
        path.add(new LatLng(1.307423, 103.912985));
        path.add(new LatLng(1.307415, 103.913052));
        path.add(new LatLng(1.307415, 103.913052));
        path.add(new LatLng(1.307403, 103.913135));
        path.add(new LatLng(1.307403, 103.913135));
        path.add(new LatLng(1.307388, 103.913222));
        path.add(new LatLng(1.307388, 103.913222));

        return path;
    }

    public static ArrayList<Entry> getDemoTemparature() {
        ArrayList<Entry> values = new ArrayList<>();

        // create 10 count of sample data
        //From 20-31 degree temperature
        for (int i = 0; i < 10; i++) {
            // Math.random() is in [0, 1), so val falls in [20, 31). The x values run 0 through 9.
            float val = (float) (Math.random() * 11) + 20;
            values.add(new Entry(i, val));
        }
        return values;
    }

    public static List<String> getDemoRawPath() {
        // Because every line ends with a newline, split drops the trailing empty piece.
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        List<String> list = Arrays.asList(readSampleGpsData("data.txt", Supplier.getResources()).split("\n"));
        return list;
    }

    public static List<String> getDemoRawTimeStamp() {
        // Parsed the same way as getDemoRawPath. Nothing here makes its line count match the lines
        // from data.txt.
        List<String> list = Arrays.asList(readSampleGpsData("timeData.txt", Supplier.getResources()).split("\n"));
        return list;
    }

    /**
     * Reads the asset line by line into one string. It returns an empty or partial string instead
     * of throwing when the asset cannot be opened or read.
     */
    private static String readSampleGpsData(String sourcePath, Resources resources) {
        InputStream source = null;
        InputStreamReader sourceReader = null;
        BufferedReader bufferedSourceReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // ACCESS_RANDOM is only the access-mode hint given to AssetManager.open. The file is
            // still read sequentially from start to end.
            source = resources.getAssets().open(sourcePath, AssetManager.ACCESS_RANDOM);
            sourceReader = new InputStreamReader(source);
            bufferedSourceReader = new BufferedReader(sourceReader);
            String line;
            while ((line = bufferedSourceReader.readLine()) != null) {
                // readLine strips line terminators, so one newline is re-added. Any non-empty
                // result therefore ends with a newline, whatever the file's own ending.
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
        } catch (Exception e) {
            // The message is fetched and discarded. The lines appended before the failure stay in
            // stringBuilder and are returned as if complete.
            e.getMessage();
        } finally {
            try {
                // Each close is guarded by a null check because an earlier step may have failed
                // before that object was created. An exception thrown while closing is ignored as
                // well.
                if (sourceReader != null)
                    sourceReader.close();
                if (source != null)
                    source.close();
                if (bufferedSourceReader != null)
                    bufferedSourceReader.close();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
        return stringBuilder.toString();
    }
}
