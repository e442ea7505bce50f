package com.gartavik.moreapps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SoftUpdateDetails implements Parcelable {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_message")
    public String dialogMessage;

    @SerializedName("positive_button")
    public String positiveButton;

    @SerializedName("negative_button")
    public String negativeButton;

    public SoftUpdateDetails() {

    }

    public SoftUpdateDetails(Parcel in) {
        enabled = in.readByte() != 0;
        dialogTitle = in.readString();
        dialogMessage = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
    }

    public static final Creator<SoftUpdateDetails> CREATOR =
            new Creator<SoftUpdateDetails>() {
                @Override
                public final SoftUpdateDetails createFromParcel(Parcel in) {
                    return new SoftUpdateDetails(in);
                }

                @Override
                public final SoftUpdateDetails[] newArray(int size) {
                    return new SoftUpdateDetails[size];
                }
            };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
    }
}
