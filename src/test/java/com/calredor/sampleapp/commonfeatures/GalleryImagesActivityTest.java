/*
 * Opens the gallery with a fake media store that answers every query with the same two images, as
 * the login screen would open it. It checks that the grid shows both images and that tapping the
 * first cell returns that image to the caller. The provider returns the older image first, yet the
 * first cell must hold the newer one, so the test depends on the gallery putting the newest image
 * first itself.
 */
package com.calredor.sampleapp.commonfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.calredor.sampleapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryImagesActivityTest {

    /** The device's media store, holding two photos, the older first as its DATE_ADDED order gives them. */
    public static class MediaStoreImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Rows are built against whatever projection the activity asks for, and each row has
            // three values: path, folder and date added. If the activity requests a different
            // number of columns, addRow throws. Selection and sort order are ignored, so the
            // gallery always receives the older image first.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/older.jpg", "DCIM", 1000});
            cursor.addRow(new Object[]{"/sdcard/DCIM/newer.jpg", "DCIM", 2000});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void picksAnImageFromTheMediaStore() {
        // Registering under MediaStore.AUTHORITY sends the activity's media queries to the fake
        // provider rather than to an empty store.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GalleryImagesActivity.class).putExtra("requestFrom", "REQUEST_FROM_LOGIN");
        GalleryImagesActivity gallery = Robolectric.buildActivity(GalleryImagesActivity.class, start).setup().get();
        GridView grid = gallery.findViewById(R.id.galleryGridView);
        // Runs the main-looper work left by the image load, so the adapter holds its rows before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());

        // Cell 0 must resolve to newer.jpg even though the provider lists it second.
        shadowOf(grid).performItemClick(0);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("file:///sdcard/DCIM/newer.jpg", shadowOf(gallery).getResultIntent().getStringExtra("selectedImage"));
    }
}
