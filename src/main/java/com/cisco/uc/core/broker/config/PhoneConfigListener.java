package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.util.EventListener;

/*
 * This is an interface callback for getting any phone config returned, after
 * the config service knows about a device that requests its config.
 */
public interface PhoneConfigListener extends EventListener {

    /**
     * Event callback for notifying the implementing listener of a phone device
     * config.
     *
     * @param phoneConfig   the phone config, or null if fetching it failed
     */
    public void onPhoneConfigAvailable(PhoneConfig phoneConfig);
}
