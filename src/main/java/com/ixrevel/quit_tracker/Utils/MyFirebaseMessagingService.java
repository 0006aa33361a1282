/*
 * Receives Firebase Cloud Messaging events. Data messages of type "99" are copied into an adModel
 * and saved through AppPref. Each new registration token triggers a subscription to a fixed topic.
 * Other message types and notification-only messages are logged on arrival and otherwise ignored.
 */
package com.ixrevel.quit_tracker.Utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrevel.quit_tracker.model.adModel;

public class MyFirebaseMessagingService extends FirebaseMessagingService{
    private final String TAG="MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG,"onMessageReceived");
        // A message with no data payload is ignored.
        if (remoteMessage.getData().size() > 0) {
        try{
        String type=remoteMessage.getData().get("type");
        // A payload without a "type" key makes get return null, so equals throws; the catch below
        // logs the trace and the message is dropped.
        if(type.equals("99")) {
            adModel objAdModel=new adModel();
            objAdModel.setAppOpen(remoteMessage.getData().get("app_open"));
            objAdModel.setInterstitial(remoteMessage.getData().get("interstitial"));
            objAdModel.setBanner(remoteMessage.getData().get("banner"));
            objAdModel.setNativeAd(remoteMessage.getData().get("native_ad"));
            objAdModel.setRewarded(remoteMessage.getData().get("rewarded"));
            objAdModel.setPublisherId(remoteMessage.getData().get("publisher_id"));
            objAdModel.setAppId(remoteMessage.getData().get("app_id"));
            objAdModel.setAdType(remoteMessage.getData().get("ad_type"));
            // Any key missing from the payload leaves its adModel field null, and the whole object
            // is saved as it is.
            AppPref.setAdModel(objAdModel);
            Log.e(TAG,"type:"+remoteMessage.getData().get("type")+" => "+remoteMessage.getData().get("ad_type"));
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        }
    }


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        // The token itself is not passed on; the method only subscribes this install to a topic.
        sendRegistrationToServer(token);
    }

    public void sendRegistrationToServer(String token) {
        FirebaseMessaging.getInstance().subscribeToTopic("ixrevelQuitTracker")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Only whether the subscription succeeded is logged; a failure is not
                        // retried.
                        Log.d(TAG, "subscribeToTopic onComplete"+task.isSuccessful());
                    }
                });
    }
}
