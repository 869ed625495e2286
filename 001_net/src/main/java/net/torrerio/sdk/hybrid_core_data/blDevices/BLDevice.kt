/*
 * Wraps a BluetoothDevice with display fields whose defaults are read from the device at
 * construction, and makes the bundle Parcelable so Android can pass it between components.
 * createFromParcel passes every value explicitly, so the defaults are not recomputed when the
 * object is rebuilt from a parcel.
 */
package net.torrerio.sdk.hybrid_core_data.blDevices

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

data class BLDevice(
    val device: BluetoothDevice,
    val name: String = device.name ?: "Android",
    val type: String = device.type.deviceTypeName(),
    val macAddress: String = device.address ?: "MacAddress",
    val minor: String = ScanResultDevice.INSTANCE.getMinorClassName(device.bluetoothClass?.deviceClass ?: -1),
    val major: String = ScanResultDevice.INSTANCE.getMajorClassName(device.bluetoothClass?.majorDeviceClass ?: -1),
    val rssi: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel; reordering either side
     * shifts every later field onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(device, flags)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(macAddress)
        parcel.writeString(minor)
        parcel.writeString(major)
        parcel.writeInt(rssi)
    }

    companion object CREATOR : Parcelable.Creator<BLDevice> {
        override fun createFromParcel(parcel: Parcel): BLDevice {
            return BLDevice(
                device = parcel.readParcelable<BluetoothDevice>(BLDevice::class.java.classLoader)!!,
                name = parcel.readString()!!,
                type = parcel.readString()!!,
                macAddress = parcel.readString()!!,
                minor = parcel.readString()!!,
                major = parcel.readString()!!,
                rssi = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BLDevice?> {
            return arrayOfNulls<BLDevice?>(size)
        }
    }


}
