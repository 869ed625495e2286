/*
 * Declares Room access for CalculatedVScore records: a suspending save of one record that
 * completes with a Long, a Flow of all records, and a Flow of those matching one day string.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore;

public interface CalculatedVScoreDao {
  public abstract Object saveCalculatedVScore(final CalculatedVScore vscore,
      final Continuation<? super Long> $completion);

  public abstract Flow<List<CalculatedVScore>> readAll();

  public abstract Flow<List<CalculatedVScore>> readScoreFor(final String today);
}
