/*
 * A started service that waits for a delay taken from the start intent (2000 ms if absent), opens
 * the launch activity of the package named in the intent, then stops itself.
 */
package com.example.drugbasic;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class killSelfService extends Service {
    private Handler handler = new Handler();
    private static long stopDelayed = 2000;

    private String PackageName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //延时重新启动指定包的应用，然后停止自身
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Static, so each start overwrites the delay shared by every instance.
        stopDelayed = intent.getLongExtra("Delayed", 2000);
        PackageName = intent.getStringExtra("PackageName");
        Runnable r = () -> {
            startActivity(getPackageManager().getLaunchIntentForPackage(PackageName));
            stopSelf();
        };
        //实现延时启动Activity的功能
        handler.postDelayed(r, stopDelayed);
        // If the process is killed before stopSelf, the system restarts the service and delivers
        // the same intent again.
        return START_REDELIVER_INTENT;
    }

}
