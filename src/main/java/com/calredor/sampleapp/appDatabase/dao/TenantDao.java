/*
 * Declares Room access for tenant_info: the inherited BaseDao writes plus a live list of all
 * tenants ordered by tenantName.
 */
package com.calredor.sampleapp.appDatabase.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.calredor.sampleapp.appDatabase.entities.TenantInfo;

import java.util.List;

@Dao
public interface TenantDao extends BaseDao<TenantInfo> {

    @Query("SELECT * from tenant_info ORDER BY tenantName")
    LiveData<List<TenantInfo>> getAllTenants();

    @Query("SELECT * from tenant_info ORDER BY tenantName")
    List<TenantInfo> getTenants();
}
