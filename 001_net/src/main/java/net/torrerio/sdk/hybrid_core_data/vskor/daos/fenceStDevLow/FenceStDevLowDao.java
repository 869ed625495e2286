/*
 * Declares a read-only Room DAO that exposes all FenceStDevLow rows as a Flow of lists.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDevLow;

public interface FenceStDevLowDao {
  public abstract Flow<List<FenceStDevLow>> readAll();
}
