/*
 * Room database over the endpoint, tenant, stream-report and report tables, with converters for
 * dates, report classes and activation states. It is a process-wide singleton. prepareForOperation
 * must run once with a Context before get is used, since get returns null until then.
 */
package com.calredor.sampleapp.appDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.calredor.sampleapp.appDatabase.dao.ACLEndpointDao;
import com.calredor.sampleapp.appDatabase.dao.ReportDao;
import com.calredor.sampleapp.appDatabase.dao.StreamReportDao;
import com.calredor.sampleapp.appDatabase.dao.TenantDao;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.appDatabase.entities.Report;
import com.calredor.sampleapp.appDatabase.entities.StreamReport;
import com.calredor.sampleapp.appDatabase.entities.TenantInfo;
import com.calredor.sampleapp.appDatabase.typeconverters.CameraStateConverter;
import com.calredor.sampleapp.appDatabase.typeconverters.DateLongConverter;
import com.calredor.sampleapp.appDatabase.typeconverters.ReportClassConverter;

@Database(entities = {ACLEndpoint.class, TenantInfo.class,StreamReport.class, Report.class}, version = AppDatabaseConstants.DATABASE_VERSION, exportSchema = false)
@TypeConverters({DateLongConverter.class,ReportClassConverter.class, CameraStateConverter.class})
public abstract class AppDatabase extends RoomDatabase {

  // The field is volatile so that the double-checked locking below publishes a fully built
  // instance to other threads.
  private static volatile AppDatabase appDatabase;

  // The outer null check skips locking once the instance exists. The inner check stops two threads
  // that passed the outer check together from building two databases.
  public static void prepareForOperation(Context context) {
    if(appDatabase == null){
      synchronized (AppDatabase.class){
        if(appDatabase == null){
          // Destructive fallback means a version change with no migration drops and recreates
          // every table, so stored rows are lost.
          appDatabase = Room.databaseBuilder(context,AppDatabase.class, AppDatabaseConstants.DATABASE_NAME)
                  .fallbackToDestructiveMigration()
                  .build();
        }
      }
    }
  }

  public abstract ACLEndpointDao aclDao();

  public abstract TenantDao tenantDao();

  public abstract StreamReportDao streamReportDao();

  public abstract ReportDao reportDao();

  // This only reads the field set by prepareForOperation and never creates the database itself.
  public static synchronized AppDatabase get(){
    return appDatabase;
  }
}
