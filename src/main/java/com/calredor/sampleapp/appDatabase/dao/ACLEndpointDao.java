/*
 * Room queries over the t_acl endpoint table. Observed single rows and lists come back as
 * LiveData, and paged lists come back as DataSource.Factory. Every list shares the order role
 * DESC, state ASC, uniqueId ASC. The online filters compare state with the literal 'Offline', so
 * they depend on state being stored as that text.
 */
package com.calredor.sampleapp.appDatabase.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calredor.access.PeerRole;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.camera.data.CameraState;

import java.util.List;

@Dao
public interface ACLEndpointDao extends BaseDao<ACLEndpoint> {

  /**
   * Despite its name, this returns only the rows whose endpointId exactly equals param.
   */
  @Query("SELECT * FROM t_acl " +
          "WHERE endpointId = :param ")
  LiveData<List<ACLEndpoint>> getAllDevices(String param);

  @Query("SELECT * FROM t_acl " +
          "ORDER BY role DESC, state ASC, uniqueId ASC")
  LiveData<List<ACLEndpoint>> getAllDevices();

  @Query("SELECT * FROM t_acl " +
          "ORDER BY role DESC, state ASC, uniqueId ASC")
  DataSource.Factory<Integer, ACLEndpoint> getAllEndpoints();

  /**
   * This query is identical to getOnlineEndpoints below.
   */
  @Query("SELECT * FROM t_acl WHERE state != 'Offline' " +
          "ORDER BY role DESC, state ASC, uniqueId ASC")
  DataSource.Factory<Integer, ACLEndpoint> getOnlineDevices();

  @Query("SELECT * FROM t_acl WHERE state != 'Offline' " +
          "ORDER BY role DESC, state ASC, uniqueId ASC")
  DataSource.Factory<Integer, ACLEndpoint> getOnlineEndpoints();

  @Query("SELECT * FROM t_acl WHERE state != 'Offline' AND endpointId IN (:filteredIds) " +
          "ORDER BY role DESC, state ASC, uniqueId ASC")
  DataSource.Factory<Integer, ACLEndpoint> getOnlineFilteredEndpoints(List<String> filteredIds);

  /**
   * The name matches anywhere, but the id matches only as a prefix. For example "ab" matches the
   * name "Lab cam" and the id "ab12", but not the id "xab". SQLite LIKE ignores ASCII case.
   */
  @Query("SELECT * FROM t_acl WHERE endPointName LIKE '%' || :param  || '%' " +
          "OR endpointId LIKE :param || '%' " +
          "ORDER BY role DESC, state ASC, uniqueId ASC")
  DataSource.Factory<Integer, ACLEndpoint> getAllDevicesByQueryText(String param);

  @Query("SELECT * FROM t_acl WHERE endpointId = :endpointId")
  LiveData<ACLEndpoint> getEndpointbyId(String endpointId);

  /**
   * This query is identical to getEndpointbyId.
   */
  @Query("SELECT * FROM t_acl WHERE endpointId = :endpointId")
  LiveData<ACLEndpoint> getLiveEndpointbyId(String endpointId);

  @Query("DELETE FROM t_acl")
  void deleteAll();

  @Query("DELETE FROM t_acl WHERE endpointId =:endpointId")
  void deleteById(String endpointId);

  /**
   * Removes every row whose id is not listed, leaving only the given endpoints.
   */
  @Query("DELETE FROM t_acl WHERE endpointId NOT IN (:ids)")
  void deleteByIdNotInList(String[] ids);

  @Query("UPDATE t_acl SET state = :cameraState WHERE endpointId = :endpointId")
  void update(String endpointId, CameraState cameraState);

  /**
   * Marks every endpoint offline in one statement, for example before fresh presence data arrives.
   */
  @Query(value = "UPDATE  t_acl SET state = 'Offline'")
  void setPresenceToOffline();

  /**
   * With REPLACE, a row with a clashing key is removed and the new one is inserted in its place.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertEndpoints(List<ACLEndpoint> endpoints);

  /**
   * Renaming also sets fromDb to 1 in the same statement.
   */
  @Query("UPDATE t_acl SET fromDb = 1, endPointName = :newLabel WHERE endpointId = :endPointId")
  void updateEndpointLabel(String endPointId, String newLabel);

  @Query("UPDATE t_acl SET role = :newRole WHERE endpointId = :endPointId")
  void updateRole(String endPointId, PeerRole newRole);
}
