// Stand-in for the native video engine's callback interface: not the real engine.
package cip.mmgr;

/**
 * Receives the video termination's callbacks: an event and two values whose meaning depends on it.
 */
public interface VideoTerminationListener {
    void onVideoTerminationEvent(VideoTermination.CallbackEvent event, int firstValue, int secondValue);
}
