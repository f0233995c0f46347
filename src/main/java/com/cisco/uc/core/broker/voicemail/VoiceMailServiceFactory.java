/*
 * Hands out one shared, lazily created instance of each message player factory, each player
 * factory descriptor, the factory manager, the player manager and the voice mail service core.
 * Every accessor checks its static field, creates the object on the first call and returns that
 * same object on later calls, so all callers share state through these instances. The class holds
 * only static state and cannot be instantiated.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.broker.voicemail.player.CsfUnityMessagePlayerFactory;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerFactoryDescriptor;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerFactoryManager;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerManagerImpl;
import com.cisco.uc.core.broker.voicemail.player.audioservice.gips.CsfGipsMessagePlayerFactory;
import com.cisco.uc.core.broker.voicemail.player.dummy.CsfDummyMessagePlayerFactory;

public class VoiceMailServiceFactory
{
	private static CsfUnityMessagePlayerFactory			csfUnityMessagePlayerFactory	= null;
	private static CsfDummyMessagePlayerFactory			csfDummyMessagePlayerFactory	= null;
	private static CsfGipsMessagePlayerFactory			csfGipsMessagePlayerFactory		= null;

	/**
	 * The descriptors differ only in the type string each accessor sets when it first creates one.
	 */
	private static MessagePlayerFactoryDescriptor		defaultMPFactoryDescriptor		= null;
	private static MessagePlayerFactoryDescriptor		gipsMPFactoryDescriptor			= null;
	private static MessagePlayerFactoryDescriptor		customMPFactoryDescriptor		= null;
	private static MessagePlayerFactoryDescriptor		dummyMPFactoryDescriptor		= null;

	private static MessagePlayerFactoryManager			messagePlayerFactoryManager		= null;
	private static MessagePlayerManagerImpl				messagePlayerManager			= null;
	private static VoiceMailServiceCore					voiceMailService				= null;

	/**
	 * Private so the class is used only through its static accessors.
	 */
	private VoiceMailServiceFactory()
	{
	}

	/**
	 * Each factory accessor is named after its return type and returns the same factory on every
	 * call after the first.
	 */
	public static CsfUnityMessagePlayerFactory CsfUnityMessagePlayerFactory()
	{
		if (csfUnityMessagePlayerFactory == null)
			csfUnityMessagePlayerFactory = new CsfUnityMessagePlayerFactory();
		return csfUnityMessagePlayerFactory;
	}

	public static CsfDummyMessagePlayerFactory CsfDummyMessagePlayerFactory()
	{
		if (csfDummyMessagePlayerFactory == null)
			csfDummyMessagePlayerFactory = new CsfDummyMessagePlayerFactory();
		return csfDummyMessagePlayerFactory;
	}

	public static CsfGipsMessagePlayerFactory CsfGipsMessagePlayerFactory()
	{
		if (csfGipsMessagePlayerFactory == null)
			csfGipsMessagePlayerFactory = new CsfGipsMessagePlayerFactory();
		return csfGipsMessagePlayerFactory;
	}

	public static MessagePlayerFactoryDescriptor DefaultMPFactoryDescriptor()
	{
		if (defaultMPFactoryDescriptor == null)
		{
			defaultMPFactoryDescriptor = new MessagePlayerFactoryDescriptor();
			// The type string is set once, on creation; since every caller gets the same
			// descriptor object, a change made through it is seen by every later caller.
			defaultMPFactoryDescriptor.setType("Default");
		}

		return defaultMPFactoryDescriptor;
	}

	public static MessagePlayerFactoryDescriptor GipsMPFactoryDescriptor()
	{
		if (gipsMPFactoryDescriptor == null)
		{
			gipsMPFactoryDescriptor = new MessagePlayerFactoryDescriptor();
			gipsMPFactoryDescriptor.setType("Gips");
		}

		return gipsMPFactoryDescriptor;
	}

	public static MessagePlayerFactoryDescriptor CustomMPFactoryDescriptor()
	{
		if (customMPFactoryDescriptor == null)
		{
			customMPFactoryDescriptor = new MessagePlayerFactoryDescriptor();
			customMPFactoryDescriptor.setType("Custom");
		}

		return customMPFactoryDescriptor;
	}

	public static MessagePlayerFactoryDescriptor DummyMPFactoryDescriptor()
	{
		if (dummyMPFactoryDescriptor == null)
		{
			dummyMPFactoryDescriptor = new MessagePlayerFactoryDescriptor();
			dummyMPFactoryDescriptor.setType("Dummy");
		}

		return dummyMPFactoryDescriptor;
	}

	public static MessagePlayerFactoryManager MessagePlayerFactoryManager()
	{
		if (messagePlayerFactoryManager == null)
			messagePlayerFactoryManager = new MessagePlayerFactoryManager();
		return messagePlayerFactoryManager;
	}

	/**
	 * Returns the concrete MessagePlayerManagerImpl type, unlike VoiceMailService, which returns
	 * its interface.
	 */
	public static MessagePlayerManagerImpl MessagePlayerManager()
	{
		if (messagePlayerManager == null)
			messagePlayerManager = new MessagePlayerManagerImpl();
		return messagePlayerManager;
	}

	/**
	 * Returns the VoiceMailServiceCoreImpl behind the VoiceMailServiceCore interface type, created
	 * on the first call.
	 */
	public static VoiceMailServiceCore VoiceMailService()
	{
		if (voiceMailService == null)
			voiceMailService = new VoiceMailServiceCoreImpl();
		return voiceMailService;
	}
}
