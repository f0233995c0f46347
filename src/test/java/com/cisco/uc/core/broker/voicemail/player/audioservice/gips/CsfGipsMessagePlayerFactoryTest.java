/*
 * Plays a short silent voicemail through a player from CsfGipsMessagePlayerFactory and waits for
 * it to finish. The test writes raw PCM, converts it to WAV with FilePlaybackFactoryImpl, and
 * hands that factory to CsfGipsMessagePlayerFactory. Both factories are initialised before use. A
 * proxy listener reports the end of playback through a latch.
 */
package com.cisco.uc.core.broker.voicemail.player.audioservice.gips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactoryImpl;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsfGipsMessagePlayerFactoryTest {

    @TempDir
    File dir;

    @Test
    void reviewPlayerPlaysAVoicemailToItsEnd() throws Exception {
        File raw = new File(dir, "vm.pcm");
        FileOutputStream out = new FileOutputStream(raw);
        out.write(new byte[6400]); // 400 ms
        out.close();
        File wav = new File(dir, "vm.wav");
        FilePlaybackFactoryImpl playbackFactory = new FilePlaybackFactoryImpl();
        playbackFactory.init();
        // The player is given the converted WAV file, not the raw bytes.
        playbackFactory.convertPCMtoWAV(raw.getPath(), wav.getPath());

        CsfGipsMessagePlayerFactory factory = new CsfGipsMessagePlayerFactory();
        factory.setFilePlaybackFactory(playbackFactory);
        factory.init();

        final CountDownLatch endOfMedia = new CountDownLatch(1);
        MessagePlayerListener listener = (MessagePlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { MessagePlayerListener.class }, (proxy, method, args) -> {
                    // A proxy receives null args for methods without parameters.
                    if (args != null) {
                        for (Object arg : args) {
                            // Any callback with PLAYBACK_ENDED_END_OF_MEDIA among its arguments
                            // releases the latch, whichever method it is.
                            if (MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA.equals(arg)) {
                                endOfMedia.countDown();
                            }
                        }
                    }
                    return null;
                });

        MessagePlayer player = factory.createMessagePlayerForReview(listener, "device-local", false);
        assertNotNull(player);
        // The same file is loaded twice as one message.
        assertTrue(player.load(new String[] { wav.getPath(), wav.getPath() }));
        // Two 400 ms files give 800, so the duration is the sum of the loaded files.
        assertEquals(800, player.getMessageDuration());
        // The test expects play to return 0.
        assertEquals(0, player.play());
        // Playback runs asynchronously. The latch waits up to 5 seconds, far more than the 800 ms
        // of audio, before the test fails.
        assertTrue(endOfMedia.await(5, TimeUnit.SECONDS));
        // Once the end is reached, the player reports STOPPED.
        assertEquals(MessagePlayerEventType.STOPPED, player.getStatus());
        player.close();
    }
}
