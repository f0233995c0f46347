/*
 * Stores one NTP server entry of the phone configuration as a serializable pair of strings, a name
 * and an ntpNode, both null until set and never checked.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * NTP server entry of the phone config
 *
 */
public class NTPServer implements Serializable
{
   static final long serialVersionUID = 1207083470827746875L;
   
   private String name;
   private String ntpNode;
   
   public String getName() {
      return name;
   }
   public void setName(String name) {
      this.name = name;
   }
   public String getNtpNode() {
      return ntpNode;
   }
   public void setNtpNode(String ntpNode) {
      this.ntpNode = ntpNode;
   }

}
