/*
 * Shows a one-to-one chat with another user and lets the current user send text, block or unblock
 * that user, or unmatch. The partner's messages are loaded from the local SQLite chat table into
 * chatArrayList, which ChatAdapter shows in a vertical RecyclerView. Every outgoing message goes
 * through PubNub, and local data changes only after the publish succeeds: text is saved with a
 * push request, block flags are switched, or unmatch deletes the history and closes the screen.
 * Block and unmatch first call the REST API through Retrofit and publish only when that call
 * succeeds. The static user_id holds the partner's id while the screen is resumed and is reset to
 * 0 on pause.
 */
package com.lormetor.meetvit.Chat.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.Activity.ViewProfileActivity;
import com.lormetor.meetvit.App;
import com.lormetor.meetvit.Chat.Adapter.ChatAdapter;
import com.lormetor.meetvit.Chat.Chat.Chat;
import com.lormetor.meetvit.Chat.Message.Message;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_PAST_CHAT;
import com.lormetor.meetvit.Model.Block.BlockResponse;
import com.lormetor.meetvit.Model.Push.PushResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.Constants;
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
import com.pubnub.api.models.consumer.presence.PNSetStateResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads its partner from intent extras, so it must be opened through startActivity below or with
 * the same four string extras.
 */
public class ChatActivity extends BaseAppCompatActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Partner id of the conversation in the foreground. It is set in onCreate and onResume, zeroed
     * in onPause, and shared by every instance because it is static.
     */
    public static int user_id = 0;
    /**
     * Request code that startActivity passes to startActivityForResult so the calling activity can
     * tell this screen's result apart.
     */
    public static int REQUEST_CHAT_SCREEN = 111;
    public static String BLOCKUNBLOCK = "BLOCKUNBLOCK";
    public static String UNMATCH = "UNMATCH";

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etmessage)
    EditText etmessage;
    @BindView(R.id.ivsend)
    ImageView ivsend;
    @BindView(R.id.rvchat)
    RecyclerView rvchat;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;

    /**
     * Built in initAdapter over the same chatArrayList instance, so changing the list and then
     * calling a notify method is how the screen updates.
     */
    ChatAdapter adapter;


    private String first_name;
    private String image;
    private String last_name;
    /**
     * Rows for the current partner, as getByUser returns them. The adapter holds this same
     * instance, so it is cleared and refilled in place, never replaced.
     */
    ArrayList<Chat> chatArrayList = new ArrayList<>();
    /**
     * Cached conversation summary row holding the block flags. It is re-read from table_past_chat
     * before each send or menu decision, and every check first tests it for null, meaning no
     * summary row exists yet.
     */
    PAST_CHAT past_chat = new PAST_CHAT();
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Created in onCreate; the click handlers and onBlockUnBlock read block state through it.
     */
    TABLE_PAST_CHAT table_past_chat;
    /**
     * Current user's first name, used as the push notification title.
     */
    String own_name;

    /**
     * The user id travels as a string and onCreate parses it with Integer.parseInt, so a
     * non-numeric id throws there. image must be non-null because onCreate calls isEmpty on it.
     */
    public static void startActivity(Activity activity, String user_id, String first_name, String last_name, String image) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("first_name", first_name);
        intent.putExtra("last_name", last_name);
        intent.putExtra("image", image);
        activity.startActivityForResult(intent, REQUEST_CHAT_SCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Parsed from the extra; e.g. "42" becomes 42. This also sets the static field that other
        // code reads through getCurrentUserId.
        user_id = Integer.parseInt(getIntent().getExtras().getString("user_id"));
        first_name = getIntent().getExtras().getString("first_name");
        last_name = getIntent().getExtras().getString("last_name");
        image = getIntent().getExtras().getString("image");

        own_name = HawkAppUtils.getInstance().getUSER().getUser().getFirst();


        tvName.setText(first_name);
        // An empty image URL falls back to the bundled blank avatar.
        if (!image.isEmpty()) {
            Glide.with(mContext).load(image).into(profileImage);
        } else {
            Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(profileImage);
        }

        table_past_chat = new TABLE_PAST_CHAT(mContext);
        // The list is filled before initAdapter attaches the adapter, so the first layout shows
        // the stored history without a notify call.
        getMessageData();

        initAdapter();


        // Runs after initAdapter so that adapter exists when its item count is read.
        scrolltobottom();
        // Once the key is stored, later creations skip the block, so the tutorial event is tracked
        // only the first time this screen opens.
        if (!Hawk.contains(Constants.TUTORIAL_CHAT)) {
            // declare the event parameter map
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_content", "TUTORIAL_CHAT");
            AppsFlyerLib.getInstance().trackEvent(this, "af_tutorial_completion", eventValue);
            Hawk.put(Constants.TUTORIAL_CHAT, true);
        }
    }

    /**
     * Returns the static field, so it gives 0 while no chat screen is resumed.
     */
    public int getCurrentUserId() {
        return user_id;
    }

    @OnClick({R.id.ivBack, R.id.ivMenu, R.id.ivsend, R.id.profile_image, R.id.tvName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivsend:
                // Block state is re-read on every send. is_block_me == 1 means the current user
                // blocked the partner, and is_block_from == 1 means the partner blocked the
                // current user. The first test wins when both are set.
                past_chat = table_past_chat.getByID(user_id);
                if (past_chat != null && past_chat.getIs_block_me() == 1) {
                    showOKAlert(first_name + " blocked by you so you can't send message if you want send message then please unblock to " + first_name, null);
                } else if (past_chat != null && past_chat.getIs_block_from() == 1) {
                    showOKAlert("You account blocked by " + first_name, null);
                } else {
                    // Only an empty field is ignored; whitespace-only text is still sent.
                    if (etmessage.getText().toString().isEmpty()) {
                        return;
                    }
                    // When offline nothing is built or sent, and the typed text stays in the
                    // field.
                    if (isConnectedToInternet()) {
                        Message message = new Message();
                        // This timestamp is replaced in sendMessage just before publishing.
                        message.setTimetoken(new Date().getTime());
                        message.setSenderId("" + HawkAppUtils.getInstance().getUSER().getUser().getId());
                        message.setUserid("" + user_id);
                        message.setMessage(etmessage.getText().toString());
                        message.setMessageType(CHAT.MESSAGE_TYPE.TEXT.toInt());
                        message.setMessageType(Message.Type.MESSAGE.toInt());
                        message.setUserName(HawkAppUtils.getInstance().getUSER().getUser().getFirst());
                        // Uses the current user's first photo as the avatar sent with the message,
                        // or an empty string when there are no photos.
                        if (HawkAppUtils.getInstance().getUSER().getUser().getImages() != null && !HawkAppUtils.getInstance().getUSER().getUser().getImages().isEmpty()) {
                            message.setProfile_pic(HawkAppUtils.getInstance().getUSER().getUser().getImages().get(0).getVPhoto());
                        } else {
                            message.setProfile_pic("");
                        }
                        sendMessage(message);
                        // The field is cleared at once. If the publish later fails, sendMessage's
                        // callback puts the text back for a retry.
                        etmessage.setText("");
                    }
                }


                break;
            case R.id.ivMenu:
                openmenu(view);
                break;
            case R.id.profile_image:
            // The avatar and the name both open the partner's profile.
            case R.id.tvName:
                ViewProfileActivity.startActivity(this, "" + user_id, false);
                break;

        }
    }

    /**
     * Menu items are addressed by position, so this depends on the item order in menu_chat. Item 2
     * is retitled "Unblock" when the current user has blocked the partner. Items 1 and 2 are
     * hidden when the partner has blocked the current user.
     */
    void openmenu(View v) {
        past_chat = table_past_chat.getByID(user_id);
        final PopupMenu popup = new PopupMenu(this, v);
        //inflating menu from xml resource
        popup.inflate(R.menu.menu_chat);
        if (past_chat != null && past_chat.getIs_block_me() == 1) {
            popup.getMenu().getItem(2).setTitle("Unblock");
        } else if (past_chat != null && past_chat.getIs_block_from() == 1) {
            popup.getMenu().getItem(1).setVisible(false);
            popup.getMenu().getItem(2).setVisible(false);
        }
        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every branch returns false.
                switch (item.getItemId()) {
                    case R.id.action_user_profile:
                        ViewProfileActivity.startActivity(ChatActivity.this, "" + user_id, false);
                        return false;
                    case R.id.action_block:
                        String alertMessage = null;
                        // A missing summary row is treated like "not blocked", so the dialog
                        // offers to block.
                        if (past_chat != null && past_chat.getIs_block_me() == 0) {
                            alertMessage = String.format(getString(R.string.block_alert), first_name);
                        } else if (past_chat != null && past_chat.getIs_block_me() == 1) {
                            alertMessage = String.format(getString(R.string.unblock_alert), first_name);

                        } else {
                            alertMessage = String.format(getString(R.string.block_alert), first_name);
                        }
                        // The control message is built only after the user confirms. It has empty
                        // text, blocked set to true, and the partner's name and picture.
                        showPositiveNegativeAlert(alertMessage, getString(R.string.yes), getString(R.string.no), new onDialogClickListener() {
                            @Override
                            public void onPositive() {
                                final Message message = new Message();
                                message.setTimetoken(new Date().getTime());
                                message.setSenderId("" + HawkAppUtils.getInstance().getUSER().getUser().getId());
                                message.setUserid("" + user_id);
                                message.setMessage("");
                                message.setBlocked(true);
                                // Must match the is_block value BlockUser sends: BLOCK when not
                                // currently blocked or no row exists, UnBlocked when is_block_me
                                // is 1.
                                if (past_chat != null && past_chat.getIs_block_me() == 0) {
                                    message.setMessageType(Message.Type.BLOCK.toInt());
                                } else if (past_chat != null && past_chat.getIs_block_me() == 1) {
                                    message.setMessageType(Message.Type.UnBlocked.toInt());
                                } else {
                                    message.setMessageType(Message.Type.BLOCK.toInt());
                                }
                                message.setUserName(first_name);
                                message.setProfile_pic(image);
                                // BlockUser calls the API first and publishes this message only if
                                // that call succeeds.
                                BlockUser(message);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                        return false;


                    // After confirmation, builds an UNMATCH control message. unMatch sends it only
                    // once the server accepts the unmatch.
                    case R.id.action_unmatch:
                        showPositiveNegativeAlert(String.format(getString(R.string.unmatch_alert), first_name), getString(R.string.yes), getString(R.string.no), new onDialogClickListener() {
                            @Override
                            public void onPositive() {
                                final Message message = new Message();
                                message.setTimetoken(new Date().getTime());
                                message.setSenderId("" + HawkAppUtils.getInstance().getUSER().getUser().getId());
                                message.setUserid("" + user_id);
                                message.setMessage("");
                                message.setBlocked(true);
                                message.setMessageType(Message.Type.UNMATCH.toInt());
                                message.setUserName(first_name);
                                message.setProfile_pic(image);
                                unMatch(message);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });


                        return false;
                    default:
                        return false;
                }
            }
        });
        //displaying the popup
        popup.show();
    }

    /**
     * Does nothing when the user is not logged in. Otherwise it builds a new PubNub client for
     * this one message, publishes, and on success applies the local effect chosen by the message
     * type.
     */
    private void sendMessage(Message message) {
        if (!HawkAppUtils.getInstance().getIsLogin()) {
            return;
        }


        // The channel is the receiver's id as a string; e.g. partner 42 means publishing to
        // channel "42".
        final String receiverId = message.getUserid();
        Log.e(TAG, "sendMessage: Reciever id::" + receiverId + " My user Id:" + message.getSenderId());

        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setSubscribeKey(getString(R.string.pubnub_subscribe_key));
        pnConfiguration.setPublishKey(getString(R.string.pubnub_publish_key));
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        pnConfiguration.setOrigin(AppUtils.PUBNUB_ORIGIN);
        pnConfiguration.setSecure(AppUtils.PUBNUB_SECURE);

        // The PubNub UUID is the sender's user id.
        pnConfiguration.setUuid(message.getSenderId());
        final PubNub pubnub = new PubNub(pnConfiguration);

        // Subscribes this client to the receiver's channel before publishing; the success callback
        // unsubscribes it again.
        pubnub.subscribe().channels(Arrays.asList(receiverId)).execute();
        pubnub.addListener(new SubscribeCallback() {

            @Override
            public void status(PubNub pubnub, PNStatus status) {
                if (status.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {

                    // This event happens when radio / connectivity is lost

                } else if (status.getCategory() == PNStatusCategory.PNConnectedCategory) {

                    // Connect event

                } else if (status.getCategory() == PNStatusCategory.PNReconnectedCategory) {

                    // Happens as part of our regular operation. This event happens when
                    // radio / connectivity is lost, then regained.
                } else if (status.getCategory() == PNStatusCategory.PNDecryptionErrorCategory) {

                    // Message decryption error
                }
            }


            @Override
            public void message(PubNub pubnub, PNMessageResult pnMessageResult) {
                pnMessageResult.getChannel();
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult pnPresenceEventResult) {

            }
        });

        // Epoch milliseconds do not depend on the Calendar's time zone, so this is the current
        // time in ms. It becomes chat_id in both local tables.
        message.setTimetoken(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());

        // shouldStore(true) asks PubNub to keep the message in channel history.
        pubnub.publish().channel(receiverId).message(message).shouldStore(true).async(new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                if (!status.isError()) {
                    // message published
                    Log.e(TAG, "onResponse: " + message);
                    pubnub.unsubscribe();
                    // Only a successful publish reaches here, so a failed send never changes local
                    // block, chat or unmatch data.
                    if (message.getMessageType() == Message.Type.MESSAGE.toInt()) {
                        insertMessagetoLocalDatabase(message);
                    } else if (message.getMessageType() == Message.Type.BLOCK.toInt()) {
                        // After a BLOCK, sets is_block_me to 1 and reloads past_chat so the next
                        // send or menu sees the new state.
                        PAST_CHAT pastChat = new PAST_CHAT();
                        pastChat.setUser_id(Integer.parseInt(message.getUserid()));
                        pastChat.setIs_block_me(1);
                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(mContext);
                        pastChat.setChat_id(message.getTimetoken());
                        table_past_chat.update_is_block_me(pastChat);
                        past_chat = table_past_chat.getByID(pastChat.getUser_id());
                    } else if (message.getMessageType() == Message.Type.UnBlocked.toInt()) {
                        // UnBlocked mirrors the BLOCK branch and sets is_block_me back to 0.
                        PAST_CHAT pastChat = new PAST_CHAT();
                        pastChat.setUser_id(Integer.parseInt(message.getUserid()));
                        pastChat.setIs_block_me(0);
                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(mContext);
                        pastChat.setChat_id(message.getTimetoken());
                        table_past_chat.update_is_block_me(pastChat);
                        past_chat = table_past_chat.getByID(pastChat.getUser_id());
                    } else if (message.getMessageType() == Message.Type.UNMATCH.toInt()) {
                        // UNMATCH deletes the summary row and every chat row for this partner,
                        // then closes the screen.
                        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(mContext);
                        table_past_chat.deletePastChat(message.getUserid());
                        TABLE_CHAT table_chat = new TABLE_CHAT(mContext);
                        table_chat.deleteAll(message.getUserid());
                        finish();
                    }
                } else if (message.getMessageType() == Message.Type.MESSAGE.toInt()) {
                    etmessage.setText(message.getMessage());
                }
            }
        });


        // Sets an empty JSON object as this client's presence state.
        JsonObject myPresenceState = new JsonObject();

        pubnub.setPresenceState()
                .state(myPresenceState)
                .async(new PNCallback<PNSetStateResult>() {
                    @Override
                    public void onResponse(PNSetStateResult result, PNStatus status) {

                    }
                });


    }

    /**
     * Called only after a successful text publish. It requests a push, stores a CHAT row (chat_id
     * = timetoken, from ME), and upserts the PAST_CHAT summary with the latest text and the
     * partner's name and picture. It then appends the stored row to the shared list.
     */
    public void insertMessagetoLocalDatabase(Message message) {

        // The push request is sent before the local insert and does not wait for its response.
        sendPushnotification(message);
        Log.e(TAG, "onResponse: " + message.getTimetoken());
        CHAT chat = new CHAT();

        chat.setChat_id(message.getTimetoken());
        chat.setMessage_type(message.getMessageType());
        chat.setMessage(message.getMessage());
        chat.setFrom_me(CHAT.FROM.ME.toInt());
        chat.setUser_id(Integer.parseInt(message.getUserid()));

        TABLE_CHAT table_chat = new TABLE_CHAT(mContext);
        table_chat.insert(chat);

        Chat lastChat = new Chat();
        // The list item is the row read back as the partner's last record, not the CHAT object
        // built above.
        lastChat.setChat(table_chat.getByUserID_LastRecord(Integer.parseInt(message.getUserid())));
        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(Integer.parseInt(message.getUserid()));
        pastChat.setMessage(message.getMessage());
        pastChat.setChat_id(message.getTimetoken());
        pastChat.setUsername(first_name);
        pastChat.setProfile_pic(image);


        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(this);
        // Insert-or-update: the summary row is created on the first message and overwritten after
        // that.
        if (table_past_chat.getByID(pastChat.getUser_id()) == null) {
            table_past_chat.insert(pastChat);
        } else {
            table_past_chat.update(pastChat);
        }
        // Appends to the adapter's list, then refreshes everything and scrolls to the new last
        // item.
        chatArrayList.add(lastChat);
        adapter.notifyDataSetChanged();
        scrolltobottom();
    }

    /**
     * Runs on the UI thread. It reloads the partner's rows from the database, then finds rows
     * whose id, as a string, is in ids; e.g. row id 7 matches "7".
     */
    public void onReadDeliveredRecieved(final Boolean isread, final List<String> ids) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMessageData();
                Log.e(TAG, "run: " + chatArrayList.size());
                for (int x = 0; x < chatArrayList.size(); x++) {
                    if (ids.contains(chatArrayList.get(x).getChat().getId() + "")) {
                        if (adapter != null) {
                            // Only rows on screen have a view holder;
                            // findViewHolderForAdapterPosition returns null for the rest, and
                            // instanceof is false for null.
                            if (rvchat.findViewHolderForAdapterPosition(x) instanceof ChatAdapter.ViewHolder) {
                                ChatAdapter.ViewHolder viewHolder = (ChatAdapter.ViewHolder) rvchat.findViewHolderForAdapterPosition(x);

                            }
                        }
                    }
                }

            }
        });

    }

    /**
     * Collects unread row ids for the partner. App.sendReadMessage is called only when there is at
     * least one.
     */
    public void sendReadReceipt() {
        ArrayList<String> ids = new TABLE_CHAT(mContext).getUnreadMessages(user_id);
        if (!ids.isEmpty()) ((App) getApplication()).sendReadMessage(ids, "" + user_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again because onPause zeroes user_id. Without this, returning from the profile
        // screen would leave the conversation id at 0.
        user_id = Integer.parseInt(getIntent().getExtras().getString("user_id"));
        ((App) getApplication()).onConversationResumed(this);
        // Marks messages as read each time the conversation comes back to the foreground.
        sendReadReceipt();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 0 marks that no conversation is in the foreground while paused.
        user_id = 0;
        ((App) getApplication()).onConversationPaused();
    }

    /**
     * Reloads the list from the database on the calling thread and sends read receipts. It then
     * tells the adapter about one inserted item at the last position on the UI thread and scrolls
     * there. An exception from the notify call is caught and printed.
     */
    public void onRecieveMessage() {

        TABLE_CHAT table_chat = new TABLE_CHAT(mContext);
        chatArrayList.clear();
        chatArrayList.addAll(table_chat.getByUser(user_id));
        Chat chat = new Chat();
        chat.setChat(table_chat.getByUserID_LastRecord(user_id));
        sendReadReceipt();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.notifyItemInserted(chatArrayList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                scrolltobottom();
            }
        });

    }

    /**
     * Closes the conversation.
     */
    public void onUnMatch() {
        finish();
    }

    /**
     * Refreshes the cached block flags so the next send or menu uses the new state.
     */
    public void onBlockUnBlock() {
        past_chat = table_past_chat.getByID(user_id);

    }

    /**
     * Clears and refills in place so the adapter's reference stays valid. It does not notify the
     * adapter, so callers handle the refresh.
     */
    public void getMessageData() {
        Log.e(TAG, "getMessageData: " + user_id);
        TABLE_CHAT table_chat = new TABLE_CHAT(mContext);
        chatArrayList.clear();
        chatArrayList.addAll(table_chat.getByUser(user_id));
    }

    void scrolltobottom() {
        try {
            // Scrolls to the last item. If the adapter is still null, the NullPointerException is
            // caught and printed.
            rvchat.scrollToPosition(adapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        adapter = new ChatAdapter(this, chatArrayList, new ChatAdapter.OnItemClickListener() {
            @Override
            public void onDetail(int position) {

            }

            @Override
            public void onSelect(int position) {
            }


        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Gives the adapter the partner's first name.
        adapter.setName(first_name);
        rvchat.setLayoutManager(layoutManager);
        rvchat.setAdapter(adapter);

    }

    /**
     * Requests a push through the API. The data map holds the receiver id, the full message as
     * Gson JSON, the sender's first name as title, the text, and pushtype 3. A successful response
     * is not acted on.
     */
    public void sendPushnotification(Message message) {
        Gson gson = new Gson();
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", message.getUserid());
        data.put("data", gson.toJson(message));
        data.put("title", own_name);
        data.put("message", message.getMessage());
        data.put("pushtype", 3);
        RetrofitBuilder.getInstance().getRetrofit().sendPushnotification(data).enqueue(new Callback<PushResponse>() {
            @Override
            public void onResponse(Call<PushResponse> call, Response<PushResponse> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<PushResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * vFrom_id is the partner's id. is_block is "1" to block (not blocked, or no summary row) and
     * "0" to unblock, using the same test as the message type chosen in openmenu. The control
     * message is published only on a successful HTTP response.
     */
    public void BlockUser(final Message message) {

        final HashMap<String, Object> data = new HashMap<>();
        data.put("vFrom_id", user_id + "");
        if (past_chat != null && past_chat.getIs_block_me() == 0) {
            data.put("is_block", "1");
        } else if (past_chat != null && past_chat.getIs_block_me() == 1) {
            data.put("is_block", "0");
        } else {
            data.put("is_block", "1");
        }
        RetrofitBuilder.getInstance().getRetrofit().blockUser(data).enqueue(new Callback<BlockResponse>() {
            @Override
            public void onResponse(Call<BlockResponse> call, Response<BlockResponse> response) {
                mProgressDialog.dismiss();
                // A non-2xx response publishes nothing, so local block flags stay unchanged.
                if (response.isSuccessful()) {
                    sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<BlockResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * userFrom is the partner's id. Only on a successful response is the UNMATCH message
     * published, and its publish callback deletes local data and finishes the screen.
     */
    public void unMatch(final Message message) {

        final HashMap<String, Object> data = new HashMap<>();
        data.put("userFrom", user_id + "");

        RetrofitBuilder.getInstance().getRetrofit().unMatch(data).enqueue(new Callback<BlockResponse>() {
            @Override
            public void onResponse(Call<BlockResponse> call, Response<BlockResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<BlockResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }



}
