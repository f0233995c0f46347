package com.cisco.uc.core.broker.phone.device;

/**
 * Capabilities currently offered by the device service.
 */
public enum DeviceServiceCapabilities
{

    /**
     * Device selection is available
     */
    SELECT_DEVICE,
    /**
     * Alias setting of devices is available
     */
    SET_DEVICE_ALIAS,
    /**
     * Phone mode setting is available
     */
    SET_PHONE_MODE,
    /**
     * Setting of lines is available
     */
    SET_LINE,
    /**
     * Setting of the Alias of Lines is available
     */
    SET_LINE_ALIAS

}
