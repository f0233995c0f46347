/*
 * Collects the health of one server. The provider id and server type are fixed at construction;
 * the status and error code can be set later; attribute values sit in a map keyed by
 * ServerInfoKeyCore. The four-argument constructor copies the given map, so later changes to the
 * caller's map do not reach this object, and clone copies the map for the same reason. equals and
 * hashCode both use every field, so changing the status or a value changes the hash of an object
 * already held in a hash-based collection.
 */
package com.cisco.uc.core.provider.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Health of the server a provider talks to: which provider reports it, the server type, the
 * connection status, the last error code and the server attributes (see ServerInfoKeyCore).
 */
public class ServerHealthInfoCore implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    private ProviderID providerID;
    private ServerTypeCore type;
    private ServerConnectionStatusCore status;
    private CoreExceptionErrorCode errorCode;
    /**
     * Values may be null: setValue stores whatever it is given, and getValue returns null both for
     * a missing key and for a stored null.
     */
    private HashMap<ServerInfoKeyCore, String> values = new HashMap<ServerInfoKeyCore, String>();

    public ServerHealthInfoCore(ProviderID providerID, ServerTypeCore type) {
        this.providerID = providerID;
        this.type = type;
    }

    public ServerHealthInfoCore(ProviderID providerID, ServerTypeCore type, Map<ServerInfoKeyCore, String> values,
            ServerConnectionStatusCore status) {
        this(providerID, type);
        if (values != null) {
            this.values.putAll(values);
        }
        // With the two-argument constructor, status stays null; errorCode is null until
        // setErrorCode is called.
        this.status = status;
    }

    public ProviderID getProviderID() {
        return providerID;
    }

    public ServerTypeCore getType() {
        return type;
    }

    public ServerConnectionStatusCore getStatus() {
        return status;
    }

    public void setStatus(ServerConnectionStatusCore status) {
        this.status = status;
    }

    public CoreExceptionErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(CoreExceptionErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getValue(ServerInfoKeyCore key) {
        return values.get(key);
    }

    public void setValue(ServerInfoKeyCore key, String value) {
        values.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            ServerHealthInfoCore copy = (ServerHealthInfoCore) super.clone();
            // HashMap.clone copies the entries rather than sharing them, so adding or replacing a
            // value in the copy leaves this object's map unchanged.
            copy.values = (HashMap<ServerInfoKeyCore, String>) values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; wrapping the exception
            // lets clone() declare no checked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerHealthInfoCore other = (ServerHealthInfoCore) obj;
        return eq(providerID, other.providerID) && type == other.type && status == other.status
                && errorCode == other.errorCode && values.equals(other.values);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + (providerID != null ? providerID.hashCode() : 0);
        hash = 31 * hash + (type != null ? type.hashCode() : 0);
        hash = 31 * hash + (status != null ? status.hashCode() : 0);
        hash = 31 * hash + (errorCode != null ? errorCode.hashCode() : 0);
        hash = 31 * hash + values.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("provider=").append(providerID).append('\n');
        sb.append("type=").append(type).append('\n');
        sb.append("status=").append(status).append('\n');
        sb.append("errorCode=").append(errorCode).append('\n');
        // Goes over every key ServerInfoKeyCore defines, in declaration order, and prints "null"
        // for keys without a value, so the output always has one line per key.
        for (ServerInfoKeyCore key : ServerInfoKeyCore.values()) {
            sb.append(key).append('=').append(values.get(key)).append('\n');
        }
        return sb.toString();
    }
}
