/*
 * Holds a serializable snapshot of the phone's device state: a phone mode, a list of device
 * entries, the selected device name and the phone-control and softphone device names. The
 * constructor stores all five values exactly as passed. Setters can later replace the mode, the
 * list and the selection. The phone-control and softphone names have only getters, so they keep
 * their constructor values for the object's lifetime.
 */
package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;

import java.io.Serializable;
import java.util.List;

public class DeviceSnapshotCore implements Serializable
{
	/**
	 * A fixed serialization id lets stored or transmitted snapshots still deserialize after
	 * recompiling, as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 23123123L;
    private PhoneModeCore phoneMode;
    private List<DeviceInfo> devices;
    private String selectedDevice;
    private String phoneControlDeviceName;
    private String softphoneDeviceName;
    
    public DeviceSnapshotCore(final PhoneModeCore phoneMode, 
                              final List<DeviceInfo> devices, 
                              final String selectedDevice,
                              final String phoneControlDeviceName ,
                              final String softphoneDeviceName)
    {
        this.phoneMode = phoneMode;
        // The caller's list is kept by reference, not copied, so later changes the caller makes to
        // it show through getDevices.
        this.devices = devices;
        this.selectedDevice = selectedDevice;
        this.phoneControlDeviceName = phoneControlDeviceName;
        this.softphoneDeviceName = softphoneDeviceName;
    }
    
    public List<DeviceInfo> getDevices()
    {
        return devices;
    }
    public void setDevices(List<DeviceInfo> devices)
    {
        this.devices = devices;
    }
    
    public String getSelectedDevice()
    {
        return selectedDevice;
    }
    public void setSelectedDevice(String selectedDevice)
    {
        this.selectedDevice = selectedDevice;
    }
    
    public PhoneModeCore getPhoneMode()
    {
        return phoneMode;
    }
    public void setPhoneMode(PhoneModeCore phoneMode)
    {
        this.phoneMode = phoneMode;
    }
    
    public String getPhoneControlDeviceName()
    {
        return phoneControlDeviceName;
    }
    
    public String getSoftphoneDeviceName()
    {
        return softphoneDeviceName;
    }
}
