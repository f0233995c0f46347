/*
 * Exercises the playback of several audio files as one stream: total duration, part and end
 * notifications, seeking across parts, restarting, and the checks done at creation. Each test
 * writes short silent PCM files into a temporary directory, builds a FilePlaybackBeanList and asks
 * the factory for a multipart playback with a listener. Playback runs asynchronously, so the tests
 * wait on a latch that either the end or an error releases, bounded at five seconds.
 */
package com.cisco.uc.core.broker.audio.fileplayback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MultipartFilePlaybackImplTest {

    @TempDir
    File dir;

    /** Writes 300 ms of silence as 8 kHz 16-bit PCM. */
    private File pcm(String name) throws IOException {
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        // At 8000 samples a second and 2 bytes each, that is 16000 bytes a second, so 4800 bytes
        // last 300 ms.
        out.write(new byte[4800]);
        out.close();
        return f;
    }

    @Test
    void playsEachPartInTurnAndReportsTheEnd() throws Exception {
        FilePlaybackFactoryImpl factory = new FilePlaybackFactoryImpl();
        // Every test calls init before any other factory method.
        factory.init();
        File raw = pcm("part.pcm");
        File wav = new File(dir, "part.wav");
        // Converting the raw file gives a WAV part of the same 300 ms, so one playback mixes both
        // file types.
        factory.convertPCMtoWAV(raw.getPath(), wav.getPath());

        FilePlaybackBeanList parts = new FilePlaybackBeanList();
        parts.add(new FilePlaybackBean(wav.getPath(), FilePlaybackType.FPT_WAV));
        parts.add(new FilePlaybackBean(raw.getPath(), FilePlaybackType.FPT_PCM_8KHZ));

        // Listener callbacks may come from the playback thread while the test thread reads, hence
        // a thread-safe list.
        final List<String> events = new CopyOnWriteArrayList<String>();
        // Released once, by whichever of mediaEnded or errorOccurred comes first, so an error does
        // not leave the test waiting out the timeout.
        final CountDownLatch ended = new CountDownLatch(1);
        FilePlayback playback = factory.createMultipartFilePlayback(parts, new FilePlaybackListener() {
            public void errorOccurred(int position, Throwable t) {
                events.add("error " + t);
                ended.countDown();
            }

            public void mediaEnded(int duration) {
                events.add("end " + duration);
                ended.countDown();
            }

            public void partEnded(int index, int position) {
                events.add("part " + index + " " + position);
            }

            public void currentPosition(int position) {
            }
        }, FilePlaybackFactory.MINIMUM_POSITION_INTERVAL);

        // The duration is known before playing: 300 ms for each of the two parts gives 600.
        assertEquals(600, playback.getDuration());
        // Creation also fills in the duration of each bean, here the raw part.
        assertEquals(300, parts.get(1).getDuration());
        playback.play();
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        playback.close();

        // Part 0 ends at position 300, the end of its own audio.
        assertTrue(events.contains("part 0 300"), events.toString());
        // mediaEnded must come last, after every part notification.
        assertEquals("end 600", events.get(events.size() - 1));
    }

    @Test
    void skippingForwardPastTheEndOfTheLastPartEndsTheMedia() throws Exception {
        FilePlaybackFactoryImpl factory = new FilePlaybackFactoryImpl();
        factory.init();
        FilePlaybackBeanList parts = new FilePlaybackBeanList();
        parts.add(new FilePlaybackBean(pcm("a.pcm").getPath(), FilePlaybackType.FPT_PCM_8KHZ));
        parts.add(new FilePlaybackBean(pcm("b.pcm").getPath(), FilePlaybackType.FPT_PCM_8KHZ));
        final List<String> events = new CopyOnWriteArrayList<String>();
        final CountDownLatch ended = new CountDownLatch(1);
        FilePlayback playback = factory.createMultipartFilePlayback(parts, new FilePlaybackListener() {
            public void errorOccurred(int position, Throwable t) {
                events.add("error " + t);
                ended.countDown();
            }

            public void mediaEnded(int duration) {
                events.add("end " + duration);
                ended.countDown();
            }

            public void partEnded(int index, int position) {
            }

            public void currentPosition(int position) {
            }
        }, FilePlaybackFactory.MINIMUM_POSITION_INTERVAL);

        // 400 falls inside the second part, which covers 300 to 600; skipping 1000 forward aims at
        // 1400, past the end.
        playback.play(400);
        playback.skipForward(1000);
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        playback.close();

        // There must be exactly one event: the end reported with the full 600, and no error.
        assertEquals("[end 600]", events.toString());
    }

    @Test
    void playingAgainReportsTheNewStartPositionAtOnce() throws Exception {
        FilePlaybackFactoryImpl factory = new FilePlaybackFactoryImpl();
        factory.init();
        FilePlaybackBeanList parts = new FilePlaybackBeanList();
        parts.add(new FilePlaybackBean(pcm("a.pcm").getPath(), FilePlaybackType.FPT_PCM_8KHZ));
        parts.add(new FilePlaybackBean(pcm("b.pcm").getPath(), FilePlaybackType.FPT_PCM_8KHZ));
        final CountDownLatch ended = new CountDownLatch(1);
        FilePlayback playback = factory.createMultipartFilePlayback(parts, new FilePlaybackListener() {
            public void errorOccurred(int position, Throwable t) {
            }

            public void mediaEnded(int duration) {
                ended.countDown();
            }

            public void partEnded(int index, int position) {
            }

            public void currentPosition(int position) {
            }
        }, FilePlaybackFactory.MINIMUM_POSITION_INTERVAL);

        playback.play();
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // The parts keep the positions where the first play ended (300 each) until the worker starts them again.
        playback.play(400);
        // Read at once, before the worker could move far.
        int position = playback.getPosition();
        playback.close();

        // The position must be at least the requested start and below the end, so the old position
        // of 300 must not be reported.
        assertTrue(position >= 400 && position < 600, "position " + position);
    }

    @Test
    void rejectsAPositionIntervalOutsideTheBounds() throws Exception {
        FilePlaybackFactoryImpl factory = new FilePlaybackFactoryImpl();
        factory.init();
        FilePlaybackBeanList parts = new FilePlaybackBeanList();
        parts.add(new FilePlaybackBean(pcm("a.pcm").getPath(), FilePlaybackType.FPT_PCM_8KHZ));

        assertThrows(IllegalArgumentException.class,
                () -> factory.createMultipartFilePlayback(parts, null, FilePlaybackFactory.MAXIMUM_POSITION_INTERVAL + 1));
    }

    @Test
    void aMissingFileFailsTheCreation() throws Exception {
        FilePlaybackFactoryImpl factory = new FilePlaybackFactoryImpl();
        factory.init();
        FilePlaybackBeanList parts = new FilePlaybackBeanList();
        parts.add(new FilePlaybackBean(new File(dir, "none.wav").getPath(), FilePlaybackType.FPT_WAV));

        // The missing file is detected at creation, not when play starts.
        assertThrows(FileNotFoundException.class, () -> factory.createMultipartFilePlayback(parts, null));
    }
}
