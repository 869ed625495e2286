/*
 * Decides whether one of a set of registered apps is seeing slow downloads. Apps are added from
 * JSON through the singleton, each tagged with a connection type, and then isSlowSpeedOccurred is
 * called repeatedly with batches of per-app samples. The first call of a run clears the sample map
 * and records baseline traffic counters, and each call groups its samples by uid name. The
 * PACKAGE_COUNT-th call scores each uid whose app matches the current connection type, stops the
 * run and stores the traffic totals. The chosen uid, its samples and its network type are left in
 * public fields for callers.
 */
package net.torrerio.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.function.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.torrerio.domain.AppInfoProvider;
import net.torrerio.domain.NetworkStatsEntity;
import net.torrerio.domain.TrafficStat;

import org.json.JSONObject;

public class AppSpeedManager {
	@SuppressLint("StaticFieldLeak")
	private static AppSpeedManager instance = null;
	private ArrayList<MonitoredApp> apps;

	private AppSpeedManager() {

	}

	public static AppSpeedManager getInstance() {
		if (instance == null) {
			instance = new AppSpeedManager();
			instance.apps = new ArrayList<>();
		}

		return instance;
	}

	public void addMonitoringApp(JSONObject packageObject, int connectionType) {
		if (packageObject != null) {
			MonitoredApp app = new MonitoredApp(packageObject, connectionType);
			getInstance().apps.add(app);
		}
	}

	public void removeMonitoringApps() {
		if (getInstance().apps != null) {
			getInstance().apps.clear();
		}
	}

	private Context context;
	private boolean isMonitoring;
	private int packageCount;
	private HashMap<String, ArrayList<NetworkStatsEntity>> speedResults;
	/**
	 * Static so that the static isNetworkConditionOK predicate can compare against it;
	 * isSlowSpeedOccurred sets it before any scoring.
	 */
	private static int currConnectionType;

	/**
	 * Calls per run: with 12, the verdict is computed only on the 12th call, and the earlier 11
	 * return false.
	 */
	public int	PACKAGE_COUNT			=	12;

	private long totalTx = 0, totalRx = 0;
	private long initialTx = 0, initialRx = 0;
	
	/**
	 * returns false if process is not finished. returns true if slow speed is
	 * detected.
	 */
	public boolean isSlowSpeedOccurred(Context context, List<NetworkStatsEntity> appInfoList, int connectionType,
			TrafficStat trafficStat) {
		currConnectionType = connectionType;
		boolean isOccured = false;

		try {
			this.context = context;
			if (!isMonitoring) {
				startMonitoring(trafficStat);
			}

			// Monitoring
			for (NetworkStatsEntity entity : appInfoList) {
				entity.setCollectionTime(System.currentTimeMillis());
				addToResults(entity);
			}

			packageCount++;

			// After the verdict, monitoring stops, so the next call starts a new run; an exception
			// also ends the run and yields false.
			if (packageCount >= PACKAGE_COUNT) {
				isOccured = showTestResult();

				stopMonitoring(trafficStat);
			}
		} catch (Exception e) {
			stopMonitoring(trafficStat);
		}

		return isOccured;
	}

	private void addToResults(NetworkStatsEntity entity) {

		// This key must equal a registered app's appUid for the samples to be scored.
		ArrayList<NetworkStatsEntity> results = speedResults.get(entity.getUidName());
		if (results != null) {
			results.add(entity);
		} else {
			results = new ArrayList<>();
			results.add(entity);
			speedResults.put(entity.getUidName(), results);
		}
	}

	public String minUid;
	public int minUidConectionType;
	public ArrayList<NetworkStatsEntity> minResultList;
	public int	testNetworkType;

	private boolean showTestResult() {
		// The loop keeps the largest ratio; starting at Integer.MIN_VALUE lets a -1 result be
		// picked, which isOccured rejects since it needs a value above 0.
		int minValue = Integer.MIN_VALUE;
		
		int percentageValue = 0;
		Set<String> uids = speedResults.keySet();

		Collection<MonitoredApp> appInfos = filter(apps, isNetworkConditionOK);

		for (String uid : uids) {
			ArrayList<NetworkStatsEntity> resultList = speedResults.get(uid);

			MonitoredApp appInfo = findAppInfo(appInfos, uid);

			if (appInfo != null) {
				percentageValue = calculateFailureRatio(resultList, appInfo);
				if (percentageValue > minValue) {
					minValue = percentageValue;
					minResultList = resultList;
					minUid = uid;
				}
			}
		}

		return isOccured(minValue, findAppInfo(appInfos, minUid));
	}

	private boolean isOccured(int minValue, MonitoredApp minAppInfo) {
		boolean result = false;

		if (minValue > 0 && minAppInfo != null) {
			// Example: a ratio of 85 passes a conditionPercentage of 50, while a NaN
			// conditionPercentage from a missing key makes this comparison false.
			if (minValue > minAppInfo.conditionPercentage) {
				AppInfoProvider.init(context, NetworkConstants.WIFI);
				int signalStrength = AppInfoProvider.getWifiInfo().getRssi();
				
				if (signalStrength > 0) {
					// signal strength is handled as a negative value
					signalStrength = -signalStrength;
				}
				// Positive readings were negated, so 60 becomes -60; then -60 > -75 passes and -80
				// does not.
				if (signalStrength > minAppInfo.minMobileSignalValue) {
					result = true;
					minUidConectionType = minAppInfo.getConnectionType();
				}
			}
		}

		return result;
	}

	private MonitoredApp findAppInfo(Collection<MonitoredApp> appInfos, String uid) {
		for (MonitoredApp appInfo : appInfos) {
			if (appInfo.appUid.equals(uid)) {
				return appInfo;
			}
		}
		return null;
	}

	// returns percentage of slow speed occurred
	private int calculateFailureRatio(ArrayList<NetworkStatsEntity> resultList, MonitoredApp appInfo) {
		// -1 means not scored: too few valid samples, a mixed network type, or an exception
		// part-way.
		int result = -1;
		int sampleResult = 0;
		int validSampleCount = 0;

		int[] networkTypes = new int[5];
		int max = 0;
		testNetworkType	=	-1;
		try {
			for (NetworkStatsEntity entity : resultList) {
				// convert to bit from byte
				double rxSpeedKbps = entity.getSpeedStat().getRxSpeed()
						* 8.0;

				// Samples strictly above minValue are valid, and those also strictly below
				// maxValue are hits. Example: minValue 100, maxValue 1000 and converted speeds 50,
				// 200, 300, 1200, 400, 500, 600, 700 give 7 valid samples and 6 hits, so the ratio
				// is (int)(6/7*100) = 85.
				if (rxSpeedKbps > appInfo.minValue) {
					if (rxSpeedKbps < appInfo.maxValue) {
						sampleResult++;
					}
					
					if (currConnectionType > 0) {
						int mobileType = entity.getSpeedStat().getMobileNetworkType();
						if (mobileType >= 0) {
							networkTypes[mobileType]++;
							if (networkTypes[mobileType] > max) {
								max = networkTypes[mobileType];
								testNetworkType	=	mobileType;
							}
						}
					}
					
					validSampleCount++;
				}
			}

			/* Check if we're on the same network type */
			if (currConnectionType > 0) {
				// With the example's 7 valid samples, a most common type seen 5 times gives 0.71,
				// below a validSamplePercentage of 0.8, so the uid gets -1.
				if ((double) max
						/ (double) validSampleCount < appInfo.validSamplePercentage) {
					return -1;
				}
			}
			
			if (validSampleCount >= appInfo.validSampleCount) {
				result = (int) ((double) sampleResult / (double) validSampleCount * 100.0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private void startMonitoring(TrafficStat trafficStat) {
		isMonitoring = true;
		packageCount = 0;

		speedResults = new HashMap<>();

		initialRx = trafficStat.getRx();
		initialTx = trafficStat.getTx();
		
	}

	private void stopMonitoring(TrafficStat trafficStat) {
		isMonitoring = false;

		// Totals are counter differences since startMonitoring, so the getters describe the last
		// finished run.
		totalRx = trafficStat.getRx() - initialRx;
		totalTx = trafficStat.getTx() - initialTx;
		
	}
	
	public long	getTotalRx() {
		return totalRx;
	}
	
	public long getTotalTx() {
		return totalTx;
	}


	final class MonitoredApp {
		private String appUid;
		private long maxValue, minValue;

		private int validSampleCount = 6;
		private double conditionPercentage = 50.0;
		private int minMobileSignalValue = -75;
		private double validSamplePercentage = 0.8;
		private int connectionType = 0;

		/**
		 * Every field initializer above is overwritten here, so a missing key gives optInt's 0 or
		 * optDouble's NaN instead.
		 */
		private MonitoredApp(JSONObject packageObject, int connectionType) {
			appUid = packageObject.optString("appUid");
			maxValue = packageObject.optInt("maxValue");
			minValue = packageObject.optInt("minValue");
			validSampleCount = packageObject.optInt("validSampleCount");
			conditionPercentage = packageObject.optDouble("conditionPercentage");
			minMobileSignalValue = packageObject.optInt("minMobileSignalValue");
			validSamplePercentage = packageObject.optDouble("validSamplePercentage");

			this.connectionType = connectionType;
		}

		public final int getConnectionType() {
			return connectionType;
		}
	}

	private static <T> Collection<T> filter(Collection<T> target, Predicate<T> predicate) {
		Collection<T> result = new ArrayList<>();
		for (T element : target) {
			if (predicate.test(element)) {
				result.add(element);
			}
		}
		return result;
	}

	private static Predicate<MonitoredApp> isNetworkConditionOK = new Predicate<MonitoredApp>() {
		@Override
		public final boolean test(MonitoredApp app) {
			if (app.getConnectionType() == currConnectionType) {
				return true;
			}

			return false;
		}
	};
}
