/*
 * Declares a read-only Room DAO that exposes all FenceDataPointCount rows as a Flow of lists.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceDataPointCount;

public interface FenceDataPointCountDao {
  public abstract Flow<List<FenceDataPointCount>> readAll();
}
