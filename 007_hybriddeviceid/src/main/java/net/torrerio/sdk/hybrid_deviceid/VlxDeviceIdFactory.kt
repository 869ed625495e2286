/*
 * Maps each VlxDeviceIdType to a newly created instance of its matching VlxDeviceId
 * implementation.
 */
package net.torrerio.sdk.hybrid_deviceid

object VlxDeviceIdFactory {

    fun getDeviceIdFor(type: VlxDeviceIdType): VlxDeviceId {
        return when (type) {
            VlxDeviceIdType.UNIQUE -> UniqueDeviceIdImp()
            VlxDeviceIdType.DAILY -> DailyDeviceIdImp()
        }
    }

}
