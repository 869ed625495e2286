package net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.RiskCategory;

public interface RiskCategoryDao {
  /**
   * Emits the whole risk_class table again after each change to it.
   */
  public abstract Flow<List<RiskCategory>> readAll();
}
