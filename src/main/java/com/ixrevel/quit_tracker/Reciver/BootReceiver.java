/*
 * Calls Constant.remind24 and Constant.remind3hour again whenever the system reports boot
 * completed, a clock change or this app's package being replaced; a null intent or an empty action
 * is ignored.
 */
package com.ixrevel.quit_tracker.Reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixrevel.quit_tracker.Utils.Constant;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Boot", "SystemBootReceiver");

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so this check must stay ahead of
        // the switch.
        if (action == null || action.isEmpty()) {
            return;
        }

        // All three actions make the same two calls; any other action matches no case and does
        // nothing.
        switch (action) {

            case Intent.ACTION_BOOT_COMPLETED:
                Constant.remind24(context);
                Constant.remind3hour(context);
                break;

            case Intent.ACTION_TIME_CHANGED:
                Constant.remind24(context);
                Constant.remind3hour(context);
                break;

            case Intent.ACTION_MY_PACKAGE_REPLACED:
                Constant.remind24(context);
                Constant.remind3hour(context);
                break;
        }
    }
}
