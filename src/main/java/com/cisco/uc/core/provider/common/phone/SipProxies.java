package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * A plain Serializable holder of three proxy host and port pairs plus a registration flag. It
 * carries no JAXB annotations of its own. Each host stays null and each port reads 0 until set.
 * Nothing here checks a port or requires a host and its port to be set together.
 */
public class SipProxies implements Serializable{
    
    /**
     * Keep this fixed. Changing it makes instances serialized earlier fail to deserialize.
     */
    static final long serialVersionUID = 1207084167744744731L;
    
    private String backupProxy;
    private int backupProxyPort;
    private String emergencyProxy;
    private int emergencyProxyPort;
    private String outboundProxy;
    private int outboundProxyPort;
    private boolean registerWithProxy;
    /**
     * @return the backupProxy
     */
    public String getBackupProxy() {
        return backupProxy;
    }
    /**
     * @param backupProxy the backupProxy to set
     */
    public void setBackupProxy(String backupProxy) {
        this.backupProxy = backupProxy;
    }
    /**
     * @return the backupProxyPort
     */
    public int getBackupProxyPort() {
        return backupProxyPort;
    }
    /**
     * @param backupProxyPort the backupProxyPort to set
     */
    public void setBackupProxyPort(int backupProxyPort) {
        this.backupProxyPort = backupProxyPort;
    }
    /**
     * @return the emergencyProxy
     */
    public String getEmergencyProxy() {
        return emergencyProxy;
    }
    /**
     * @param emergencyProxy the emergencyProxy to set
     */
    public void setEmergencyProxy(String emergencyProxy) {
        this.emergencyProxy = emergencyProxy;
    }
    /**
     * @return the emergencyProxyPort
     */
    public int getEmergencyProxyPort() {
        return emergencyProxyPort;
    }
    /**
     * @param emergencyProxyPort the emergencyProxyPort to set
     */
    public void setEmergencyProxyPort(int emergencyProxyPort) {
        this.emergencyProxyPort = emergencyProxyPort;
    }
    /**
     * @return the outboundProxy
     */
    public String getOutboundProxy() {
        return outboundProxy;
    }
    /**
     * @param outboundProxy the outboundProxy to set
     */
    public void setOutboundProxy(String outboundProxy) {
        this.outboundProxy = outboundProxy;
    }
    /**
     * @return the outboundProxyPort
     */
    public int getOutboundProxyPort() {
        return outboundProxyPort;
    }
    /**
     * @param outboundProxyPort the outboundProxyPort to set
     */
    public void setOutboundProxyPort(int outboundProxyPort) {
        this.outboundProxyPort = outboundProxyPort;
    }
    /**
     * @return the registerWithProxy
     */
    public boolean isRegisterWithProxy() {
        return registerWithProxy;
    }
    /**
     * @param registerWithProxy the registerWithProxy to set
     */
    public void setRegisterWithProxy(boolean registerWithProxy) {
        this.registerWithProxy = registerWithProxy;
    }
}
