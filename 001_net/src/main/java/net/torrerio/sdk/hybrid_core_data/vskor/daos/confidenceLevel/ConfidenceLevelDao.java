/*
 * Declares a read-only Room DAO that exposes every ConfidenceLevel row as a Flow of lists.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.ConfidenceLevel;

public interface ConfidenceLevelDao {
  public abstract Flow<List<ConfidenceLevel>> readAll();
}
