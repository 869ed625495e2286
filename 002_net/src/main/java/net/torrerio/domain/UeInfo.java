/*
 * Describes a device's hardware, OS, carrier and app, and turns that into the JSON body of a
 * register_device command. getJsonString merges the stored fields with values read at call time:
 * advertising id, battery level, root check, language, timezone offset, SIM and network country,
 * the service's roaming and user-activity flags, two permission states, and the coordinates and
 * keys passed in. writeToParcel and the Parcel constructor move a fixed subset of fields in the
 * same order, so the two must change together.
 */
package net.torrerio.domain;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import net.torrerio.common.Codec;
import net.torrerio.service.TorrerioService;
import net.torrerio.utils.AdvertisingIdHelper;
import net.torrerio.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UeInfo implements Parcelable{

	/**
	 * The only field without a default, so it is null until set or unparceled.
	 */
	private String deviceId;
	private String deviceType = "";
	private String deviceModel = "";
	private String osName = "";
	private String osVersion = "";
	private int tacNumber = 0;
	private String carrier = "";
	private String mcc = "";
	private String mnc = "";
	private String applicationVersion = "";
	private String servingNetworkType ="";
	private String licenseKey = "" ;
	/**
	 * latitude and longitude are parceled, but getJsonString reports the lat and lon arguments
	 * instead of these fields.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private String chipset = "";
	private String cpuModel ="";
	private String cpuArchitecture = "";
	private long totalMemory = 0;
	private long externalStorage = 0;
	private String screenSize = "";	

	public UeInfo(){
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public int getTacNumber() {
		return tacNumber;
	}

	public void setTacNumber(int tacNumber) {
		this.tacNumber = tacNumber;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	} 

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public void setLongitude(double lon) {
		this.longitude = lon;
	}

	public String getServingNetworkType() {
		return servingNetworkType;
	}

	public void setServingNetworkType(String servingNetworkType) {
		this.servingNetworkType = servingNetworkType;
	}

	public String getChipset() {
		return chipset;
	}

	public void setChipset(String chipset) {
		this.chipset = chipset;
	}

	public String getCpuArchitecture() {
		return cpuArchitecture;
	}

	public void setCpuArchitecture(String cpuArchitecture) {
		this.cpuArchitecture = cpuArchitecture;
	}

	public String getCpuModel() {
		return cpuModel;
	}

	public void setCpuModel(String cpuModel) {
		this.cpuModel = cpuModel;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}	

	public long getTotalMemory() {
		return totalMemory;
	}

	public void setTotalMemory(long totalMemory) {
		this.totalMemory = totalMemory;
	}
	
	public long getExternalStorage() {
		return externalStorage;
	}

	public void setExternalStorage(long externalStorage) {
		this.externalStorage = externalStorage;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	/**
	 * Fills the JSON object key by key. The licenseKey entry comes from apiKey, and licenseKeys
	 * contributes only its values, in the map's iteration order. Any exception stops the filling
	 * and is only printed, so the returned string holds just the keys put before the failure.
	 */
	public String getJsonString(Context context, String apiKey, HashMap<String, String> licenseKeys, double lat, double lon) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("advertisingId", AdvertisingIdHelper.getAdvertisingId());
			jsonObject.put("applicationVersion", this.applicationVersion);
			jsonObject.put("appUID", context.getPackageName());
			long ts = System.currentTimeMillis();
			// at and ty share one timestamp, so the zone offset from TimeZone.getOffset, in
			// milliseconds, includes any daylight saving in force at that moment.
			jsonObject.put("at", ts);
			jsonObject.put("ty", TimeZone.getDefault().getOffset(ts));
			jsonObject.put("batteryLevel", Utils.getBatteryLevel(context));
			jsonObject.put("carrier", carrier);
			jsonObject.put("chipset", this.chipset);
			jsonObject.put("command", "register_device");
			jsonObject.put("cpuArchitecture", this.cpuArchitecture);
			jsonObject.put("cpuModel", this.cpuModel);
			jsonObject.put("deviceId", this.deviceId);
			jsonObject.put("deviceModel", this.deviceModel);
			jsonObject.put("deviceType", this.deviceType);
			
			jsonObject.put("isFirstRegister", Utils.isFeatureEnabled(context));
			jsonObject.put("isRooted", Codec.isRooted());
			jsonObject.put("isUserActive", TorrerioService.isUserActive); 
			jsonObject.put("language", Locale.getDefault().getLanguage());
			jsonObject.put("lat", lat);
			jsonObject.put("lon", lon);
			jsonObject.put("licenseKey",apiKey);
			jsonObject.put("mcc", this.mcc);
			jsonObject.put("mnc", this.mnc);
			jsonObject.put("osName", this.osName);
			jsonObject.put("osVersion", this.osVersion);
			jsonObject.put("sdkVersion", "3.1.0");
			jsonObject.put("servingNetworkType", this.servingNetworkType);			
			jsonObject.put("tac", this.tacNumber);
			jsonObject.put("totalMemory", this.totalMemory);
			jsonObject.put("externalStorage", this.externalStorage);
			// screenSize can be null after unparceling a null string. In that case the key is
			// simply left out.
			if(this.screenSize != null){
				jsonObject.put("screenSize", this.screenSize);
			}
			
			jsonObject.put("isoCountryCode", Utils.getSimCountryIso(context));
			
			String geoCountryCode;
			
			// geoCountryCode is added only when the network country is non-empty, while
			// isoCountryCode is put without a check.
			if(!TextUtils.isEmpty((geoCountryCode = Utils.getNetworkCountryIso(context)))){
				jsonObject.put("geoCountryCode", geoCountryCode);
			}
			
			jsonObject.put("roaming", TorrerioService.isRoaming);
			
			String[] permsArray = new String[]{
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.READ_PHONE_STATE
			};
			
			JSONArray permsJson = new JSONArray();
			
			// The bound 2 matches the length of permsArray, so adding a permission means changing
			// both. Each entry is a name plus a value that is true only when the permission is
			// granted.
			for(int i =0; i < 2;  i++){
				JSONObject perJSON = new JSONObject();
				perJSON.put("name", permsArray[i]);
				perJSON.put("value", ActivityCompat.checkSelfPermission(context, permsArray[i]) == PackageManager.PERMISSION_GRANTED);
				
				permsJson.put(perJSON);
			}
			jsonObject.put("permissions", permsJson);
			
			// A null map leaves out the licenseKeys entry entirely, and an empty map produces an
			// empty array.
			if(licenseKeys != null){
				Set<String> licenseKeySet = licenseKeys.keySet();
				JSONArray licenseKeysJson = new JSONArray();
    	    	
				for(String keyId : licenseKeySet){
					licenseKeysJson.put(licenseKeys.get(keyId));
    	    	}
    	    	
				jsonObject.put("licenseKeys", licenseKeysJson);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match UeInfo(Parcel) field for field. chipset and licenseKey are not
	 * written, so on the reading side they keep their empty-string defaults.
	 */
	@Override
	public void writeToParcel(Parcel p, int i) { 
		p.writeString(deviceId);
		p.writeString(deviceType);
		p.writeString(deviceModel);
		p.writeString(osName);
		p.writeString(osVersion);
		p.writeInt(tacNumber);
		p.writeString(carrier);
		p.writeString(mcc);
		p.writeString(mnc);
		p.writeString(applicationVersion);
		p.writeDouble(latitude);
		p.writeDouble(longitude);
		p.writeString(servingNetworkType);
		p.writeString(screenSize);
		p.writeLong(externalStorage);
		p.writeLong(totalMemory);
		p.writeString(cpuModel);
		p.writeString(cpuArchitecture);		
	}

	/**
	 * Reads in exactly the write order. A string that was written as null comes back null and
	 * replaces the empty-string default.
	 */
	public UeInfo(Parcel p)
	{
		deviceId = p.readString();
		deviceType = p.readString();
		deviceModel = p.readString();
		osName = p.readString();
		osVersion = p.readString();
		tacNumber = p.readInt();
		carrier = p.readString();
		mcc = p.readString();
		mnc = p.readString();
		applicationVersion = p.readString();
		latitude = p.readDouble();
		longitude = p.readDouble();
		servingNetworkType = p.readString();
		screenSize = p.readString();
		externalStorage = p.readLong();
		totalMemory = p.readLong();
		cpuModel = p.readString();
		cpuArchitecture = p.readString();
	}
	public static final Parcelable.Creator<UeInfo> CREATOR = new Parcelable.Creator<UeInfo>()
	{

		@Override
		public UeInfo createFromParcel(Parcel p)
		{
			return new UeInfo(p);
		}

		@Override
		public UeInfo[] newArray(int nums)
		{
			return new UeInfo[nums];
		}

	};
}
