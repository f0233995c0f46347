/*
 * Serializable holder for a CUCM address and port with value equality: equals and hashCode both
 * use exactly these two fields. Instances with equal address and port therefore behave as the same
 * key in hash maps and sets.
 */
package com.cisco.uc.core.dataTypes;

import java.io.Serializable;

/**
 * Core settings for CUCM server address and port
 */
@Deprecated
public class CoreConfigData implements Serializable {

    private String _cucmAddress;
    private int _cucmPort;

    /**
     * @return CUCM address
     */
    public String getCUCMAddress() {
        return _cucmAddress;
    }

    /**
     * @return CUCM port
     */
    public int getCUCMPort() {
        return _cucmPort;
    }

    public void setCucmAddress(String address) {
        _cucmAddress = address;
    }

    public void setCucmPort(int port) {
        _cucmPort = port;
    }

    @Override
    public String toString() {
        return "Core Config Data: Address = " + getCUCMAddress() + ", Port = " + _cucmPort;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null address contributes 0, so hashCode does not throw on it; for example, a null
        // address with port 80 gives 31*(31*1+0)+80 = 961+80 = 1041.
        result = prime * result + ((_cucmAddress == null) ? 0 : _cucmAddress.hashCode());
        result = prime * result + _cucmPort;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a CoreConfigData, which
        // keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CoreConfigData other = (CoreConfigData) obj;
        if (_cucmAddress == null) {
            if (other._cucmAddress != null) {
                return false;
            }
        }
        else if (!_cucmAddress.equals(other._cucmAddress)) {
            return false;
        }
        // The address check above also treats two null addresses as equal, so only the port can
        // still differ here.
        if (_cucmPort != other._cucmPort) {
            return false;
        }
        return true;
    }
}
