/*
 * Snapshot of a phone's cellular state: carrier and operator codes, cell identifiers held as
 * strings, signal readings for GSM, CDMA, EVDO and LTE, two duration counters and a
 * DataChangeStatus. The data leaves the object in three ways. writeToParcel and the parcel
 * constructor move the fields in one fixed order. toJson builds a full JSON object.
 * appendBasicJson adds a few core values to an object the caller owns. toString produces text for
 * logs.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import net.torrerio.utils.DataChangeStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileInfoEntity implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go into both methods at
     * the same position, or every later value is read from the wrong bytes. The fields are
     * declared below, but Java runs their initializers before this body, so the parcel values
     * replace the defaults.
     */
    public MobileInfoEntity (Parcel in) {
        // The boolean travels as a byte, 1 for true and 0 for false. Any other byte reads as
        // false.
        isGsm = in.readByte() == 1;
        serviceStatus = in.readInt();
        networkType = in.readInt();
        prevNetworkType = in.readInt();
        carrier = in.readString();
        countryIso = in.readString();
        operatorCode = in.readString();
        rssi = in.readInt();
        asu = in.readInt();
        mobileNeighbors = in.readString();
        servUmsCID = in.readString();
        lac = in.readString();
        psc = in.readString();
        rnc = in.readString();
        sigInfo = in.readString();

        // The signal readings are read by family, GSM first, then CDMA, EVDO and LTE, which is the
        // order writeToParcel uses.
        gsmSignalStrength = in.readInt();
        gsmBitErrorRate = in.readInt();

        cdmaDbm = in.readInt();
        cdmaEcio = in.readInt();

        evdoDbm = in.readInt();
        evdoEcio = in.readInt();
        evdoSnr = in.readInt();

        lteSignalStrength = in.readInt();
        lteRsrp = in.readInt();
        lteRsrq = in.readInt();
        lteRssnr = in.readInt();
        lteCqi = in.readInt();

        dataChangeDurationDelta = in.readLong();
        disConnDuration = in.readLong();

        // DataChangeStatus must be Parcelable for this call; its class loader lets the parcel
        // rebuild that type.
        dataChangeStatus = in.readParcelable(DataChangeStatus.class.getClassLoader());
    }

    /**
     * -1 is the value before any set call, for both serviceStatus and networkType.
     */
    private int serviceStatus = -1;

    private boolean isGsm;

    private int networkType = -1;

    /**
     * Defaults to -2, one below networkType's -1, so the previous and current types already differ
     * before either is set.
     */
    private int prevNetworkType = -2;

    private String carrier;

    private String countryIso;

    private String operatorCode;

    private int rssi;

    private int asu;

    /**
     * Held as text. toJson parses it as a JSON array rather than emitting the raw string.
     */
    private String mobileNeighbors;

    /**
     * Cell identifiers stay strings here. appendBasicJson publishes this one under the key cellID.
     */
    private String servUmsCID;

    private String lac;

    private String psc;

    private String rnc;

    private String sigInfo;

    private int gsmSignalStrength;

    private int gsmBitErrorRate;

    private int cdmaDbm;

    private int cdmaEcio;

    private int evdoDbm;

    private int evdoEcio;

    private int evdoSnr;

    private int lteSignalStrength;

    private int lteRsrp;

    private int lteRsrq;

    private int lteRssnr;

    private int lteCqi;

    /**
     * Both duration counters start at 0. The parcel carries them as longs after all the int
     * readings.
     */
    private long dataChangeDurationDelta = 0;

    private long disConnDuration = 0;

    /**
     * Starts as UNKNOWN rather than null, so toJson can read its ordinal without any set call
     * beforehand.
     */
    private DataChangeStatus dataChangeStatus = DataChangeStatus.UNKNOWN;

    /**
     * Changed only through its setter. toString prints it, but toJson and appendBasicJson do not
     * write it.
     */
    private MobileStatus mobileStatus;

    public MobileInfoEntity() {
    }

    public boolean getIsGsm() {
        return isGsm;
    }

    public void setIsGsm(boolean isGsm) {
        this.isGsm = isGsm;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getPrevNetworkType() {
        return prevNetworkType;
    }

    public void setPrevNetworkType(int prevNetworkType) {
        this.prevNetworkType = prevNetworkType;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getAsu() {
        return asu;
    }

    public void setAsu(int asu) {
        this.asu = asu;
    }

    public String getServUmsCID() {
        return servUmsCID;
    }

    public void setServUmsCID(String servUmsCID) {
        this.servUmsCID = servUmsCID;
    }

    public String getLac() {
        return lac;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public String getPsc() {
        return psc;
    }

    public void setPsc(String psc) {
        this.psc = psc;
    }

    public String getRnc() {
        return rnc;
    }

    public void setRnc(String rnc) {
        this.rnc = rnc;
    }

    public String getSigInfo() {
        return sigInfo;
    }

    public void setSigInfo(String sigInfo) {
        this.sigInfo = sigInfo;
    }

    public int getGsmSignalStrength() {
        return gsmSignalStrength;
    }

    public void setGsmSignalStrength(int gsmSignalStrength) {
        this.gsmSignalStrength = gsmSignalStrength;
    }

    public int getGsmBitErrorRate() {
        return gsmBitErrorRate;
    }

    public void setGsmBitErrorRate(int gsmBitErrorRate) {
        this.gsmBitErrorRate = gsmBitErrorRate;
    }

    public int getCdmaDbm() {
        return cdmaDbm;
    }

    public void setCdmaDbm(int cdmaDbm) {
        this.cdmaDbm = cdmaDbm;
    }

    public int getCdmaEcio() {
        return cdmaEcio;
    }

    public void setCdmaEcio(int cdmaEcio) {
        this.cdmaEcio = cdmaEcio;
    }

    public int getEvdoDbm() {
        return evdoDbm;
    }

    public void setEvdoDbm(int evdoDbm) {
        this.evdoDbm = evdoDbm;
    }

    public int getEvdoEcio() {
        return evdoEcio;
    }

    public void setEvdoEcio(int evdoEcio) {
        this.evdoEcio = evdoEcio;
    }

    public int getEvdoSnr() {
        return evdoSnr;
    }

    public void setEvdoSnr(int evdoSnr) {
        this.evdoSnr = evdoSnr;
    }

    public int getLteSignalStrength() {
        return lteSignalStrength;
    }

    public void setLteSignalStrength(int lteSignalStrength) {
        this.lteSignalStrength = lteSignalStrength;
    }

    public int getLteRsrp() {
        return lteRsrp;
    }

    public void setLteRsrp(int lteRsrp) {
        this.lteRsrp = lteRsrp;
    }

    public int getLteRsrq() {
        return lteRsrq;
    }

    public void setLteRsrq(int lteRsrq) {
        this.lteRsrq = lteRsrq;
    }

    public int getLteRssnr() {
        return lteRssnr;
    }

    public void setLteRssnr(int lteRssnr) {
        this.lteRssnr = lteRssnr;
    }

    public int getLteCqi() {
        return lteCqi;
    }

    public void setLteCqi(int lteCqi) {
        this.lteCqi = lteCqi;
    }

    public long getDataChangeDurationDelta() {
        return dataChangeDurationDelta;
    }

    public void setDataChangeDurationDelta(long dataChangeDurationDelta) {
        this.dataChangeDurationDelta = dataChangeDurationDelta;
    }

    public long getDisConnDuration() {
        return disConnDuration;
    }

    public void setDisConnDuration(long disConnDuration) {
        this.disConnDuration = disConnDuration;
    }

    public DataChangeStatus getDataChangeStatus() {
        return dataChangeStatus;
    }

    public void setDataChangeStatus(DataChangeStatus dataChangeStatus) {
        this.dataChangeStatus = dataChangeStatus;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract with the parcel constructor: one byte, three ints, three
     * strings, two ints, six strings, then the GSM, CDMA, EVDO and LTE ints, two longs and the
     * status.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isGsm ? 1 : 0));
        dest.writeInt(serviceStatus);
        dest.writeInt(networkType);
        dest.writeInt(prevNetworkType);
        dest.writeString(carrier);
        dest.writeString(countryIso);
        dest.writeString(operatorCode);
        dest.writeInt(rssi);
        dest.writeInt(asu);
        dest.writeString(mobileNeighbors);
        dest.writeString(servUmsCID);
        dest.writeString(lac);
        dest.writeString(psc);
        dest.writeString(rnc);
        dest.writeString(sigInfo);

        dest.writeInt(gsmSignalStrength);
        dest.writeInt(gsmBitErrorRate);

        dest.writeInt(cdmaDbm);
        dest.writeInt(cdmaEcio);

        dest.writeInt(evdoDbm);
        dest.writeInt(evdoEcio);
        dest.writeInt(evdoSnr);

        dest.writeInt(lteSignalStrength);
        dest.writeInt(lteRsrp);
        dest.writeInt(lteRsrq);
        dest.writeInt(lteRssnr);
        dest.writeInt(lteCqi);

        dest.writeLong(dataChangeDurationDelta);
        dest.writeLong(disConnDuration);

        // flags is passed through so the nested status is written with the same options as this
        // object.
        dest.writeParcelable(dataChangeStatus, flags);

    }

    /**
     * Android finds CREATOR by its name to rebuild instances from a parcel. newArray only
     * allocates the array, leaving every slot null.
     */
    public static final Creator <MobileInfoEntity> CREATOR = new Creator <MobileInfoEntity>() {
        @Override
        public final MobileInfoEntity createFromParcel(Parcel in ) {
            return new MobileInfoEntity(in );
        }

        @Override
        public final MobileInfoEntity[] newArray(int size) {
            return new MobileInfoEntity[size];
        }
    };

    public String getMobileNeighbors() {
        return mobileNeighbors;
    }

    public void setMobileNeighbors(String mobileNeighbors) {
        this.mobileNeighbors = mobileNeighbors;
    }

    public void setMobileStatus(MobileStatus mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public MobileStatus getMobileStatus() {
        return mobileStatus;
    }

    /**
     * Returns a new object keyed by field name. Every put shares one try block, so an exception
     * stops at that key: earlier keys stay, later ones are missing, and the partial object is
     * still returned after the stack trace prints.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
           // isGsm goes out as a JSON boolean, while the parcel stores it as a byte.
           jsonObject.put("isGsm", this.isGsm);
           jsonObject.put("networkType", this.networkType);
           jsonObject.put("prevNetworkType", this.prevNetworkType);
           // JSONObject.put with a null value removes the key instead of storing JSON null, so
           // unset strings such as carrier simply do not appear.
           jsonObject.put("carrier", this.carrier);
           jsonObject.put("countryIso", this.countryIso);
           jsonObject.put("operatorCode", this.operatorCode);
           jsonObject.put("rssi", this.rssi);
           jsonObject.put("asu", this.asu);
           // Skipped when null. Otherwise the string must parse as a JSON array, and a parse
           // failure ends the try block here, dropping every key after it.
           if(mobileNeighbors != null) {
               jsonObject.put("mobileNeighbors", new JSONArray(mobileNeighbors));
           }
           jsonObject.put("servUmsCID", this.servUmsCID);
           jsonObject.put("lac", this.lac);
           jsonObject.put("psc", this.psc);
           jsonObject.put("rnc", this.rnc);
           jsonObject.put("sigInfo", this.sigInfo);
           jsonObject.put("gsmSignalStrength", this.gsmSignalStrength);
           jsonObject.put("gsmBitErrorRate", this.gsmBitErrorRate);
           jsonObject.put("cdmaDbm", this.cdmaDbm);
           jsonObject.put("cdmaEcio", this.cdmaEcio);
           jsonObject.put("evdoDbm", this.evdoDbm);
           jsonObject.put("evdoEcio", this.evdoEcio);
           jsonObject.put("evdoSnr", this.evdoSnr);
           jsonObject.put("lteSignalStrength", this.lteSignalStrength);
           jsonObject.put("lteRsrp", this.lteRsrp);
           jsonObject.put("lteRsrq", this.lteRsrq);
           jsonObject.put("lteRssnr", this.lteRssnr);
           jsonObject.put("lteCqi", this.lteCqi);
           jsonObject.put("dataChangeDurationDelta", this.dataChangeDurationDelta);
           jsonObject.put("disConnDuration", this.disConnDuration);
           // The status is stored as its position number, so a reader must map numbers back using
           // the same enum order.
           jsonObject.put("dataChangeStatus", this.dataChangeStatus.ordinal());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Adds seven core values to the caller's object instead of creating a new one, and replaces
     * any keys it already has with the same names. Two keys are renamed: cellID carries servUmsCID
     * and connectedOperatorCode carries operatorCode.
     */
    public void appendBasicJson(JSONObject jsonObject) {
        try {
            jsonObject.put("cellID", this.servUmsCID);

            jsonObject.put("lac", this.lac);
            jsonObject.put("networkType", this.networkType);
            jsonObject.put("carrier", this.carrier);
            jsonObject.put("connectedOperatorCode", this.operatorCode);
            jsonObject.put("rssi", this.rssi);
            jsonObject.put("asu", this.asu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists every field, including mobileStatus, and prints null fields as the text null.
     */
    @Override
    public String toString() {
        // A single StringBuilder assembles the long field list without building intermediate
        // strings.
        final StringBuilder sb = new StringBuilder("MobileInfoEntity{");
        sb.append("isGsm=").append(isGsm);
        sb.append(", serviceStatus=").append(serviceStatus);
        sb.append(", networkType=").append(networkType);
        sb.append(", prevNetworkType=").append(prevNetworkType);
        sb.append(", carrier='").append(carrier).append('\'');
        sb.append(", countryIso='").append(countryIso).append('\'');
        sb.append(", operatorCode='").append(operatorCode).append('\'');
        sb.append(", rssi='").append(rssi).append('\'');
        sb.append(", asu=").append(asu);
        sb.append(", mobileNeighbors=").append(mobileNeighbors).append('\'');
        sb.append(", servUmsCID='").append(servUmsCID).append('\'');
        sb.append(", lac='").append(lac).append('\'');
        sb.append(", psc='").append(psc).append('\'');
        sb.append(", rnc='").append(rnc).append('\'');
        sb.append(", sigInfo='").append(sigInfo).append('\'');
        sb.append(", gsmSignalStrength=").append(gsmSignalStrength);
        sb.append(", gsmBitErrorRate=").append(gsmBitErrorRate);
        sb.append(", cdmaDbm=").append(cdmaDbm);
        sb.append(", cdmaEcio=").append(cdmaEcio);
        sb.append(", evdoDbm=").append(evdoDbm);
        sb.append(", evdoEcio=").append(evdoEcio);
        sb.append(", evdoSnr=").append(evdoSnr);
        sb.append(", lteSignalStrength=").append(lteSignalStrength);
        sb.append(", lteRsrp=").append(lteRsrp);
        sb.append(", lteRsrq=").append(lteRsrq);
        sb.append(", lteRssnr=").append(lteRssnr);
        sb.append(", lteCqi=").append(lteCqi);
        sb.append(", dataChangeDurationDelta=").append(dataChangeDurationDelta);
        sb.append(", disConnDuration=").append(disConnDuration);
        sb.append(", dataChangeStatus=").append(dataChangeStatus);
        sb.append(", mobileStatus=").append(mobileStatus);
        sb.append('}');
        return sb.toString();
    }

}
