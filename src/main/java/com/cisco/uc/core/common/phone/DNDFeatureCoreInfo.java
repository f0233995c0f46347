package com.cisco.uc.core.common.phone;

import java.io.Serializable;

/**
 * Instances of this class are used to communicate the various DND feature specific information.
 * 
 */
public class DNDFeatureCoreInfo implements Serializable {

    /**
     * Fixed so that instances serialized earlier still deserialize.
     */
    static final long serialVersionUID = 1202677801434452579L;

    /**
     * Field to hold whether a feature activation request was originated locally or remotely.
     */
    private FeatureInitiation _featureInitiation = null;

    /**
     * Field to hold the state of a feature.
     */
    private PhoneFeatureState _featureState = null;

    /**
     * Default Constructor. Initializes <code>_featureInitiation</code> to
     * <code>FeatureInitiation.LocallyInitiated</code> and <code>_featureState</code> to
     * <code>PhoneFeatureState.FEATURE_UNKNOWN_STATE</code>.
     */
    public DNDFeatureCoreInfo() {
        _featureInitiation = FeatureInitiation.LocallyInitiated;
        _featureState = PhoneFeatureState.FEATURE_UNKNOWN_STATE;
    }

    /**
     * Initializing Constructor.
     * 
     * @param initiation
     *            The <code>FeatureInitiation</code> object to store as the value of
     *            <code>_featureInitiation</code>.
     * @param state
     *            The <code>PhoneFeatureState</code> object to store as the value of
     *            <code>_featureState</code>.
     */
    public DNDFeatureCoreInfo(FeatureInitiation initiation, PhoneFeatureState state) {
        // Either argument may be null; equals, hashCode and toString all accept null fields.
        _featureInitiation = initiation;
        _featureState = state;
    }

    /**
     * Method to get the value of the feature initiation flag.
     * 
     * @return The field <code>_featureInitiation</code>.
     */
    public FeatureInitiation getFeatureInitiation() {
        return _featureInitiation;
    }

    /**
     * Method to set the value of the feature initiation flag.
     * 
     * param featureInitiation The <code>FeatureInitiation</code> object to store as the value of
     * <code>_featureInitiation</code>.
     */
    public void setFeatureInitiation(FeatureInitiation featureInitiation) {
        _featureInitiation = featureInitiation;
    }

    /**
     * Method to get the value of the feature state.
     * 
     * @return The field <code>_featureState</code>.
     */
    public PhoneFeatureState getFeatureState() {
        return _featureState;
    }

    /**
     * Method to set the value of the feature state.
     * 
     * param <code>PhoneFeatureState</code> object to store as the value of
     * <code>_featureState<code>.
     */
    public void setFeatureState(PhoneFeatureState featureState) {
        _featureState = featureState;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal instances hash alike. Enum
        // hash codes are identity-based, so the value can differ between runs and should not be
        // stored.
        final int prime = 257;
        int result = 1;
        result = prime * result + ((_featureInitiation == null) ? 0 : _featureInitiation.hashCode());
        result = prime * result + ((_featureState == null) ? 0 : _featureState.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        DNDFeatureCoreInfo other = (DNDFeatureCoreInfo) obj;
        // Two null fields count as equal; a null and a non-null field do not.
        if (_featureInitiation == null) {
            if (other._featureInitiation != null) return false;
        } else if (!_featureInitiation.equals(other._featureInitiation)) return false;
        if (_featureState == null) {
            if (other._featureState != null) return false;
        } else if (!_featureState.equals(other._featureState)) return false;
        return true;
    }

    /**
     * Method to get a string representation of the object.
     * 
     * @return A string representation of the object.
     */
    @Override
    public String toString() {
        // Null fields are printed as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append("DND Feature: ");
        sb.append("Feature Initiation: " + _featureInitiation);
        sb.append(", Feature State: " + _featureState);
        return sb.toString();
    }

}
