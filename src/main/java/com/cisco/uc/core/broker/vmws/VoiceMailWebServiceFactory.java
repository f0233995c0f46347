/*
 * Lazily creates a single VmwsServiceCoreImpl on the first VmwsService() call and returns that
 * same instance on every later call.
 */
package com.cisco.uc.core.broker.vmws;

public class VoiceMailWebServiceFactory
{

    private static VmwsServiceCoreImpl service;

    private VoiceMailWebServiceFactory()
    {
        // Limit the instantiation of this factory class.
    }

    public static VmwsServiceCore VmwsService()
    {
        if ( service == null )
        {
            service = new VmwsServiceCoreImpl();
        }

        return service;
    }
}
