/*
 * Holds one application entry read from an AIT section, a control code and a URL, as a metadata
 * entry that can cross process boundaries through Android's Parcel mechanism. The entry reports no
 * format and no raw bytes, and adds nothing when asked to populate a MediaInfo builder.
 */
package app.ait;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import media.Format;
import media.MediaInfo;
import media.Metadata;

import util.StringUtil;

/**
 * Contains information about an Application Information Table (AIT) descriptor.
 */
public final class AitEntry implements Metadata.Entry {
    public final String toString() {
        return StringUtil.concat(android.support.v4.media.a_2.z("Ait(controlCode=").append(controlCode).append(",url="), url, ")");
    }

    /**
     * Control code of the application.
     */
    public final int controlCode;

    /**
     * URL of the application.
     */
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel, which reads the URL string first and then
        // the control code int; if either side changes order alone, the fields are misread.
        dest.writeString(url);
        dest.writeInt(controlCode);
    }

    public static final Parcelable.Creator<AitEntry> CREATOR =
            new Parcelable.Creator<AitEntry>() {

                @Override
                public AitEntry createFromParcel(Parcel in) {
                    String url = in.readString();
                    // A null URL read back from the parcel throws NullPointerException here, so no
                    // entry is ever rebuilt without a URL.
                    Objects.requireNonNull(url);
                    int controlCode = in.readInt();
                    return new AitEntry(controlCode, url);
                }

                @Override
                public AitEntry[] newArray(int size) {
                    return new AitEntry[size];
                }
            };

    @Override
    public int describeContents() {
        // Zero tells Android the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public Format getFormat() {
        return null;
    }

    @Override
    public byte[] getBytes() {
        return null;
    }

    @Override
    public void populate(MediaInfo.Builder builder) {}
}
