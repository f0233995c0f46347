/*
 * Handles a JTAPI call-changed event in which a call is replaced by a surviving call. The
 * constructor captures the original PCCall and the event. execute() then finds the surviving call
 * on the original call's line and gives it the original's queued executor. It also keeps the
 * original's event queue from shutting down on disconnect, marks unparks, and broadcasts
 * CALL_CHANGED from the original call with a mapped feature reason. If no surviving call is found,
 * execute() only logs and returns. isSurvivingCall tests a call against the event's surviving
 * call.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallChangedEv;
import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;
import com.cisco.uc.core.provider.deskphone.phone.util.LoggingMgr;
import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.NamedQueuedExecutor;

import org.apache.log4j.Logger;

class CallChangedEventBroadcastTask
{
    protected static final Logger LOGGER = LoggingMgr.getLogger(CallChangedEventBroadcastTask.class.getPackage().getName());

    public PCCall original;
    public CiscoCallChangedEv event;

    public CallChangedEventBroadcastTask(PCCall originalCall, CiscoCallChangedEv ev)
    {
        // Both arguments are required because execute() and isSurvivingCall dereference them
        // without further checks.
        if ((originalCall == null) || (ev == null))
            throw new IllegalArgumentException("Null params");
        original = originalCall;
        event = ev;
    }

    public boolean isSurvivingCall(CiscoCall call)
    {
        if (call == null)
        {
            return false;
        }

        // A null call returns false above rather than being compared against the event's surviving
        // call.
        return call.equals(event.getSurvivingCall());
    }

    public void execute()
    {
        // The surviving call must already be known to the original call's line, and the cast
        // assumes that line returns PCCall instances.
        PCCall surviving = (PCCall) original.getLine().findCall(event.getSurvivingCall());
        FeatureReasonCode reasonCode = null;

        if (surviving == null)
        {
            LOGGER.info("Could not find surviving call for " + event.getSurvivingCall());
            return;
        }

        // The surviving call shares the original call's event executor.
        NamedQueuedExecutor.setExecutor(surviving, NamedQueuedExecutor.getExecutor("PCCall-", original));

        // Disable the shut down of the event queue in the original call disconnected event.
        original.shutdownEventQueueAfterDisconnected = false;

        // Feature reason 16 is an unpark
        if (event.getCiscoFeatureReason() == 16)
        {
            surviving.parkedAtPartyInfo = original.parkedAtPartyInfo;
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Setting creation reason to UNPARK for call: " + surviving.getName());
            }
            surviving.setCreationReasonCode(PCCallCreationReasonCode.UNPARK);
        }
        // Reasons other than 2, 9 and 16 map to null, so the broadcast can carry a null reason
        // code. For example, reason 16 gives UNPARK here as well as the UNPARK creation reason set
        // above.
        reasonCode = mapReasonCodes(event.getCiscoFeatureReason());

        // The event data array is the surviving call, Boolean.FALSE and the reason code, sent
        // through the original call so its observers learn of the replacement.
        original.broadcastEvent(PCEventConstants.CALL_CHANGED, new Object[] { surviving, Boolean.FALSE, reasonCode });
    }

    /**
     * Converts the numeric JTAPI feature reason: 2 to TRANSFER, 9 to CONFERENCE, 16 to UNPARK, and
     * any other value to null.
     */
    protected FeatureReasonCode mapReasonCodes(int ciscoFeatureReasonCode)
    {
        // Map the  cisco reason codes to FeatureReasonCodes
        FeatureReasonCode reasonCode = null;
        switch (ciscoFeatureReasonCode)
        {
        case 2:
            reasonCode = FeatureReasonCode.TRANSFER;
            break;
        case 9:
            reasonCode = FeatureReasonCode.CONFERENCE;
            break;
        case 16:
            reasonCode = FeatureReasonCode.UNPARK;
            break;
        default:
            break;
        }
        return reasonCode;
    }

}
