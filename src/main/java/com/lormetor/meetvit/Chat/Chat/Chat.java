/*
 * Wraps one stored CHAT message record together with a Boolean position flag that starts as false.
 */
package com.lormetor.meetvit.Chat.Chat;

import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;

public class Chat {

    /**
     * A boxed Boolean, so it can also hold null if set that way.
     */
    Boolean ispositionset = false;
    CHAT chat;

    public Boolean getIspositionset() {
        return ispositionset;
    }

    public void setIspositionset(Boolean ispositionset) {
        this.ispositionset = ispositionset;
    }

    public CHAT getChat() {
        return chat;
    }

    public void setChat(CHAT chat) {
        this.chat = chat;
    }
}
