package com.cisco.uc.core.broker.vmws;

/**
 * Provides an interface to asynchronous help methods on the VMWS service.
 * 
 */
public interface VmwsCoreServiceAsynch {
	
	/**
     * Reserve Asynch Transaction Id.
     * All subsequent service calls must use the returned transaction id when
     * making asynchronous service calls.
     * @param vmwsAPIIdConstant - The type of VM API the transaction Id is being reserved for.
     * @return Transaction Id used for asynchronous processing.
     */
    String reserveAsynchTransactionId(int vmwsAPIIdConstant);
}
