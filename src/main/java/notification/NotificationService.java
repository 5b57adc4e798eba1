/*
 * Posts one local notification each time the service receives an intent, showing one of four fixed
 * messages chosen at random as both ticker and title. onHandleIntent runs on the IntentService
 * worker thread. It builds a tap target that opens MainActivity and hands the built notification
 * to the system notification manager under the fixed id 1, so each new post replaces the previous
 * one instead of stacking.
 */
package notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixletra.ganpati_mouse_modak.MainActivity;
import com.ixletra.ganpati_mouse_modak.R;

import java.util.Random;

public class NotificationService extends IntentService {
    private static final String TAG = "BANANEALARM";
    private static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    /**
     * Inclusive bounds of the message index; maxValue must stay equal to notification_text.length
     * - 1 or the array lookup below goes out of range.
     */
    int minValue=0, maxValue=3;
    String[] notification_text={"It's time to worship now", "Don't miss today's Ganapati darshan" ,
            "Open the app & worship lord Ganesha", "It's time to pray for yourself"};
    public NotificationService() {
        super("AlarmService");

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Random r = new Random();
        // nextInt(3 - 0 + 1) + 0 is nextInt(4), so the index is 0, 1, 2 or 3, one for each
        // message.
        int myRandomNumber = r.nextInt(maxValue - minValue + 1) + minValue;

        Log.i(TAG, "Alarm Service has started."+notification_text[myRandomNumber]);


        Context context = this.getApplicationContext();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mIntent = new Intent(this, MainActivity.class);


        // Request code 1 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // refreshes its intent instead of creating a second one.
        pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Resources res = this.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Tapping opens MainActivity and auto-cancel then removes the notification; only the
        // default sound is taken from the system defaults.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.icon))
                .setTicker(notification_text[myRandomNumber])
                .setAutoCancel(true)
                .setContentTitle(notification_text[myRandomNumber])
                .setDefaults(Notification.DEFAULT_SOUND);

        notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
