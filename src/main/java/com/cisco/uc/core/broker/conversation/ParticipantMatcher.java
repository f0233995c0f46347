package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The utilities class providing methods to find matched participants.
 *
 *
 */
public class ParticipantMatcher {
    private final static Logger LOGGER = Logger.getLogger("ConversationService");

    /**
     * Finds the participant matching the given media address, falling back to the display name
     * when several participants share that address.
     *
     * @return the matching participant, or null if none matches
     */
    static ParticipantDataCore getBestParticipantMatch(String mediaAddress, String displayName,
            List<ParticipantDataCore> participants, CommunicationTypeCore mediaType) {
        LOGGER.debug("Looking for a participant with mediaAddress=[" + mediaAddress + "] displayName=["
                + displayName + "] mediaType=[" + mediaType + "]");

        ParticipantDataCore participantData;

        List<ParticipantDataCore> matchingParticipants = new ArrayList<ParticipantDataCore>();

        // A blank address never matches anyone by address. Instead, every participant whose
        // address for this media type is also blank becomes a candidate.
        if (StringUtils.isNotBlank(mediaAddress)) {
            LOGGER.debug("mediaAddress not blank");
            List<ParticipantDataCore> listOfMediaAddressMatches = getParticipantsThatMatchMediaAddress(mediaAddress,
                    participants, mediaType);
            matchingParticipants.addAll(listOfMediaAddressMatches);
        } else {
            LOGGER.debug("mediaAddress is blank");
            List<ParticipantDataCore> listOfParticipantsWithBlankMediaAddress = ParticipantMatcher
            .getParticipantsWithBlankMediaAddress(participants, mediaType);
            matchingParticipants.addAll(listOfParticipantsWithBlankMediaAddress);
        }

        // One candidate is returned without checking its display name. Several candidates are
        // narrowed by display name. No candidates gives null.
        if (matchingParticipants.size() == 1) {
            LOGGER.debug("Found 1 matching participant");
            participantData = matchingParticipants.get(0);
        } else if (matchingParticipants.size() > 1) {
            LOGGER.debug("Found " + matchingParticipants.size() + " matching participants");
            // This can still return null when there are several candidates but none has a matching
            // display name.
            participantData = getParticipantThatBestMatchesDisplayName(matchingParticipants, displayName, mediaType);
        } else {
            LOGGER.debug("no participant found that matches the media address");
            participantData = null;
        }

        LOGGER.trace("Returning Participant : " + participantData);
        return participantData;
    }

    /**
     * Returns list of participants that match given media address.
     *
     * The address of the given media type is compared for each participant, ignoring case.
     *
     * @param mediaAddress - address to search for
     * @param participants - list of participants to search through
     * @return list of participants with matching media address
     */
    private static List<ParticipantDataCore> getParticipantsThatMatchMediaAddress(String mediaAddress,
            List<ParticipantDataCore> participants, CommunicationTypeCore mediaType) {
        List<ParticipantDataCore> ret = new ArrayList<ParticipantDataCore>();

        // A blank address matches nobody, so an empty list comes back without walking the
        // participants.
        if (StringUtils.isNotBlank(mediaAddress)) {
            for (ParticipantDataCore participant : participants) {
                // The given address is the receiver here, so a participant with a null address for
                // this media type simply does not match.
                if (mediaAddress.equalsIgnoreCase(participant.getAddressOfMediaType(mediaType))) {
                    ret.add(participant);
                }
            }
        }

        return ret;
    }

    /**
     * Returns list of participants with blank media address.
     *
     * @param participants - list of participants to search through
     * @return list of participants with blank media address
     */
    private static List<ParticipantDataCore> getParticipantsWithBlankMediaAddress(
            List<ParticipantDataCore> participants, CommunicationTypeCore mediaType) {
        List<ParticipantDataCore> ret = new ArrayList<ParticipantDataCore>();

        for (ParticipantDataCore participant : participants) {
            // isBlank counts null, empty and whitespace-only addresses as blank.
            if (StringUtils.isBlank(participant.getAddressOfMediaType(mediaType))) {
                ret.add(participant);
            }
        }

        return ret;
    }

    /**
     * Searches list of participants for a display name that matches the given display name.
     *
     * @param participants - list of participants to search through
     * @param displayName - display name to search for
     * @return best matching participant, or null if no match is found
     */
    private static ParticipantDataCore getParticipantThatBestMatchesDisplayName(List<ParticipantDataCore> participants,
            String displayName, CommunicationTypeCore mediaType) {
        ParticipantDataCore bestParticipantMatch = null;
        LOGGER.debug("start of getParticipantThatBestMatchesDisplayName : numParticipantsInList=["
                + participants.size() + "] displayName=[" + displayName + "]");

        if (participants == null || participants.size() == 0) {
            LOGGER.warn("participants argument was invalid : participants=[" + participants + "]");
            bestParticipantMatch = null;
        } else if (participants.size() == 1) {
            LOGGER.debug("only one participant in list, returning this participant");
            bestParticipantMatch = participants.get(0);
        } else {
            // The first participant in list order whose display name is equal, ignoring case,
            // wins. StringUtils treats two nulls as equal, so a null displayName matches a
            // participant whose display name is null.
            for (ParticipantDataCore participant : participants) {
                if (StringUtils.equalsIgnoreCase(displayName, participant.getDisplayNameOfMediaType(mediaType))) {
                    bestParticipantMatch = participant;
                    LOGGER.debug("bestParticipantMatch : " + bestParticipantMatch);
                    break;
                }
            }
        }

        return bestParticipantMatch;
    }

}
