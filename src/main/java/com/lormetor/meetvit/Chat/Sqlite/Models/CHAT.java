package com.lormetor.meetvit.Chat.Sqlite.Models;

/**
 * One row of tbl_chat. chat_id is the message's timetoken. from_me, message_status and
 * message_type hold the numbers of the enums below.
 */
public class CHAT {

    /**
     * 1 for a message the local user sent, 0 for one from the other user. toString prints the
     * number, so a constant can go straight into SQL text.
     */
    public enum FROM {
        ME(1), OPPONENT(0);

        private final int value;

        FROM(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * SENT is 0, the status a row gets when none is set.
     */
    public enum MESSAGE_STATUS {
        SENT(0), DELIVERED(1), READ(2);

        private final int value;

        MESSAGE_STATUS(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Stored message_type values come from Message.Type, so TEXT and BLOCK share the numbers of
     * Message.Type.MESSAGE and Message.Type.BLOCK. UPDATE has no Message.Type and takes the next
     * free number.
     */
    public enum MESSAGE_TYPE {
        TEXT(0), BLOCK(3), UPDATE(6);

        private final int value;

        MESSAGE_TYPE(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    int id;
    long chat_id;
    int user_id;
    String message;
    String datetime;
    int from_me;
    int message_status;
    int message_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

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

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getFrom_me() {
        return from_me;
    }

    public void setFrom_me(int from_me) {
        this.from_me = from_me;
    }

    public int getMessage_status() {
        return message_status;
    }

    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }
}
