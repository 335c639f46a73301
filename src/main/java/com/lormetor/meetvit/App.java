package com.lormetor.meetvit;

import com.lormetor.meetvit.Chat.ChatApp;

/**
 * The Application the manifest names. The chat subscription and message handling live in ChatApp.
 */
public class App extends ChatApp {

    /** The running app, set first in onCreate; RetrofitBuilder reads whether it is debuggable. */
    public static App instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
