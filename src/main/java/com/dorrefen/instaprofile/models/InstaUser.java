/*
 * Holds one profile's public fields plus an optional Friendship_status, and builds itself from a
 * User in two different ways. The User constructor copies identity, both picture urls and the
 * biography, but leaves both flags false. convert copies the flags and the plain dp picture, but
 * leaves biography and the hd url null. Both parse User's string user_id into the long pk, so that
 * id must be a decimal number. User.convert goes the other way, so an InstaUser to User to
 * InstaUser round trip keeps pk, username, full_name, both flags and profile_pic_url.
 */
package com.dorrefen.instaprofile.models;

public class InstaUser extends BannerView {

    public boolean is_private = false;
    public boolean is_verified = false;
    public String profile_pic_id;
    public String profile_pic_url;
    public String profile_pic_url_hd;
    public String username;
    public String full_name;
    public String biography;
    public long pk;
    /**
     * Neither conversion sets this, so it stays null until setFriendship_status is called.
     */
    private Friendship_status friendship_status;

    public InstaUser() {
    }

    /**
     * Maps hd_dp to profile_pic_url and hd_dp2 to profile_pic_url_hd; Long.parseLong throws
     * NumberFormatException if user_id is null or not a decimal long, and it runs before any field
     * is set.
     */
    public InstaUser(User userDAO) {
        setPk(Long.parseLong(userDAO.getUser_id()));
        setProfile_pic_url(userDAO.getHd_dp());
        setProfile_pic_url_hd(userDAO.getHd_dp2());
        setUsername(userDAO.getUsername());
        setFull_name(userDAO.getName());
        setBiography(userDAO.getDescription());
    }

    /**
     * Unlike the constructor, this puts the low-resolution dp into profile_pic_url; a user_id of
     * "007" becomes pk 7, and User.convert writes it back as "7".
     */
    public static InstaUser convert(User u) {
        InstaUser user = new InstaUser();
        user.setUsername(u.getUsername());
        user.setIs_private(u.isIs_private());
        user.setIs_verified(u.isIs_verified());
        user.setPk(Long.parseLong(u.getUser_id()));
        user.setFull_name(u.getName());
        user.setProfile_pic_url(u.getDp());
        return user;
    }

    public String getBiography() {
        return biography;
    }

    public Friendship_status getFriendship_status() {
        return friendship_status;
    }

    public String getFull_name() {
        return full_name;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_id() {
        return profile_pic_id;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getProfile_pic_url_hd() {
        return profile_pic_url_hd;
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

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setFriendship_status(Friendship_status friendship_status) {
        this.friendship_status = friendship_status;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setProfile_pic_url_hd(String profile_pic_url_hd) {
        this.profile_pic_url_hd = profile_pic_url_hd;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Plain holder for five relationship flags, all false until set; its is_private is separate
     * from the outer class's field of the same name.
     */
    public static class Friendship_status {

        private boolean following;
        private boolean incoming_request;
        private boolean is_bestie;
        private boolean is_private;
        private boolean outgoing_request;

        public boolean isFollowing() {
            return following;
        }

        public boolean isIncoming_request() {
            return incoming_request;
        }

        public boolean isIs_bestie() {
            return is_bestie;
        }

        public boolean isIs_private() {
            return is_private;
        }

        public boolean isOutgoing_request() {
            return outgoing_request;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public void setIncoming_request(boolean incoming_request) {
            this.incoming_request = incoming_request;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public void setOutgoing_request(boolean outgoing_request) {
            this.outgoing_request = outgoing_request;
        }
    }


}
