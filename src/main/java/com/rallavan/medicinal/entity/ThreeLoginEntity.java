/*
 * Holds ten String fields with plain get/set pairs, no logic and no Android parceling. Values are
 * stored exactly as passed, and a field that was never set reads back as null. It shares nine
 * fields with UserEditInfoEntity: rights appears only here, while mobile_phone and register_email
 * appear only there.
 */
package com.rallavan.medicinal.entity;

public class ThreeLoginEntity {

    private String USER_ID;
    private String USERNAME;
    private String create_time;
    private String real_name;
    private String user_photo;
    /**
     * login_status and last_login are Strings, so any status or time check on them compares or
     * parses text.
     */
    private String login_status;
    private String last_login;
    private String manufacturer;
    private String phone_model;
    private String rights;

    public  String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo( String user_photo) {
        this.user_photo =  user_photo;
    }

    public  String getUSER_ID() {
        return USER_ID;
    }

    /**
     * The parameter is spelled uSER_ID, so inside the method the bare name refers to the parameter
     * and the field is reached through this.
     */
    public void setUSER_ID( String uSER_ID) {
        this.USER_ID =  uSER_ID;
    }

    public  String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME( String uSERNAME) {
        this.USERNAME =  uSERNAME;
    }

    public  String getCreate_time() {
        return create_time;
    }

    public void setCreate_time( String create_time) {
        this.create_time =  create_time;
    }

    public  String getReal_name() {
        return real_name;
    }

    public void setReal_name( String real_name) {
        this.real_name =  real_name;
    }

    public  String getLogin_status() {
        return login_status;
    }

    public void setLogin_status( String login_status) {
        this.login_status =  login_status;
    }

    public  String getLast_login() {
        return last_login;
    }

    public void setLast_login( String last_login) {
        this.last_login =  last_login;
    }

    public  String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer( String manufacturer) {
        this.manufacturer =  manufacturer;
    }

    public  String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model( String phone_model) {
        this.phone_model =  phone_model;
    }

    public  String getRights() {
        return rights;
    }

    public void setRights( String rights) {
        this.rights =  rights;
    }
}
