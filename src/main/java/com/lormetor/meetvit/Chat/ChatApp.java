/*
 * Keeps the logged-in user's real-time chat in step with PubNub, where each user's channel name is
 * their numeric user id. When the app starts, it subscribes to the user's own channel and then
 * pulls stored history newer than the saved "last" timetoken. Incoming chat, delivered, read,
 * block, unblock and unmatch events are written to the TABLE_CHAT and TABLE_PAST_CHAT SQLite
 * tables and passed to whichever ChatActivity or ChatFragment has registered itself. Each outgoing
 * receipt or block notice uses its own short-lived PubNub client, which publishes to the peer's
 * channel and is destroyed in the publish callback. A chat message from anyone other than the open
 * conversation's peer raises a system notification.
 */
package com.lormetor.meetvit.Chat;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.App;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Chat.Message.Message;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_PAST_CHAT;
import com.lormetor.meetvit.Fragments.ChatFragment;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.GeneralHelper;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.orhanobut.hawk.Hawk;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.ArrayList;
import java.util.Arrays;

public class ChatApp extends Application {

    /**
     * Log tag for every message from this class; it takes its text from the App class, so log
     * lines carry that name.
     */
    private static final String TAG = App.class.getSimpleName();
    /**
     * Long-lived client created by subscribeToMessagingChannel and later used by
     * getOfflineMessages for the history call; it stays null until that subscribe has run.
     */
    private PubNub pubnub;

    /**
     * Logged-in user id as a string, refreshed at the start of both receive paths; a message is
     * handled only when its userid field matches this, ignoring case.
     */
    String my_user_id = "";

    /**
     * Conversation screen currently in the foreground, set and cleared by
     * onConversationResumed/onConversationPaused; null means no conversation is open, so incoming
     * messages raise notifications.
     */
    ChatActivity chatActivity;
    /**
     * Past-chat list currently shown, set and cleared by onPastChatResumed/onPastChatPaused; null
     * means no list refresh is needed.
     */
    ChatFragment chatFragment;

    @Override
    public void onCreate() {
        super.onCreate();
        // Hawk has to be initialised before the login check and the "last" timetoken reads below.
        Hawk.init(this).build();
        if (HawkAppUtils.getInstance().getIsLogin()) {
            // The order matters: subscribing creates the pubnub client, and getOfflineMessages
            // dereferences that client for its history request.
            subscribeToMessagingChannel();
            getOfflineMessages();
        }
    }

    /**
     * Fetches stored channel history newer than the saved "last" timetoken and runs each entry
     * through the same handling as live messages, so events sent while no listener was running are
     * not lost. If nothing has ever been saved under "last", no request is made.
     */
    public void getOfflineMessages() {
        my_user_id = "" + HawkAppUtils.getInstance().getUSER().getUser().getId();
        if (!HawkAppUtils.getInstance().getIsLogin()) return;
        TABLE_CHAT table_chat = new TABLE_CHAT(this);
        // The user's own channel; peers publish to it, so history read from it holds both their
        // messages and their receipts.
        String channelName = "" + HawkAppUtils.getInstance().getUSER().getUser().getId();
        if (Hawk.contains("last")) {
            final long last = Hawk.get("last");
            Log.e(TAG, "onResponse set: " + last);
            // The end bound is last + 1, so the message whose timetoken was saved is left out. For
            // example, a stored last of 1000 asks for entries from 1001 onward.
            pubnub.history().channel(channelName).includeTimetoken(true).end(last + 1).async(new PNCallback<PNHistoryResult>() {
                @Override
                public void onResponse(PNHistoryResult result, PNStatus status) {
                    if (!status.isError()) {
                        Log.e(TAG, "onResponse: status:" + result);
                        for (int i = 0; i < result.getMessages().size(); i++) {
                            PNHistoryItemResult pnHistoryItemResult = result.getMessages().get(i);
                            JsonElement element = pnHistoryItemResult.getEntry();
                            try {
                                Message message = new Gson().fromJson(element.getAsJsonObject(), Message.class);
                                // Entries meant for another user are skipped, and "last" is only
                                // advanced by entries that pass this check.
                                if (!my_user_id.equalsIgnoreCase(message.getUserid())) continue;
                                // Saves the batch's end timetoken once per matching entry, so
                                // after the loop "last" marks the end of this page for the next
                                // call.
                                Hawk.put("last", result.getEndTimetoken());

                                // Chat rows are keyed by the message timetoken, so an entry that
                                // was already stored, for example by the live listener, is skipped
                                // here.
                                if (table_chat.getByMessageID(message.getTimetoken()) != null) continue;

                                // This branch takes chat messages sent by someone else. Everything
                                // else, including receipts, block notices and messages this user
                                // sent, goes to the else branch, where a plain message from this
                                // user matches no case and is ignored.
                                if (!message.getSenderId().equalsIgnoreCase(channelName) && message.getMessageType() == Message.Type.MESSAGE.toInt()) {
                                    if (message.getMessageType() != CHAT.MESSAGE_TYPE.BLOCK.toInt()) {
                                        if (table_chat.getByMessageID(message.getTimetoken()) == null) {
                                            // Stores the message, sends a delivered receipt,
                                            // updates the past-chat row, and either refreshes the
                                            // open screen or posts a notification.
                                            onReceiveMessage(message);
                                        }
                                    } else {
                                        PAST_CHAT past_chat = new PAST_CHAT();
                                        // Integer.parseInt throws for a non-numeric sender id; the
                                        // catch below logs it and the loop moves on to the next
                                        // entry.
                                        past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
                                        past_chat.setIs_block_me(1);
                                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                                        table_past_chat.update_is_block_from(past_chat);
                                        if (chatFragment != null && !isMyMessage(message)) {
                                            chatFragment.onRecieveMessage();
                                        }
                                        if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                                            chatActivity.onRecieveMessage();
                                        }
                                    }
                                } else {
                                    // Delivered and read receipts carry the timetokens of this
                                    // user's own messages in ids; they are joined with commas for
                                    // one bulk update, e.g. ["11","12"] becomes "11,12".
                                    if (message.getMessageType() == Message.Type.DELIVERED.toInt()) {
                                        TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                                        if (message.getIds() != null) {
                                            table_chat.deliveredAll(TextUtils.join(",", message.getIds()));
                                            if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                                                // The false argument marks these ids as delivered
                                                // rather than read; only a screen open on the
                                                // sender's conversation is told.
                                                chatActivity.onReadDeliveredRecieved(false, message.getIds());
                                            }
                                        }
                                    } else if (message.getMessageType() == Message.Type.READ.toInt()) {
                                        TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                                        if (message.getIds() != null) {
                                            table_chat.readAll(TextUtils.join(",", message.getIds()));
                                            if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                                                chatActivity.onReadDeliveredRecieved(true, message.getIds());
                                            }
                                        }
                                    } else if (message.getMessageType() == Message.Type.BLOCK.toInt()) {
                                        // A BLOCK notice from a peer sets is_block_from to 1 on
                                        // that peer's past-chat row, so the row records that they
                                        // blocked this user.
                                        PAST_CHAT past_chat = new PAST_CHAT();
                                        past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
                                        past_chat.setIs_block_from(1);
                                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                                        table_past_chat.update_is_block_from(past_chat);
                                        if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                                            chatActivity.onBlockUnBlock();
                                        }
                                    } else if (message.getMessageType() == Message.Type.UnBlocked.toInt()) {
                                        // UnBlocked clears the same flag to 0, reversing the BLOCK
                                        // case above.
                                        PAST_CHAT past_chat = new PAST_CHAT();
                                        past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
                                        past_chat.setIs_block_from(0);
                                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                                        table_past_chat.update_is_block_from(past_chat);
                                        if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                                            chatActivity.onBlockUnBlock();
                                        }
                                    } else if (message.getMessageType() == Message.Type.UNMATCH.toInt()) {
                                        // Unmatch removes the peer's past-chat row and every
                                        // stored message with them. Unlike the live path, this
                                        // path does not notify the UI.
                                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                                        table_past_chat.deletePastChat(message.getSenderId());
                                        TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                                        table_chat.deleteAll("" + message.getSenderId());
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "getOfflineMessages: ", e);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds the app's long-lived PubNub client, using the user id as UUID and channel name,
     * attaches the listener that dispatches live events by message type, and subscribes with
     * presence. It returns early when not logged in, but the user id is read first, so a stored
     * user object is required either way.
     */
    public void subscribeToMessagingChannel() {
        my_user_id = "" + HawkAppUtils.getInstance().getUSER().getUser().getId();
        if (!HawkAppUtils.getInstance().getIsLogin()) return;
        Log.e(TAG, "subscribeToMessagingChannel: ");
        String channelName = "" + HawkAppUtils.getInstance().getUSER().getUser().getId();
        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setSubscribeKey(getString(R.string.pubnub_subscribe_key));
        pnConfiguration.setPublishKey(getString(R.string.pubnub_publish_key));
        // LINEAR reconnection makes the client retry on its own after the connection drops.
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        pnConfiguration.setOrigin(AppUtils.PUBNUB_ORIGIN);
        pnConfiguration.setSecure(AppUtils.PUBNUB_SECURE);
        pnConfiguration.setUuid(channelName);
        pubnub = new PubNub(pnConfiguration);
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(@NonNull PubNub pubNub, @NonNull PNStatus pnStatus) {
                // Status events are logged only; each category branch below is empty.
                Log.e(TAG, "status: " + pnStatus.isError() + " " + pnStatus.getCategory().name());
                if (pnStatus.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNConnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNReconnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNDecryptionErrorCategory) {

                }
            }

            @Override
            public void message(@NonNull PubNub pubNub, @NonNull PNMessageResult pnMessageResult) {
                // Messages that arrive while the app is in the background are dropped here before
                // "last" is updated, so a later history fetch can still pick them up.
                if (!GeneralHelper.isAppInForeground(ChatApp.this)) return;
                Gson gson = new Gson();
                Log.e(TAG, "message: " + pnMessageResult.getMessage());
                // The timetoken is saved before the recipient check, so messages addressed to
                // someone else also advance "last".
                Hawk.put("last", pnMessageResult.getTimetoken());
                Message message = gson.fromJson(pnMessageResult.getMessage(), Message.class);
                if (!my_user_id.equalsIgnoreCase(message.getUserid())) return;
                if (message.getMessageType() == Message.Type.MESSAGE.toInt()) {
                    TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                    // Dedup by timetoken: a message already stored from history is not inserted or
                    // notified twice.
                    if (table_chat.getByMessageID(message.getTimetoken()) == null) {
                        onReceiveMessage(message);
                    }
                } else if (message.getMessageType() == Message.Type.DELIVERED.toInt()) {
                    TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                    if (message.getIds() != null) {
                        table_chat.deliveredAll(TextUtils.join(",", message.getIds()));
                        if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                            // Same receipt handling as the history path; the open conversation
                            // updates its ticks only if it is with the receipt's sender.
                            chatActivity.onReadDeliveredRecieved(false, message.getIds());
                        }
                    }
                } else if (message.getMessageType() == Message.Type.READ.toInt()) {
                    TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                    if (message.getIds() != null) {
                        table_chat.readAll(TextUtils.join(",", message.getIds()));
                        if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                            chatActivity.onReadDeliveredRecieved(true, message.getIds());
                        }
                    }
                } else if (message.getMessageType() == Message.Type.BLOCK.toInt()) {
                    PAST_CHAT past_chat = new PAST_CHAT();
                    past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
                    // is_block_from = 1 records that the sender has blocked this user; the open
                    // conversation with that sender reloads its block state.
                    past_chat.setIs_block_from(1);
                    TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                    table_past_chat.update_is_block_from(past_chat);
                    if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                        chatActivity.onBlockUnBlock();
                    }
                } else if (message.getMessageType() == Message.Type.UnBlocked.toInt()) {
                    PAST_CHAT past_chat = new PAST_CHAT();
                    past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
                    // Unblock resets is_block_from to 0 and refreshes the same conversation
                    // screen.
                    past_chat.setIs_block_from(0);
                    TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                    table_past_chat.update_is_block_from(past_chat);
                    if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
                        chatActivity.onBlockUnBlock();
                    }
                } else if (message.getMessageType() == Message.Type.UNMATCH.toInt()) {
                    TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatApp.this);
                    // Unmatch wipes both the peer's past-chat row and the message history, then
                    // tells any open list and the peer's open conversation.
                    table_past_chat.deletePastChat(message.getSenderId());
                    TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                    table_chat.deleteAll("" + message.getSenderId());

                    // The list is only told when the notice came from another user; isMyMessage
                    // compares the sender id with the logged-in id.
                    if (chatFragment != null && !isMyMessage(message)) {
                        chatFragment.onBlock();
                    }

                    if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {

                        chatActivity.onUnMatch();
                    }
                }
            }

            @Override
            public void presence(@NonNull PubNub pubNub, @NonNull PNPresenceEventResult pnPresenceEventResult) {
                Log.e(TAG, "presence: " + pnPresenceEventResult.getEvent());
            }
        });
        // Listens on the user's own channel only; peers publish to it, and presence events are
        // just logged.
        pubnub.subscribe().withPresence().channels(Arrays.asList(
                channelName
        )).execute();
    }

    /**
     * Turns an incoming chat message into a CHAT row marked as from the opponent, with the
     * timetoken as chat_id, then acknowledges delivery right away. It then inserts or updates the
     * sender's PAST_CHAT summary, so the list shows one row per peer with their latest message,
     * name and picture.
     */
    void onReceiveMessage(Message message) {
        CHAT chat = new CHAT();
        chat.setChat_id(message.getTimetoken());
        chat.setMessage_type(message.getMessageType());
        chat.setMessage(message.getMessage());
        chat.setFrom_me(CHAT.FROM.OPPONENT.toInt());
        chat.setUser_id(Integer.parseInt(message.getSenderId()));
        new TABLE_CHAT(this).insert(chat);
        // The receipt is published as soon as the row is stored, before any UI update or
        // notification.
        sendDeliveredMessage(message);

        PAST_CHAT past_chat = new PAST_CHAT();
        past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
        past_chat.setMessage(message.getMessage());
        past_chat.setChat_id(message.getTimetoken());
        past_chat.setUsername(message.getUserName());
        // is_block_me is set to 1 only when the message type is BLOCK; any other type writes 0 and
        // so clears an earlier flag on update.
        if (message.getMessageType() == Message.Type.BLOCK.toInt()) {
            past_chat.setIs_block_me(1);
        } else {
            past_chat.setIs_block_me(0);
        }
        past_chat.setProfile_pic(message.getProfile_pic());
        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(this);
        // Upsert keyed by the sender's user id: the first message creates the row, and later ones
        // overwrite it with the newest text and chat_id.
        if (table_past_chat.getByID(past_chat.getUser_id()) == null) {
            table_past_chat.insert(past_chat);
        } else {
            table_past_chat.update(past_chat);
        }

        if (chatFragment != null && !isMyMessage(message)) {
            chatFragment.onRecieveMessage();
        }

        // If the open conversation is with this sender, it refreshes in place. Otherwise a
        // notification is posted, including when a different conversation is open.
        if (chatActivity != null && chatActivity.getCurrentUserId() == Integer.parseInt(message.getSenderId())) {
            chatActivity.onRecieveMessage();
        } else {
            sendNotification(message.getUserName(), message.getMessage(), Integer.parseInt(message.getSenderId()),
                    message.getProfile_pic());
        }

    }



    /**
     * Posts a high-priority notification that opens MainActivity with the sender's id, name and
     * image as extras. Both the PendingIntent request code and the notification id are the sender
     * id, so each peer has at most one notification, and a new message from that peer replaces it.
     */
    public void sendNotification(String name, String message, int sender_id, String image) {
        Log.e(TAG, "sendNotification: " + sender_id);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user_id", "" + sender_id);
        intent.putExtra("first_name", name);
        // The same name goes into both first_name and last_name, because only one name is passed
        // in.
        intent.putExtra("last_name", name);
        intent.putExtra("image", image);
        // FLAG_UPDATE_CURRENT makes a PendingIntent that already exists for this sender take the
        // new extras instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, sender_id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(name)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification must belong to a channel. Creating a channel whose id
        // already exists leaves it unchanged, so this is safe to call on every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(sender_id, notificationBuilder.build());

    }

    /**
     * Tells the original sender that one message has arrived by publishing a DELIVERED notice to
     * the sender's channel. The notice carries this user as senderId, the sender as userid, and
     * the message timetoken as the only id. A throwaway client is used and destroyed once
     * publishing finishes.
     */
    public void sendDeliveredMessage(Message message_item) {
        if (!HawkAppUtils.getInstance().getIsLogin()) return;
        Message message = new Message();
        message.setSenderId("" + HawkAppUtils.getInstance().getUSER().getUser().getId());
        message.setMessageType(Message.Type.DELIVERED.toInt());
        // userid names the recipient of the notice; the receiving side drops any message whose
        // userid is not its own id.
        message.setUserid(message_item.getSenderId());
        ArrayList<String> ids = new ArrayList<>();
        ids.add("" + message_item.getTimetoken());
        message.setIds(ids);

        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setSubscribeKey(getString(R.string.pubnub_subscribe_key));
        pnConfiguration.setPublishKey(getString(R.string.pubnub_publish_key));
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        pnConfiguration.setOrigin(AppUtils.PUBNUB_ORIGIN);
        pnConfiguration.setSecure(AppUtils.PUBNUB_SECURE);
        pnConfiguration.setUuid(HawkAppUtils.getInstance().getUSER().getUser().getId() + "");

        PubNub pubnub = new PubNub(pnConfiguration);
        // The temporary client joins the peer's channel and then calls reconnect before
        // publishing; its listener does nothing.
        pubnub.subscribe().channels(Arrays.asList(
                message_item.getSenderId()
        )).execute();
        pubnub.reconnect();
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(@NonNull PubNub pubNub, @NonNull PNStatus pnStatus) {
                if (pnStatus.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNConnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNReconnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNDecryptionErrorCategory) {

                }
            }

            @Override
            public void message(@NonNull PubNub pubNub, @NonNull PNMessageResult pnMessageResult) {

            }

            @Override
            public void presence(@NonNull PubNub pubNub, @NonNull PNPresenceEventResult pnPresenceEventResult) {

            }
        });
        pubnub.publish()
                .channel(message_item.getSenderId())
                .message(message)
                .shouldStore(true).async(new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                if (!status.isError()) {
                    try {
                        TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                        if (message.getIds() != null) {
                            // After a successful publish, the same timetoken is marked delivered
                            // locally; any exception from the table update is swallowed.
                            table_chat.deliveredAll(TextUtils.join(",", message.getIds()));
                        }
                    } catch (Exception e) {
                    }

                    pubnub.unsubscribe().channels(Arrays.asList(
                            message_item.getSenderId()
                    )).execute();
                }
                // The client is destroyed whether or not publishing succeeded, but it leaves the
                // channel first only on success.
                pubnub.forceDestroy();
            }
        });
    }

    /**
     * Publishes a READ notice listing the timetokens in ids to user_id's channel, then marks those
     * same ids as read locally if publishing succeeds. The client life cycle matches
     * sendDeliveredMessage.
     */
    public void sendReadMessage(ArrayList<String> ids, String user_id) {
        if (!HawkAppUtils.getInstance().getIsLogin()) return;
        Message message = new Message();
        message.setSenderId("" + HawkAppUtils.getInstance().getUSER().getUser().getId());
        message.setMessageType(Message.Type.READ.toInt());
        // The caller's list is sent as given and joined with commas for readAll, e.g. ["11","12"]
        // becomes "11,12"; a null list skips the local update.
        message.setIds(ids);
        message.setUserid(user_id);
        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setSubscribeKey(getString(R.string.pubnub_subscribe_key));
        pnConfiguration.setPublishKey(getString(R.string.pubnub_publish_key));
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        pnConfiguration.setOrigin(AppUtils.PUBNUB_ORIGIN);
        pnConfiguration.setSecure(AppUtils.PUBNUB_SECURE);
        pnConfiguration.setUuid(HawkAppUtils.getInstance().getUSER().getUser().getId() + "");

        PubNub pubnub = new PubNub(pnConfiguration);
        pubnub.subscribe().channels(Arrays.asList(
                user_id
        )).execute();
        pubnub.reconnect();
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(@NonNull PubNub pubNub, @NonNull PNStatus pnStatus) {
                if (pnStatus.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNConnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNReconnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNDecryptionErrorCategory) {

                }
            }

            @Override
            public void message(@NonNull PubNub pubNub, @NonNull PNMessageResult pnMessageResult) {

            }

            @Override
            public void presence(@NonNull PubNub pubNub, @NonNull PNPresenceEventResult pnPresenceEventResult) {

            }
        });
        // Stored in history so the peer can still apply the read receipt after coming online.
        pubnub.publish()
                .channel(user_id)
                .message(message)
                .shouldStore(true).async(new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                Log.e(TAG, "sendReadMessage onResponse: " + status.isError());
                if (!status.isError()) {
                    try {
                        TABLE_CHAT table_chat = new TABLE_CHAT(ChatApp.this);
                        if (message.getIds() != null) {
                            table_chat.readAll(TextUtils.join(",", message.getIds()));
                        }
                    } catch (Exception e) {
                    }
                    pubnub.unsubscribe().channels(Arrays.asList(
                            user_id
                    )).execute();
                }
                pubnub.forceDestroy();
            }
        });
    }

    /**
     * Publishes a BLOCK notice when isblock is true and an UnBlocked notice when it is false to
     * user_id's channel; the peer then flips is_block_from for this user. A null isblock throws
     * when it is unboxed. No local table is changed here.
     */
    public void sendBlockUnblockMessage(ArrayList<String> ids, String user_id,Boolean isblock) {
        if (!HawkAppUtils.getInstance().getIsLogin()) return;
        Message message = new Message();
        message.setSenderId("" + HawkAppUtils.getInstance().getUSER().getUser().getId());
        message.setUserid(user_id);
        // The receiving side chooses its action from this type, not from the blocked flag set on
        // the next line.
        message.setMessageType(isblock ? Message.Type.BLOCK.toInt() : Message.Type.UnBlocked.toInt());
        message.setBlocked(isblock);
        message.setIds(ids);

        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setSubscribeKey(getString(R.string.pubnub_subscribe_key));
        pnConfiguration.setPublishKey(getString(R.string.pubnub_publish_key));
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        pnConfiguration.setOrigin(AppUtils.PUBNUB_ORIGIN);
        pnConfiguration.setSecure(AppUtils.PUBNUB_SECURE);
        pnConfiguration.setUuid(HawkAppUtils.getInstance().getUSER().getUser().getId() + "");

        PubNub pubnub = new PubNub(pnConfiguration);
        pubnub.subscribe().channels(Arrays.asList(
                user_id
        )).execute();
        pubnub.reconnect();
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(@NonNull PubNub pubNub, @NonNull PNStatus pnStatus) {
                if (pnStatus.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNConnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNReconnectedCategory) {

                } else if (pnStatus.getCategory() == PNStatusCategory.PNDecryptionErrorCategory) {

                }
            }

            @Override
            public void message(@NonNull PubNub pubNub, @NonNull PNMessageResult pnMessageResult) {

            }

            @Override
            public void presence(@NonNull PubNub pubNub, @NonNull PNPresenceEventResult pnPresenceEventResult) {

            }
        });
        pubnub.publish()
                .channel(user_id)
                .message(message)
                .shouldStore(true).async(new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                Log.e(TAG, "sendBlockUnblockMessage onResponse: " + status.isError());
                if (!status.isError()) {
                    pubnub.unsubscribe().channels(Arrays.asList(
                            user_id
                    )).execute();
                }
                // As in the other publish methods, the client is destroyed in every case, and it
                // leaves the channel only on success.
                pubnub.forceDestroy();
            }
        });
    }

    /**
     * True when the message's senderId parses to the logged-in user's id; a non-numeric senderId
     * throws NumberFormatException.
     */
    boolean isMyMessage(Message message) {
        return HawkAppUtils.getInstance().getUSER().getUser().getId() == Integer.parseInt(message.getSenderId());
    }

    /**
     * Called by a conversation screen when it comes to the foreground, so incoming events for its
     * peer update it directly and do not post notifications.
     */
    public void onConversationResumed(ChatActivity chatActivity) {

        this.chatActivity = chatActivity;
    }

    /**
     * Clears the registration, so later messages from that peer post notifications again.
     */
    public void onConversationPaused() {

        this.chatActivity = null;
    }

    /**
     * Registers the past-chat list, so incoming messages, blocks and unmatches refresh it.
     */
    public void onPastChatResumed(ChatFragment chatFragment) {

        this.chatFragment = chatFragment;
    }

    /**
     * Unregisters the list, after which those events only update the database.
     */
    public void onPastChatPaused() {

        this.chatFragment = null;
    }

}
