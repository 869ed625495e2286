package net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel;

public interface PhoneModelDao {
  /**
   * Upserts the model; the result is the row id.
   */
  public abstract Object save(PhoneModel phoneModel, Continuation<? super Long> $completion);

  /**
   * Emits the whole phone_model table again after each change to it.
   */
  public abstract Flow<List<PhoneModel>> readAll();
}
