/*
 * Events that PhoneProducerCoreImpl sends to subscribers through the PublisherProxy it builds:
 * full state as a snapshot or reset, together with the capability list, per-call and per-line
 * updates, line removal, default-line changes, DND changes, park, group-pickup and
 * authorization-code notices, capability changes and errors. Park and authorization events carry
 * the conversation id as a string, while call updates carry the whole wrapper.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;

import java.util.List;

public interface PhoneServiceCallback {
	void onSnapshot(PhoneServiceSnapshot snapshot, List<PhoneServiceCapabilities> phoneServiceCaps);

	void onCallDataUpdateEvent(CallInfoWrapper call);

	void onLineDataUpdateEvent(LineInfo line);

	void onLineStateRemoved(LineIdCore lineId);

	void onDefaultLineUpdated(LineIdCore lineId);

	void onError(CoreException exception);

	void onDNDFeatureUpdate(DNDFeatureCoreInfo dndFeatureInfo);

	void onCallParked(String parkedCallId, String parkedAtNumber);

	void onPhoneReset(PhoneServiceSnapshot snapshot, com.cisco.uc.core.provider.common.phone.PhoneResetReason reason, List<PhoneServiceCapabilities> phoneServiceCaps);

	void onGroupPickupNotification(ContactDataCore targetCall, ContactDataCore pickupNumber);

	void onPhoneServiceCapsChanged(List<PhoneServiceCapabilities> caps);

	void onCallAuthorizationCodeExpected(String conversationId);
}
