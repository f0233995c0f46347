/*
 * Turns core device-service events into SOAP notification objects and hands each one to the
 * inherited invoke method with the client-side operation name. Every public callback follows the
 * same path: it converts core values with the private static helpers, stamps the notification with
 * the client ID string and a value from getNextSequenceNumber (both from the base class), fills
 * the payload, then calls invoke. Enum conversions never throw for a constant they don't list.
 * Unmapped device states and availabilities become UNKNOWN, unmapped phone modes become SOFTPHONE,
 * and unmapped capabilities are dropped. getCallbackClass, getNamespace and getServiceName
 * describe the receiving listener to the base class.
 */
package com.cisco.uc.core.adapter.service.soap.v2.device;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCallback;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCapabilities;
import com.cisco.uc.core.broker.phone.device.DeviceSnapshotCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DeviceAvailabilityCore;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.device.client.DeviceCallbackListener;
import com.cisco.uc.soap.v2.device.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.device.client.OnDeviceAdded;
import com.cisco.uc.soap.v2.device.client.OnDeviceRemoved;
import com.cisco.uc.soap.v2.device.client.OnDeviceSelected;
import com.cisco.uc.soap.v2.device.client.OnDeviceSnapshot;
import com.cisco.uc.soap.v2.device.client.OnDeviceUpdated;
import com.cisco.uc.soap.v2.device.client.OnPhoneModeUpdated;
import com.cisco.uc.soap.v2.device.types.Device;
import com.cisco.uc.soap.v2.device.types.DeviceAvailability;
import com.cisco.uc.soap.v2.device.types.DeviceCapability;
import com.cisco.uc.soap.v2.device.types.DeviceState;
import com.cisco.uc.soap.v2.device.types.LineDescription;
import com.cisco.uc.soap.v2.device.types.PhoneMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
* Device Service Callback.
*
* Receive Device Core Responses,  Convert them to the SOAP Notification Type,
* and call the base callback for sending to the subscribed client.
*
*/

public class DeviceCallback extends BaseCallback implements DeviceServiceCallback {

    /**
     * Looked up by the fixed name "DeviceService" rather than by class, so this class logs under
     * that category together with any other code that asks log4j for the same name.
     */
    private static final Logger logger = Logger.getLogger("DeviceService");

    /**
     * Constructor for DeviceCallback.
     *
     * @param marshaller the Spring marshaller
     */
    public DeviceCallback(Marshaller marshaller) {
        // The marshaller is only handed to the base class; nothing in this class uses it directly.
        super(marshaller);
    }

    /**
     * Method getCallbackClass.
     *
     * @return Class<?>
     */
    @Override
    public Class<?> getCallbackClass() {
        // Paired with getNamespace and getServiceName. Together they identify the client listener
        // that the operation names given to invoke, such as "onDeviceAdded", are addressed to.
        return DeviceCallbackListener.class;
    }

    /**
     * Method getNamespace.
     *
     * @return String
     */
    @Override
    public String getNamespace() {
        return "http://client.device.v2.soap.uc.cisco.com";
    }

    /**
     * Method getServiceName.
     *
     * @return String
     */
    @Override
    public String getServiceName() {
        return "DeviceCallbackListener";
    }

    /**
     * Method onError.
     *
     * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onError(CoreException)
     * @param coreError CoreException
     */
    @Override
    public void onError(CoreException coreError) {

        // The exception is logged with its stack trace before conversion, so it is recorded even
        // if converting or sending the notification fails afterwards.
        logger.warn("OnError sent to the client.", coreError);
        // Fully qualified so it is not confused with java.lang.Error, which every Java file sees
        // without an import.
        com.cisco.uc.soap.v2.base.Error error = BaseConversions.convertCoreFault(coreError);
        OnError asynchErrorNotification = new OnError();
        // Each notification calls getNextSequenceNumber exactly once. The error path sets the
        // sequence number before the client ID, unlike the other methods, which set the client ID
        // first.
        asynchErrorNotification.setSequenceNumber(this.getNextSequenceNumber());
        asynchErrorNotification.setClientId(this.getClientID().convertClientIDToString());
        asynchErrorNotification.setError(error);
        invoke(asynchErrorNotification, "onError");

    }

    /**
     * Method onDeviceRemoved.
     *
     * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onDeviceRemoved(String)
     * @param deviceName String
     */
    @Override
    public void onDeviceRemoved(String deviceName) {
        // A removal carries only the device name, not a converted Device, so no conversion is
        // needed here.
        OnDeviceRemoved request = new OnDeviceRemoved();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.setDeviceName(deviceName);
        invoke(request, "onDeviceRemoved");
    }

   /**
    * Method onDeviceUpdate.
    *
    * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onDeviceUpdate(DeviceInfo)
    * @param deviceInfo DeviceInfo
    */
   @Override
   public void onDeviceUpdate(DeviceInfo deviceInfo) {
        // The whole device is converted and sent on every update, so the client receives the full
        // current Device rather than only the changed fields.
        Device device = convertDevice(deviceInfo);
        OnDeviceUpdated request = new OnDeviceUpdated();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.setDevice(device);

        // The operation name "onDeviceUpdated" differs from this method's name; the string is what
        // identifies the notification to the client, so it must match the listener's operation.
        invoke(request, "onDeviceUpdated");
    }

   /**
    * Method onSnapshot.
    *
    * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onSnapshot(DeviceSnapshotCore, List<DeviceServiceCapabilities>)
    * @param snapshotCore DeviceSnapshotCore
    * @param coreDeviceServiceCaps List<DeviceServiceCapabilities>
    */
   @Override
   public void onSnapshot(
           DeviceSnapshotCore snapshotCore,
           List<DeviceServiceCapabilities> coreDeviceServiceCaps) {

        // snapshotCore and its device list are used without null checks, so both must be non-null.
        // The capability list may be null and then yields an empty list.
        List<Device> devices = convertDeviceList(snapshotCore.getDevices());
        List<DeviceCapability> capabilities= convertDeviceServiceCaps(coreDeviceServiceCaps);
        // A core mode of Unknown is sent as SOFTPHONE, so a snapshot never reports an unknown
        // mode.
        PhoneMode phoneMode = convertPhoneMode(snapshotCore.getPhoneMode());

        OnDeviceSnapshot request = new OnDeviceSnapshot();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.setPhoneMode(phoneMode);
        // Lists are filled through their getters with addAll, so this relies on the getters
        // returning the notification's own modifiable list, since no setter is used.
        request.getCapabilities().addAll(capabilities);

        request.getDevices().addAll(devices);
        // Both device names are copied unchanged, including null if the snapshot holds none.
        request.setPhoneControlDeviceName(snapshotCore.getPhoneControlDeviceName());
        request.setSoftphoneDeviceName(snapshotCore.getSoftphoneDeviceName());

        invoke(request, "onDeviceSnapshot");
    }

   /**
    * Method onDeviceSelected.
    *
    * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onDeviceSelected(PhoneModeCore, String)
    * @param phoneModeCore PhoneModeCore
    * @param selectedDevice String
    */
   @Override
   public void onDeviceSelected(PhoneModeCore phoneModeCore, String selectedDevice) {
        // Only the phone mode is converted; the selected device name is forwarded as given.
        PhoneMode phoneMode = convertPhoneMode(phoneModeCore);
        OnDeviceSelected request = new OnDeviceSelected();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.setPhoneMode(phoneMode);
        request.setDeviceName(selectedDevice);

        invoke(request, "onDeviceSelected");
   }

   /**
    * Method onDeviceServiceCapsChanged.
    *
    * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onDeviceServiceCapsChanged(List<DeviceServiceCapabilities>)
    * @param coreDeviceServiceCaps List<DeviceServiceCapabilities>
    */
   @Override
   public void onDeviceServiceCapsChanged(List<DeviceServiceCapabilities> coreDeviceServiceCaps) {
        logger.debug("Device Service caps changed");
        // A null or empty core list gives an empty list, so the client still receives a
        // notification, with no capabilities.
        List<DeviceCapability> capabilities= convertDeviceServiceCaps(coreDeviceServiceCaps);
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onCapabilitiesUpdated");
   }

   /**
    * Method onPhoneModeUpdate.
    *
    * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onPhoneModeUpdate(PhoneModeCore)
    * @param newPhoneMode PhoneModeCore
    */
   @Override
   public void onPhoneModeUpdate(PhoneModeCore newPhoneMode) {

        // The same mapping as in snapshots applies: Deskphone becomes PHONE_CONTROL, and every
        // other mode becomes SOFTPHONE.
        PhoneMode phoneMode = convertPhoneMode(newPhoneMode);
        OnPhoneModeUpdated request = new OnPhoneModeUpdated();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.setPhoneMode(phoneMode);

        invoke(request, "onPhoneModeUpdated");
    }

   /**
    * Method onDeviceAdded.
    *
    * @see com.cisco.uc.core.broker.phone.device.DeviceServiceCallback#onDeviceAdded(DeviceInfo)
    * @param deviceInfo DeviceInfo
    */
   @Override
   public void onDeviceAdded(DeviceInfo deviceInfo) {
        // The conversion is the same as in onDeviceUpdate; only the notification type and
        // operation name differ.
        Device device = convertDevice(deviceInfo);
        OnDeviceAdded request = new OnDeviceAdded();
        request.setClientId(this.getClientID().convertClientIDToString());
        request.setSequenceNumber(this.getNextSequenceNumber());
        request.setDevice(device);

        invoke(request, "onDeviceAdded");
   }


    /**
     * Method convertDevice.
     *
     * @param deviceInfo DeviceInfo
     * @return Device
     */
    private static Device convertDevice(DeviceInfo deviceInfo) {
        // Availability and device state are switched on without a null check, and a switch on a
        // null enum throws NullPointerException. Both must therefore be set, and so must the
        // line-description collection that is iterated below.
        Device device = new Device();

        device.setAvailability(convertDeviceAvailability(deviceInfo.getAvailability()));
        device.setDeviceName(deviceInfo.getDeviceName());
        device.setDeviceState(convertDeviceState(deviceInfo.getDeviceState()));
        device.setDeviceType(deviceInfo.getDeviceType());
        device.setDescription(deviceInfo.getDescription());
        device.setAlias(deviceInfo.getAlias());

        // Lines keep the iteration order of the core collection, for example a device with lines
        // at buttons 1 and 2 lists them in the order the collection yields them.
        List<LineDescription> ldList =
                convertLineDescriptionList(deviceInfo.getLineDescriptions());

        device.getLineDescriptions().addAll(ldList);

        return device;
    }

    /**
     * Method convertLineDescriptionList.
     *
     * @param ldCoreList Collection<LineDescriptionCore>
     * @return List<LineDescription>
     */
    private static List<LineDescription> convertLineDescriptionList(
            Collection<LineDescriptionCore> ldCoreList) {

        List<LineDescription> ldSoapList = new ArrayList<LineDescription>();

        for (LineDescriptionCore ldCore : ldCoreList) {
            ldSoapList.add(convertLineDescription(ldCore));
        }

        return ldSoapList;
    }

    /**
     * Method convertLineDescription.
     *
     * @param ldCore LineDescriptionCore
     * @return LineDescription
     */
    private static LineDescription convertLineDescription(LineDescriptionCore ldCore) {
        LineDescription ldSoap = new LineDescription();

        // getLineId() must be non-null; the SOAP side carries only the line ID's string form.
        ldSoap.setLineId(ldCore.getLineId().getLineIdAsString());
        ldSoap.setDirectoryNumber(ldCore.getDirectoryNumber());
        ldSoap.setPartition(ldCore.getPartition());
        ldSoap.setDefault(ldCore.isDefaultLine());
        // The core button location is copied into the SOAP button index without any renumbering.
        ldSoap.setButtonIndex(ldCore.getButtonLocation());
        ldSoap.setLineLabel(ldCore.getLabel());
        ldSoap.setAlias(ldCore.getAlias());

        return ldSoap;
    }

    /**
     * Method convertDeviceState.
     *
     * @param deviceState DeviceStateCore
     * @return DeviceState
     */
    private static DeviceState convertDeviceState(
            DeviceStateCore deviceState) {
        // The default branch covers any constant not listed above and returns UNKNOWN after a
        // warning, so an unmapped state never stops a notification from being sent.
        switch (deviceState) {
        case OFFHOOK:
            return DeviceState.OFF_HOOK;
        case ONHOOK:
            return DeviceState.ON_HOOK;
        case UNKNOWN:
            return DeviceState.UNKNOWN;
        default:
            logger.warn("Failed to convert type of " + deviceState.name());
            return DeviceState.UNKNOWN;
        }
    }

    /**
     * Method convertDeviceAvailability.
     *
     * @param coreAvail DeviceAvailabilityCore
     * @return DeviceAvailability
     */
    private static DeviceAvailability convertDeviceAvailability(
            DeviceAvailabilityCore coreAvail) {

        // Listed constants map one to one by name. Any other constant falls to the default and is
        // reported as UNKNOWN after a warning.
        switch (coreAvail) {
        case AVAILABLE:
            return DeviceAvailability.AVAILABLE;
        case NOT_AVAILABLE:
            return DeviceAvailability.NOT_AVAILABLE;
        case NOT_ALLOWED:
            return DeviceAvailability.NOT_ALLOWED;
        case UNKNOWN:
            return DeviceAvailability.UNKNOWN;
        default:
            logger.warn("Failed to convert type of " + coreAvail.name());
            return DeviceAvailability.UNKNOWN;
        }
    }

    /**
     * Method convertDeviceList.
     *
     * @param coreDevices List<DeviceInfo>
     * @return List<Device>
     */
    private static List<Device> convertDeviceList(List<DeviceInfo> coreDevices) {
        List<Device> devices = new ArrayList<Device>();
        // Order is preserved, and the list is empty if there are no devices. A null list would
        // throw here.
        for (DeviceInfo coreDevice : coreDevices) {
            devices.add(convertDevice(coreDevice));
        }
        return devices;
    }

    /**
     * Method convertDeviceServiceCaps.
     *
     * @param coreDeviceServiceCaps List<DeviceServiceCapabilities>
     * @return List<DeviceCapability>
     */
    private static List<DeviceCapability> convertDeviceServiceCaps(
            List<DeviceServiceCapabilities> coreDeviceServiceCaps) {

        List<DeviceCapability> soapCapsList = new ArrayList<DeviceCapability>();

        // This also guards against null, which a plain for-each loop would not. The returned empty
        // list is safe to pass to addAll.
        if ( (null == coreDeviceServiceCaps) || (coreDeviceServiceCaps.size() == 0)) {
            logger.debug("Empty Device Service caps list, nothing to convert");
            return soapCapsList; // if empty, will return empty (non-null) list
        }
        for (DeviceServiceCapabilities coreDeviceSvcCap : coreDeviceServiceCaps) {

            // Unmapped values are skipped and duplicates are kept. For example, [SET_LINE, X,
            // SET_LINE], where X is not listed, yields [SET_LINE, SET_LINE].
            switch (coreDeviceSvcCap) {
            case SELECT_DEVICE:
                soapCapsList.add(DeviceCapability.SELECT_DEVICE);
                break;
            case SET_DEVICE_ALIAS:
                soapCapsList.add(DeviceCapability.SET_DEVICE_ALIAS);
                break;
            case SET_PHONE_MODE:
                soapCapsList.add(DeviceCapability.SET_PHONE_MODE);
                break;
            case SET_LINE:
                soapCapsList.add(DeviceCapability.SET_LINE);
                break;
            case SET_LINE_ALIAS:
                soapCapsList.add(DeviceCapability.SET_LINE_ALIAS);
                break;
            default:
                logger.warn("Ignoring unexpected Core Device Svc cap: " + coreDeviceSvcCap.name());
            }
        }
        return soapCapsList;
    }

    /**
     * Method convertPhoneMode.
     *
     * @param corePhoneMode PhoneModeCore
     * @return PhoneMode
     */
    private static PhoneMode convertPhoneMode(PhoneModeCore corePhoneMode) {
        PhoneMode phoneMode;

        // Only two SOAP modes are ever produced: Deskphone gives PHONE_CONTROL, while Softphone,
        // Unknown and any unlisted constant give SOFTPHONE. The last two are logged at debug and
        // warn level respectively.
        switch (corePhoneMode) {
        case Deskphone:
            phoneMode = PhoneMode.PHONE_CONTROL;
            break;
        case Softphone:
            phoneMode = PhoneMode.SOFTPHONE;
            break;
        case Unknown:
            logger.debug("phone mode of Unknown.  Using softphone");
            phoneMode = PhoneMode.SOFTPHONE;
            break;
        default:
            logger.warn("Unknown phone mode : " + corePhoneMode.name());
            phoneMode = PhoneMode.SOFTPHONE;
        }
        return phoneMode;
    }

}
