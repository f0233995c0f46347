/*
 * Holds one phone device configuration as a serializable bean that JAXB maps to and from a device
 * XML element. Scalar settings sit in int, boolean and String fields, while grouped settings such
 * as the device pool, SIP profile, locales, vendor config and mobility are held as nested objects.
 * Nothing is computed on input: each setter stores its argument as is, and the only derived value
 * is the native security mode worked out from deviceSecurityMode. The toString output shows only
 * the device pool.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access JAXB reads and writes the fields directly rather than through the getters and
 * setters, so renaming a field changes its XML element name; static fields such as
 * serialVersionUID are not bound.
 */
@XmlRootElement(name = "device")
@XmlAccessorType(XmlAccessType.FIELD)
/**
 * phone config 
 *
 */
public class PhoneConfig implements Serializable
{
   /**
    * A fixed version id lets serialized configs be read back as long as the field layout stays
    * compatible.
    */
   static final long serialVersionUID = 1207078184822364585L;
   
   /**
    * Bound as the uuid attribute of the device element, not as a child element like the other
    * fields.
    */
   @XmlAttribute(name = "uuid")
   private String id;

   private String       sshUserId;
   private String       sshPassword;
   private DevicePool   devicePool;
   private SipProfile   sipProfile;
   private CommonProfile commonProfile;
   private LoadInformation loadInformation;
   private VendorConfig vendorConfig;
   private String       versionStamp;
   private UserLocale   userLocale;
   private String       networkLocale;
   private NetworkLocaleInfo networkLocaleInfo;
   /**
    * These int settings are stored without any range check and stay 0 when the XML or the caller
    * never sets them; only deviceSecurityMode is reinterpreted, by getNativeDeviceSecurityMode.
    */
   private int          deviceSecurityMode;
   private int          dscpForSCCPPhoneConfig;
   private int          dscpForSCCPPhoneServices;
   private int          dscpForCm2Dvce;   // DSCP value for the CM to device interface.
   private int          transportLayerProtocol;
   private int          dndCallAlert;    
   private int          phonePersonalization;
   private int          singleButtonBarge;
   private int          joinAcrossLines;
   private int          capfAuthMode;
   
   /**
    * Each list item maps to a capf element nested inside a single capfList wrapper element; the
    * field is null until a setter or unmarshalling assigns it.
    */
   @XmlElement(name="capf")
   @XmlElementWrapper(name="capfList")
   private List<Capf>   capfList;
   private String       certHash;
   private boolean      fullConfig;
   private boolean      encrConfig;
   private int          advertiseG722Codec;
   private int          advertiseISACCodec;
   private Mobility mobility;
   
   
   public int getAdvertiseG722Codec() {
      return advertiseG722Codec;
   }
   public void setAdvertiseG722Codec(int advertiseG722Codec) {
      this.advertiseG722Codec = advertiseG722Codec;
   }
   public int getAdvertiseISACCodec() {
      return advertiseISACCodec;
   }
   public void setAdvertiseISACCodec(int advertiseISACCodec) {
      this.advertiseISACCodec = advertiseISACCodec;
   }
   /**
    * Returns the stored list itself, not a copy, so changes made through it alter this config.
    */
   public List<Capf> getCapfList() {
      return capfList;
   }
   /**
    * Keeps the caller's list reference, so later changes by the caller show up here too.
    */
   public void setCapfList(List<Capf> capfList) {
      this.capfList = capfList;
   }
   public int getCapfAuthMode() {
      return capfAuthMode;
   }
   public void setCapfAuthMode(int capfAuthMode) {
      this.capfAuthMode = capfAuthMode;
   }
   
   public String getCertHash() {
      return certHash;
   }
   public void setCertHash(String certHash) {
      this.certHash = certHash;
   }

   public CommonProfile getCommonProfile() {
      return commonProfile;
   }
   public void setCommonProfile(CommonProfile commonProfile) {
      this.commonProfile = commonProfile;
   }
   
   public DevicePool getDevicePool() {
      return devicePool;
   }
   public void setDevicePool(DevicePool devicePool) {
      this.devicePool = devicePool;
   }
   
   public int getDndCallAlert() {
      return dndCallAlert;
   }
   public void setDndCallAlert(int dndCallAlert) {
      this.dndCallAlert = dndCallAlert;
   }
   public int getDscpForCm2Dvce() {
      return dscpForCm2Dvce;
   }
   public void setDscpForCm2Dvce(int dscpForCm2Dvce) {
      this.dscpForCm2Dvce = dscpForCm2Dvce;
   }
   public int getDscpForSCCPPhoneConfig() {
      return dscpForSCCPPhoneConfig;
   }
   public void setDscpForSCCPPhoneConfig(int dscpForSCCPPhoneConfig) {
      this.dscpForSCCPPhoneConfig = dscpForSCCPPhoneConfig;
   }
   public int getDscpForSCCPPhoneServices() {
      return dscpForSCCPPhoneServices;
   }
   public void setDscpForSCCPPhoneServices(int dscpForSCCPPhoneServices) {
      this.dscpForSCCPPhoneServices = dscpForSCCPPhoneServices;
   }
   public boolean isEncrConfig() {
      return encrConfig;
   }
   public void setEncrConfig(boolean encrConfig) {
      this.encrConfig = encrConfig;
   }
   /**
    * Same value as the uuid attribute of the device element.
    */
   public String getId() {
      return id;
   }
   public void setId(String id) {
      this.id = id;
   }
   public int getJoinAcrossLines() {
      return joinAcrossLines;
   }
   public void setJoinAcrossLines(int joinAcrossLines) {
      this.joinAcrossLines = joinAcrossLines;
   }
   public LoadInformation getLoadInformation() {
      return loadInformation;
   }
   public void setLoadInformation(LoadInformation loadInformation) {
      this.loadInformation = loadInformation;
   }
   public Mobility getMobility() {
      return mobility;
   }
   public void setMobility(Mobility mobility) {
      this.mobility = mobility;
   }
   public String getNetworkLocale() {
      return networkLocale;
   }
   public void setNetworkLocale(String networkLocale) {
      this.networkLocale = networkLocale;
   }
   public NetworkLocaleInfo getNetworkLocaleInfo() {
      return networkLocaleInfo;
   }
   public void setNetworkLocaleInfo(NetworkLocaleInfo networkLocaleInfo) {
      this.networkLocaleInfo = networkLocaleInfo;
   }
   
   public void setDeviceSecurityMode(int deviceSecurityMode)
   {
      this.deviceSecurityMode = deviceSecurityMode;
   }
   public int getDeviceSecurityMode()
   {
      return deviceSecurityMode;
   }
   /**
    * Shifts the stored mode down by one and floors it at 0: a stored 3 gives 2, 1 gives 0, and 0
    * or any negative value also gives 0, so the result is never negative. The value returned by
    * getDeviceSecurityMode is left unchanged.
    */
   public int getNativeDeviceSecurityMode()
   {
      return (deviceSecurityMode > 0 ? deviceSecurityMode-1 : 0);
   }
   public int getPhonePersonalization() {
      return phonePersonalization;
   }
   public void setPhonePersonalization(int phonePersonalization) {
      this.phonePersonalization = phonePersonalization;
   }
   public int getSingleButtonBarge() {
      return singleButtonBarge;
   }
   public void setSingleButtonBarge(int singleButtonBarge) {
      this.singleButtonBarge = singleButtonBarge;
   }
   public SipProfile getSipProfile() {
      return sipProfile;
   }
   public void setSipProfile(SipProfile sipProfile) {
      this.sipProfile = sipProfile;
   }
   public String getSshPassword() {
      return sshPassword;
   }
   public void setSshPassword(String sshPassword) {
      this.sshPassword = sshPassword;
   }
   public String getSshUserId() {
      return sshUserId;
   }
   public void setSshUserId(String sshUserId) {
      this.sshUserId = sshUserId;
   }
   public int getTransportLayerProtocol() {
      return transportLayerProtocol;
   }
   public void setTransportLayerProtocol(int transportLayerProtocol) {
      this.transportLayerProtocol = transportLayerProtocol;
   }
   public UserLocale getUserLocale() {
      return userLocale;
   }
   public void setUserLocale(UserLocale userLocale) {
      this.userLocale = userLocale;
   }
   public VendorConfig getVendorConfig() {
      return vendorConfig;
   }
   public void setVendorConfig(VendorConfig vendorConfig) {
      this.vendorConfig = vendorConfig;
   }
   public String getVersionStamp() {
      return versionStamp;
   }
   public void setVersionStamp(String versionStamp) {
      this.versionStamp = versionStamp;
   }
   /**
    * Prints only the device pool, through its own toString; every other setting is left out, and a
    * null pool prints as the text null.
    */
   @Override
   public String toString()
   {
      StringBuffer buffer = new StringBuffer();
      
      buffer.append(devicePool);
      
      return buffer.toString();
   }
   public void setFullConfig(boolean fullConfig) {
      this.fullConfig = fullConfig;
   }
   public boolean isFullConfig() {
      return fullConfig;
   }
}
