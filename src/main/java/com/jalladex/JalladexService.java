/*
 * Each bind builds a new JalladexApi, so every binding gets its own token table.
 */
package com.jalladex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JalladexService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new JalladexApi();
    }
}
