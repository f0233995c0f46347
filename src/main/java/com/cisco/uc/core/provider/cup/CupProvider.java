/*
 * Declares the operations a CUP provider must supply on top of Provider: connecting and
 * disconnecting, contacts and groups, presence, one-to-one and group instant messages, chat rooms,
 * privacy lists and subscriptions, plus registration of the listeners through which results come
 * back. Every method is abstract, so all behaviour, shared state and any required call order live
 * in subclasses. Callers keep using the Provider type for identity and reach these operations
 * through this class.
 */
package com.cisco.uc.core.provider.cup;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.presence.EntityCapsUpdatedListener;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.presence.PrivacyItemsUpdatedListener;
import com.cisco.uc.core.common.presence.SubscriptionListener;
import com.cisco.uc.core.provider.common.OneTimePasswordRetriever;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.OfflineInstantMessageEventListener;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;

import java.net.URI;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Abstract provider for CUP
 * 
 */
public abstract class CupProvider extends Provider {

    /**
     * This is the only constructor, so the compiler gives subclasses no implicit no-argument one;
     * each subclass constructor must call super(id) with a ProviderID.
     */
    public CupProvider(ProviderID id) {
        super(id);
    }

    /**
     * This is one of three methods here that declare checked exceptions, with setPrivacyList and
     * getRoomConfig. Callers must handle bad credentials, an unresolvable host and a general
     * connect failure as separate types. An override may declare fewer of these, but no broader
     * checked exception.
     */
    public abstract void connect(String server, int port, String username, String password, String resource,
            String encryptedCredential, boolean secureLogin) throws InvalidCredentialsCoreException,
            UnknownHostException, FailedToConnectCoreException;

    /**
     * No throws clause is declared, so an override cannot throw a checked exception from here. The
     * same rule holds for every method below that declares none.
     */
    public abstract void disconnect();

    public abstract String getUsersUri();

    public abstract void addConnectionEventListener(ConnectionEventListener connectionEventListener);

    public abstract void removeConnectionEventListener(ConnectionEventListener connectionEventListener);

    public abstract void addContactEventListener(ContactEventListener iCupContactEventListener);

    public abstract void removeContactEventListener(ContactEventListener iCupContactEventListener);

    public abstract void addInstantMessageEventListener(InstantMessageEventListener iCupInstantMessageEventListener);

    public abstract void addOfflineInstantMessageEventListener(
            OfflineInstantMessageEventListener iCupInstantMessageEventListener);

    public abstract void removeInstantMessageEventListener(InstantMessageEventListener iCupInstantMessageEventListener);

    public abstract void addContact(ContactDataCore contactData, Set<ContactGroupCore> contactGroups);

    public abstract void removeContact(ContactDataCore contactData, String contactGroupName);

    public abstract void addGroup(String contactGroupName);

    public abstract void sendInstantMessage(URI to, InstantMessageContentDataCore instantMessageContentData);

    /**
     * The CountDownLatch is handed to the implementation along with the room URI and display name.
     * These abstract signatures set no rule on who counts it down or when.
     */
    public abstract GroupChatConfig joinConferenceConversation(URI conversationURI, String displayName, CountDownLatch latch);

    public abstract void setPresence(PresenceStateCore presence, String presenseNote, boolean persistent);

    public abstract boolean isConnected();

    /**
     * This takes the same kind of latch as joinConferenceConversation. It also returns a
     * GroupChatConfig, which may differ from the configuration passed in.
     */
    public abstract GroupChatConfig startConferenceConversation(List<URI> participants, GroupChatConfig configuration,
            String bulletinMessage,CountDownLatch latch);

    /**
     * There are two ways to end a conference, this one and endConferenceConversation below. Both
     * take only the conversation URI, so the method chosen is the only thing that tells them
     * apart.
     */
    public abstract void endConferenceConversationOnUnsubscribe(URI conversationUri);

    public abstract void endConferenceConversation(URI conversationUri);

    public abstract void addParticipants(URI conversationUri, List<URI> participants, String inviteMessage);

    public abstract void addSubscriptionListener(SubscriptionListener subscriptionListener);

    public abstract void respondToSubscriptionRequest(URI to, boolean allowSubscription);

    public abstract void sendInstantMessageToRoom(URI groupChatRoomURI,
            InstantMessageContentDataCore instantMessageContentData);

    public abstract void clearToDerivedPresence();

    /**
     * This indicator is addressed to one URI. setGroupChatIsTypingIndicator below takes a
     * conversation URI instead.
     */
    public abstract void setIsTypingIndicator(URI to, boolean isTyping);

    public abstract void setGroupChatIsTypingIndicator(URI conversationUri, boolean isTyping);

    public abstract void addEntityCapsUpdatedListener(EntityCapsUpdatedListener capsUpdatedListener);

    /**
     * The result is a Set, so a listener that is equal to one already present appears only once in
     * it.
     */
    public abstract Set<SubscriptionListener> getSubscriptionListeners();

    public abstract void addPrivacyItemsUpdatedListener(PrivacyItemsUpdatedListener iCupPrivacyItemsUpdatedListener);

    public abstract void startPrivacyListRetrieval();

    /**
     * Callers must catch or rethrow PresenceServiceException, which is a checked exception.
     */
    public abstract void setPrivacyList(PrivacyItemsListDataCore iCupPrivacyItemsListAdapter)
            throws PresenceServiceException;

    public abstract String getLoggedInUserDomain();

    public abstract void setIdle(boolean isIdle);

    public abstract void removeGroup(String contactGroupName);

    public abstract void renameGroup(String oldGroupName, String newGroupName);

    /**
     * Callers must handle FailedToGetChatRoomConfigCoreException, which is a checked exception.
     */
    public abstract GroupChatConfig getRoomConfig(URI groupChatURI) throws FailedToGetChatRoomConfigCoreException;

    /**
     * These are overloads by static argument type. A String argument selects this version and a
     * URI selects the next one. A bare null literal matches both and does not compile.
     */
    public abstract boolean doesChatRoomExist(String chatRoomName);

    public abstract boolean doesChatRoomExist(URI groupChatRoomURI);

    public abstract void updateChatRoomConfiguration(URI chatRoomURI, GroupChatConfig chatRoomConfig);

    public abstract ContactListCore getContactList();

    public abstract void setChatRoomBookmarks(Collection<GroupChatBookmarkDataCore> chatRoomBookmarks);

    public abstract void requestAdhocSubscriptions(List<URI> contactsURI);

    public abstract void removeAdhocSubscriptions(List<URI> contactsURI);

    public abstract void destroyChatRoom(URI conversationUri, String reason);

    public abstract void addOneTimePasswordRetriever(OneTimePasswordRetriever oneTimePasswordRetriever);

    public abstract void updateChatRoomSubject(URI conversationUri, String newSubject);

    public abstract void setOutOfOffice(String outOfOffice);

    /**
     * lastMessageId is a primitive long, so callers cannot pass null and must supply a number.
     */
    public abstract List<OfflineInstantMessage> retrieveChatHistoryForRoomFromServer(URI groupChatRoomURI,
            long lastMessageId);

    /**
     * Like getSubscriptionListeners, the Set type keeps equal listeners from appearing twice.
     */
    public abstract Set<PrivacyItemsUpdatedListener> getPrivacyItemsUpdatedListeners();

    public abstract void removeParticipants(URI conversationUri, List<URI> participants, String reason);

    public abstract boolean isDestroyChatRoomAllowed(URI conversationUri);

    public abstract void endP2PConversation(URI conversationUri);

    public abstract void rejectChatRoomInvite(URI roomUri, String rejectMessage, URI inviter);

    /**
     * Initialise Group Chat service
     */
    public abstract void initialiseGroupChat();

    public abstract void modifyNickname(ContactDataCore contactData);

    /**
     * setUseJIDLogin and setGroupChatOverrideDomain take plain settings, and nothing in these
     * signatures ties them to connect or initialiseGroupChat. When they must be called relative to
     * those is left to the subclass.
     */
    public abstract void setUseJIDLogin(boolean useJID);

    public abstract void setGroupChatOverrideDomain(String groupChatOverrideDomain);

    /**
     * The flag is a primitive boolean, so callers always pass an explicit true or false and never
     * null.
     */
    public abstract void setOnThePhone(boolean onThePhone);

}
