/*
 * Serializable bean holding the phone's Ethernet, SIP and secured SIP port numbers plus a nested
 * MGCPPorts group.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * ports config 
 *
 */
public class Ports implements Serializable
{
   static final long serialVersionUID = 1207078625552625081L;
   /**
    * Port numbers are stored as given with no range check and read as 0 until set; mgcpPorts stays
    * null until set.
    */
   private int ethernetPhonePort;
   private int sipPort;
   private int securedSipPort;
   private MGCPPorts mgcpPorts;
   
   public int getEthernetPhonePort() {
      return ethernetPhonePort;
   }
   public void setEthernetPhonePort(int ethernetPhonePort) {
      this.ethernetPhonePort = ethernetPhonePort;
   }
   
   /**
    * Returns the nested object itself, so edits through it change this Ports.
    */
   public MGCPPorts getMgcpPorts() {
      return mgcpPorts;
   }
   public void setMgcpPorts(MGCPPorts mgcpPorts) {
      this.mgcpPorts = mgcpPorts;
   }
   public int getSecuredSipPort() {
      return securedSipPort;
   }
   public void setSecuredSipPort(int securedSipPort) {
      this.securedSipPort = securedSipPort;
   }
   public int getSipPort() {
      return sipPort;
   }
   public void setSipPort(int sipPort) {
      this.sipPort = sipPort;
   }

}
