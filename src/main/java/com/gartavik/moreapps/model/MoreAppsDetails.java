/*
 * Describes one app in the more-apps list, including nested redirect, soft-update and hard-update
 * details. Gson fills it from the annotated JSON keys, and Android components pass it through a
 * Parcel. Reading and writing use the same field order, and each nested object is written as a
 * Parcelable.
 */
package com.gartavik.moreapps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoreAppsDetails implements Parcelable {

    @SerializedName("image_link")
    public String imageLink;

    @SerializedName("name")
    public String name;

    @SerializedName("rating")
    public double rating;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("description")
    public String description;

    @SerializedName("min_version")
    public int minVersion;

    @SerializedName("current_version")
    public int currentVersion;

    @SerializedName("redirect_details")
    public RedirectDetails redirectDetails;

    @SerializedName("soft_update_details")
    public SoftUpdateDetails softUpdateDetails;

    @SerializedName("hard_update_details")
    public HardUpdateDetails hardUpdateDetails;

    @SerializedName("app_link")
    public String appLink;

    /**
     * Defaults to true: Gson builds instances through the no-arg constructor, so an entry without
     * this key stays in the dialog. MoreAppsManager.show removes entries where this is false.
     */
    @SerializedName("show_in_dialog")
    public boolean showInDialog = true;

    public MoreAppsDetails() {

    }

    public MoreAppsDetails(Parcel in) {
        imageLink = in.readString();
        name = in.readString();
        rating = in.readDouble();
        packageName = in.readString();
        description = in.readString();
        minVersion = in.readInt();
        currentVersion = in.readInt();
        // Each nested object is read with its own class loader, and a null that writeParcelable
        // wrote reads back as null.
        redirectDetails = in.readParcelable(RedirectDetails.class.getClassLoader());
        softUpdateDetails = in.readParcelable(SoftUpdateDetails.class.getClassLoader());
        hardUpdateDetails = in.readParcelable(HardUpdateDetails.class.getClassLoader());
        appLink = in.readString();
        showInDialog = in.readByte() != 0;
    }

    public static final Creator<MoreAppsDetails> CREATOR =
            new Creator<MoreAppsDetails>() {
                @Override
                public final MoreAppsDetails createFromParcel(Parcel in) {
                    return new MoreAppsDetails(in);
                }

                @Override
                public final MoreAppsDetails[] newArray(int size) {
                    return new MoreAppsDetails[size];
                }
            };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageLink);
        dest.writeString(name);
        dest.writeDouble(rating);
        dest.writeString(packageName);
        dest.writeString(description);
        dest.writeInt(minVersion);
        dest.writeInt(currentVersion);
        // The flags are passed on, so the nested objects are written in the same context.
        dest.writeParcelable(redirectDetails, flags);
        dest.writeParcelable(softUpdateDetails, flags);
        dest.writeParcelable(hardUpdateDetails, flags);
        dest.writeString(appLink);
        // This field is written last, so the parcel constructor must read it last. A new field has
        // to go at the same position in both methods.
        dest.writeByte((byte) (showInDialog ? 1 : 0));
    }
}
