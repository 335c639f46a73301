/*
 * Holds one contact's fields as a plain mutable record. Each field is read and written through its
 * own getter and setter, with nothing checked or converted on the way, so a null String stays
 * null.
 */
package com.lormetor.meetvit.Chat.Sqlite.Models;

/**
 * One row of tbl_contactlist.
 */
public class CONTACTS {

    int id;
    String contact_no;
    String contact_name;
    String username;
    /**
     * user_id is an int while contact_no is a String. The two are independent fields, and neither
     * is derived from the other.
     */
    int user_id;
    /**
     * is_register is a String rather than a boolean, so the class stores whatever text the caller
     * gives and gives it no meaning of its own.
     */
    String is_register;
    String profile_pic;
    String email_id;
    String about;

    public void setId(int id) {
        this.id = id;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
