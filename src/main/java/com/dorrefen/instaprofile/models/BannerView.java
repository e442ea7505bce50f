/*
 * Holds a public display_type integer, starting at 0, that InstaUser inherits along with its
 * accessors.
 */
package com.dorrefen.instaprofile.models;

public class BannerView {
    public int display_type = 0;


    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }
}
