/*
 * Holds a person's id, a photo URI and a list of phone number and label pairs, and renders them
 * through ToStringBuilder. The id and the photo URI start as empty strings rather than null, and
 * the phone list starts empty.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class AdditionalPersonalData implements Serializable {

	private static final long serialVersionUID = 5488065362768001990L;
	private String id = "";
	private String photoURI = "";
	
	private List<PhoneDetailsDataCore> phoneDetails = new ArrayList<PhoneDetailsDataCore>();
	
	/**
	 * Keeps the given list itself, so later addPhoneDetails calls append to the caller's list;
	 * passing null here makes addPhoneDetails and toString throw NullPointerException.
	 */
	public void setPhoneDetails(List<PhoneDetailsDataCore> phoneDetails) {
		this.phoneDetails = phoneDetails;
	}
	
	public String getPersonalDataId() {
		return id;
	}
	
	public void setPersonalDataId(String id) {
		this.id = id;
	}
	
	public List<PhoneDetailsDataCore> getPhoneDetails() {
		return phoneDetails;
	}
	
	public void addPhoneDetails(String phoneNumber, String label) {
		phoneDetails.add(new PhoneDetailsDataCore(phoneNumber, label));
	}
	
	public String getPhotoURI() {
		return photoURI;
	}

	public void setPhotoURI(String photoURI) {
		this.photoURI = photoURI;
	}

	@Override
	public String toString() {
		// Each entry's own toString is joined to the next with no separator.
		String phoneMessage = ""; 
		for(PhoneDetailsDataCore phoneDetails : this.phoneDetails) {
			phoneMessage = phoneMessage + phoneDetails;
		}
		
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
		.append("id=", this.id)
		.append("photoURI=", this.photoURI)
        .append("phoneDetails=", phoneMessage)
        .toString();
	}
	
}
