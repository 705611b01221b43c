/*
 * Holds one user's account and device record as twelve String fields, each with a getter and a
 * setter, and no other logic. Every value is kept as raw text, including create_time, last_login
 * and login_status, so any parsing into dates, numbers or flags is left to the caller. Fields that
 * are never set stay null.
 */
package com.rallavan.medicinal.entity;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until the
 * setters are called.
 */
public class UserInfoEntity {

    private String create_time;
    private String last_login;
    private String login_status;
    private String manufacturer;
    private String mobile_phone;
    private String phone_model;
    private String real_name;
    private String register_email;
    /**
     * rights is stored as a single opaque String; this class neither splits it into parts nor
     * checks it.
     */
    private String rights;
    /**
     * USERNAME and USER_ID keep their upper-case spelling, and that spelling carries into
     * getUSERNAME, setUSERNAME, getUSER_ID and setUSER_ID. Renaming either field therefore means
     * changing every caller of those accessors.
     */
    private String USERNAME;
    private String USER_ID;
    private String user_photo;

    public String getCreate_time() {
        return create_time;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getLogin_status() {
        return login_status;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRegister_email() {
        return register_email;
    }

    public String getRights() {
        return rights;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setLogin_status(String login_status) {
        this.login_status = login_status;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRegister_email(String register_email) {
        this.register_email = register_email;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
