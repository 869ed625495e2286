/*
 * Holds the settings of one speed-test job, all kept as strings: job id, test type, two URLs,
 * sample count, thread count, duration and network type. Callers either fill it with setters after
 * the no-argument constructor, or get it back from a Parcel through CREATOR, which calls the
 * protected Parcel constructor.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class VlxSpeedTest implements Parcelable {

    private String jobId;
    private String testType;
    private String url;
    private String uploadUrl;
    /**
     * The counts and the duration are stored as text, so nothing here checks their ranges or
     * formats.
     */
    private String sampleCount;
    private String threadCount;
    private String duration;
	private String networkType;

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getTestType() {
		return testType;
	}

	public void setTestType(String testType) {
		this.testType = testType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(String sampleCount) {
		this.sampleCount = sampleCount;
	}

	public String getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(String threadCount) {
		this.threadCount = threadCount;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	/**
	 * Reads the eight strings in the sequence writeToParcel writes them. uploadUrl comes last
	 * there, even though it is declared after url, so any change to one method must be mirrored in
	 * the other.
	 */
	protected VlxSpeedTest(Parcel in) {
		jobId = in.readString();
		testType = in.readString();
		url = in.readString();
		sampleCount = in.readString();
		threadCount = in.readString();
		duration = in.readString();
		networkType = in.readString();
		uploadUrl = in.readString();

    }

    public static final Creator<VlxSpeedTest> CREATOR = new Creator<VlxSpeedTest>() {
        @Override
        public VlxSpeedTest createFromParcel(Parcel in) {
            return new VlxSpeedTest(in);
        }

        @Override
        public VlxSpeedTest[] newArray(int size) {
            return new VlxSpeedTest[size];
        }
    };

    public VlxSpeedTest() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes jobId, testType, url, sampleCount, threadCount, duration, networkType and then
     * uploadUrl. This is the sequence the Parcel constructor expects.
     */
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(jobId);
		dest.writeString(testType);
		dest.writeString(url);
		dest.writeString(sampleCount);
		dest.writeString(threadCount);
		dest.writeString(duration);
		dest.writeString(networkType);
		dest.writeString(uploadUrl);
    }
}
