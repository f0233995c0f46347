/*
 * Holds the softphone-specific state of one call on top of the shared CallInfo base. The numeric
 * call id is kept in step with the base class's string call id, and the call-control call type is
 * translated into the base CallType whenever it is set. An invalid flag marks a call that must no
 * longer be used. Once set, only getCallId refuses to answer, while toString and every other
 * getter keep returning the stored values. The remaining fields are plain holders filled in by
 * call-control events.
 */
package com.cisco.uc.core.provider.softphone.cm;

import cip.sipcc.FsmCallAttribute;
import cip.sipcc.FsmCallSecurity;
import cip.sipcc.FsmCallType;
import cip.sipcc.LsmCallState;

import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.CallType;

public class SoftPhoneCallInfo extends CallInfo
{
    private static final long serialVersionUID = -5284511829896899889L;
    
    /**
     * Numeric call id. The constructor and setCallId both mirror it into the base class as a
     * decimal string, so callId 7 is also visible as "7" through the base getter.
     */
    private int callId;
    private int lineIndex;
    /**
     * Raw call-control type. setCallType also derives the base-class CallType from it, so both
     * views change together.
     */
    private FsmCallType callType;
    /**
     * Detailed call-control state. It is separate from the coarse base CallState, which the
     * constructor sets to CREATED.
     */
    private LsmCallState lsmCallState;    
    private String altClngNumber;   
    private FsmCallAttribute fsmCallAttribute; 	// callAttribute is already mapped to string in base class.
    private int instanceId;
    private FsmCallSecurity callSecurity;
    private boolean privateCall;
    /**
     * Once true, getCallId throws. No other accessor checks this flag.
     */
    private boolean isInvalid = false;
    private boolean selected;

    /**
     * A new call starts in CREATED with UNKNOWN security and empty party numbers and names. The
     * base's party getters therefore return "" until an event fills them.
     */
    public SoftPhoneCallInfo( int callId, int lineId )
    {
        this.callId = callId;
        setCallid(Integer.toString(callId));
        this.lineIndex = lineId;
        this.setCallState( CallState.CREATED );
        this.callSecurity = FsmCallSecurity.UNKNOWN;
        this.setCallingPartyNumber("");
        this.setCallingPartyName("");
        this.setCalledPartyNumber("");
        this.setCalledPartyName("");
    }
    
    public int getCallId() 
    {
        // This is the only getter guarded by the invalid flag, so callers that need the id of a
        // torn-down call get a ServiceInternalErrorCoreException instead.
        if (isInvalid)
            throw new ServiceInternalErrorCoreException("Call object is invalid");
        else
            return callId;
    }

    /**
     * Changing the id leaves the invalid flag as it is.
     */
    public void setCallId(int callId)
    {
        this.callId = callId;
        setCallid(Integer.toString(callId));
    }

    public int getLineIndex()
    {
        return lineIndex;
    }

    public void setLineIndex( int lineIndex )
    {
        this.lineIndex = lineIndex;
    }
    
    public FsmCallType getCallType()
    {
        return callType;
    }

    /**
     * Sets the call Type of this call info 
     * @param callType
     */
    public void setCallType( FsmCallType callType )
    {
        this.callType = callType;
        
        // Switching on a null enum throws NullPointerException, so callers must always pass a
        // concrete FsmCallType.
        switch( callType )
        {
            case INCOMING:
                this.setType( CallType.INCOMING );
                break;

            case OUTGOING:
                this.setType( CallType.OUTGOING );
                break;
                
            case FORWARD:
                this.setType(CallType.FORWARD);
                break;

            // Every FsmCallType other than INCOMING, OUTGOING and FORWARD maps to CallType.NONE.
            default:
                this.setType( CallType.NONE );
                break;       
        }
    }
    
    public String getAltClngNumber()
    {
        return altClngNumber;
    }

    public void setAltClngNumber( String altClngNumber )
    {
        this.altClngNumber = altClngNumber;
    }
    
    public int getInstanceId()
    {
        return instanceId;
    }

    public void setInstanceId( int instanceId )
    {
        this.instanceId = instanceId;
    }
    
    public FsmCallSecurity getCallSecurity()
    {
        return callSecurity;
    }

    public void setCallSecurity( FsmCallSecurity callSecurity )
    {
        this.callSecurity = callSecurity;
    }
    
    public void setLsmCallState(LsmCallState lsmCallState) {
		this.lsmCallState = lsmCallState;
	}
    
    public LsmCallState getLsmCallState() {
    	return lsmCallState;
    }
    
    public void setPrivateCall(boolean privateCall) {
    	this.privateCall = privateCall;
    }
    
    public boolean isPrivateCall() {
    	return privateCall;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        // Uses the platform line separator, so the output differs between operating systems.
        String NEW_LINE = System.getProperty("line.separator");

        // Fields are read directly rather than through getCallId, so printing an invalidated call
        // does not throw.
        result.append( this.getClass().getName() + " Object {" + NEW_LINE );
        result.append( " Call Id: " + this.callId + NEW_LINE );
        result.append( " Line Index: " + this.lineIndex + NEW_LINE );
        result.append( " Call type: " + this.callType + NEW_LINE );
        result.append( " Call State: " + this.lsmCallState + NEW_LINE );
        result.append( " Calling Number: " + this.getCallingPartyNumber() + NEW_LINE );
        result.append( " Alt Calling Number: " + this.altClngNumber + NEW_LINE );
        result.append( " Calling Name: " + this.getCallingPartyName() + NEW_LINE );
        result.append( " Called Number: " + this.getCalledPartyNumber() + NEW_LINE );
        result.append( " Called Name: " + this.getCalledPartyName() + NEW_LINE );
        result.append( " Original Called Number: " + this.getOriginalCalledNumber() + NEW_LINE );
        result.append( " Original Called Name: " + this.getOriginalCalledName() + NEW_LINE );
        result.append( " Last redirecting Number: " + this.getLastRedirectingNumber() + NEW_LINE );
        result.append( " Last redirecting Name: " + this.getLastRedirectingName() + NEW_LINE );
        // Prints the base-class string attribute, not fsmCallAttribute, which does not appear in
        // this output.
        result.append( " Call Attribute: " + this.getCallAttribute() + NEW_LINE );
        result.append( " Instance Id: " + this.instanceId + NEW_LINE );
        result.append( " Call security: " + this.callSecurity + NEW_LINE );
        result.append( " Privacy : " + this.privateCall + NEW_LINE );
        result.append( " Selected : " + this.selected + NEW_LINE );      
        result.append( "}" );

        return result.toString();
    }
    
    /**
     * Passing false makes getCallId usable again.
     */
    public void setInvalid( boolean isInvalid )
    {
        this.isInvalid = isInvalid;
    }
    
    public boolean isInvalid()
    {
        return this.isInvalid;
    }
    
    public FsmCallAttribute getFsmCallAttribute()
    {
        return fsmCallAttribute;
    }

    public void setFsmCallAttribute( FsmCallAttribute fsmCallAttribute )
    {
        this.fsmCallAttribute = fsmCallAttribute;
    }

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
}
