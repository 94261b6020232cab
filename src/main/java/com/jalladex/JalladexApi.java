/*
 * Maps integer tokens to tracks opened by remote callers, linking each caller's binder death to a
 * listener that carries the token.
 */
package com.jalladex;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

class JalladexApi extends Binder {
    static class Tokens extends SparseArray<JalladexTrack> {
        int last;

        /**
         * Drops the token before releasing its AudioTrack; an unknown token or a track with no
         * player releases nothing.
         */
        void release(int token) {
            JalladexTrack track = get(token);
            remove(token);
            if (track != null && track.player != null) {
                track.player.release();
            }
        }
    }

    final Tokens tokens = new Tokens();

    int open(IBinder caller, JalladexTrack track) throws RemoteException {
        int token = ++tokens.last;
        // The track holds the listener: the binder may keep it only weakly.
        track.deathListener = new CallerDeathListener(this, token);
        // Linking runs before the put, so a RemoteException leaves the track unstored though its
        // token number is spent.
        caller.linkToDeath(track.deathListener, 0);
        tokens.put(token, track);
        return token;
    }
}
