package net.torrerio.sdk.hybrid_core_data.blDevices;

/**
 * Maps Bluetooth class-of-device integers to names. The values match Android's
 * BluetoothClass.Device.Major and BluetoothClass.Device constants.
 */
public final class ScanResultDevice {
    public static final ScanResultDevice INSTANCE = new ScanResultDevice();

    private ScanResultDevice() {
    }

    /**
     * Expects only the major bits, as from BluetoothClass.getMajorDeviceClass(). A full class such
     * as 0x020c (PHONE_SMART) returns "Not Found", not PHONE.
     */
    public final String getMajorClassName(int deviceClass) {
        switch (deviceClass) {
            case 0:
                return "MISC";
            // Major values step by 0x100 because the major class occupies bits 8 to 12; 0x1f00
            // sets all five bits.
            case 0x100:
                return "COMPUTER";
            case 0x200:
                return "PHONE";
            case 0x300:
                return "NETWORKING";
            case 0x400:
                return "AUDIO_VIDEO";
            case 0x500:
                return "PERIPHERAL";
            case 0x600:
                return "IMAGING";
            case 0x700:
                return "WEARABLE";
            case 0x800:
                return "TOY";
            case 0x900:
                return "HEALTH";
            case 0x1f00:
                return "UNCATEGORIZED";
            // Unknown values yield "Not Found" rather than null, so callers never receive null.
            default:
                return "Not Found";
        }
    }

    /**
     * Expects major and minor bits together, as from BluetoothClass.getDeviceClass(). Each code is
     * major plus minor, e.g. 0x020c = PHONE 0x200 + 0x0c. A bare major value such as 0x100 yields
     * COMPUTER_UNCATEGORIZED here.
     */
    public final String getMinorClassName(int deviceClass) {
        switch (deviceClass) {
            case 0x0100: // Computer Major Class
                return "COMPUTER_UNCATEGORIZED";
            case 0x0104:
                return "COMPUTER_DESKTOP";
            case 0x0108:
                return "COMPUTER_SERVER";
            case 0x010c:
                return "COMPUTER_LAPTOP";
            case 0x0110:
                return "COMPUTER_HANDHELD_PC_PDA";
            case 0x0114:
                return "COMPUTER_PALM_SIZE_PC_PDA";
            case 0x0118:
                return "COMPUTER_WEARABLE";
            case 0x0200: // Phone Major Class
                return "PHONE_UNCATEGORIZED";
            case 0x0204:
                return "PHONE_CELLULAR";
            case 0x0208:
                return "PHONE_CORDLESS";
            case 0x020c:
                return "PHONE_SMART";
            case 0x0210:
                return "PHONE_MODEM_OR_GATEWAY";
            case 0x0214:
                return "PHONE_ISDN";
            case 0x0400: // Audio Video Major Class
                return "AUDIO_VIDEO_UNCATEGORIZED";
            case 0x0404:
                return "AUDIO_VIDEO_WEARABLE_HEADSET";
            case 0x0408:
                return "AUDIO_VIDEO_HANDSFREE";
            case 0x0410:
                return "AUDIO_VIDEO_MICROPHONE";
            case 0x0414:
                return "AUDIO_VIDEO_LOUDSPEAKER";
            case 0x0418:
                return "AUDIO_VIDEO_HEADPHONES";
            case 0x041c:
                return "AUDIO_VIDEO_PORTABLE_AUDIO";
            case 0x0420:
                return "AUDIO_VIDEO_CAR_AUDIO";
            case 0x0424:
                return "AUDIO_VIDEO_SET_TOP_BOX";
            case 0x0428:
                return "AUDIO_VIDEO_HIFI_AUDIO";
            case 0x042c:
                return "AUDIO_VIDEO_VCR";
            case 0x0430:
                return "AUDIO_VIDEO_VIDEO_CAMERA";
            case 0x0434:
                return "AUDIO_VIDEO_CAMCORDER";
            case 0x0438:
                return "AUDIO_VIDEO_VIDEO_MONITOR";
            case 0x043c:
                return "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER";
            case 0x0440:
                return "AUDIO_VIDEO_VIDEO_CONFERENCING";
            case 0x0448:
                return "AUDIO_VIDEO_VIDEO_GAMING_TOY";
            // Peripheral minors step by 0x40, not 4: keyboard is 0x40, pointing 0x80, and both
            // together 0xc0.
            case 0x0500: // Peripheral Major Class
                return "PERIPHERAL_NON_KEYBOARD_NON_POINTING";
            case 0x0540:
                return "PERIPHERAL_KEYBOARD";
            case 0x0580:
                return "PERIPHERAL_POINTING";
            case 0x05c0:
                return "PERIPHERAL_KEYBOARD_POINTING";
            case 0x0700: // Wearable Major Class
                return "WEARABLE_UNCATEGORIZED";
            case 0x0704:
                return "WEARABLE_WRIST_WATCH";
            case 0x0708:
                return "WEARABLE_PAGER";
            case 0x070c:
                return "WEARABLE_JACKET";
            case 0x0710:
                return "WEARABLE_HELMET";
            case 0x0714:
                return "WEARABLE_GLASSES";
            case 0x0800: // Toy Major Class
                return "TOY_UNCATEGORIZED";
            case 0x0804:
                return "TOY_ROBOT";
            case 0x0808:
                return "TOY_VEHICLE";
            case 0x080c:
                return "TOY_DOLL_ACTION_FIGURE";
            case 0x0810:
                return "TOY_CONTROLLER";
            case 0x0814:
                return "TOY_GAME";
            case 0x0900: // Health Major Class
                return "HEALTH_UNCATEGORIZED";
            case 0x0904:
                return "HEALTH_BLOOD_PRESSURE";
            case 0x0908:
                return "HEALTH_THERMOMETER";
            case 0x090c:
                return "HEALTH_WEIGHING";
            case 0x0910:
                return "HEALTH_GLUCOSE";
            case 0x0914:
                return "HEALTH_PULSE_OXIMETER";
            case 0x0918:
                return "HEALTH_PULSE_RATE";
            case 0x091c:
                return "HEALTH_DATA_DISPLAY";
            // Classes under MISC, NETWORKING, IMAGING and UNCATEGORIZED have no cases, so they
            // land here.
            default:
                return "Not Found";
        }
    }
}
