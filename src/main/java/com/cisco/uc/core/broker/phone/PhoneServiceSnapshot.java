/*
 * Holds phone state as a Serializable bean: lists of calls, lines and devices, DND data, the
 * selected device, the default line and the phone mode. Each value is stored and returned through
 * accessors with no checks or copying.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;

import java.io.Serializable;
import java.util.List;

public class PhoneServiceSnapshot implements Serializable {

    /**
     * Declared explicitly, so recompiling or editing the class does not change the serialized
     * version id; changing this value makes snapshots serialized earlier unreadable.
     */
    static final long serialVersionUID = 1209395042662211174L;
    /**
     * Every field is null until its setter runs. Getters return the stored reference itself, so a
     * change made through a returned list shows up in the snapshot.
     */
    private List<CallInfoWrapper> _callInfos;
    private List<LineInfo> _lineInfos;
    private DNDFeatureCoreInfo _dndFeatureData;
    private List<DeviceInfo> _deviceInfos;
    private String _selectedDeviceName;
    private LineIdCore _lineId;  // current default line id
    private PhoneModeCore _phoneMode; // current phone mode

    public List<LineInfo> getLineInfos() {
        return _lineInfos;
    }

    public List<CallInfoWrapper> getCallInfos() {
        return _callInfos;
    }

    /**
     * Package-private, unlike the other setters, so only code in this package can replace the line
     * and call lists.
     */
    void setLineInfos(List<LineInfo> lineInfos) {
        _lineInfos = lineInfos;
    }

    void setCallInfos(List<CallInfoWrapper> callInfos) {
        _callInfos = callInfos;
    }

    /**
     * @return the _dndFeatureData
     */
    public DNDFeatureCoreInfo getDndFeatureData() {
        return _dndFeatureData;
    }

    /**
     * @param dndFeatureData the _dndFeatureData to set
     */
    public void setDndFeatureData(DNDFeatureCoreInfo dndFeatureData) {
        this._dndFeatureData = dndFeatureData;
    }

    public String getSelectedDeviceName() {
        return _selectedDeviceName;
    }

    public void setSelectedDeviceName(String selectedDeviceName) {
        _selectedDeviceName = selectedDeviceName;
    }

    /**
     * The accessor pair is named for the default line but reads and writes _lineId.
     */
    public LineIdCore getDefaultLineId() {
        return _lineId;
    }

    public void setDefaultLineId(LineIdCore lineId) {
        _lineId = lineId;
    }

    public PhoneModeCore getPhoneMode() {
        return _phoneMode;
    }

    public void setPhoneMode(PhoneModeCore phoneMode) {
        _phoneMode = phoneMode;
    }

    public List<DeviceInfo> getDeviceInfos() {
        return _deviceInfos;
    }
    /**
     * Serializing a snapshot also requires every object in these lists, and every other non-null
     * field value, to be serializable at runtime; otherwise writeObject throws
     * NotSerializableException.
     */
    public void setDeviceInfos(List<DeviceInfo> deviceInfos) {
        _deviceInfos = deviceInfos;
    }

}
