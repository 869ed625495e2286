/*
 * Holds one stored web-service call (id, insert time, url, request and response text) and moves it
 * between a database row and a Parcel. Both the Cursor constructor and the Parcel pair depend on a
 * fixed field order, so the three must change together.
 */
package net.torrerio.domain;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class WebServiceInfo implements Parcelable{

    private long id;
    private long insertTime;
    private String url;
    private String request;
    private String response;

    /**
     * Reads by column position, not name, so the cursor must already sit on a row whose first five
     * columns are id, insert time, url, request and response, in that order.
     */
    public WebServiceInfo(Cursor c){
        this.id         =c.getLong(0);
        this.insertTime =c.getLong(1);
        this.url        =c.getString(2);
        this.request    =c.getString(3);
        this.response   =c.getString(4);
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getRequest() {
        return request;
    }

    public String getResponse() {
        return response;
    }

    public long getInsertTime() {
        return insertTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the protected Parcel constructor exactly, since Parcel fields
        // carry no names.
        dest.writeLong(id);
        dest.writeLong(insertTime);
        dest.writeString(url);
        dest.writeString(request);
        dest.writeString(response);
    }

    public static final Creator<WebServiceInfo> CREATOR = new Creator<WebServiceInfo>() {
        @Override
        public WebServiceInfo createFromParcel(Parcel in) {
            return new WebServiceInfo(in);
        }

        @Override
        public WebServiceInfo[] newArray(int size) {
            return new WebServiceInfo[size];
        }
    };


    protected WebServiceInfo(Parcel in) {
        id=in.readLong();
        insertTime=in.readLong();
        url=in.readString();
        request=in.readString();
        response=in.readString();
    }
}
