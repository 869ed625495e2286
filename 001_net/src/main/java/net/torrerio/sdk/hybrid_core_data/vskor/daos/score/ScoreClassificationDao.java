package net.torrerio.sdk.hybrid_core_data.vskor.daos.score;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.ScoreClassification;

public interface ScoreClassificationDao {
  /**
   * Emits the whole score_classification table again after each change to it.
   */
  public abstract Flow<List<ScoreClassification>> readAll();
}
