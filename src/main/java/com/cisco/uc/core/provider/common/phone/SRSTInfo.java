/*
 * Holds the SRST settings of a phone configuration as a serializable bean: a name, an option
 * string, a user-modifiable flag, a secure flag, and up to three address and port pairs for each
 * of two address sets, one plain and one SIP. The setters store values as given and the getters
 * return them unchanged.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * SRST info of the phone config
 *
 */

public class SRSTInfo implements Serializable
{
   static final long serialVersionUID = 1207083535205696185L;

   private String name;
   private String srstOption;
   /**
    * Defaults to false, as does isSecure.
    */
   private boolean userModifiable;
   /**
    * The numbered fields form three slots; nothing links ipAddr1 to port1 in code, so a caller
    * must set each address and its port together, and an unset slot reads as a null address with
    * port 0.
    */
   private String ipAddr1;
   private int    port1;
   private String ipAddr2;
   private int    port2;
   private String ipAddr3;
   private int    port3;
   /**
    * The SIP slots mirror the plain ones but are stored separately, so filling one set leaves the
    * other empty.
    */
   private String sipIpAddr1;
   private int    sipPort1;
   private String sipIpAddr2;
   private int    sipPort2;
   private String sipIpAddr3;
   private int    sipPort3;
   private boolean isSecure;
   

   public String getIpAddr1() {
      return ipAddr1;
   }
   public void setIpAddr1(String ipAddr1) {
      this.ipAddr1 = ipAddr1;
   }
   public String getIpAddr2() {
      return ipAddr2;
   }
   public void setIpAddr2(String ipAddr2) {
      this.ipAddr2 = ipAddr2;
   }
   public String getIpAddr3() {
      return ipAddr3;
   }
   public void setIpAddr3(String ipAddr3) {
      this.ipAddr3 = ipAddr3;
   }
   
   /**
    * The isIsSecure and setIsSecure pair gives a JavaBeans property named isSecure rather than
    * secure, which matters to any tool that maps this class by property name.
    */
   public boolean isIsSecure() {
      return isSecure;
   }
   public void setIsSecure(boolean isSecure) {
      this.isSecure = isSecure;
   }
   
   public String getName() {
      return name;
   }
   public void setName(String name) {
      this.name = name;
   }
   public int getPort1() {
      return port1;
   }
   public void setPort1(int port1) {
      this.port1 = port1;
   }
   public int getPort2() {
      return port2;
   }
   public void setPort2(int port2) {
      this.port2 = port2;
   }
   public int getPort3() {
      return port3;
   }
   public void setPort3(int port3) {
      this.port3 = port3;
   }
   public String getSipIpAddr1() {
      return sipIpAddr1;
   }
   public void setSipIpAddr1(String sipIpAddr1) {
      this.sipIpAddr1 = sipIpAddr1;
   }
   public String getSipIpAddr2() {
      return sipIpAddr2;
   }
   public void setSipIpAddr2(String sipIpAddr2) {
      this.sipIpAddr2 = sipIpAddr2;
   }
   public String getSipIpAddr3() {
      return sipIpAddr3;
   }
   public void setSipIpAddr3(String sipIpAddr3) {
      this.sipIpAddr3 = sipIpAddr3;
   }
   public int getSipPort1() {
      return sipPort1;
   }
   public void setSipPort1(int sipPort1) {
      this.sipPort1 = sipPort1;
   }
   public int getSipPort2() {
      return sipPort2;
   }
   public void setSipPort2(int sipPort2) {
      this.sipPort2 = sipPort2;
   }
   public int getSipPort3() {
      return sipPort3;
   }
   public void setSipPort3(int sipPort3) {
      this.sipPort3 = sipPort3;
   }
   public String getSrstOption() {
      return srstOption;
   }
   public void setSrstOption(String srstOption) {
      this.srstOption = srstOption;
   }
   public boolean isUserModifiable() {
      return userModifiable;
   }
   public void setUserModifiable(boolean userModifiable) {
      this.userModifiable = userModifiable;
   }

}
