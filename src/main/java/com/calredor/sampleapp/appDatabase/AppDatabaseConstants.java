/*
 * Database file name and schema version used by the Room annotation.
 */
package com.calredor.sampleapp.appDatabase;

public interface AppDatabaseConstants {

  String DATABASE_NAME = "smarter_ai_db";
  int DATABASE_VERSION = 21;
}
