/*
 * Holds eleven String fields with plain get/set pairs and no logic. Each setter stores its
 * argument as it is, and fields that were never set read back as null. Compared with
 * ThreeLoginEntity it adds mobile_phone and register_email and has no rights field.
 */
package com.rallavan.medicinal.entity;

public class UserEditInfoEntity {

    private String USER_ID;
    private String USERNAME;
    /**
     * mobile_phone and register_email are plain Strings. The setters do no format check, so any
     * validation has to happen before they are called.
     */
    private String mobile_phone;
    private String create_time;
    private String real_name;
    private String user_photo;
    private String login_status;
    private String last_login;
    private String manufacturer;
    private String phone_model;
    private String register_email;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getLogin_status() {
        return login_status;
    }

    public void setLogin_status(String login_status) {
        this.login_status = login_status;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getRegister_email() {
        return register_email;
    }

    public void setRegister_email(String register_email) {
        this.register_email = register_email;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
