/*
 * Holds five String fields with plain get/set pairs and no logic. Each setter overwrites its field
 * with the value as given, and a field that was never set reads back as null. Accessor names copy
 * the mixed-case field names exactly, as in getUSERNAME and getCollectshare_type, so renaming a
 * field means renaming its pair too.
 */
package com.rallavan.medicinal.entity;

public class ShareEntity {

    private String COLLECTSHARE_ID;
    private String OPERATION_TIME;
    private String USERNAME;
    private String collectshare_chmid;
    /**
     * Held as a String, so any check on the type is a text comparison.
     */
    private String collectshare_type;

    public String getCOLLECTSHARE_ID() {
        return COLLECTSHARE_ID;
    }

    public void setCOLLECTSHARE_ID(String COLLECTSHARE_ID) {
        this.COLLECTSHARE_ID = COLLECTSHARE_ID;
    }

    public String getOPERATION_TIME() {
        return OPERATION_TIME;
    }

    public void setOPERATION_TIME(String OPERATION_TIME) {
        this.OPERATION_TIME = OPERATION_TIME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getCollectshare_chmid() {
        return collectshare_chmid;
    }

    public void setCollectshare_chmid(String collectshare_chmid) {
        this.collectshare_chmid = collectshare_chmid;
    }

    public String getCollectshare_type() {
        return collectshare_type;
    }

    public void setCollectshare_type(String collectshare_type) {
        this.collectshare_type = collectshare_type;
    }
}
