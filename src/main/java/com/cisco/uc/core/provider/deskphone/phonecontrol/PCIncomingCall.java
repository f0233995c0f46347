package com.cisco.uc.core.provider.deskphone.phonecontrol;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.callcontrol.CallControlCall;

import org.apache.log4j.Level;

/**
 * An implementation of the {@linkplain IPCCall} interface. 
 * Only new incoming calls will be of this type. A call created via 
 * {@linkplain IPCLine#connect(String)} is created internally as an
 * {@linkplain PCOutgoingCall}.
 */
public class PCIncomingCall extends PCCall {

	/**
	 * Creates an incoming call. See {@link PCCall#PCCall(CallControlCall, PCLine)}.
	 * @param call
	 * @param line  
	 */
	PCIncomingCall(CallControlCall call, PCLine line) {
		super(call, line);
		// The state is assigned before the call is added to the line, so it is in place once the
		// call can be reached through the line.
		state = new PCIncomingCallState();
		
		if( LOGGER.isInfoEnabled() ) {
			LOGGER.log(Level.INFO, "Incoming call created: " + getName());
		}
		
		line.addCall(call, this);
	}

	@Override
	public boolean isOutgoingCall() {
		return false;
	}

	@Override
	public boolean answer() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
			ResourceUnavailableException {
		// Answering happens under the call lock. The finally block releases the lock even when
		// answer() throws.
		boolean acquired = false;
		try {
			lock.acquire();
			acquired = true;
			// Returns false without answering when there is no local connection. JTAPI exceptions
			// from answer() propagate to the caller.
			if (localConnection == null) {
				//no local connection to answer
				return false;	
			}else{
				localTerminalConn.answer();
			}
		} catch (InterruptedException e) {
			// An interruption is reported as false, the same result as having nothing to answer.
			LOGGER.warn("Thread for answering call is interrupted.");
			return false;
		}finally{
			if (acquired) {
				lock.release();
			}
		}
		return true;
	}

	/**
	 * Not supported for an incoming call.
	 */
	@Override
	public void connect(String destNumber) throws ResourceUnavailableException, PrivilegeViolationException,
			InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException {
		// Throws the unchecked IllegalStateException rather than a declared JTAPI exception. An
		// incoming call cannot dial out.
		throw new IllegalStateException("Failed to connect call.  Call is an incoming call " + getName());
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCCall#connect(java.lang.String, com.cisco.uc.core.provider.deskphone.phonecontrol.PCPartyContext)
	 */
	@Override
	public void connect(String destNumber, PCPartyContext context) throws ResourceUnavailableException,
			PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException {
		throw new IllegalStateException("Failed to connect call.  Call is an incoming call " + getName());
	}
}
