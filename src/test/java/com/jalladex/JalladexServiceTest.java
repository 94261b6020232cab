/*
 * Drives a Robolectric-bound JalladexApi through prepare, seek and caller death, using a fake
 * extractor track registered at /song.pcm and a queue that the listeners fill in order.
 */
package com.jalladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Binder;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JalladexServiceTest {
    /**
     * take() blocks until an event arrives, so the timeout stops a missing callback from hanging
     * the run.
     */
    @Test(timeout = 20000)
    public void preparesSeeksAndReleasesOnCallerDeath() throws Exception {
        JalladexApi api = (JalladexApi) Robolectric.buildService(JalladexService.class).create().get().onBind(null);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/song.pcm"),
                MediaFormat.createAudioFormat("audio/raw", 44100, 2), new byte[4096]);
        LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
        JalladexTrack track = new JalladexTrack();
        track.path = "/song.pcm";
        track.preparedListener = () -> events.add("prepared");
        track.seekListener = () -> events.add("seek");
        Binder caller = new Binder();
        int token = api.open(caller, track);

        track.prepareAsync();
        assertEquals("prepared", events.take());
        // 3,000,000 ms is 3,000,000,000 µs, above Integer.MAX_VALUE.
        track.seekTo(3_000_000);
        assertEquals("seek", events.take());
        // Fires the only death recipient recorded on the caller, as if its process died; the token
        // must then be gone from the table.
        shadowOf(caller).getDeathRecipients().get(0).binderDied();
        assertNull(api.tokens.get(token));
    }
}
