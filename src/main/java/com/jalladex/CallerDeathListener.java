/*
 * Returns a caller's token to the API's token pool when that caller's binder process dies.
 */
package com.jalladex;

import android.os.IBinder;
import android.util.Log;

class CallerDeathListener implements IBinder.DeathRecipient {
    final JalladexApi api;
    private final int token;

    CallerDeathListener(JalladexApi api, int token) {
        this.api = api;
        this.token = token;
    }

    @Override
    public void binderDied() {
        Log.d("JalladexAPI", "Our caller is DEAD.  Releasing.");
        // Frees only the token given at construction.
        api.tokens.release(this.token);
    }
}
