package com.cisco.uc.core.broker.audio;

import com.cisco.uc.core.broker.audio.fileplayback.FilePlayback;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackListener;
import com.cisco.uc.core.common.exceptions.audio.AudioPlaybackCoreException;

import org.apache.log4j.Logger;

/**
 * This class is used to implement the FilePlaybackListener interface.
 */
class AudioFilePlaybackListener implements FilePlaybackListener
{
	/** Logger instance. */
	private static final Logger logger = Logger.getLogger( "AudioService" );
	/** Name of the audio file. */
	private String _filename;
	/** FilePlayback instance. */
	private FilePlayback _playback;
	/** AudioServiceCallback instance. */
	private AudioServiceCallback _callback;

	/**
	 * Creates a listener for the given audio file.
	 *
	 * @param filename the name of the audio file.
	 * @param callback implementation of the AudioServiceCallback interface.
	 */
	AudioFilePlaybackListener( final String filename, final AudioServiceCallback callback )
	{
		_filename = filename;
		_callback = callback;
	}

	/**
	 * Set the FilePlayback object for this AudioFilePlaybackListener.
	 *
	 * @param playback FilePlayback object.
	 */
	public void setPlayback( final FilePlayback playback )
	{
		// This must be set before mediaEnded is delivered, because that handler closes it.
		_playback = playback;
	}

	/**
	 * Handles errors occurring during file playback.
	 *
	 * @param position the position in time within the audio file where the error occurred.
	 * @param t throwable class encapsulating the error.
	 */
	@Override
	public void errorOccurred( final int position, final Throwable t )
	{
		final String message = "Error occurred playing back " + _filename + " at position " + position;
		logger.warn( message + ". Error : " + t.getLocalizedMessage() );
		// The callback receives the failure wrapped with the file name and position, so the
		// callback must be non-null.
		_callback.onError( new AudioPlaybackCoreException( message, t ) );
	}

	/**
	 * Indicates that the audio file has concluded playback.
	 *
	 * @param duration total duration of playback, in milliseconds.
	 */
	@Override
	public void mediaEnded( final int duration )
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( _filename + " finished playback.  Total playing time was " + duration + " milliseconds." );
		}
		// The listener closes the playback itself when media ends. setPlayback must have been
		// called before this point, otherwise this dereferences null.
		_playback.close();
	}

	/**
	 * Indicates that the audio file has completed a portion of the entire file.
	 *
	 * @param index numeric index of the file segment completed.
	 * @param position position in time within the file, in milliseconds.
	 */
	@Override
	public void partEnded( final int index, final int position )
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "Part " + index + " completed for file " + _filename );
		}
	}

	/**
	 * Notifies current position within audio file.
	 *
	 * @param position current position within audio file, in milliseconds.
	 */
	@Override
	public void currentPosition( final int position )
	{
		if ( logger.isTraceEnabled() )
		{
			logger.trace( "Current position of " + _filename + " is " + position + "." );
		}
	}
}
