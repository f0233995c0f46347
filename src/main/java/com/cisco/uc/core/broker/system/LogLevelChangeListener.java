/*
 * Callback interface told the new log level whenever the level changes.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.system.LogLevelCore;

public interface LogLevelChangeListener {
    public void onLogLevelChange( LogLevelCore newLogLevel );
}
