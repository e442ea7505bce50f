/*
 * Holds a stored user record as private fields with accessors, and can build one from an
 * InstaUser. convert fills username, both flags, name, user_id and the two picture fields dp and
 * hd_dp, both taken from the same profile_pic_url; id, hd_dp2, description and createdDate stay at
 * their defaults.
 */
package com.dorrefen.instaprofile.models;

public class User {
    /**
     * This id is separate from user_id and convert never sets it, so it stays 0 on converted
     * records.
     */
    private int id;
    private String username;
    private String hd_dp;
    private String hd_dp2;
    private String user_id;
    private String dp;
    private String name;
    private String description;
    private String createdDate;

    private boolean is_private = false;
    private boolean is_verified = false;


    public static User convert(InstaUser u) {
        User user = new User();
        user.setUsername(u.getUsername());
        user.setIs_private(u.isIs_private());
        user.setIs_verified(u.isIs_verified());
        // String concatenation gives the decimal form of pk, so 12345 becomes "12345", which
        // InstaUser's conversions parse back with Long.parseLong.
        user.setUser_id(u.getPk() + "");
        user.setName(u.getFull_name());
        user.setDp(u.getProfile_pic_url());
        // hd_dp repeats profile_pic_url rather than profile_pic_url_hd, so building an InstaUser
        // from this result with the constructor gives that url as profile_pic_url and a null
        // profile_pic_url_hd.
        user.setHd_dp(u.getProfile_pic_url());
        return user;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDp() {
        return dp;
    }

    public String getHd_dp() {
        return hd_dp;
    }

    public String getHd_dp2() {
        return hd_dp2;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public void setHd_dp(String hd_dp) {
        this.hd_dp = hd_dp;
    }

    public void setHd_dp2(String hd_dp2) {
        this.hd_dp2 = hd_dp2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
