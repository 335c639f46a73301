package com.lormetor.meetvit;

import com.lormetor.meetvit.Chat.ChatApp;

/**
 * The Application the manifest names. The chat subscription and message handling live in ChatApp.
 */
public class App extends ChatApp {
}
