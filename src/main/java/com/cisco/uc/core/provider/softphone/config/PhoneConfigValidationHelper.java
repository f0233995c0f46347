/*
 * Checks that a PhoneConfig tree has the parts the softphone needs, by walking it top-down through
 * small static checks. isValid first descends device pool, call manager group, first CUCM member,
 * call manager, ports, process node name and name, and then sip profile, first sip line and its
 * name. Each check either returns true or throws PhoneProviderException whose message names the
 * part that failed. isValid therefore never returns false, and callers learn which part failed
 * only from the exception.
 */
package com.cisco.uc.core.provider.softphone.config;

import com.cisco.uc.core.provider.common.phone.CUCMMember;
import com.cisco.uc.core.provider.common.phone.CallManager;
import com.cisco.uc.core.provider.common.phone.CallManagerGroup;
import com.cisco.uc.core.provider.common.phone.DevicePool;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.Ports;
import com.cisco.uc.core.provider.common.phone.SipLine;
import com.cisco.uc.core.provider.common.phone.SipProfile;

import java.util.List;

/**
 * Holds static checks only.
 */
public final class PhoneConfigValidationHelper
{
    /**
     * Only index 0 is inspected. A list of one valid member followed by null members passes.
     */
    private static boolean isCUCMMemberListValid(List<CUCMMember> members) throws PhoneProviderException
    {
        // Verify member list not null or empty
        if (members != null && !members.isEmpty())
        {
            // Verify first member
            return isCUCMMemberValid(members.get(0));
        }
        // Reached both for a null list and for an empty list.
        throw new PhoneProviderException("CUCM Member list is empty in phone config.");
    }

    private static boolean isCUCMMemberValid(CUCMMember member) throws PhoneProviderException
    {
        // Verify member not null
        if (member != null)
        {
            // Verify call manager
            return isCallManagerValid(member.getCallManager());
        }
        throw new PhoneProviderException("CUCMMember is null in phone config.");
    }

    private static boolean isCallManagerGroupValid(CallManagerGroup callManagerGroup) throws PhoneProviderException
    {
        // Verify CM group not null
        if (callManagerGroup != null)
        {
            // Verify member list
            return isCUCMMemberListValid(callManagerGroup.getMembers());
        }
        throw new PhoneProviderException("Call Manager Group in phone config is null.");
    }

    private static boolean isCallManagerNameValid(String name) throws PhoneProviderException
    {
        // Verify name not null
        if (name != null)
        {
            return true;
        }
        throw new PhoneProviderException("Call Manager name is null in phone config.");
    }

    /**
     * Because each check throws rather than returning false, this order decides which message is
     * reported. For example, a call manager with bad ports and a null name reports the ports.
     */
    private static boolean isCallManagerValid(CallManager callManager) throws PhoneProviderException
    {
        // Verify call manager not null
        if (callManager != null)
        {
            // Verify ports, process node name and name
            return isPortsValid(callManager.getPorts())
                    && isProcessNodeNameValid(callManager.getProcessNodeName())
                    && isCallManagerNameValid(callManager.getName());
        }
        throw new PhoneProviderException("Call Manager is null in phone config.");
    }

    private static boolean isDevicePoolValid(DevicePool devicePool) throws PhoneProviderException
    {
        // Verify device pool not null
        if (devicePool != null)
        {
            return isCallManagerGroupValid(devicePool.getCallManagerGroup());
        }
        throw new PhoneProviderException("Device Pool in phone config is null.");
    }

    /**
     * The device pool is checked before the sip profile, so when both are broken the exception
     * describes the device pool.
     */
    public static boolean isValid(PhoneConfig config) throws PhoneProviderException
    {
        // Verify config not null
        if (config != null)
        {
            return isDevicePoolValid(config.getDevicePool())
                    && isSipProfileValid(config.getSipProfile());
        }
        throw new PhoneProviderException("Phone config is null.");
    }

    /**
     * Both the plain and the secured SIP port must be positive. A secured port of 0 throws
     * "SipPort value of 0 in phone config is invalid."
     */
    private static boolean isPortsValid(Ports ports) throws PhoneProviderException
    {
        // Verify ports not null
        if (ports != null)
        {
            // Ensure sip and secured sip ports are valid
            return isSipPortValid(ports.getSipPort()) && isSipPortValid(ports.getSecuredSipPort());
        }
        throw new PhoneProviderException("Ports is null in phone config.");
    }

    /**
     * Only null is rejected. An empty node name passes.
     */
    private static boolean isProcessNodeNameValid(String processNodeName) throws PhoneProviderException
    {
        // Verify node name not null
        if (processNodeName != null)
        {
            return true;
        }
        throw new PhoneProviderException("Process node name is null in phone config.");
    }

    /**
     * Only null is rejected. An empty line name passes.
     */
    private static boolean isSipLineNameValid(String name) throws PhoneProviderException
    {
        // Verify line name not null
        if (name != null)
        {
            return true;
        }
        throw new PhoneProviderException("Sip line name is null in phone config.");
    }

    private static boolean isSipLineValid(SipLine sipLine) throws PhoneProviderException
    {
        // Verify line not null
        if (sipLine != null)
        {
            // Verify name
            return isSipLineNameValid(sipLine.getName());
        }
        throw new PhoneProviderException("Sip line is null in phone config.");
    }

    /**
     * As with CUCM members, only the first line is validated.
     */
    private static boolean isSipLinesValid(List<SipLine> sipLines) throws PhoneProviderException
    {
        // Verify line list not null or empty
        if (sipLines != null && !sipLines.isEmpty())
        {
            // Verify first line in list
            return isSipLineValid(sipLines.get(0));
        }
        throw new PhoneProviderException("Sip lines list is empty in phone config.");
    }

    /**
     * There is no upper bound, so 70000 passes even though it is outside the TCP/UDP port range.
     */
    private static boolean isSipPortValid(int sipPort) throws PhoneProviderException
    {
        // Verify port is positive
        if (sipPort > 0)
        {
            return true;
        }
        throw new PhoneProviderException("SipPort value of " + sipPort + " in phone config is invalid.");
    }

    private static boolean isSipProfileValid(SipProfile sipProfile) throws PhoneProviderException
    {
        // Verify sip profile not null
        if (sipProfile != null)
        {
            // Verify lines
            return isSipLinesValid(sipProfile.getSipLines());
        }
        throw new PhoneProviderException("Sip profile in phone config is null.");
    }
}
