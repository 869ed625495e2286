/*
 * Turns Android Bluetooth Class of Device integers into readable labels. getMajorClassName maps a
 * major class to one of eleven names. getMinorClassName maps a full device class to a name from
 * the computer, phone, audio/video, peripheral, wearable, toy and health groups. Both return the
 * literal Not Found for anything else. The two are independent lookups with no shared state, so
 * they can be called in any order; a caller wanting both labels passes the major class to the
 * first and the full class to the second.
 */
package net.torrerio.sdk.hybrid_core_data.blDevices;

import android.bluetooth.BluetoothClass;

public final class ScanResultDevice {
    /**
     * Shared instance; the class has no fields, so each result depends only on the argument.
     */
    public static final ScanResultDevice INSTANCE = new ScanResultDevice();

    private ScanResultDevice() {
    }

    /**
     * Expects a major class value such as BluetoothClass.getMajorDeviceClass() returns, and the
     * labels match the Major constant names. A full device class with minor bits set, such as
     * COMPUTER_LAPTOP, matches no case here and yields Not Found.
     */
    public final String getMajorClassName(int deviceClass) {
        switch (deviceClass) {
            case BluetoothClass.Device.Major.MISC:
                return "MISC";
            case BluetoothClass.Device.Major.COMPUTER:
                return "COMPUTER";
            case BluetoothClass.Device.Major.PHONE:
                return "PHONE";
            case BluetoothClass.Device.Major.NETWORKING:
                return "NETWORKING";
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return "AUDIO_VIDEO";
            case BluetoothClass.Device.Major.PERIPHERAL:
                return "PERIPHERAL";
            case BluetoothClass.Device.Major.IMAGING:
                return "IMAGING";
            case BluetoothClass.Device.Major.WEARABLE:
                return "WEARABLE";
            case BluetoothClass.Device.Major.TOY:
                return "TOY";
            case BluetoothClass.Device.Major.HEALTH:
                return "HEALTH";
            // UNCATEGORIZED is a major class of its own, separate from the per-major
            // *_UNCATEGORIZED values handled in getMinorClassName.
            case BluetoothClass.Device.Major.UNCATEGORIZED:
                return "UNCATEGORIZED";
            // Any other int, including a full device class or a negative value, falls through to
            // this sentinel, which getMinorClassName also returns; callers detect a miss by
            // comparing against the literal Not Found.
            default:
                return "Not Found";
        }
    }

    /**
     * Expects the full device class, major plus minor bits, such as
     * BluetoothClass.getDeviceClass() returns, since every Device constant below carries its major
     * bits. For example, a laptop's COMPUTER_LAPTOP value returns COMPUTER_LAPTOP, and the labels
     * reuse the platform constant names.
     */
    public final String getMinorClassName(int deviceClass) {
        switch (deviceClass) {
            // Each *_UNCATEGORIZED constant has only its major bits set, so it equals the matching
            // Major value. Passing Major.PHONE here therefore returns PHONE_UNCATEGORIZED, while
            // MISC, NETWORKING, IMAGING and UNCATEGORIZED have no case and return Not Found.
            case BluetoothClass.Device.COMPUTER_UNCATEGORIZED: // Computer Major Class
                return "COMPUTER_UNCATEGORIZED";
            case BluetoothClass.Device.COMPUTER_DESKTOP:
                return "COMPUTER_DESKTOP";
            case BluetoothClass.Device.COMPUTER_SERVER:
                return "COMPUTER_SERVER";
            case BluetoothClass.Device.COMPUTER_LAPTOP:
                return "COMPUTER_LAPTOP";
            case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
                return "COMPUTER_HANDHELD_PC_PDA";
            case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
                return "COMPUTER_PALM_SIZE_PC_PDA";
            case BluetoothClass.Device.COMPUTER_WEARABLE:
                return "COMPUTER_WEARABLE";
            case BluetoothClass.Device.PHONE_UNCATEGORIZED: // Phone Major Class
                return "PHONE_UNCATEGORIZED";
            case BluetoothClass.Device.PHONE_CELLULAR:
                return "PHONE_CELLULAR";
            case BluetoothClass.Device.PHONE_CORDLESS:
                return "PHONE_CORDLESS";
            case BluetoothClass.Device.PHONE_SMART:
                return "PHONE_SMART";
            case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
                return "PHONE_MODEM_OR_GATEWAY";
            case BluetoothClass.Device.PHONE_ISDN:
                return "PHONE_ISDN";
            case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED: // Audio Video Major Class
                return "AUDIO_VIDEO_UNCATEGORIZED";
            case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
                return "AUDIO_VIDEO_WEARABLE_HEADSET";
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                return "AUDIO_VIDEO_HANDSFREE";
            case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE:
                return "AUDIO_VIDEO_MICROPHONE";
            case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                return "AUDIO_VIDEO_LOUDSPEAKER";
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                return "AUDIO_VIDEO_HEADPHONES";
            case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO:
                return "AUDIO_VIDEO_PORTABLE_AUDIO";
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                return "AUDIO_VIDEO_CAR_AUDIO";
            case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
                return "AUDIO_VIDEO_SET_TOP_BOX";
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                return "AUDIO_VIDEO_HIFI_AUDIO";
            case BluetoothClass.Device.AUDIO_VIDEO_VCR:
                return "AUDIO_VIDEO_VCR";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA:
                return "AUDIO_VIDEO_VIDEO_CAMERA";
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER:
                return "AUDIO_VIDEO_CAMCORDER";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR:
                return "AUDIO_VIDEO_VIDEO_MONITOR";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER:
                return "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING:
                return "AUDIO_VIDEO_VIDEO_CONFERENCING";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY:
                return "AUDIO_VIDEO_VIDEO_GAMING_TOY";
            // In the peripheral group this value fills the uncategorized role and equals
            // Major.PERIPHERAL, so passing that major class returns this name.
            case BluetoothClass.Device.PERIPHERAL_NON_KEYBOARD_NON_POINTING: // Peripheral Major Class
                return "PERIPHERAL_NON_KEYBOARD_NON_POINTING";
            case BluetoothClass.Device.PERIPHERAL_KEYBOARD:
                return "PERIPHERAL_KEYBOARD";
            case BluetoothClass.Device.PERIPHERAL_POINTING:
                return "PERIPHERAL_POINTING";
            case BluetoothClass.Device.PERIPHERAL_KEYBOARD_POINTING:
                return "PERIPHERAL_KEYBOARD_POINTING";
            case BluetoothClass.Device.WEARABLE_UNCATEGORIZED: // Wearable Major Class
                return "WEARABLE_UNCATEGORIZED";
            case BluetoothClass.Device.WEARABLE_WRIST_WATCH:
                return "WEARABLE_WRIST_WATCH";
            case BluetoothClass.Device.WEARABLE_PAGER:
                return "WEARABLE_PAGER";
            case BluetoothClass.Device.WEARABLE_JACKET:
                return "WEARABLE_JACKET";
            case BluetoothClass.Device.WEARABLE_HELMET:
                return "WEARABLE_HELMET";
            case BluetoothClass.Device.WEARABLE_GLASSES:
                return "WEARABLE_GLASSES";
            case BluetoothClass.Device.TOY_UNCATEGORIZED: // Toy Major Class
                return "TOY_UNCATEGORIZED";
            case BluetoothClass.Device.TOY_ROBOT:
                return "TOY_ROBOT";
            case BluetoothClass.Device.TOY_VEHICLE:
                return "TOY_VEHICLE";
            case BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE:
                return "TOY_DOLL_ACTION_FIGURE";
            case BluetoothClass.Device.TOY_CONTROLLER:
                return "TOY_CONTROLLER";
            case BluetoothClass.Device.TOY_GAME:
                return "TOY_GAME";
            case BluetoothClass.Device.HEALTH_UNCATEGORIZED: // Health Major Class
                return "HEALTH_UNCATEGORIZED";
            case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE:
                return "HEALTH_BLOOD_PRESSURE";
            case BluetoothClass.Device.HEALTH_THERMOMETER:
                return "HEALTH_THERMOMETER";
            case BluetoothClass.Device.HEALTH_WEIGHING:
                return "HEALTH_WEIGHING";
            case BluetoothClass.Device.HEALTH_GLUCOSE:
                return "HEALTH_GLUCOSE";
            case BluetoothClass.Device.HEALTH_PULSE_OXIMETER:
                return "HEALTH_PULSE_OXIMETER";
            case BluetoothClass.Device.HEALTH_PULSE_RATE:
                return "HEALTH_PULSE_RATE";
            case BluetoothClass.Device.HEALTH_DATA_DISPLAY:
                return "HEALTH_DATA_DISPLAY";
            // A minor-bit combination not listed above, or a major class with no entries here,
            // ends at this sentinel.
            default:
                return "Not Found";
        }
    }
}
