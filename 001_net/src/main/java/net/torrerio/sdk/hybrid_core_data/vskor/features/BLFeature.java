/*
 * Declares saving BLDevice objects and reading back stored DbBLDevice entities for paired
 * Bluetooth devices.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.features;

import java.util.List;

import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice;

public interface  BLFeature {

    /**
     * The input type, BLDevice, differs from the DbBLDevice type that is read back, so
     * implementations convert between them.
     */
    public void saveBLPairedDevicesData(List<BLDevice> blDevices);
    public List<DbBLDevice> readBLPairedDevicesData();






}
