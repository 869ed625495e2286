package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainPhoneModelDataPoints;

public interface TrainPhoneModelDao {
  /**
   * Emits the whole train_data_phone_model table again after each change to it.
   */
  public abstract Flow<List<TrainPhoneModelDataPoints>> readAll();

  /**
   * The row with this id, or null when there is none.
   */
  public abstract Object readById(int id, Continuation<? super TrainPhoneModelDataPoints> $completion);
}
