package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.connection.ConnectionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.packet.DataForm;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
* Class to provide history capability for a group chat
*/
public class GroupChatHistoryManagerImpl {
	private static final Log logger =  LogFactory.getLog("CUPProvider");
        private XMPPConnection connection = null; 
        private JID roomUri;
        /**
         * Stays 0 unless the disco reply supplies a value; it is then sent as the count of every
         * page request.
         */
        private int maxNoOfMessagesFromServerInSingleRequest = 0;
        private int noOfMessagesInPersistantHistory = 0;
        /**
         * Never cleared, so repeated calls on one instance keep adding to it. The returned list is
         * this same object.
         */
        private List<Message> persistantChatMessageList;


	/**
	 * This is to instantiate the history manager. 
         */
	public GroupChatHistoryManagerImpl(ConnectionManager connectionManager, JID roomUri) {
                this.roomUri = roomUri;
		// The connection is read once here and used for every request this instance sends.
		connection = connectionManager.getConnection();
                persistantChatMessageList = new ArrayList<Message>();
	}
        
        /**
         * Retrieves the persistent chat history from the server for this room. 
         * Retrieves the chat history for the room specified in the roomUri.
         * @param startServerTimeStamp the beginning time for the history messages to obtain.
         * @param endServerTimeStamp the end time for the history messages to obtain.
         * @return The Chat history of this room, represented as a List of message objects, or null on failure
         */
	protected List<Message> retrieveChatHistoryForRoomFromServer(long startServerTimeStamp, long endServerTimeStamp) {
            
            // Makes three exchanges: disco for the page limit, a count for the period, then page
            // requests. It returns null if any step before paging fails. Once paging starts, a
            // failed or empty page just ends the loop, and what was collected is returned.
            if(logger.isDebugEnabled()) {
                logger.debug("Starting to retrieve chat history from server roomUri=[" + roomUri + "] startServerTimeStamp=[" + startServerTimeStamp + "] endServerTimeStamp=[" + endServerTimeStamp + "]");
            }
            // Creates a request for the info form of the room in order to get the extensions
            // related to the MUC service 
            IQ discoInfoToServer = new ChatRoomHistoryDiscoveryQuery(roomUri, JID.create(connection.getUser()), IQ.nextID());
            // The collector is created before sending, so a fast reply cannot be missed.
            PacketCollector collector = connection.createPacketCollector(
                new PacketIDFilter(discoInfoToServer.getPacketID()));
            connection.sendPacket(discoInfoToServer);
            
            //Obtain the IQ response from the server for our room service  
            IQ result = (IQ)collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            
            // Cancelled before the checks, so it is released on every path below.
            collector.cancel(); //No longer needed 
            if(result == null) {
               logger.error("No response from the server for discoinfo: " + discoInfoToServer.toXML()); 
               return null;
            } else if(result.getType() == IQ.Type.ERROR) {
                logger.error("Error: " + result.getError() + " received from the server for discoinfo: " + discoInfoToServer.toXML());
                return null;
            } else if(!(result instanceof DiscoverInfo)) {
                logger.error("Error: " + result.getError() + " unexpected response: " + discoInfoToServer.toXML());
                return null;
            } else {
                // Discovery information received for the room.
                DiscoverInfo disco = (DiscoverInfo)result;
                // Only the first field of the form is read, and only its first value. A
                // non-numeric value makes the Integer constructor throw NumberFormatException out
                // of this method.
                DataForm dataForm = (DataForm)disco.getExtension("x", "jabber:x:data");
                logger.debug("disco info response: " + disco.toXML());
                if (dataForm != null) {
                    Iterator<FormField> iter = dataForm.getFields();
                    if (iter.hasNext()) {
                        FormField form = iter.next();
                        if(form != null && form.getValues() != null) {
                        String  maxValue = form.getValues().next();
                        maxNoOfMessagesFromServerInSingleRequest = new Integer(maxValue).intValue();
                        logger.debug("Max no: of messsages from server in single request is: " + maxNoOfMessagesFromServerInSingleRequest);
                        }
                    }
                }
            }
            // Both bounds are sent as UTC with millisecond precision.
            String startDateStr = getTimestampAsUTCString(startServerTimeStamp);
            String endDateStr = getTimestampAsUTCString(endServerTimeStamp);
            
            if(logger.isDebugEnabled())  {
                logger.debug("Sending history messages COUNT retrieval request to the room: " + roomUri + " for period : " + startDateStr + " to " + endDateStr);
            }
            // Request count of messages from the server within the specified period 
            IQ historyMessageCountRequestToServer = new ChatRoomHistoryMessageCountRetrievalQuery(roomUri,JID.create(connection.getUser()),IQ.nextID(),startDateStr, endDateStr);
            PacketCollector historyMessageCountCollector = connection.createPacketCollector(
                new PacketIDFilter(historyMessageCountRequestToServer.getPacketID()));
            connection.sendPacket(historyMessageCountRequestToServer);
            
            //Obtain the IQ response from the server for our room service  
            IQ historyMessageCountRequestResult = (IQ)historyMessageCountCollector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            
            // A timeout or any reply other than the count packet falls through to the null return
            // at the end.
            if(historyMessageCountRequestResult != null && historyMessageCountRequestResult instanceof GroupChatHistoryMessageCountPacket) {
                historyMessageCountCollector.cancel(); // No longer needed
                if(historyMessageCountRequestResult.getType() == IQ.Type.ERROR) {
                    logger.error("Error: " + historyMessageCountRequestResult.getError() + " received from the server for history message count request: " + historyMessageCountRequestToServer.toXML());
                    return null;
                }
                // The count arrives as text; non-numeric text throws NumberFormatException here.
                noOfMessagesInPersistantHistory = Integer.parseInt(((GroupChatHistoryMessageCountPacket)historyMessageCountRequestResult).getCount());
                
                if(logger.isDebugEnabled()) {
                    logger.debug("number of messages in Persistent History : " + noOfMessagesInPersistantHistory);
                }
                // At this point we know how many messages are have to be retrieved from the persistent chat history
                
                List<String> messageIDsAlreadyRetrieved = new ArrayList<String>();
                // The loop ends when the remaining count reaches zero, a page comes back null or
                // empty, or a page adds no new in-range message.
                long startTime = startServerTimeStamp;
                // The from address is combined with the messageID to detect duplicate messages
                while(noOfMessagesInPersistantHistory > 0) { // If there are still Messages to retrieve
                    // Send a request to the server for maxNoOfMessagesFromServerInSingleRequest of messages.
                    List<Message> messages = sendRetrieveMessageRequestToServer(startTime,maxNoOfMessagesFromServerInSingleRequest);
                    int keptBeforePage = persistantChatMessageList.size();
                    if(messages != null && !messages.isEmpty()) {
                        for(Message message : messages) {
                            DelayInformation delayInfo = (DelayInformation)message.getExtension("jabber:x:delay");
                            // The key joins the packet ID with the delay's from, e.g. "ab12" and
                            // "room@conf/alice" give "ab12room@conf/alice". Every message must
                            // carry jabber:x:delay, or this throws NullPointerException.
                            String messageID = message.getPacketID()+delayInfo.getFrom();
                            long timestamp = delayInfo.getStamp().getTime();
                            
                            // Each page starts at the stamp of the last kept message, so a page
                            // can repeat messages already kept. contains() is a linear scan of the
                            // kept IDs.
                            if(messageIDsAlreadyRetrieved.contains(messageID)) {
                                // already received this message, not adding it to the response
                                if(logger.isDebugEnabled()) {
                                    logger.debug("ignoring duplicate messageID : " + messageID);
                                }
                                continue;
                            }
                            
                            // Both ends are inclusive. Out-of-range messages are not kept and do
                            // not lower the remaining count.
                            if(timestamp >= startServerTimeStamp && timestamp <= endServerTimeStamp) {
                                // Message within the requested time range
                                persistantChatMessageList.add(message); 
                                messageIDsAlreadyRetrieved.add(messageID);
                                // Only kept messages lower the count. If the server sends fewer
                                // in-range messages than it counted, paging goes on until a page
                                // adds nothing.
                                noOfMessagesInPersistantHistory--;
                            } else {
                                // Ignoring this message as it is not within the required time range.
                                if(logger.isDebugEnabled()) {
                                    logger.debug("ignoring message outside time range messageID=[" + messageID + "] timestamp=[" + timestamp + "]");
                                }
                            }
                        }
                        if(persistantChatMessageList.size() == keptBeforePage) {
                            // No new in-range message in this page, so the next request would repeat it
                            break;
                        }
                    } else {
                        // Nothing more could be retrieved from the server
                        break;
                    }
                    // Uses the timestamp of the last retrieved Message as the start time of the next request
                    if(!persistantChatMessageList.isEmpty()) {
                        // Taken from the accumulated list. If nothing has been kept yet, startTime
                        // keeps its previous value.
                        Message lastMessage = persistantChatMessageList.get(persistantChatMessageList.size()-1); 
                        DelayInformation lastMessageDelayInfo = (DelayInformation)lastMessage.getExtension("jabber:x:delay");
                        startTime = lastMessageDelayInfo.getStamp().getTime(); 
                    }
                    if(logger.isDebugEnabled()) {
                        logger.debug("noOfMessagesInPersistantHistory=[" + noOfMessagesInPersistantHistory + "] persistantChatMessageList size=[" + persistantChatMessageList.size() + "] new start time=[" + startTime + "]");
                    }
                }
                logger.debug("finished retrieving history");
                // The remaining count may still be above zero if paging stopped early.
                return persistantChatMessageList;
            }
            logger.error("Error: received response from server without groupchat history message count extension");
            // Reached on a timeout or a reply of the wrong packet type.
            return null;
        }
        
        /**
         * Creates a Message Retrieval query to retrieve the specified number of messages starting from the timestamp specified.
         * @param transcriptTimeStamp the start timestamp from which messages will be retrieved.
         * @param noOfMessagesToRetrieve the number of messages to retreive from the transcript
         */
        private List<Message> sendRetrieveMessageRequestToServer(long transcriptTimeStamp, int noOfMessagesToRetrieve) {
            // Returns one page in server order, or null on a timeout, a wrong reply type or an
            // error. The caller treats null as the end of paging.
            String timestampStr = getTimestampAsUTCString(transcriptTimeStamp);
            logger.debug("Sending history messages retrieval request to the room: " + roomUri + " using timestamp : " + timestampStr);
            IQ historyMessageRequestToServer = new ChatRoomHistoryMessagesRetrievalQuery(roomUri,JID.create(connection.getUser()),IQ.nextID(),timestampStr, noOfMessagesToRetrieve);
            PacketCollector historyMessageCollector = connection.createPacketCollector(
                new PacketIDFilter(historyMessageRequestToServer.getPacketID()));
            connection.sendPacket(historyMessageRequestToServer);
            
            //Obtain the IQ response from the server for our room service  
            IQ historyMessageRequestResult = (IQ)historyMessageCollector.nextResult(SmackConfiguration.getPacketReplyTimeout());
           
            if(historyMessageRequestResult != null && historyMessageRequestResult instanceof GroupChatHistoryPacket) {            
                historyMessageCollector.cancel(); // No longer needed
                if(historyMessageRequestResult.getType() == IQ.Type.ERROR) {
                    logger.error("Error: " + historyMessageRequestResult.getError() + " received from the server for history message request: " + historyMessageRequestToServer.toXML());
                    return null;
                }
                List<Message> messages = ((GroupChatHistoryPacket)historyMessageRequestResult).getMessages();
                return messages;
            }
            logger.error("Error: received response from server without groupchat history extension");
            return null;
    }
        
       /**
        * Returns a string formatted as an UTC timestamp from the specified date value.
        * @return the UTC timestamp string 
        */
       protected static String getTimestampAsUTCString(long timestamp){
           
           // A new formatter per call means no SimpleDateFormat instance is shared between
           // threads. The 'Z' is a literal; the GMT zone below makes it true. For example, 1500 ms
           // past the epoch formats with seconds "01.500".
           DateFormat utcDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ;
           utcDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
           return utcDateFormatter.format(new Date(timestamp));
       }
}
