/*
 * Holds a newly registered user's account and device details as strings, with a getter and setter
 * for each field.
 */
package com.rallavan.medicinal.entity;

/**
 * Has the same fields as LoginEntity minus mobile_phone and real_name, but no shared supertype.
 * Code cannot treat one as the other without copying field by field.
 */
public class RegisterEntity {

    /**
     * create_time and last_login are stored as unparsed strings.
     */
    private String create_time;
    private String last_login;
    private String login_status;
    private String manufacturer;
    private String phone_model;
    private String register_email;
    /**
     * rights is free text, and nothing here validates it.
     */
    private String rights;
    private String USERNAME;
    /**
     * USER_ID keeps its uppercase spelling in getUSER_ID and setUSER_ID, so callers and any
     * name-based binding must use it exactly.
     */
    private String USER_ID;
    private String user_photo;

    /**
     * All ten fields start null and remain so until set.
     */
    public RegisterEntity() {
    }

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

    public String getPhone_model() {
        return phone_model;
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

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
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
