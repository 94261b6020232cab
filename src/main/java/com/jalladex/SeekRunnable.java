/*
 * Seeks a track while holding its lock. With a player, it flushes the player and moves the
 * extractor to the new position. Without a player, it acts only in state 7, storing the position
 * as pending and applying it. Both paths then call the seek-complete listener.
 */
package com.jalladex;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.util.Log;

class SeekRunnable implements Runnable {
    final JalladexTrack track;
    private final int seekPosition;

    SeekRunnable(JalladexTrack track, int seekPosition) {
        this.track = track;
        this.seekPosition = seekPosition;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        track.lock.lock();
        try {
            if (track.player == null) {
                if (track.state == 7) {
                    track.pendingSeek = this.seekPosition;
                    track.applyPendingSeek();
                    track.seekListener.onSeekComplete();
                }
                return;
            }
            track.player.flush();
            // Converts milliseconds to microseconds; for example, 1500 becomes 1500000.
            track.extractor.seekTo(this.seekPosition * 1000L, 2);
            track.seekListener.onSeekComplete();
        } catch (Exception e) {
            // Listener RemoteExceptions are only logged; any other failure goes to the error
            // callback.
            if (e instanceof RemoteException) {
                Log.e("JalladexTrack", "Received RemoteException trying to call onSeekComplete in seekTo", e);
            } else {
                track.notifyError(-1010, -2);
            }
        } finally {
            track.lock.unlock();
        }
    }
}
