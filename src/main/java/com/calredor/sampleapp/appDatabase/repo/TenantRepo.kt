/*
 * Builds the sorted tenant list by asking the SDK first and, if the SDK returns nothing, by
 * reading tenants already stored in the database. Each SDK pair becomes a TenantInfo, and the list
 * is written back to the database. A single shared instance keeps an isAclLoaded flag.
 * fetchTenantsAsync sets it and reset clears it, and isTenantLoaded reports it.
 */
package com.calredor.sampleapp.appDatabase.repo

import android.util.Pair
import androidx.lifecycle.LiveData
import com.calredor.anyconnectsdk.tenant.TenantApi
import com.calredor.sampleapp.appDatabase.AppDatabase
import com.calredor.sampleapp.appDatabase.dao.TenantDao
import com.calredor.sampleapp.appDatabase.entities.TenantInfo
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.TaggedLogger
import kotlin.jvm.JvmStatic

class TenantRepo private constructor() {

    private val logger = TaggedLogger("TenantRepo")
    private var isAclLoaded = false
    /**
     * The DAO is resolved when the singleton is built, so AppDatabase.get() must already work on
     * the first TenantRepo.get() call.
     */
    private val tenantDao: TenantDao = AppDatabase.get().tenantDao()

    fun fetchTenantsAsync(): ArrayList<TenantInfo> {
        logger.log("fetchTenantsAsync()")

        var list = ArrayList<TenantInfo>()
        // The call is made inline, so this method blocks the caller until the SDK answers.
        val tenantList: Array<Pair<String, String>>? = TenantApi.TenantCommand.getTenantList()
        if (tenantList != null) {
            tenantList.forEach {
                // The pair's first value is used as the tenant name and its second as the id.
                list.add(TenantInfo.Builder().tenantName(it.first).id(it.second).build())
            }
            if (list.size > 1) {
                list.sortBy { it.tenantName }
            }
            // Only SDK results are written back. The returned list does not depend on the insert
            // finishing.
            insertTenantList(list)
        } else {
            // Fall back to the tenants already cached in the database
            val cachedList = tenantDao.getTenants()
            if (cachedList != null) {
                cachedList.forEach {
                    list.add(TenantInfo.Builder().tenantName(it.tenantName).id(it.id).build())
                }
                if (list.size > 1) {
                    list.sortBy { it.tenantName }
                }
            }
        }
        // The flag is set on every path, including when both sources are empty and an empty list
        // is returned.
        isAclLoaded = true

        return list
    }

    fun getAllTenants(): LiveData<List<TenantInfo>> {
        return tenantDao.getAllTenants()
    }

    private fun insertTenantList(tenantInfoList: List<TenantInfo>) {
        // The insert is handed to Executor.ex instead of being run inline.
        Executor.ex {
            logger.log("insertEndpoints()")
            tenantDao.insertAll(tenantInfoList)
        }
    }

    fun isTenantLoaded(): Boolean {
        return isAclLoaded
    }

    fun reset() {
        isAclLoaded = false
    }

    companion object {
        private val instance: TenantRepo by lazy { TenantRepo() }

        @JvmStatic
        fun get(): TenantRepo {
            return instance
        }
    }

}
