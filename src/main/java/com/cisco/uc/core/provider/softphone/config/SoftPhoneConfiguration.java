/*
 * Stores the softphone's login user, device name and model, phone config and the list of CUCM
 * addresses. A device name is derived from the user name when none was set explicitly.
 */
package com.cisco.uc.core.provider.softphone.config;

import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.net.InetAddress;
import java.util.ArrayList;

public class SoftPhoneConfiguration
{

    // store the name of the logged-in user.  We use this to
    // construct the device name
    private String userName;
    private String deviceName;
    private String deviceModel;

    private PhoneConfig phoneConfig;

    /**
     * Never null. It starts empty, keeps insertion order and allows duplicates.
     */
    private ArrayList<InetAddress> cucmAddresses = new ArrayList<InetAddress>();

    public String getUserName()
    {
        return userName;
    }

    public void setUserName( String name )
    {
        this.userName = name;
    }

    /**
     * Passing a null devName brings back the name derived from the user.
     */
    public void setDeviceParams( String devName, String devModel )
    {
        this.deviceName = devName;
        this.deviceModel = devModel;
    }

    /**
     * For example, user "abc" gives "UPCABC", and no user gives "UPC". toUpperCase uses the
     * default locale.
     */
    public String getDeviceName()
    {
        if ( deviceName == null )
        {  // use user name to set the device name
            if ( userName == null )
                return "UPC";
            else
                return "UPC" + userName.toUpperCase();
        }
        else
        {  // device name set up by caller
            return deviceName;
        }
    }

    public String getDeviceModel()
    {
        return deviceModel;
    }

    public void setPhoneConfig( PhoneConfig config )
    {
        phoneConfig = config;
    }

    public PhoneConfig getPhoneConfig()
    {
        return phoneConfig;
    }

    public void clearCUCMAddresses()
    {
        cucmAddresses.clear();
    }

    public void addCUCMAddress( InetAddress addr )
    {
        cucmAddresses.add( addr );
    }

    /**
     * Returns the live list, so changes the caller makes alter this configuration.
     */
    public ArrayList<InetAddress> getCUCMAddresses()
    {
        return cucmAddresses;
    }

}
