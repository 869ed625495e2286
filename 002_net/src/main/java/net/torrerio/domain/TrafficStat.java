/*
 * Keeps a pair of rx and tx counters plus a CPU and RAM reading, with arithmetic to accumulate,
 * subtract, scale and diff snapshots. The instance add, substract and multiply change the receiver
 * in place. The static add and calcDelta leave their arguments alone and return a new object. Only
 * rx and tx go through a Parcel, so cpuUsage and ramUsage read back as zero after unparceling.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficStat implements Parcelable{
	
	public static final long MAX_RX_BYTES_PER_SECOND = 19660800;
	
	
	private long rx;
	private long tx;
	private int cpuUsage;
	private long ramUsage;
	
	public long getRx() {
		return rx;
	}
	public void setRx(long rx) {
		this.rx = rx;
	}
	public long getTx() {
		return tx;
	}
	public void setTx(long tx) {
		this.tx = tx;
	}
	
	
	public TrafficStat(){
		rx = 0;
		tx = 0;
	}
	
	public TrafficStat(long rx, long tx){
		this.rx = rx;
		this.tx = tx;
	}
	
	public TrafficStat(Parcel p){
		this.rx = p.readLong();
		this.tx = p.readLong();
	}

	
	/**
	 * True only when rx plus tx is above 1000. For example, rx 600 and tx 400 gives 1000, which
	 * returns false.
	 */
	public boolean hasDelta()
	{
		if (getTotal() > 1000)
		{
			return true;
		}
		return false;
	}
	
	public void add (TrafficStat otherTrafficStat)
	{
		tx = tx + otherTrafficStat.tx;
		rx = rx + otherTrafficStat.rx;
	}
	
	public void substract (TrafficStat otherTrafficStat)
	{
		tx = tx - otherTrafficStat.tx;
		rx = rx - otherTrafficStat.rx;
	}
	
	/**
	 * Scales both counters in place and returns this so calls can be chained. The long cast
	 * truncates toward zero, so factor 0.5 on rx 7 gives 3.
	 */
	public TrafficStat multiply (double factor)
	{
		rx = (long) (factor * rx);
		tx = (long) (factor * tx);
		return this;
	}
	
	public long getTotal()
	{
		return rx + tx;
	}

	/**
	 * A null snapshot counts as all zeros. Each delta is current minus prev. A negative result, as
	 * after a counter reset, becomes 0, and so does a delta of 524288000 or more. For example,
	 * prev rx 1000 and current rx 400 gives -600, which is stored as 0. CPU and RAM are copied
	 * from current unchanged.
	 */
	public static TrafficStat calcDelta(TrafficStat current, TrafficStat prev)
	{
		//TrafficStat is treated as zero if the counter has been reset to zero
		long rxDelta = 0;
		long txDelta = 0;
		
		if(prev == null){
			prev = new TrafficStat();
		}
		if(current == null){
			current = new TrafficStat();
		}
		
		TrafficStat trafficStat = new TrafficStat();
		
		rxDelta = current.rx - prev.rx;
		if(rxDelta >= 524288000L){
			rxDelta = 0;
		}		
		trafficStat.rx = (rxDelta > 0) ? rxDelta : 0;
		
		txDelta = current.tx - prev.tx;
		if(txDelta >= 524288000L){
			txDelta = 0;
		}
		trafficStat.tx = (txDelta > 0) ? txDelta : 0;
		
		trafficStat.setCpuUsage(current.getCpuUsage());
		trafficStat.setRamUsage(current.getRamUsage());
		
		return trafficStat;
	}
	
	/**
	 * Returns a fresh sum and leaves both arguments untouched. cpuUsage and ramUsage are not
	 * carried over and stay zero.
	 */
	public static TrafficStat add(TrafficStat current, TrafficStat prev){
		if(prev == null){
			prev = new TrafficStat();
		}
		if(current == null){
			current = new TrafficStat();
		}
		
		TrafficStat trafficStat = new TrafficStat();
		
		trafficStat.rx = current.rx + prev.rx;
		trafficStat.tx = current.tx + prev.tx;
		
		return trafficStat;
	}
	
	public static final Parcelable.Creator<TrafficStat> CREATOR = new Parcelable.Creator<TrafficStat>() {
		  public TrafficStat createFromParcel(Parcel p) {
		    return new TrafficStat(p);
		  }
		  public TrafficStat[] newArray(int size) {
		    return new TrafficStat[size];
		  }
		};

		public int describeContents() {
		  return 0;
		}

		/**
		 * Writes rx then tx, the order the Parcel constructor reads them. Changing one side means
		 * changing the other.
		 */
		public void writeToParcel(Parcel out, int flags) {
		  out.writeLong(rx);
		  out.writeLong(tx);		  
		}
	
	/**
	 * Copies rx and tx only, so the copy's CPU and RAM values start at zero.
	 */
	public static TrafficStat getClone(TrafficStat trafficStat){
		return new TrafficStat(trafficStat.getRx(), trafficStat.getTx());
	}
	public int getCpuUsage() {
		return cpuUsage;
	}
	public void setCpuUsage(int cpuUsage) {
		this.cpuUsage = cpuUsage;
	}
	public long getRamUsage() {
		return ramUsage;
	}
	public void setRamUsage(long ramUsage) {
		this.ramUsage = ramUsage;
	}
}
