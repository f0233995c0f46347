/*
 * Holds an endpoint's id, type and URL exactly as passed to the constructor, returns them through
 * getters and toString, and sets all three references to null in finalize.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.types;

import java.net.URL;

public class VmwsServiceEndPoint {

    public String _id;
    public String _type;
    public URL _url;

    public VmwsServiceEndPoint(String epId, String epType, URL epUrl) {
        _id = epId;
        _type = epType;
        _url = epUrl;
    }

    @Override
    public void finalize()
        throws Exception {
        _id = null;
        _type = null;
        _url = null;
    }

    public String getId() {
        return _id;
    }
    public String getType() {
        return _type;
    }
    public URL getUrl() {
        return _url;
    }
    @Override
    public String toString() {
        // A field that is null prints as the text null, for example "Id: a, Type: null, Url:
        // null".
        return new String("Id: " + _id + ", Type: " + _type + ", Url: " + _url);
    }
}
