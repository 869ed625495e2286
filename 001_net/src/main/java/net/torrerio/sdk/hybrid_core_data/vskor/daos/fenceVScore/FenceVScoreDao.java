package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceVScore;

public interface FenceVScoreDao {
  /**
   * Emits the whole fence_vscore table again after each change to it.
   */
  public abstract Flow<List<FenceVScore>> readAll();
}
