/*
 * Holds one board entry as six string fields with plain getters and setters and no logic.
 */
package com.rallavan.medicinal.entity;

/**
 * All fields are uppercase and the accessors repeat that spelling, as in getBOARD_TITLE, so
 * name-based mapping must use those exact forms.
 */
public class MainNoticeEntity {

    /**
     * APPBOARD_ID is stored as given, with no uniqueness check.
     */
    private String APPBOARD_ID;
    private String BOARD_TITLE;
    private String OPERATION_CONTENT;
    /**
     * OPERATION_STATUS and OPERATION_TIME are free strings. No value is checked or converted here,
     * and each starts null.
     */
    private String OPERATION_STATUS;
    private String OPERATION_TIME;
    private String OPERATION_USER;

    public String getAPPBOARD_ID() {
        return APPBOARD_ID;
    }

    public String getBOARD_TITLE() {
        return BOARD_TITLE;
    }

    public String getOPERATION_CONTENT() {
        return OPERATION_CONTENT;
    }

    public String getOPERATION_STATUS() {
        return OPERATION_STATUS;
    }

    public String getOPERATION_TIME() {
        return OPERATION_TIME;
    }

    public String getOPERATION_USER() {
        return OPERATION_USER;
    }

    public void setAPPBOARD_ID(String APPBOARD_ID) {
        this.APPBOARD_ID = APPBOARD_ID;
    }

    public void setBOARD_TITLE(String BOARD_TITLE) {
        this.BOARD_TITLE = BOARD_TITLE;
    }

    public void setOPERATION_CONTENT(String OPERATION_CONTENT) {
        this.OPERATION_CONTENT = OPERATION_CONTENT;
    }

    public void setOPERATION_STATUS(String OPERATION_STATUS) {
        this.OPERATION_STATUS = OPERATION_STATUS;
    }

    public void setOPERATION_TIME(String OPERATION_TIME) {
        this.OPERATION_TIME = OPERATION_TIME;
    }

    public void setOPERATION_USER(String OPERATION_USER) {
        this.OPERATION_USER = OPERATION_USER;
    }
}
