/*
 * Carries one config request between a client and the config service: an operation, a data type,
 * the requesting client, a key and an optional value. Each public constructor derives a formatted
 * key by prefixing the client's name, so two clients using the same plain key produce different
 * keys. Read and delete requests use the four-argument constructor and leave the value null, while
 * create and update requests supply it. Every setter is private, so fields cannot be changed from
 * outside after construction, and equals and hashCode compare all six fields.
 */
package com.cisco.uc.core.common.config;

import com.cisco.uc.core.common.ClientID;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Config data exchanged between config data clients and the config service.
 */
public class ConfigCRUDDataCore implements Serializable
{
    /**
     * Fixed so serialized instances stay readable as long as the field layout stays compatible.
     */
    static final long serialVersionUID = 120684985634453468L;

    /**
     * All instances log under the shared category ConfigData rather than under this class name.
     */
    private static final Logger logger = Logger.getLogger("ConfigData");

    private static final String KEY_SEP = "-"; // separator for concatenating a client name with a key

    private ConfigCRUDOperationCore _dataOperation;

    /**
     * Scope and owner of the data, one of the ConfigServiceDataTypesCore values.
     */
    private ConfigServiceDataTypesCore _dataType;

    /**
     * The client id
     */
    private ClientID _clientId;

    /**
     * A key formatted from the client name and the client specified key, so that separate clients can request the
     * same data without overwriting each other.
     */
    private String _formattedKey;

    /**
     * The plain key as passed in by the client, not unique to a client.
     */
    private String _clientSpecifiedKey;

    /**
     * A data value as a string
     */
    private String _value;

    /**
     * Private default constructor
     */
    private ConfigCRUDDataCore() {
        // Only reachable inside this class; it sets no fields and logs a warning each time it
        // runs.
        logger.warn("default constructor should NOT be used!");
    }

    /**
     * Create, Update
     */
    public ConfigCRUDDataCore(ConfigCRUDOperationCore dataOperation, ConfigServiceDataTypesCore dataType,
            ClientID clientId, String key, String value) {
        this._dataOperation = dataOperation;
        this._dataType = dataType;
        this._clientId = clientId;
        // Needs a non-null clientId because formatKey reads its client name; for example client
        // name dir and key host give dir-host.
        this._formattedKey = formatKey(clientId, key);
        this._clientSpecifiedKey = key;
        this._value = value;
    }

    /**
     * Read, Delete operations. The value is left null.
     */
    public ConfigCRUDDataCore(ConfigCRUDOperationCore dataOperation, ConfigServiceDataTypesCore dataType,
            ClientID clientId, String key) {
        this._dataOperation = dataOperation;
        this._dataType = dataType;
        this._clientId = clientId;
        this._formattedKey = formatKey(clientId, key);
        this._clientSpecifiedKey = key;
        // Marks a request that carries no value; equals treats two null values as equal.
        this._value = null;
    }

    /**
     * Create a new formatted key in the format <client name>-<key>
     */
    private String formatKey(ClientID id, String originalKey) {
        String clientName = id.getClientName();
        // A null client name or key becomes the text null here, for example null-host.
        String newKey = clientName + KEY_SEP + originalKey;
        // The guard skips building the log message when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("new formatted config key is: " + newKey);
        }
        return newKey;
    }

    public String getFormattedKey() {
        return this._formattedKey;
    }

    private void setFormattedKey(String formattedKey) {
        this._formattedKey = formattedKey;
    }

    public ClientID getClientId() {
        return this._clientId;
    }

    private void setClientId(ClientID clientId) {
        this._clientId = clientId;
    }

    public String getClientSpecifiedKey() {
        return this._clientSpecifiedKey;
    }

    private void setClientSpecifiedKey(String key) {
        this._clientSpecifiedKey = key;
    }

    public String getValue() {
        return this._value;
    }

    private void setValue(String value) {
        this._value = value;
    }

    public ConfigCRUDOperationCore getDataOperation() {
        return this._dataOperation;
    }

    private void setDataOperation(ConfigCRUDOperationCore operation) {
        this._dataOperation = operation;
    }

    public ConfigServiceDataTypesCore getDataType() {
        return this._dataType;
    }

    private void setDataType(ConfigServiceDataTypesCore dataType) {
        this._dataType = dataType;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds each field with the multiplier 31, using 0 for null, over the same fields that
        // equals compares, so equal objects always hash alike.
        result = prime * result + ((_clientId == null) ? 0 : _clientId.hashCode());
        result = prime * result + ((_dataOperation == null) ? 0 : _dataOperation.hashCode());
        result = prime * result + ((_dataType == null) ? 0 : _dataType.hashCode());
        result = prime * result + ((_formattedKey == null) ? 0 : _formattedKey.hashCode());
        result = prime * result + ((_clientSpecifiedKey == null) ? 0 : _clientSpecifiedKey.hashCode());
        result = prime * result + ((_value == null) ? 0 : _value.hashCode());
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
        // Requires an exact class match, so an instance of a subclass is never equal to an
        // instance of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ConfigCRUDDataCore other = (ConfigCRUDDataCore) obj;
        if (_clientId == null) {
            if (other._clientId != null) {
                return false;
            }
        } else if (!_clientId.equals(other._clientId)) {
            return false;
        }
        if (_dataOperation == null) {
            if (other._dataOperation != null) {
                return false;
            }
        } else if (!_dataOperation.equals(other._dataOperation)) {
            return false;
        }
        if (_dataType == null) {
            if (other._dataType != null) {
                return false;
            }
        } else if (!_dataType.equals(other._dataType)) {
            return false;
        }
        if (_formattedKey == null) {
            if (other._formattedKey != null) {
                return false;
            }
        } else if (!_formattedKey.equals(other._formattedKey)) {
            return false;
        }
        if (_clientSpecifiedKey == null) {
            if (other._clientSpecifiedKey != null) {
                return false;
            }
        } else if (!_clientSpecifiedKey.equals(other._clientSpecifiedKey)) {
            return false;
        }
        // The value is compared too, so two update requests for the same client and key but with
        // different values are not equal.
        if (_value == null) {
            if (other._value != null) {
                return false;
            }
        } else if (!_value.equals(other._value)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists operation, data type, client, both keys and the value, in that order.
        StringBuffer sb = new StringBuffer();
        sb.append("data operation=" + this._dataOperation);
        sb.append(", data type=" + this._dataType);
        sb.append(", clientId=" + this._clientId.toString());
        sb.append(", formattedkey=" + this._formattedKey);
        sb.append(", key=" + this._clientSpecifiedKey);
        sb.append(", value=" + this._value);
        return sb.toString();
    }

}
