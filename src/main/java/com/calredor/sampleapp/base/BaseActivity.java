/*
 * Common base of the app's activities.
 */
package com.calredor.sampleapp.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
