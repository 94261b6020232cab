/*
 * Holds one track's extractor, AudioTrack, state and callbacks; prepareAsync and seekTo each start
 * a fresh thread running a runnable given this track, while setDataSource reads path, so path must
 * be set before it runs.
 */
package com.jalladex;

import android.media.AudioTrack;
import android.media.MediaExtractor;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

class JalladexTrack {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnErrorListener {
        void onError(int what, int extra);
    }

    final ReentrantLock lock = new ReentrantLock();
    final MediaExtractor extractor = new MediaExtractor();
    String path;
    int state;
    int pendingSeek;
    AudioTrack player;
    CallerDeathListener deathListener;
    OnPreparedListener preparedListener;
    OnSeekCompleteListener seekListener;
    OnErrorListener errorListener;

    void prepareAsync() {
        new Thread(new PrepareRunnable(this)).start();
    }

    void seekTo(int msec) {
        new Thread(new SeekRunnable(this, msec)).start();
    }

    void setDataSource() throws IOException {
        extractor.setDataSource(path);
        extractor.selectTrack(0);
        int rate = extractor.getTrackFormat(0).getInteger("sample-rate");
        // Music stream, stereo, 16-bit PCM, streaming, with one second of buffer.
        player = new AudioTrack(3, rate, 12, 2, rate * 4, 1);
    }

    void applyPendingSeek() {
        // The long multiply keeps large positions exact: 3,000,000 ms becomes 3,000,000,000 µs,
        // beyond int range.
        extractor.seekTo(pendingSeek * 1000L, 2);
    }

    void notifyError(int what, int extra) {
        // State is set before the callback, and errorListener must be assigned or the call throws
        // NullPointerException.
        state = 9;
        errorListener.onError(what, extra);
    }
}
