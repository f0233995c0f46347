/*
 * Maps a SOAP subscription response from the client onto the core SubscriptionResponseCore value.
 * ALLOW, DENY and IGNORE map to the core values of the same name.
 */
package com.cisco.uc.core.adapter.service.soap.v2.presence;

import com.cisco.uc.core.common.presence.SubscriptionResponseCore;
import com.cisco.uc.soap.v2.presence.types.SubscriptionResponse;

public class PresenceDataConverter
{
    public static SubscriptionResponseCore getSubscriptionResponseCore(SubscriptionResponse updateResponse)
    {
        // ALLOW is the starting value, so a response that matches none of the three checks below
        // is returned as ALLOW.
        SubscriptionResponseCore responseCore = SubscriptionResponseCore.ALLOW;
        if (updateResponse.equals(SubscriptionResponse.ALLOW))
        {
            responseCore = SubscriptionResponseCore.ALLOW;
        }
        else if (updateResponse.equals(SubscriptionResponse.DENY))
        {
            responseCore = SubscriptionResponseCore.DENY;
        }
        else if (updateResponse.equals(SubscriptionResponse.IGNORE))
        {
            responseCore = SubscriptionResponseCore.IGNORE;
        }
        return responseCore;
    }
}
