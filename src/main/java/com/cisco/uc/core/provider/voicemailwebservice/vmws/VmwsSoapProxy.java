package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

/**
 * "pure" VMWS Soap Proxy API.
 * 
 */
public interface VmwsSoapProxy
{


    /**
     * getServerId
     * 
     * The Server ID is <protocol:host:port>.
     * 
     * .Ex//
     *  serverId = "https:192.168.1.2:7993"
     *  
     * @return the Server ID string.
     */
    String getServerId();


    /**
     * getProtocol
     * 
     * @return the VMWS Service Protocol
     * 
     */
    String getProtocol();

    
    
    /**
     * getHost
     * 
     * @return the VMWS Service Host
     */
    String getHost();


    /**
     * getPort
     * 
     * @return the VMWS Service Port
     */
    String getPort();


    /**
     * probe
     * 
     * @return the probe result
     */
    VmwsResult probe();


    /**
     * login
     * 
     * @param username
     * @param password
     * @return the login operation result
     */
    VmwsResult login(String username, String password);

    
    /**
     * renewLogin
     * 
     * @precondition username : not null
     * @precondition password : not null
     * 
     * @param authSessionId
     * @param username
     * @param password
     * 
     * @return VmwsResult containing the renewed sessionId results
     */
    VmwsResult renewLogin(String authSessionId, String username, String password);

    
    /**
     * logout
     * 
     * @param sessionId
     * @return the logout operation result
     */
    VmwsResult logout(String sessionId);


    /**
     * decryptKeys
     * 
     * @param sessionId
     * @param cryptDatas
     * @precondition sessionId: not null
     * @precondition cryptDatas: not null
     * @return the decrypt operation result
     */
    VmwsResult decryptKeys(String sessionId, VmwsCryptData[] cryptDatas);
}
