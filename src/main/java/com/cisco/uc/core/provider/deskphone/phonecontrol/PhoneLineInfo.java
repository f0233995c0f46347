package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Describes a phone line by its directory number and device name, hiding
 * how a line maps to an address.
 */
public interface PhoneLineInfo {

    /**
     * Gets directory number associated with a line appearance. This may or may not
     * be the same as the address.
     * 
     * @return directory number
     */
    public String getDirectoryNumber();

    /**
        * Gets the device name
        * 
        * @return device name
        */
       public String getDeviceName();
}
