/*
 * Declares the broker-side holder of phone state that services feed and clients subscribe to.
 * Callers push line changes, call add, update, replace and remove, DND, park, pickup and
 * authorization-code events, and the holder republishes them to subscribers. State can be read
 * back (default line, lines, phone mode, selected device) or emptied with clear or
 * clearDeviceAndData. In PhoneProducerCoreImpl, a call must be added before updates to it are
 * published.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;

import java.util.List;

public interface PhoneProducerCore {
    boolean subscribe(ClientID clientID);

    boolean unsubscribe(ClientID clientID);

    LineInfo getDefaultLineInfo();

    void sendSnapshot();

    void setDefaultLine(LineIdCore lineId, boolean sendUpdate);

    LineIdCore getDefaultLine();

    void sendReset(com.cisco.uc.core.provider.common.phone.PhoneResetReason reason);

    /**
     * When callEventIsS2BStat is true, the implementation publishes the update even if the call
     * data is unchanged.
     */
    void publishCall(CallInfoWrapper callInfoWrapper, boolean callEventIsS2BStat);

    void addCall(CallInfoWrapper callInfoWrapper);

    void removeCall(CallInfoWrapper callInfoWrapper);

    void replaceCall(CallInfoWrapper newCallInfoWrapper);

    LineInfo getLine(LineIdCore lineId);

    void changeLine(LineInfo lineInfo);

    void deleteLine(LineIdCore lineId);

    void dndFeatureChange(DNDFeatureCoreInfo dndFeatureInfo);

    void callParked(CallInfoWrapper parkedCall, String callParkedNumber);

    void groupPickupNotification(GroupPickupCoreData groupPickupData);

    void setPhoneMode(PhoneModeCore suggestedPhoneMode);

    void setSelectedDevice(String selectedDevice);

    String getSelectedDevice();

    void refresh(ClientID clientID);

    void publishError(CoreException error);

    void clear();

    void clearDeviceAndData();

    void onSetMobilityChanged(boolean enabled);

    /**
     * Returns false when the capability is absent and suppressException is true; otherwise an
     * absent capability throws.
     */
    boolean getCapability(PhoneServiceCapabilities cap, boolean suppressException);

    PhoneModeCore getPhoneMode();

    boolean hasSubscriptions();

    List<LineInfo> getLines();

    void disableCallForwardingCaps(LineInfo lineInfo);

    void restoreCallForwardingCaps(LineInfo lineInfo);

    void digitCodeRequestedNotification(CallInfoWrapper call);
}
