package net.torrerio.tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import net.torrerio.common.Codec;
import net.torrerio.logging.EventLogger;
import net.torrerio.domain.AppInfoProvider;
import net.torrerio.domain.DeviceInfoProvider;
import net.torrerio.domain.NeighborCellProvider;
import net.torrerio.manager.ConfigManager;
import net.torrerio.manager.FeatureFlags;
import net.torrerio.service.TorrerioService;
import net.torrerio.utils.Cipher;
import net.torrerio.utils.ConnectionType;
import net.torrerio.utils.ServerConfig;
import net.torrerio.utils.Utils;
import net.torrerio.utils.network.TraceContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APITask : APITask asynchronously sends requests to web service
 */
public class APITask extends AsyncTask <Object, String, String> implements DialogInterface.OnCancelListener{
	// Message codes: 1001 success, 9001 request failed, 9002 connection error, 9003 cancelled
	private Message resultMessage = null;
	private ResponseListener responseListener;

    public APITask() {}

    /**
     * Static, so every APITask call in the process shares them. They are sent as If-None-Match so
     * the server can answer 304 when nothing changed.
     */
    private static String settingsETag, rulesETag;

    /**
     * The listener is called from doInBackground, on the background thread, not the main thread.
     */
    public APITask(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Object... elements) {
		return executeRequest(elements);
	}

	/**
	 * Expects exactly two elements: the URL, then the request body (any object; toString() is
	 * used). With any other count no request is made and resultMessage keeps code 1001. The
	 * outcome is left in resultMessage.
	 */
	private String executeRequest(Object... elements){
		String json = "";
		resultMessage = new Message();
		resultMessage.what = 1001;

		try {
			resultMessage.what = 1001;
			if (elements.length == 2){
				String baseaddress = elements[0].toString();
				String parameters = elements[1].toString();
			
				resultMessage = postToUrl(baseaddress, parameters);
			}
		} catch (Exception e) {
			resultMessage.what = 9001;
			resultMessage.obj = e.toString();
		}
		return json;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		cancel(true);
		if (resultMessage == null)
			resultMessage = new Message();
		resultMessage.what = 9003;
	}

	/**
	 * Sends parameters gzipped and then encrypted. The X-VLX-Ec header goes with every encrypted
	 * body here. On HTTP 200 the result is code 1001 with the raw response text in obj. HTTP
	 * errors give 9001, and I/O errors give 9002.
	 */
	private Message postToUrl(String baseaddress, String parameters)
	{
		String finalResult =  null;
		BufferedReader reader = null;
		Message msg = new Message();
		try {
			URL url = new URL(Codec.normalizeUrl(baseaddress));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Content-Encoding", "gzip");
			connection.setRequestProperty("X-VLX-Ec", "utms247x38rb65j04ll6");
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);

			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(Cipher.encrypt(Codec.gzipCompress(parameters)));
			wr.flush();
			wr.close();

			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				if ("application/gzip".equalsIgnoreCase(connection.getContentType()))
					finalResult = Codec.bytesToString(Cipher.decrypt(Codec.readAllBytes(connection.getInputStream())));
				else {
					reader  = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null){
						sb.append(line);
					}
					finalResult = sb.toString();
				}
				
				msg.what = 1001;
				msg.obj = finalResult;
				// onErrorCode fires for every parsed errorCode, 0 included. A body that is not
				// JSON or has no errorCode throws JSONException, which lands in the generic catch
				// as 9001 plus onFailure.
				if (finalResult != null) {
					JSONObject resObj = new JSONObject(finalResult);
					int errorCode = resObj.getInt("errorCode");
					if (responseListener != null)
						responseListener.onErrorCode(errorCode);
				}else{
					if (responseListener != null)
						responseListener.onFailure(new Throwable("Response is null or empty"));
				}
			}
			else {
				msg = createMessage(9001, "Service is not responding to request in gzipPostService. Error Code: " + responseCode);
					
				if (responseListener != null)
					responseListener.onFailure(new Throwable(String.valueOf(responseCode)));
			}
		}
		catch (ProtocolException pe)
		{
			msg = createMessage(9002, pe.toString());
			if (responseListener != null)
				responseListener.onFailure(pe);
		}
		catch (IOException e) {
			msg = createMessage(9002, e.toString());
			if (responseListener != null)
				responseListener.onFailure(e);
		}
		catch (Exception e) {
			msg = createMessage(9001, e.toString());
			if (responseListener != null)
				responseListener.onFailure(e);
		}
		finally {
			try {
				if (reader != null)
				reader.close();
			} catch (IOException ignored) {
			}
		}
		return msg;
	}
	
	/**
	 * Returns true only for HTTP 200 whose JSON has errorCode 0. Any exception, non-200 code or
	 * unparsable body gives false. mainUrl must end with a slash because the path is appended
	 * directly.
	 */
	public static boolean registerForPushNotification(Context context, String mainUrl, String json) {
		BufferedReader reader = null;
		boolean res = false;
		String body = null;
		String postUrl = mainUrl + "w/device/pntoken";
		try {
			URL url = new URL(postUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Content-Encoding", "gzip");
			connection.setRequestProperty("X-VLX-Ec", "utms247x38rb65j04ll6");
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);

			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(Cipher.encrypt(Codec.gzipCompress(json)));
			wr.flush();
			wr.close();

			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				if ("application/gzip".equalsIgnoreCase(connection.getContentType()))
					body = Codec.bytesToString(Cipher.decrypt(Codec.readAllBytes(connection.getInputStream())));
				else {
					reader  = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null){
						sb.append(line);
					}

					body = sb.toString();
				}

				JSONObject result = new JSONObject(body);
				if (result.getInt("errorCode") == 0)
					res = true;
			}
		}
		catch (Exception e) {
		}
		finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}
		// Request/response logging is only done in demo builds
		if ("prod".equals("demo")){
			EventLogger.logEvent(context, "register_for_push_notify", json, body);
		}
		return res;
	}

    /**
     * An empty speedResults list sends nothing and returns false. With routeViaGcm the method
     * returns true as soon as the upstream message is handed off, without any server confirmation.
     */
    public static boolean uploadSpeedTestResults(Context context, String speedTestUrl, List<Double> speedResults, float avgSpeed, float totalData, int singleOrMultiple, long timeTaken, int mode, String transactionId){
        try{
            JSONArray speedArray = new JSONArray();
            for (Double speed: speedResults){
                speedArray.put( speed.doubleValue());
            }

            if (speedArray.length() > 0){
                JSONObject data = new JSONObject();
                data.put("command", "save_speed_test_result");
                data.put("testUrl", speedTestUrl);
                data.put("threadCount", singleOrMultiple);
                data.put("testDuration", timeTaken);
                data.put("speedResults", speedArray);
                data.put("averageSpeed", avgSpeed);
                data.put("totalData", totalData);
                data.put("testType", mode);

                if (transactionId != null)
                    data.put("transactionId", transactionId);
                appendCommonInfo(context, data);

                if (FeatureFlags.getInstance().routeViaGcm) {
                    sendUpstreamGCMMessage(context, null, data);
                    return true;
                }

                return postResult(context, data);
            }
        }catch (JSONException jex){
        }

        return false;
    }

    /**
     * Each tick goes straight to uploadUrl without encryption. Returns false on JSON build failure
     * or when the upload does not confirm errorCode 0.
     */
    public static boolean uploadSpeedTickResults(Context context, String speedTestUrl, String uploadUrl, double mbPerSec, float chunkSizeinMb, long timeInMs, int mode, String transactionId){
        try{
            JSONObject data = new JSONObject();
            data.put("command", "save_speed_test_tick_result");
            data.put("testUrl", speedTestUrl);
            data.put("uploadUrl", uploadUrl);
            data.put("onTime", timeInMs);
            data.put("speed", mbPerSec);
            data.put("dataSize", chunkSizeinMb);
            data.put("testType", mode);

            if (transactionId != null)
                data.put("transactionId", transactionId);

            appendCommonInfo(context, data);

            return uploadData(context, uploadUrl, data, false);
        }catch (JSONException jex){
            return false;
        }
    }

    /**
     * Unlike the other uploads, the body here is only gzipped, not encrypted, and no X-VLX-Ec
     * header is sent. Timeouts are 30 s.
     */
    public static boolean uploadSpeedData(Context context, String speedTestUrl, String json){
        boolean res = false;
        BufferedReader reader = null;
        String serverResponse = "";

        try
        {
            byte[] gzipData = Codec.gzipCompress(json);

            URL url = new URL(speedTestUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=utms247x38rb65j04ll6");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(gzipData);
            wr.flush();
            wr.close();

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                if ("application/gzip".equalsIgnoreCase(connection.getContentType()))
                    serverResponse = Codec.readGzipStream(connection.getInputStream());
                else {
                    reader  = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null){
                        sb.append(line);
                    }
                    serverResponse = sb.toString();
                }

                JSONObject result = new JSONObject(serverResponse);
                if (result.getInt("errorCode") == 0)
                    res = true;
            }
        }
        catch (Exception e)
        {
        }
        finally{
            try{
                if(reader != null)
                    reader.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        if ("prod".equals("demo")) {
            EventLogger.logEvent(context, "save_speed_info", json, serverResponse);
        }

        return res;
    }
    
    /**
     * useEncryption switches three things together: the X-VLX-Ec header, encryption of the gzipped
     * body, and how an application/gzip response is decoded. Returns true only for HTTP 200 with
     * errorCode 0. All exceptions give false.
     */
    public static boolean uploadData(Context context, String address, JSONObject data, boolean useEncryption) {
        boolean res = false;
        BufferedReader reader = null;
        String serverResponse = "";

        try
        {
            byte[] gzipData = Codec.gzipCompress(data.toString());

            URL url = new URL(address);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Encoding", "gzip");
            if (useEncryption)
                connection.setRequestProperty("X-VLX-Ec", "utms247x38rb65j04ll6");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("accept-encoding", "gzip");
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(useEncryption ? Cipher.encrypt(gzipData) : gzipData);
            wr.flush();
            wr.close();

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                if ("application/gzip".equalsIgnoreCase(connection.getContentType())) {
                    if (useEncryption)
                        serverResponse = Codec.bytesToString(Cipher.decrypt(Codec.readAllBytes(connection.getInputStream())));
                    else
                        serverResponse = Codec.readGzipStream(connection.getInputStream());
                }
                else {
                    reader  = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null){
                        sb.append(line);
                    }
                    serverResponse = sb.toString();
                }

                JSONObject result = new JSONObject(serverResponse);
                if (result.getInt("errorCode") == 0)
                    res = true;
            }
        }
        catch (Exception e)
        {
        }
        finally{
            try{
                if(reader != null)
                    reader.close();
            }catch (IOException e){
            }
        }

        if ("prod".equals("demo")) {
            try {
                EventLogger.logEvent(context, data.getString("command"), data.toString(), serverResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Dropping both tags makes the next settings and rules requests omit If-None-Match, so the
     * server sends full bodies again.
     */
    public static void clearETags(){
        settingsETag = null;
        rulesETag = null;
    }

    /**
     * Returns the rules text on HTTP 200. It returns null both for 304 (unchanged) and for any
     * failure, so callers cannot tell the two apart from the return value alone.
     */
    public static String downloadRules(Context context, String data){
		String rules = null;
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		
		try {
			URL url = new URL(Codec.normalizeUrl(ServerConfig.BASE_ADDRESS + "w/device/eventlist"));
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Content-Encoding", "gzip");
			connection.setRequestProperty("X-VLX-Ec", "utms247x38rb65j04ll6");
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);

            if (rulesETag != null){
                connection.setRequestProperty("If-None-Match", rulesETag);
            }

			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(Cipher.encrypt(Codec.gzipCompress(data)));
			wr.flush();
			wr.close();

			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
                if ("application/gzip".equalsIgnoreCase(connection.getContentType()))
					rules = Codec.bytesToString(Cipher.decrypt(Codec.readAllBytes(connection.getInputStream())));
				else {
					reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					rules = sb.toString();
				}

                // The tag is kept once the body is read, so a body that fails is fetched again.
                // It is only replaced when the server sends one, so a 200 without ETag keeps the
                // previous tag.
                String eTag = connection.getHeaderField("ETag");
                if (eTag != null)
                    rulesETag = eTag;
			} else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                if ("prod".equals("demo")){
                    JSONObject result = new JSONObject();
                    result.put("errorCode", "0");
                    result.put("http response", "304");
                    result.put("message", "this response is created by device for information. Original response does not have a body.");
                    EventLogger.logEvent(context, "determine_rules", data, result.toString());
                }
                return null;
            } else  {
				String.valueOf(responseCode);
			}
		}
		catch (Exception e) {
		}
		finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException _ignored) {
			}
		}
		
		if ("prod".equals("demo")){
            EventLogger.logEvent(context, "determine_rules", data, rules);
        }

		return rules;
	}

    /**
     * Only the first extra JSONObject is used. Further varargs are ignored.
     */
    public static void sendSettingChangedEvent(Context context, String feature, boolean status, JSONObject... data){
        try{
            JSONObject dataObj = new JSONObject();
            dataObj.put("command", "save_device_feature_change");
            dataObj.put("feature", feature);
            dataObj.put("isEnabled", status);
            if (data != null && data.length > 0)
                dataObj.put("extraData", data[0]);
            appendCommonInfo(context, dataObj);

            if (FeatureFlags.getInstance().routeViaGcm) {
                sendUpstreamGCMMessage(context, null, dataObj);
                return;
            }

            uploadData(context, ServerConfig.BASE_ADDRESS + "w/device/update-feature-val", dataObj, true);

        }catch (JSONException jex){
        }
    }

    /**
     * Exceptions are swallowed, so a failure midway returns whatever fields were already put.
     */
    public static String createSettingsParameters(Context context, String deviceID, double locLat, double locLng, double altitude, double locationSpeed, String licenseKey, HashMap<String, String> licenseKeys){
        JSONObject json = new JSONObject();

        try {
            json.put("batteryLevel", Utils.getBatteryLevel(context));
            json.put("command", "get_settings");
            json.put("deviceID", deviceID);
            long currentTime = System.currentTimeMillis();
            json.put("at", currentTime);
            // Offset from UTC in milliseconds at this moment, daylight saving included. For
            // example, UTC+3 gives 10800000.
            json.put("ty", TimeZone.getDefault().getOffset(currentTime));
            json.put("lat", locLat);
            json.put("licenseKey", licenseKey);
            json.put("lon", locLng);
            if (FeatureFlags.getInstance().includeAltitude){
                json.put("altitude", altitude);
                json.put("locationSpeed", locationSpeed);
            }

            List<String> geoInfo = Codec.reverseGeocode(context, locLat, locLng);
            if (geoInfo != null && geoInfo.size() > 0){
                if (!TextUtils.isEmpty(geoInfo.get(0))) json.put("state", geoInfo.get(0));
                if (!TextUtils.isEmpty(geoInfo.get(1))) json.put("city", geoInfo.get(1));
                if (!TextUtils.isEmpty(geoInfo.get(2))) json.put("postalCode", geoInfo.get(2));
            }

            json.put("sdkVersion", "3.1.0");

            json.put("preferredNetworkMode", Utils.getPreferredNetworkMode(context));
            json.put("dataConnectionType", ConnectionType.current().name());

            if (FeatureFlags.getInstance().includeNeighbors){
                JSONArray neighborArr = NeighborCellProvider.getInstance().getNeighborsJson(context);
                if (neighborArr.length() > 0)
                    json.put("neighbors", neighborArr);
            }

            DeviceInfoProvider.getInstance().appendBasicJson(json);
            AppInfoProvider.getInstance().appendBasicJson(json);

            // Only the map values are sent; the keys are dropped. HashMap iteration order is
            // unspecified, so the array order is not stable.
            if (licenseKeys != null){
                JSONArray licenseKeyArray = new JSONArray();
                for (String key : licenseKeys.keySet()){
                    licenseKeyArray.put(licenseKeys.get(key));
                }
                json.put("licenseKeys", licenseKeyArray);
            }
        } catch (Exception e) {
        }

        return json.toString();
    }

    /**
     * Returns the settings text on HTTP 200. It returns null for 304 and on any failure. The
     * request body is built before the connection opens so the demo logging can include it.
     */
    public static String downloadSettings(Context context, String deviceID, double locLat, double locLng, double altitude, double locationSpeed, String licenseKey, HashMap<String, String> licenseKeys) {
        String resString = null;
		URL url = null;
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		String parameters = "";
		
		try {
			parameters = createSettingsParameters(context, deviceID, locLat, locLng, altitude, locationSpeed, licenseKey, licenseKeys);
			url = new URL(ServerConfig.BASE_ADDRESS + "w/device/parameterlist");
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Content-Encoding", "gzip");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("X-VLX-Ec", "utms247x38rb65j04ll6");
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);

            if (settingsETag != null){
                connection.setRequestProperty("If-None-Match", settingsETag);
            }

			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(Cipher.encrypt(Codec.gzipCompress(parameters)));
			wr.flush();
			wr.close();

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK){
                if ("application/gzip".equalsIgnoreCase(connection.getContentType()))
                    resString = Codec.bytesToString(Cipher.decrypt(Codec.readAllBytes(connection.getInputStream())));
                else {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null){
                        sb.append(line);
                    }
                    resString = sb.toString();
                }

                // Kept once the body is read, as in downloadRules.
                String eTag = connection.getHeaderField("ETag");
                // Unlike downloadRules, an empty ETag is also ignored here.
                if (!TextUtils.isEmpty(eTag))
                    settingsETag = eTag;
            }
            else {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_NOT_MODIFIED)
                    String.valueOf(responseCode);
                else {
                    if ("prod".equals("demo")){
                        JSONObject result = new JSONObject();
                        result.put("errorCode", "0");
                        result.put("http response", "304");
                        result.put("message", "this response is created by device for information. Original response does not have a body.");
                        EventLogger.logEvent(context, "get_settings", parameters, result.toString());
                    }
                    return null;
                }
            }
		}
		catch (Exception e) {
		}
		finally{
			try{
				if(reader != null)
					reader.close();
			}catch (IOException e){
			} 
		}
		
		if ("prod".equals("demo")) {
            EventLogger.logEvent(context, "get_settings", parameters, resString == null ? "" : resString);
        }
		return resString;
	}

    /**
     * Each hop becomes one object; getMs() is truncated to whole milliseconds by the long cast. An
     * empty traceList sends nothing and returns false.
     */
    public static boolean uploadTraceRouteTestResults(Context context, String testUrl, List<TraceContainer> traceList, int mode, String transactionId){
        try{
            JSONArray traceArray = new JSONArray();
            for (TraceContainer trace: traceList){
                JSONObject traceObj = new JSONObject();
                traceObj.put("ipAddress", trace.getIp());
                traceObj.put("hostname", trace.getHostname());
                traceObj.put("timeInMs", (long) trace.getMs());
                traceObj.put("ttl", trace.getTtl());
                traceArray.put(traceObj);
            }

            if (traceArray.length() > 0){
                JSONObject data = new JSONObject();
                data.put("command", "save_speed_test_result");
                data.put("traceResults", traceArray);
                data.put("testUrl", testUrl);
                data.put("testType", mode);

                if (transactionId != null)
                    data.put("transactionId", transactionId);
                appendCommonInfo(context, data);

                if (FeatureFlags.getInstance().routeViaGcm) {
                    sendUpstreamGCMMessage(context, null, data);
                    return true;
                }

                return postResult(context, data);
            }
        }catch (JSONException jex){
        }

        return false;
    }
    
    /**
     * Sends a single hop unencrypted to uploadUrl, alongside the speed tick uploads.
     */
    public static boolean uploadTraceRouteRealResults(Context context, String testUrl, String uploadUrl, TraceContainer traceRoute, int mode, String transactionId){
        try{
            JSONObject traceObj = new JSONObject();
            traceObj.put("ipAddress", traceRoute.getIp());
            traceObj.put("hostname", traceRoute.getHostname());
            traceObj.put("timeInMs", (long) traceRoute.getMs());
            traceObj.put("ttl", traceRoute.getTtl());
            
            JSONObject data = new JSONObject();
            data.put("command", "save_speed_test_tick_result");
            data.put("Hop", traceObj);
            data.put("testUrl", testUrl);
            data.put("testType", mode);

            if (transactionId != null)
                data.put("transactionId", transactionId);
            
            appendCommonInfo(context, data);
            
            return uploadData(context, uploadUrl, data, false);
            
        }catch (JSONException jex){
        	return false;
        }
    }
    
    /**
     * An empty resultList sends nothing and returns false. With routeViaGcm, true only means the
     * message was handed to GCM.
     */
    public static boolean uploadPingTestResults(Context context, String pingUrl, ArrayList<Double> resultList, double avgDelay, int pingCount, int testType, String transactionId){
        try{
            JSONArray pingResults = new JSONArray();
            for (Double pingResult: resultList){
                pingResults.put(pingResult.doubleValue());
            }

            if (pingResults.length() > 0){
                JSONObject data = new JSONObject();
                data.put("command", "save_speed_test_result");
                data.put("pingResults", pingResults);
                data.put("pingUrl", pingUrl);
                data.put("averagePingDelay", avgDelay);
                data.put("sampleCount", pingCount);
                data.put("testType", testType);

                if (transactionId != null)
                    data.put("transactionId", transactionId);

                appendCommonInfo(context, data);

                if (FeatureFlags.getInstance().routeViaGcm) {
                    sendUpstreamGCMMessage(context, null, data);
                    return true;
                }

                return postResult(context, data);
            }
        }catch (JSONException jex){
        	return false;
        }

        return false;
    }
    
    /**
     * Posts to the configured server URL plus w/stfuncs/result. True only for HTTP 200 whose JSON
     * has errorCode 0. Every exception gives false.
     */
    private static boolean postResult(Context context, JSONObject obj){
        URL url;
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        try {
            String mainUrl = ConfigManager.getInstance().getServerUrl(context);
            String postUrl = mainUrl + "w/stfuncs/result";
            url = new URL(postUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("X-VLX-Ec", "utms247x38rb65j04ll6");
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(Cipher.encrypt(Codec.gzipCompress(obj.toString())));
            wr.flush();
            wr.close();

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
            	String resString = null;
            	
                if ("application/gzip".equalsIgnoreCase(connection.getContentType()))
                    resString = Codec.bytesToString(Cipher.decrypt(Codec.readAllBytes(connection.getInputStream())));
                else {
                    reader  = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null){
                        sb.append(line);
                    }
                    resString = sb.toString();
                }
                JSONObject result = new JSONObject(resString);
                if (result.getInt("errorCode") == 0)
                    return true;
                else
                    return false;
            }
            else {
                return false;
            }
        }
        catch (Exception e){
            return false;
        }
        finally{
            try{
                if(reader != null)
                    reader.close();
            }catch (IOException e){
            }
        }
    }

    /**
     * Location, altitude and geocoded fields are only added when TorrerioService.locationStat is
     * set. The rest is always added. Because JSONObject.put replaces existing keys, whatever this
     * writes wins over earlier puts of the same names.
     */
    private static void appendCommonInfo(Context context, JSONObject json) throws JSONException {
    	if (TorrerioService.locationStat != null){
    		json.put("lat", TorrerioService.locationStat.latitude());
    		json.put("lon", TorrerioService.locationStat.longitude());
            if (FeatureFlags.getInstance().includeAltitude){
                json.put("altitude", TorrerioService.locationStat.altitude());
                json.put("locationSpeed", TorrerioService.locationStat.speed());
            }

    		List<String> geoInfo = Codec.reverseGeocode(context, TorrerioService.locationStat.latitude(), TorrerioService.locationStat.longitude());
            if (geoInfo != null && geoInfo.size() > 0){
                if (!TextUtils.isEmpty(geoInfo.get(0))) json.put("state", geoInfo.get(0));
                if (!TextUtils.isEmpty(geoInfo.get(1))) json.put("city", geoInfo.get(1));
                if (!TextUtils.isEmpty(geoInfo.get(2))) json.put("postalCode", geoInfo.get(2));
            }
        }
		json.put("batteryLevel", Utils.getBatteryLevel(context));
		json.put("deviceID", Utils.getAndroidId(context));
		long currentTime = System.currentTimeMillis();
		json.put("at", currentTime);
		json.put("ty", TimeZone.getDefault().getOffset(currentTime));
        json.put("sdkVersion", "3.1.0");
        String licenseKey = ConfigManager.getInstance().getSetting(context, "torrerio_license_key");
        json.put("licenseKey", licenseKey);

        json.put("isoCountryCode", Utils.getSimCountryIso(context));

        String countryCode;
        if (!TextUtils.isEmpty(countryCode = Utils.getNetworkCountryIso(context)))
            json.put("geoCountryCode", countryCode);

        json.put("roaming", TorrerioService.isRoaming);

        if (FeatureFlags.getInstance().includeMemoryStats){
            long freeRam = Utils.getAvailableMemory(context);
            long totalRam = Utils.getTotalMemory(context);
            json.put("availableMemory", freeRam);
            // Derived as total minus free; for example, 4000 total and 1500 free give 2500. The
            // same holds for storage below.
            json.put("usedMemory", totalRam - freeRam);

            long freeSpace = Utils.getExternalFreeSpace();
            long totalSpace = Utils.getExternalTotalSpace();
            json.put("availableStorage", freeSpace);
            json.put("usedStorage", totalSpace - freeSpace);
        }

        json.put("dataConnectionType", ConnectionType.current().name());

        DeviceInfoProvider.getInstance().appendBasicJson(json);
        AppInfoProvider.getInstance().appendBasicJson(json);

        if (TorrerioService.licenseKeys != null){
            JSONArray licenseKeyArray = new JSONArray();
            for (String key : TorrerioService.licenseKeys.keySet()){
                licenseKeyArray.put(TorrerioService.licenseKeys.get(key));
            }
            json.put("licenseKeys", licenseKeyArray);
        }
    }
    
    /**
     * testType is fixed at 11 for tracer results. The result is posted encrypted to the same
     * result path as postResult.
     */
    public static void sendNetworkTracerResults(Context context, JSONArray nodes, String transactionId){
        try{
            String mainUrl = ConfigManager.getInstance().getServerUrl(context);

            JSONObject data = new JSONObject();
            data.put("command", "save_speed_test_result");
            data.put("networkNodes", nodes);
            data.put("testType", 11);

            if (transactionId != null)
                data.put("transactionId", transactionId);

            appendCommonInfo(context, data);

            if (FeatureFlags.getInstance().routeViaGcm) {
                sendUpstreamGCMMessage(context, null, data);
                return;
            }

            uploadData(context, mainUrl + "w/stfuncs/result", data, true);
        }catch (JSONException jex){
        }
    }

    public static void sendDeviceStatus(Context context, String transactionId){
        try{
            JSONObject data = new JSONObject();
            data.put("command", "get_device_status");

            if (transactionId != null)
                data.put("transactionId", transactionId);

            appendCommonInfo(context, data);

            if (FeatureFlags.getInstance().routeViaGcm) {
                sendUpstreamGCMMessage(context, null, data);
                return;
            }

            uploadData(context, ServerConfig.BASE_ADDRESS + "w/device/status", data, true);
        }catch (JSONException jex){
        }
    }

    /**
     * Fire-and-forget: I/O and JSON errors are swallowed, so callers get no delivery signal. The
     * destination is the stored sender ID with the GCM upstream suffix.
     */
    public static void sendUpstreamGCMMessage(Context context, String messageID, JSONObject vlxData){
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            String senderID = PreferenceManager.getDefaultSharedPreferences(context).getString("gcm_sender_id", "");
            String sendTo = senderID + "@gcm.googleapis.com";

            // A random ID in the range 0 to Integer.MAX_VALUE - 1 is generated when none is given.
            // Repeats are possible, since nothing checks for uniqueness.
            if (TextUtils.isEmpty(messageID))
                messageID = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));

            Bundle bundle = buildGcmBundle(vlxData);
            gcm.send(sendTo, messageID, bundle);
            if ("prod".equals("demo")) {
                EventLogger.logEvent(context, vlxData.getString("command"), vlxData.toString(), "gcm_upstream");
            }
        } catch (IOException e) {
        }catch (JSONException jex){
        }
    }

    /**
     * The payload is the JSON gzipped, encrypted, then Base64 encoded with flag 0 (DEFAULT, with
     * line breaks). If that fails, an empty bundle without vlxData is still returned and sent.
     */
    private static Bundle buildGcmBundle(JSONObject vlxData) throws JSONException {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("vlxData", Base64.encodeToString(Cipher.encrypt(Codec.gzipCompress(vlxData.toString())), Base64.DEFAULT));
        } catch (Exception e){
            e.printStackTrace();
        }
        return bundle;
    }

    public void sendCustomData(Context context, JSONObject customData){
        // A null or empty customData sends nothing.
        if (customData == null || customData.length() <= 0)
            return;
        try{
            String mainUrl = ConfigManager.getInstance().getServerUrl(context);
            String postUrl = mainUrl + "w/user/customize";
            long currentTime = System.currentTimeMillis();

            JSONObject obj = new JSONObject();
            obj.put("command", "save_custom_data");
            obj.put("data", customData);
            obj.put("timestamp", currentTime);
            obj.put("timezone", TimeZone.getDefault().getOffset(currentTime));
            appendCommonInfo(context, obj);

            if (FeatureFlags.getInstance().routeViaGcm) {
                sendUpstreamGCMMessage(context, null, obj);
                return;
            }

            execute(postUrl, obj.toString());
        }catch (Exception e){}
    }

    public void sendAppActivity(Context context, JSONArray appActivities, String action, String licenseKey){
        try{
            String mainUrl = ConfigManager.getInstance().getServerUrl(context);
            String postUrl = mainUrl + "w/a/enx";

            // appendCommonInfo runs first here, so the licenseKey argument below replaces the one
            // it added, but only when the argument is non-empty.
            JSONObject obj = new JSONObject();
            appendCommonInfo(context, obj);

            obj.put("command", "in_app_activity");
            if (appActivities != null && appActivities.length() > 0)
                obj.put("activityList", appActivities);
            obj.put("action", action);
            long currentTime = System.currentTimeMillis();
            obj.put("timestamp", currentTime);
            obj.put("timezone", TimeZone.getDefault().getOffset(currentTime));
            if (licenseKey != null && !TextUtils.isEmpty(licenseKey))
                obj.put("licenseKey", licenseKey);

            if (FeatureFlags.getInstance().routeViaGcm) {
                sendUpstreamGCMMessage(context, null, obj);
                return;
            }

            execute(postUrl, obj.toString());

            if ("prod".equals("demo")){
                EventLogger.logEvent(context, "in_app_activity", obj.toString(), "app_activity_data");
            }
        }catch(Exception e){
        }
    }

    public void sendMsisdn(Context context, String msisdn) {
        if (!TextUtils.isEmpty(msisdn)) {
            try {

                String mainUrl = ConfigManager.getInstance().getServerUrl(context);
                String postUrl = mainUrl + "w/user/register";
                long currentTime = System.currentTimeMillis();
                JSONObject obj = new JSONObject();
                obj.put("command", "save_device_private_data");
                obj.put("msisdn", msisdn);
                obj.put("deviceID", Utils.getAndroidId(context));
                String licenseKey = ConfigManager.getInstance().getLicenseKey(context);
                obj.put("licenseKey", licenseKey);
                obj.put("isoCountryCode", Utils.getSimCountryIso(context));
                String countryCode;
                if (!TextUtils.isEmpty(countryCode = Utils.getNetworkCountryIso(context)))
                    obj.put("geoCountryCode", countryCode);

                if (TorrerioService.licenseKeys != null) {
                    JSONArray licenseKeyArray = new JSONArray();
                    for (String key : TorrerioService.licenseKeys.keySet()) {
                        licenseKeyArray.put(TorrerioService.licenseKeys.get(key));
                    }
                    obj.put("licenseKeys", licenseKeyArray);
                }

                obj.put("sdkVersion", "3.1.0");
                obj.put("timestamp", currentTime);
                obj.put("timezone", TimeZone.getDefault().getOffset(currentTime));
                // Runs last, so its values for deviceID, licenseKey, isoCountryCode,
                // geoCountryCode, licenseKeys and sdkVersion replace the ones put above.
                appendCommonInfo(context, obj);

                if (FeatureFlags.getInstance().routeViaGcm) {
                    sendUpstreamGCMMessage(context, null, obj);
                    return;
                }

                execute(postUrl, obj.toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * An empty webServiceEndPoint falls back to the server URL. Either value must end with a slash
     * because the path is appended directly. This call never goes through GCM and does not add the
     * common device info.
     */
    public void notifyServerDataUsage(Context context, String webServiceEndPoint, boolean isDataUsageAccepted) {
        try{
            String postUrl;

            if(TextUtils.isEmpty(webServiceEndPoint))
                postUrl = ConfigManager.getInstance().getServerUrl(context);
            else
                postUrl = webServiceEndPoint;


            JSONObject obj = new JSONObject();

            long currentTime = System.currentTimeMillis();
            obj.put("command", "save_data_usage_status");
            obj.put("deviceID", Utils.getAndroidId(context));
            String licenseKey = ConfigManager.getInstance().getLicenseKey(context);
            obj.put("licenseKey", licenseKey);
            obj.put("dataUsageAccepted", isDataUsageAccepted);
            obj.put("sdkVersion", "3.1.0");
            obj.put("timestamp", currentTime);
            obj.put("timezone", TimeZone.getDefault().getOffset(currentTime));
            obj.put("at", currentTime);
            obj.put("ty", TimeZone.getDefault().getOffset(currentTime));


            // The JSONObject itself is passed; executeRequest turns it into text with toString().
            execute(postUrl + "w/device/activation-status", obj);
        } catch(JSONException jex) {
        }
    }

    public void notifyServerDataUsage(Context context, boolean isDataUsageAccepted) {
        notifyServerDataUsage(context, null, isDataUsageAccepted);
    }


    /**
     * Both callbacks run on the background thread. onErrorCode receives the server errorCode from
     * any HTTP 200 JSON reply, 0 included. onFailure covers non-200 codes, empty replies and
     * exceptions.
     */
    public interface ResponseListener
	{
		public void onFailure(Throwable e);
		public void onErrorCode(int errorCode);
	}

    private static Message createMessage(int messageCode, Object obj){
        Message msg = new Message();
        msg.what = messageCode;
        msg.obj = obj;
        return msg;
    }
}
