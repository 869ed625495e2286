/*
 * Holds the fields of one push notification as a mutable bean and lets it travel between Android
 * components as a Parcelable. Callers fill it through setters. writeToParcel flattens every field
 * in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order. Booleans travel as single bytes and strings may be null. Apart from
 * setMessage, no setter validates or converts its input. toString gives a one-line dump for
 * logging.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a plain value with no cross-field rules. The only coupling is that writeToParcel
 * and the Parcel constructor must agree on field order and type.
 */
public class PushNotification implements Parcelable {
    /**
     * Most fields are text as received. Colours, callbacks and the silent flag are kept as
     * strings, and this class never parses them.
     */
    private String title;
    private String message;
    private String command;
    private String url;
    private String uploadUrl;
    private String appName;
    private String iconUrl;
    /**
     * Stored as a string rather than a boolean, so whatever values mean silent are up to the code
     * reading it. It is parcelled with writeString like the other text fields.
     */
    private String isSilent;
    private String transactionId;
    private String msisdn;
    private String thirdPartyKey;
    private String smsTo;
    private String smsMessage;
    /**
     * The unit of this wait is not fixed here. It is parcelled as an int, after the thirteen
     * leading strings.
     */
    private int waitTime;
    private boolean enableReminder;
    private boolean isCancelActive;
    private int stepCount;
    private boolean isSystemAlert;
    private String customMsgTitle;
    private String customMsgBody;
    private String intentAction;
    private boolean addPackageUri;
    private String onAccepted;
    private String onCancelled;
    private String onRemindMeLater;
    private String positiveButtonColor;
    private String negativeButtonColor;
    private String neutralButtonColor;
    private String positiveButtonTextColor;
    private String negativeButtonTextColor;
    private String neutralButtonTextColor;
    private String alertDialogBackgroundColor;
    private String impression;
    /**
     * Last field written to and read from the parcel. A new field added after it must be appended
     * in both places.
     */
    private boolean rich;

    /**
     * Leaves every string null, both ints at 0 and every boolean false until setters are called.
     */
    public PushNotification() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Turns null into the empty string, so getMessage is non-null after any call to this setter. A
     * fresh instance, or one read from a parcel whose message was never set, can still return null
     * because those paths bypass this setter.
     */
    public void setMessage(String message) {
        if (message == null) {
            this.message = "";
        } else {
            this.message = message;
        }
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsSilent() {
        return isSilent;
    }

    public void setIsSilent(String isSilent) {
        this.isSilent = isSilent;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getThirdPartyKey() {
        return thirdPartyKey;
    }

    public void setThirdPartyKey(String thirdPartyKey) {
        this.thirdPartyKey = thirdPartyKey;
    }

    public String getSmsTo() {
        return smsTo;
    }

    public void setSmsTo(String smsTo) {
        this.smsTo = smsTo;
    }

    public String getSmsMessage() {
        return smsMessage;
    }

    public void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public boolean isEnableReminder() {
        return enableReminder;
    }

    public void setEnableReminder(boolean enableReminder) {
        this.enableReminder = enableReminder;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public boolean isCancelActive() {
        return isCancelActive;
    }

    /**
     * Assigns the isCancelActive field. The parameter name differs only to avoid shadowing.
     */
    public void setCancelActive(boolean cancelActive) {
        isCancelActive = cancelActive;
    }

    public boolean isSystemAlert() {
        return isSystemAlert;
    }

    /**
     * Same pattern as setCancelActive, writing the isSystemAlert field.
     */
    public void setSystemAlert(boolean systemAlert) {
        isSystemAlert = systemAlert;
    }

    public String getCustomMsgTitle() {
        return customMsgTitle;
    }

    public void setCustomMsgTitle(String customMsgTitle) {
        this.customMsgTitle = customMsgTitle;
    }

    public String getCustomMsgBody() {
        return customMsgBody;
    }

    public void setCustomMsgBody(String customMsgBody) {
        this.customMsgBody = customMsgBody;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    public boolean isAddPackageUri() {
        return addPackageUri;
    }

    public void setAddPackageUri(boolean addPackageUri) {
        this.addPackageUri = addPackageUri;
    }

    public String getOnAccepted() {
        return onAccepted;
    }

    public void setOnAccepted(String onAccepted) {
        this.onAccepted = onAccepted;
    }

    public String getOnCancelled() {
        return onCancelled;
    }

    public void setOnCancelled(String onCancelled) {
        this.onCancelled = onCancelled;
    }

    public String getOnRemindMeLater() {
        return onRemindMeLater;
    }

    public void setOnRemindMeLater(String onRemindMeLater) {
        this.onRemindMeLater = onRemindMeLater;
    }

    public String getPositiveButtonColor() {
        return positiveButtonColor;
    }

    public void setPositiveButtonColor(String positiveButtonColor) {
        this.positiveButtonColor = positiveButtonColor;
    }

    public String getNegativeButtonColor() {
        return negativeButtonColor;
    }

    public void setNegativeButtonColor(String negativeButtonColor) {
        this.negativeButtonColor = negativeButtonColor;
    }

    public String getNeutralButtonColor() {
        return neutralButtonColor;
    }

    public void setNeutralButtonColor(String neutralButtonColor) {
        this.neutralButtonColor = neutralButtonColor;
    }

    public String getPositiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    public void setPositiveButtonTextColor(String positiveButtonTextColor) {
        this.positiveButtonTextColor = positiveButtonTextColor;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public void setNegativeButtonTextColor(String negativeButtonTextColor) {
        this.negativeButtonTextColor = negativeButtonTextColor;
    }

    public String getNeutralButtonTextColor() {
        return neutralButtonTextColor;
    }

    public void setNeutralButtonTextColor(String neutralButtonTextColor) {
        this.neutralButtonTextColor = neutralButtonTextColor;
    }

    public String getAlertDialogBackgroundColor() {
        return alertDialogBackgroundColor;
    }

    public void setAlertDialogBackgroundColor(String alertDialogBackgroundColor) {
        this.alertDialogBackgroundColor = alertDialogBackgroundColor;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public boolean isRich() {
        return rich;
    }

    public void setRich(boolean rich) {
        this.rich = rich;
    }

    /**
     * Returns 0 because no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.command);
        dest.writeString(this.url);
        dest.writeString(this.uploadUrl);
        dest.writeString(this.appName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.isSilent);
        dest.writeString(this.transactionId);
        dest.writeString(this.msisdn);
        dest.writeString(this.thirdPartyKey);
        dest.writeString(this.smsTo);
        dest.writeString(this.smsMessage);
        // An int sits between strings here, so the reader must call readInt at exactly this
        // position.
        dest.writeInt(this.waitTime);
        // Booleans become one byte, 1 for true and 0 for false. The reader treats any nonzero byte
        // as true.
        dest.writeByte(this.enableReminder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancelActive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stepCount);
        dest.writeByte(this.isSystemAlert ? (byte) 1 : (byte) 0);
        dest.writeString(this.customMsgTitle);
        dest.writeString(this.customMsgBody);
        dest.writeString(this.intentAction);
        dest.writeByte(this.addPackageUri ? (byte) 1 : (byte) 0);
        dest.writeString(this.onAccepted);
        dest.writeString(this.onCancelled);
        dest.writeString(this.onRemindMeLater);
        dest.writeString(this.positiveButtonColor);
        dest.writeString(this.negativeButtonColor);
        dest.writeString(this.neutralButtonColor);
        dest.writeString(this.positiveButtonTextColor);
        dest.writeString(this.negativeButtonTextColor);
        dest.writeString(this.neutralButtonTextColor);
        dest.writeString(this.alertDialogBackgroundColor);
        dest.writeString(this.impression);
        dest.writeByte(rich ? (byte) 1 : (byte) 0);

    }

    /**
     * Mirrors writeToParcel field by field. It assigns fields directly rather than through
     * setters, so a null message written by the sender stays null here instead of becoming "".
     */
    protected PushNotification(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.command = in.readString();
        this.url = in.readString();
        this.uploadUrl = in.readString();
        this.appName = in.readString();
        this.iconUrl = in.readString();
        this.isSilent = in.readString();
        this.transactionId = in.readString();
        this.msisdn = in.readString();
        this.thirdPartyKey = in.readString();
        this.smsTo = in.readString();
        this.smsMessage = in.readString();
        this.waitTime = in.readInt();
        // Decodes the byte written as 1 or 0. Any nonzero value counts as true.
        this.enableReminder = in.readByte() != 0;
        this.isCancelActive = in.readByte() != 0;
        this.stepCount = in.readInt();
        this.isSystemAlert = in.readByte() != 0;
        this.customMsgTitle = in.readString();
        this.customMsgBody = in.readString();
        this.intentAction = in.readString();
        this.addPackageUri = in.readByte() != 0;
        this.onAccepted = in.readString();
        this.onCancelled = in.readString();
        this.onRemindMeLater = in.readString();
        this.positiveButtonColor = in.readString();
        this.negativeButtonColor = in.readString();
        this.neutralButtonColor = in.readString();
        this.positiveButtonTextColor = in.readString();
        this.negativeButtonTextColor = in.readString();
        this.neutralButtonTextColor = in.readString();
        this.alertDialogBackgroundColor = in.readString();
        this.impression = in.readString();
        this.rich = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when it rebuilds a
     * PushNotification from a Parcel.
     */
    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the parcel in write order.
            return new PushNotification(source);
        }

        @Override
        public PushNotification[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android fills when
            // unparcelling arrays of this type.
            return new PushNotification[size];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PushNotification{");
        sb.append("title='").append(title).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", command='").append(command).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", uploadUrl='").append(uploadUrl).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", isSilent='").append(isSilent).append('\'');
        sb.append(", transactionId='").append(transactionId).append('\'');
        sb.append(", msisdn='").append(msisdn).append('\'');
        sb.append(", thirdPartyKey='").append(thirdPartyKey).append('\'');
        sb.append(", smsTo='").append(smsTo).append('\'');
        sb.append(", smsMessage='").append(smsMessage).append('\'');
        sb.append(", onAccepted='").append(onAccepted).append('\'');
        sb.append(", onCancelled='").append(onCancelled).append('\'');
        sb.append(", onRemindMeLater='").append(onRemindMeLater).append('\'');
        sb.append(", waitTime=").append(waitTime);
        sb.append(", enableReminder=").append(enableReminder);
        sb.append(", isCancelActive=").append(isCancelActive);
        sb.append(", stepCount=").append(stepCount);
        sb.append(", isSystemAlert=").append(isSystemAlert);
        sb.append(", customMsgTitle='").append(customMsgTitle).append('\'');
        sb.append(", customMsgBody='").append(customMsgBody).append('\'');
        sb.append(", intentAction='").append(intentAction).append('\'');
        sb.append(", addPackageUri=").append(addPackageUri).append('\'');
        sb.append(", impression=").append(impression).append('\'');
        sb.append(", rich=").append(rich);
        sb.append('}');
        return sb.toString();
    }
}
