/*
 * Holds one contact's fields as strings. Every field starts null, and only uri has a setter, so
 * the other values change only through direct field writes from outside the Java methods. toString
 * lists every field, nulls included, e.g. "displayName=null".
 */
package com.cisco.uc.core.librtx;

/**
 * One contact as the native RTX library returns it. The native library fills the fields;
 * RTXTermination sets the URI from the logon name.
 */
public class RTXContactDataCore {

    private String userLogonName;
    private String displayName;
    private String uri;
    private String emailAddress;
    private String businessPhone;
    private String mobilePhone;
    private String photoUri;

    /**
     * Leaves every field null; nothing in this class fills them.
     */
    public RTXContactDataCore() {
    }

    public String getUserLogonName() {
        return userLogonName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    @Override
    public String toString() {
        return "RTXContactDataCore: "
            + "userLogonName=" + userLogonName
            + ", displayName=" + displayName
            + ", uri=" + uri
            + ", emailAddress=" + emailAddress
            + ", businessPhone=" + businessPhone
            + ", mobilePhone=" + mobilePhone
            + ", photoUri=" + photoUri;
    }
}
