/*
 * Holds the texts and switch for an update prompt, filled by Gson from the JSON keys named in the
 * annotations and carried between Android components as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them.
 */
package com.gartavik.moreapps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HardUpdateDetails implements Parcelable {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_message")
    public String dialogMessage;

    @SerializedName("positive_button")
    public String positiveButton;

    public HardUpdateDetails() {

    }

    public HardUpdateDetails(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        enabled = in.readByte() != 0;
        dialogTitle = in.readString();
        dialogMessage = in.readString();
        positiveButton = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<HardUpdateDetails> CREATOR =
            new Creator<HardUpdateDetails>() {
                @Override
                public final HardUpdateDetails createFromParcel(Parcel in) {
                    return new HardUpdateDetails(in);
                }

                @Override
                public final HardUpdateDetails[] newArray(int size) {
                    return new HardUpdateDetails[size];
                }
            };

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeString(positiveButton);
    }
}
