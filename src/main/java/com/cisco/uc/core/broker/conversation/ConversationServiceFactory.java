/*
 * Hands out one shared instance each of the conversation producer, service, notification handlers,
 * notifier and history writer. Each is created on its first request and cached in a static field,
 * so later calls return the same object. Nothing here connects the instances to each other.
 */
package com.cisco.uc.core.broker.conversation;

/**
 * Central location for all com.cisco.uc.ConversationServiceFactory components
 */
public class ConversationServiceFactory {

  // note: do not use static initiation of classes in core
	private static ConversationProducerCore conversationProducer = null;
	private static CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler = null;
  private static ConversationServiceCoreImpl conversationService = null;
  private static ConversationNotificationHandler conversationNotificationHandler = null;
  private static ConversationNotifier conversationNotifier = null;
  private static AllDayHistoryEventWriter allDayHistoryEventWriter = null;

  /**
   * The private constructor means the class is used only through its static accessors.
   */
  private ConversationServiceFactory() {
  }

	public static ConversationProducerCore ConversationProducer() {
		if (null == conversationProducer) {
			// The new producer reports not initialized, and its checked calls throw, until
			// setProducer supplies a Producer.
			conversationProducer = new ConversationProducerImpl();
		}
		return conversationProducer;
	}

	public static CommunicationHistoryNotificationHandler CommunicationHistoryNotificationHandler() {
		if (communicationHistoryNotificationHandler == null) {
			communicationHistoryNotificationHandler = new CommunicationHistoryNotificationHandler();
		}
		return communicationHistoryNotificationHandler;
	}

  public static ConversationServiceCore ConversationService() {
    if (null == conversationService) {
      conversationService = new ConversationServiceCoreImpl();
    }
    return conversationService;
  }

  public static ConversationNotificationHandler ConversationNotificationHandler() {
    if (null == conversationNotificationHandler) {
      conversationNotificationHandler = new ConversationNotificationHandler();
    }
    return conversationNotificationHandler;
  }

  public static ConversationNotifier ConversationNotifier() {
    if (null == conversationNotifier) {
      // The notifier is built without a handler. setCollabNotificationHandler must run before any
      // event is forwarded, since every forwarding method calls the handler directly.
      conversationNotifier = new ConversationNotifier();
    }
    return conversationNotifier;
  }

  public static AllDayHistoryEventWriter AllDayHistoryEventWriter() {
    if (null == allDayHistoryEventWriter) {
      allDayHistoryEventWriter = new AllDayHistoryEventWriter();
    }
    return allDayHistoryEventWriter;
  }
}
