package com.calredor.sampleapp.commonfeatures;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calredor.sampleapp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class GalleryImagesActivity extends AppCompatActivity {

    private final String TAG = "[ANDROID]" + this.getClass().getSimpleName();

    /**
     * Filled from the default display in onCreate before the adapter exists; getView uses it to
     * size grid cells.
     */
    private DisplayMetrics displaymetrics;
    /**
     * Assigned by the ImageAdapter constructor and shared with the click listener, so positions in
     * the grid map directly to indexes here.
     */
    private ArrayList<String> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_images);

        Toolbar toolbar = findViewById(R.id.toolbarSelectPhoto);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getIntent().getStringExtra("connectedEndpointId");
        // Decides which branch of the click listener builds the result.
        final String requestFrom = getIntent().getStringExtra("requestFrom");

        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        GridView grid = findViewById(R.id.galleryGridView);
        // The adapter's constructor queries the media store on this thread before the grid is
        // shown.
        grid.setAdapter(new ImageAdapter(this));

        grid.setOnItemClickListener((parent, itemView, position, id) -> {
            // Guards against a tap when the query found nothing or failed.
            if (images == null || images.isEmpty()) return;

            Log.d(TAG, "Image Clicked");
            Intent intent;
            if (requestFrom.equalsIgnoreCase("REQUEST_FROM_LOGIN")) {
                intent = new Intent();
                Uri uri = Uri.parse(images.get(position));
                intent.putExtra("selectedImage", "file://" + uri);
                setResult(Activity.RESULT_OK, intent);
            } else if (requestFrom.equalsIgnoreCase("REQUEST_FROM_ACL_DETAILS")) {
                intent = new Intent();
                Uri uri = Uri.parse(images.get(position));
                intent.putExtra("selectedImage", "file://" + uri);
                setResult(Activity.RESULT_OK, intent);
            }

            // Runs for every tap; if neither source matched, no result was set and the caller gets
            // the default cancelled result.
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Reuses the back handling so the toolbar's up arrow and the back key close the screen the
        // same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "GalleryImagesActivity - onBackPressed");
        finish();
        super.onBackPressed();
    }

    private class ImageAdapter extends BaseAdapter {
        private Activity context;

        public ImageAdapter(Activity localContext) {
            context = localContext;
            // Loads the image list when the adapter is built, so getCount has data from the first
            // layout.
            images = getAllShownImagesPath(localContext);
        }

        public int getCount() {
            return images.size();
        }

        public Object getItem(int position) {
            // Returns the position itself; image paths are read from the images list by index
            // instead.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // Cell width is a third plus a ninth of the screen width: at 1080 pixels that is
                // 360 + 120 = 480, and a 1920-pixel-high screen gives 640 for the height.
                int w = (displaymetrics.widthPixels / 3) + (displaymetrics.widthPixels / 9);
                int h = (displaymetrics.heightPixels / 3);
                imageView.setLayoutParams(new GridView.LayoutParams(w, h));
            } else {
                // Reused views keep the size they were given when first created.
                imageView = (ImageView) convertView;
            }

            // Glide loads the file path into the cell, reused or new.
            Glide.with(context).load(images.get(position)).into(imageView);

            return imageView;
        }

        private ArrayList<String> getAllShownImagesPath(Activity activity) {
            Uri uri;
            Cursor cursor = null;
            int column_index_data;
            ArrayList<String> listOfAllImages = new ArrayList<>();
            String absolutePathOfImage = null;
            uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // Only the DATA column is read; the other two columns are also requested, and
            // DATE_ADDED is the sort key below.
            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};

            try {
                if (uri == null) {
                    Log.d(TAG, "uri null");
                } else {
                    // Rows come back in ascending DATE_ADDED order.
                    cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED);
                    if (cursor == null) {
                        Log.d(TAG, "cursor null");
                    } else {
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        while (cursor.moveToNext()) {
                            absolutePathOfImage = cursor.getString(column_index_data);

                            listOfAllImages.add(absolutePathOfImage);
                        }
                        // Reversing the ascending result puts the newest image first.
                        Collections.reverse(listOfAllImages);
                    }
                }
            } catch (Exception e) {
                // On an exception the list collected so far is returned, not yet reversed.
                Log.d(TAG, "Exception >> " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return listOfAllImages;
        }
    }
}
