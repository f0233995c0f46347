/*
 * Serializable holder for the list of server health records sent to clients as a system-service
 * snapshot; the list reference is stored and returned as given, without copying.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.provider.common.ServerHealthInfoCore;

import java.io.Serializable;
import java.util.List;

public class SystemServiceSnapshotCore implements Serializable
{
    private static final long serialVersionUID = 7524938548619644401L;
    
    private List<ServerHealthInfoCore> serverHealthData;

    public SystemServiceSnapshotCore(List<ServerHealthInfoCore> serverHealthData)
    {
        this.serverHealthData = serverHealthData;
    }

    public List<ServerHealthInfoCore> getServerHealthData()
    {
        return serverHealthData;
    }

    public void setServerHealthData(List<ServerHealthInfoCore> serverHealthData)
    {
        this.serverHealthData = serverHealthData;
    }
}
