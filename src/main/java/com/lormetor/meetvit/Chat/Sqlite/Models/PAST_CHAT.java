/*
 * Carries the summary of one past conversation between the table class and its callers: the other
 * user's id, name and picture, the last message and its chat id, and two integer block flags. The
 * fields are package-private, set through setters and read through getters with no checks.
 */
package com.lormetor.meetvit.Chat.Sqlite.Models;

/**
 * One row of tbl_past_chat: the last message exchanged with one other user. The name is written
 * with setUsername and read with getName. unread and updatedAt are filled when reading.
 */
public class PAST_CHAT {

    int user_id;
    String message;
    long chat_id;
    String name;
    String profile_pic;
    /**
     * unread has no setter call at construction, so a freshly built object holds false until
     * setUnread changes it.
     */
    boolean unread;
    String updatedAt;
    /**
     * Both block flags are plain ints, and a new object starts at 0 for each.
     */
    int is_block_me;
    int is_block_from;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

    public String getName() {
        return name;
    }

    public void setUsername(String name) {
        this.name = name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public boolean getUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getIs_block_me() {
        return is_block_me;
    }

    public void setIs_block_me(int is_block_me) {
        this.is_block_me = is_block_me;
    }

    public int getIs_block_from() {
        return is_block_from;
    }

    public void setIs_block_from(int is_block_from) {
        this.is_block_from = is_block_from;
    }
}
