package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * This interface specifies the contract for any IncomingCall implementation type used within the phone control layer.
 */
public interface IIncomingCall
{
    /**
     * Answers the incoming call.
     */
    void answer();

    /**
     * Ignores the incoming call.
     */
    void ignore();

    /**
     * @return the ANI (automatic number identification) of the incoming call (i.e., the number of the caller, who
     *         placed the call that is now presenting as an incoming call).
     */
    String getANI();

}
