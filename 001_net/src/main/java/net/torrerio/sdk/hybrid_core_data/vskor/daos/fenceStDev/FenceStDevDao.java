/*
 * Declares a read-only Room DAO that exposes all FenceStDev rows as a Flow of lists.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDev;

public interface FenceStDevDao {
  public abstract Flow<List<FenceStDev>> readAll();
}
