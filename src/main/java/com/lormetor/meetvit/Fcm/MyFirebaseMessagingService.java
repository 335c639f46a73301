/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications or locally
 * stored chat messages. onMessageReceived passes every message with a non-empty data map to
 * sendNotification(RemoteMessage), which branches on the "pushType" key. Types "1" and "2" build a
 * MainActivity intent with extras and post a notification. Type "3" parses a JSON "data" field
 * into a Message and hands new messages to onReceiveMessage. That method writes TABLE_CHAT and
 * TABLE_PAST_CHAT first and then posts a per-sender notification through sendNotificationChat.
 * Each posting path creates the notification channel on API 26 and later before calling notify.
 */
package com.lormetor.meetvit.Fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Chat.Message.Message;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_PAST_CHAT;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final static String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // A message whose data map is empty is only logged with its sender, and no
            // notification is built from it here.
            sendNotification(remoteMessage);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message body received.
     */
    private void sendNotification(RemoteMessage remoteMessage) {

        // This default intent is kept when pushType is none of "1", "2" or "3". For example,
        // pushType "4" skips every branch, so title and body stay "" and a notification with empty
        // text opens MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        String title = "", body = "", userFromId, userFromName, userId;
        // Type "1" carries the receiving user id, the other user's id and the other user's name,
        // and sets ISMATCH so MainActivity can tell this launch apart from a profile-view launch.
        if (remoteMessage.getData().get("pushType").equalsIgnoreCase("1")) {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            userId = remoteMessage.getData().get("userId");
            userFromId = remoteMessage.getData().get("userFromId");
            userFromName = remoteMessage.getData().get("userFromName");
            intent.putExtra(Constants.USERID, userId);
            intent.putExtra(Constants.USERIDFROM, userFromId);
            intent.putExtra(Constants.USERIDFROM_NAME, userFromName);
            intent.putExtra(Constants.ISMATCH, true);

            body = remoteMessage.getData().get("body");
            title = remoteMessage.getData().get("title");
        } else if (remoteMessage.getData().get("pushType").equalsIgnoreCase("2")) {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            userFromId = remoteMessage.getData().get("id");
            intent.putExtra(Constants.USERIDFROM, userFromId);
            intent.putExtra(Constants.ISVIEWPROFILE, true);

            body = remoteMessage.getData().get("body");
            title = remoteMessage.getData().get("title");


        } else if (remoteMessage.getData().get("pushType").equalsIgnoreCase("3")) {
            try {
                JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("data"));
                // The sender id is compared as text against ChatActivity.user_id, and a matching
                // message is neither stored nor notified.
                if (!jsonObject.getString("senderId").equalsIgnoreCase(ChatActivity.user_id + "")) {
                    Message message = new Message();
                    message.setProfile_pic(jsonObject.getString("profile_pic"));
                    message.setUserName(jsonObject.getString("userName"));
                    message.setMessage(jsonObject.getString("message"));
                    message.setMessageType(jsonObject.getInt("message_type"));
                    // The push title is filled with the message text itself, not with a separate
                    // title field.
                    message.setPushtitle(jsonObject.getString("message"));
                    message.setSenderId(jsonObject.getString("senderId"));
                    message.setTimetoken(jsonObject.getLong("timetoken"));
                    message.setUserid(jsonObject.getString("userid"));
                    TABLE_CHAT table_chat = new TABLE_CHAT(this);
                    // The timetoken doubles as the message id. If the same timetoken arrives
                    // twice, the second delivery finds a row and is dropped, so nothing is stored
                    // or notified twice.
                    if (table_chat.getByMessageID(message.getTimetoken()) == null) {
                        onReceiveMessage(message);
                    }

                }
            } catch (JSONException e) {
                // A missing key or malformed JSON makes getString, getInt or getLong throw. The
                // whole message is then dropped without storing or notifying.
                e.printStackTrace();
            }
            return;
        }

        // Request code 1 with FLAG_ONE_SHOT yields a pending intent that can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // The channel id comes from a string resource and is the same one used by the other two
        // notification methods.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setChannelId(channelId)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O (API 26). Creating a channel whose id
        // already exists does not add a second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each type "1" or "2" notification replace the previous one still on
        // screen.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Builds a match-style notification whose text is the sender's name. It uses request code 0
     * and the same fixed notification id 0 as the data-driven path.
     */
    private void sendNotification(String title, String userNameFrom, String userIdFrom, String userId) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.USERID, userId);
        intent.putExtra(Constants.USERIDFROM, userIdFrom);
        intent.putExtra(Constants.ISMATCH, true);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(userNameFrom)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * senderId must be a decimal integer, because Integer.parseInt throws NumberFormatException
     * otherwise and the message is lost before anything is stored.
     */
    void onReceiveMessage(Message message) {

        CHAT chat = new CHAT();
        // The row is keyed by the timetoken, which is the same value the duplicate check in
        // sendNotification looks up.
        chat.setChat_id(message.getTimetoken());
        chat.setMessage_type(message.getMessageType());
        chat.setMessage(message.getMessage());
        chat.setFrom_me(CHAT.FROM.OPPONENT.toInt());
        chat.setUser_id(Integer.parseInt(message.getSenderId()));

        TABLE_CHAT table_chat = new TABLE_CHAT(this);
        table_chat.insert(chat);

        // The past-chat table keeps one row per sender for the chat list. It is inserted on the
        // first message and updated on later ones. For example, two messages from user 42 leave a
        // single row holding the second message.
        PAST_CHAT past_chat = new PAST_CHAT();
        past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
        past_chat.setMessage(message.getMessage());
        past_chat.setChat_id(message.getTimetoken());
        past_chat.setUsername(message.getUserName());
        past_chat.setProfile_pic(message.getProfile_pic());

        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(this);

        if (table_past_chat.getByID(past_chat.getUser_id()) == null) {
            table_past_chat.insert(past_chat);
        } else {
            table_past_chat.update(past_chat);
        }

        // The notification is posted only after both tables are written, so a chat opened from it
        // can already find the message.
        sendNotificationChat(message.getUserName(), message.getMessage(), message.getSenderId(), message.getProfile_pic());
    }

    /**
     * Posts one notification per sender. The sender name is the title and the message text is the
     * body, and tapping it opens MainActivity with the sender's id, name and image as extras.
     */
    public void sendNotificationChat(String title, String message, String userIdFrom, String userImage) {

        Log.e(TAG, "sendNotification: " + userIdFrom);
        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("user_id", userIdFrom);
        // Both first_name and last_name receive the same title string, which is the sender's user
        // name.
        intent.putExtra("first_name", title);
        intent.putExtra("last_name", title);
        intent.putExtra("image", userImage);

        // The sender id as request code keeps one pending intent per sender; FLAG_UPDATE_CURRENT
        // gives it the extras of that sender's latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(userIdFrom), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Using the sender id as the notification id makes a newer message from the same sender
        // replace that sender's notification. For example, sender "42" always posts under id 42,
        // while other senders keep their own entries.
        notificationManager.notify(Integer.parseInt(userIdFrom), notificationBuilder.build());
    }
}
