package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainBLDataPoints;

public interface TrainBLDataPointsDao {
  /**
   * Emits the whole train_data_bluetooth_data_points table again after each change to it.
   */
  public abstract Flow<List<TrainBLDataPoints>> readAll();
}
