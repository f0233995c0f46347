package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;

/**
 * PhoneDeviceFeatureData is the data structure which contains device feature data such as DND.
 *
 */
public class PhoneDeviceFeatureData {

    /**
     * The phone dnd options.
     */
    private DNDFeatureCoreInfo _dndFeatureData = null;

    /**
     * Instantiates a new phone device feature data.
     */
    public PhoneDeviceFeatureData() {
        // Starts with a fresh DNDFeatureCoreInfo, so the getter is non-null until
        // setDndFeatureData(null).
        this._dndFeatureData = new DNDFeatureCoreInfo();
    }

    /**
     * Gets the phone dnd options.
     *
     * @return the phone dnd options
     */
    public DNDFeatureCoreInfo getDndFeatureData() {
        return (_dndFeatureData);
    }

    /**
     * Sets the phone dnd options.
     *
     * @param dnd
     *            the new phone dnd options
     */
    public void setDndFeatureData(DNDFeatureCoreInfo dnd) {
        this._dndFeatureData = dnd;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A null DND value gives an empty string, not "null".
        if (null != this._dndFeatureData) {
            sb.append(this._dndFeatureData.toString());
        }
        return sb.toString();
    }
}
