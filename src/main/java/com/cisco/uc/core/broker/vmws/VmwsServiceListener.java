package com.cisco.uc.core.broker.vmws;

import com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderListener;

/*
 * This interface can be implemented by other services to be notified of VMWS Service events.
 * A class wishing to get notified when the VMWS Service provider events occur should
 * implement this interface and pass the implementation class to the
 * VMWS service's addVmwsServiceListener() method.
 */

public interface VmwsServiceListener extends VmwsProviderListener
{
   
}
