package com.cisco.uc.core.provider.voicemailwebservice.vmws.types;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstantsUtils;

/**
 * VmwsResult -  Container for Unified Messaging - ( Unity ) results.
 */
public class VmwsResult {
    /** Target operation id tracker*/
    public int operationId = -1;
    /**
     * Operation result written to this object to identify result of operation - Used for result tracking
     */
    public int operationResult = 0;
    /**
     * Operation results interpreted here. This could be message id or general id result
     */
    public String resultCode = null;
    /** Soap result */
    public int soapResult = -1;
    /** Soap fault */
    public int soapFault = -1;
    /**
     * Operation returning data. Used to return some data in return
     */
    public Object data = null;
    /**
     * Operation returning some other data. Used to return some other data in return
     */
    public Object extra = null;
    /**
     * Return instance value
     */
    @Override
    public String toString() {
        // operationId is shown both as the name resolved by VmwsConstantsUtils and as the raw
        // number in brackets, e.g. "operationId=<name>[751]". data and extra are written with
        // their own toString, so large payloads appear in full.
        String vmwsResultString = null;
        vmwsResultString =
            new String(" [ " +
                       "operationId=" + VmwsConstantsUtils.vmwsApiOrOperationToString(this.operationId) + "[" + operationId + "]" +
                       ", operationResult=" + operationResult +
                       ", resultCode=" + resultCode +
                       ", soapResult=" + soapResult +
                       ", soapFault=" + soapFault +
                       ", data=" + data +
                       ", extra=" + extra +
                       "]");
        return vmwsResultString;
    }
}
