package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.common.phone.PhoneModeCore;

/**
 * Called only when the mode actually changes, after subscribers are notified. Exceptions thrown
 * here are logged and swallowed.
 */
public interface DeviceServiceEventsListener {
    /**
     * Notification of a phone mode change.
     *
     * @param phoneMode
     */
    void onPhoneModeChange(PhoneModeCore phoneMode);
}
