/*
 * Describes a redirect prompt for an app: whether it is enabled, whether it is a hard redirect,
 * the dialog texts, and the link to send the user to. Gson fills it from the annotated JSON keys.
 * The Parcelable methods copy it field by field in a fixed order: first the two booleans as bytes,
 * then the five strings.
 */
package com.gartavik.moreapps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedirectDetails implements Parcelable {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("hard_redirect")
    public boolean hardRedirect;

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_message")
    public String dialogMessage;

    @SerializedName("positive_button")
    public String positiveButton;

    @SerializedName("negative_button")
    public String negativeButton;

    @SerializedName("app_link")
    public String appLink;

    public RedirectDetails() {

    }

    public RedirectDetails(Parcel in) {
        // The flags are read in the order they were written, enabled before hardRedirect; swapping
        // the order on only one side would swap their values.
        enabled = in.readByte() != 0;
        hardRedirect = in.readByte() != 0;
        dialogTitle = in.readString();
        dialogMessage = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        appLink = in.readString();
    }

    public static final Creator<RedirectDetails> CREATOR =
            new Creator<RedirectDetails>() {
                @Override
                public final RedirectDetails createFromParcel(Parcel in) {
                    return new RedirectDetails(in);
                }

                @Override
                public final RedirectDetails[] newArray(int size) {
                    return new RedirectDetails[size];
                }
            };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (hardRedirect ? 1 : 0));
        dest.writeString(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        // This appLink belongs to the redirect and is a separate field from
        // MoreAppsDetails.appLink.
        dest.writeString(appLink);
    }
}
