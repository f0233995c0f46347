/*
 * Holds the SIP call feature settings of a phone configuration as a serializable bean of feature
 * URIs, on/off flags and int modes. Every setter stores its argument unchanged and every getter
 * returns it, so no value is checked, converted or derived here; any meaning of the int codes
 * rests with the code that reads them.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * SIP call features of the phone config 
 *
 */

public class SipCallFeatures implements Serializable {

   /**
    * A fixed id keeps previously serialized instances readable as long as the field layout stays
    * compatible.
    */
   static final long serialVersionUID = 1207083909912854425L;
   /**
    * Boolean flags such as this one default to false until a setter or deserialization assigns
    * them.
    */
   private boolean  cnfJoinEnabled;
   /**
    * The URI fields are plain strings, not parsed or validated, and read as null until set; an
    * empty string is kept as given.
    */
   private String  callForwardURI;
   private String  callPickupURI;
   private String  callPickupListURI;
   private String  callPickupGroupURI;
   private String  meetMeServiceURI;
   private String  abbreviatedDialURI;
   private boolean rfc2543Hold;
   private int     callHoldRingback;
   private boolean localCfwdEnable;
   private boolean semiAttendedTransfer;
   /**
    * These int modes, like callHoldRingback, default to 0 and accept any value, negatives
    * included, because the setters do no range check.
    */
   private int     anonymousCallBlock;
   private int     callerIdBlocking;
   private int     dndControl;
   private boolean remoteCcEnable;
   private boolean retainForwardInformation;
   
   
   public String getAbbreviatedDialURI() {
      return abbreviatedDialURI;
   }
   public void setAbbreviatedDialURI(String abbreviatedDialURI) {
      this.abbreviatedDialURI = abbreviatedDialURI;
   }
   
   public int getAnonymousCallBlock() {
      return anonymousCallBlock;
   }
   public void setAnonymousCallBlock(int anonymousCallBlock) {
      this.anonymousCallBlock = anonymousCallBlock;
   }
   public String getCallForwardURI() {
      return callForwardURI;
   }
   /**
    * Accepts null, which clears a URI set earlier.
    */
   public void setCallForwardURI(String callForwardURI) {
      this.callForwardURI = callForwardURI;
   }
   public int getCallHoldRingback() {
      return callHoldRingback;
   }
   public void setCallHoldRingback(int callHoldRingback) {
      this.callHoldRingback = callHoldRingback;
   }
   
   public String getCallPickupGroupURI() {
      return callPickupGroupURI;
   }
   public void setCallPickupGroupURI(String callPickupGroupURI) {
      this.callPickupGroupURI = callPickupGroupURI;
   }
   public String getCallPickupListURI() {
      return callPickupListURI;
   }
   public void setCallPickupListURI(String callPickupListURI) {
      this.callPickupListURI = callPickupListURI;
   }
   public String getCallPickupURI() {
      return callPickupURI;
   }
   public void setCallPickupURI(String callPickupURI) {
      this.callPickupURI = callPickupURI;
   }
   public int getCallerIdBlocking() {
      return callerIdBlocking;
   }
   public void setCallerIdBlocking(int callerIdBlocking) {
      this.callerIdBlocking = callerIdBlocking;
   }
   /**
    * Boolean getters use the is prefix, so each bean property name matches its field, for example
    * isCnfJoinEnabled gives cnfJoinEnabled.
    */
   public boolean isCnfJoinEnabled() {
      return cnfJoinEnabled;
   }
   public void setCnfJoinEnabled(boolean cnfJoinEnabled) {
      this.cnfJoinEnabled = cnfJoinEnabled;
   }
   
   /**
    * Returns the stored int as is; the class defines no named constants for its values.
    */
   public int getDndControl() {
      return dndControl;
   }
   public void setDndControl(int dndControl) {
      this.dndControl = dndControl;
   }
   public boolean isLocalCfwdEnable() {
      return localCfwdEnable;
   }
   public void setLocalCfwdEnable(boolean localCfwdEnable) {
      this.localCfwdEnable = localCfwdEnable;
   }
   public String getMeetMeServiceURI() {
      return meetMeServiceURI;
   }
   public void setMeetMeServiceURI(String meetMeServiceURI) {
      this.meetMeServiceURI = meetMeServiceURI;
   }
   public boolean isRemoteCcEnable() {
      return remoteCcEnable;
   }
   public void setRemoteCcEnable(boolean remoteCcEnable) {
      this.remoteCcEnable = remoteCcEnable;
   }
   
   public boolean isRetainForwardInformation() {
      return retainForwardInformation;
   }
   public void setRetainForwardInformation(boolean retainForwardInformation) {
      this.retainForwardInformation = retainForwardInformation;
   }
   
   public boolean isRfc2543Hold() {
      return rfc2543Hold;
   }
   public void setRfc2543Hold(boolean rfc2543Hold) {
      this.rfc2543Hold = rfc2543Hold;
   }
   public boolean isSemiAttendedTransfer() {
      return semiAttendedTransfer;
   }
   public void setSemiAttendedTransfer(boolean semiAttendedTransfer) {
      this.semiAttendedTransfer = semiAttendedTransfer;
   }

}
