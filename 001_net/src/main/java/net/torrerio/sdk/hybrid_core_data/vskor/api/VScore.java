/*
 * Declares the scoring contract: a repository accessor, setup from VSkorOptions, scoring a named
 * device group's calculated data points, and reading the last stored score.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.api;

import java.util.List;

import net.torrerio.sdk.hybrid_core_data.vskor.VSkorRepo;
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor;

public interface VScore {
    VSkorRepo getRepository();
    void initialize(VSkorOptions vSkorOptions);
    VSkorResponse<CalculatedVSkor> getScore(String deviceGroupName, List<? extends CalculatedDataPoints> calculatedDataPointsList);
    VSkorResponse<CalculatedVSkor> getLastCalculatedVSkorFromDb();
}
