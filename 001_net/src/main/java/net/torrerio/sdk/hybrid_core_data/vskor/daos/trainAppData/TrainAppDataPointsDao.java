package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainAppDataPoints;

public interface TrainAppDataPointsDao {
  /**
   * Emits the whole train_data_app_data_points table again after each change to it.
   */
  public abstract Flow<List<TrainAppDataPoints>> readAll();
}
