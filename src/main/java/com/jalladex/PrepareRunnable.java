/*
 * Loads a track's data source on a worker, sends any failure through the track's error callback,
 * and marks it prepared unless its state is 9. It then calls the prepared listener.
 */
package com.jalladex;

import android.util.Log;

import java.io.IOException;

class PrepareRunnable implements Runnable {
    final JalladexTrack track;

    PrepareRunnable(JalladexTrack track) {
        this.track = track;
    }

    @Override
    public void run() {
        try {
            track.setDataSource();
        } catch (IOException e) {
            Log.e("JalladexTrack", "Failed setting data source!", e);
            e.printStackTrace();
            // An IOException maps to -1004; every other exception maps to -1010, each with extra
            // -2.
            track.notifyError(-1004, -2);
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            track.notifyError(-1010, -2);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            track.notifyError(-1010, -2);
            return;
        }

        // State 9 is kept as it is, not overwritten with prepared (3).
        if (track.state != 9) {
            track.state = 3;
            Log.d("JalladexTrack", "State changed to STATE_PREPARED");
        }
        try {
            // Listener failures are only logged, so the state set above stands.
            track.preparedListener.onPrepared();
        } catch (Exception e) {
            Log.e("JalladexTrack", "RemoteException trying to call onPrepared after prepareAsync", e);
        }
    }
}
