/*
 * Holds a serializable record of one config data type and its own copy of a local user config's
 * properties, taken at construction.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.config.ConfigServiceDataTypesCore;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;

import java.io.Serializable;
import java.util.Properties;

public class ConfigServiceSnapshot implements Serializable {

    /**
     * Fixed, so changing it makes earlier serialized snapshots fail to deserialize.
     */
    public static final long serialVersionUID = 20080910142204L;

    private ConfigServiceDataTypesCore _configDataType;
    private Properties _configData;

    private ConfigServiceSnapshot() {//Don't let default constructor used.
    }

    public ConfigServiceSnapshot(ConfigServiceDataTypesCore dataType, LocalUserConfigDataCore dataToCopy) {
        this._configDataType = dataType;

        // copy the properties, not a reference to the props
        this._configData = new Properties();
        if (dataToCopy != null) {
            // putAll copies the entries into a new table, so later additions or removals on the
            // source do not show here. A null source leaves the snapshot empty.
            this._configData.putAll(dataToCopy.getData());
        }
    }

    public ConfigServiceDataTypesCore getDataType() {
        return _configDataType;
    }

    public Properties getData() {
        // Returns the internal table itself, so changes made by the caller change this snapshot.
        return _configData;
    }

    public int size() {
        // A null table and an empty one both count as size 0.
        if (null == _configData) {
            return 0;
        } else {
            return _configData.size();
        }
    }
}
