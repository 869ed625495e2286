/*
 * Repository contract in which saving takes BLDevice objects while reading returns stored
 * DbScannedBLDevice rows, so implementations convert between the two.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs;

import java.util.List;

import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice;

public interface  HybridRepo {
    public List<DbScannedBLDevice> readAllScannedDevices();

    public void saveBLScannedDevices(List<BLDevice> data);
}
