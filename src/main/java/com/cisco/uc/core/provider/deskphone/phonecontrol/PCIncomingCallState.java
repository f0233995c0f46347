package com.cisco.uc.core.provider.deskphone.phonecontrol;

import java.util.Iterator;

/**
 * Enumeration representing the state of a PCIncomingCall
 */
class PCIncomingCallState extends PCCallState {
	@Override
	protected int computeCallState() {
		// Kept so that a result equal to the current state is reported as UNCHANGED.
		int prevState = get();
		int state = PCEntityStateInterface.UNCHANGED;
		
		int localCS = localConnState.get();
		int localTCS = localTermConnState.get();
		
		// map the local connection state to a call state
		switch( localCS ) {
		case 0:
			state = 0;
			break;
			
		case 3:
			state = 3;
			break;
			
		case 4:
			state = 4;
			break;
			
		// A result is set only if some remote connection is in state 5 or 9. The first such
		// connection decides and ends the loop. Otherwise the state stays UNCHANGED.
		case 5:
			// the call state depends on the remote connections and the local terminal connection
			Iterator it = remoteConnsState.values().iterator();
			boolean foundConnected = false;
			while (it.hasNext() && !foundConnected) {
				PCConnState rcState = (PCConnState) it.next();
				
				switch( rcState.get() ) {
				case 5:
				case 9:
					if( localTCS == 4) {
						state = 6;  
					} else if( localTCS == 3) {
						state = 5;  
					} else {
						state = 11;
					}
					foundConnected = true;
					break;
				
				}
			}
			break;
			
		case 6:
			state = 7;
			break;
			
		case 7:
			state = 8;
			break;
			
		case 8:
			state = 9;
			break;
			
		case 10:
			state = 12;
			break;
			
		}
		
		// refine by the local terminal connection state
		if (localTCS == 5) {
			state = 7;  
		} else if (localTCS == 2) {
			state = 10;
		}
		
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Call state is " + JTAPIDecoder.getCallState(state) );
		}
		// Returns UNCHANGED when nothing mapped or the state did not move. For example, previous 5
		// and computed 5 give -1.
		return ((state != PCEntityStateInterface.UNCHANGED) && (prevState != state) ? state : PCEntityStateInterface.UNCHANGED);
	}

	@Override
	protected int computeState(IPCEntity entity) {
		// Incoming call state comes only from computeCallState. The entity-based path always
		// throws.
		throw new UnsupportedOperationException();
	}
}
