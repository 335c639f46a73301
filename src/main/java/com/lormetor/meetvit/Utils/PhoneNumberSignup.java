/*
 * A process-wide singleton whose getters and setters hold the sign-up fields as strings between
 * screens. Values stay until they are overwritten or the process ends, because nothing here resets
 * them.
 */
package com.lormetor.meetvit.Utils;

/**
 * Holds what the phone sign-up steps collect until SignupProfilePicActivity registers the user.
 */
public class PhoneNumberSignup {

    /**
     * Created when the class loads, so every getInstance call returns this same object and each
     * screen sees the values the others set.
     */
    private static final PhoneNumberSignup ourInstance = new PhoneNumberSignup();

    public static PhoneNumberSignup getInstance() {
        return ourInstance;
    }

    private PhoneNumberSignup() {
    }

    private String email;
    private String password;
    private String name;
    /**
     * Kept as text, not a number, so no parsing or range check happens here.
     */
    private String years;
    private String gender;
    private String phone;
    private String countrycode;
    private String fbid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getFbid() {
        return fbid;
    }
}
