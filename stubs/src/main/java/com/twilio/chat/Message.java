// Stand-in for Twilio Chat's com.twilio.chat.Message (the registry does not serve Twilio Chat): a message a channel
// keeps, with the service's sid, its author's identity and its time.
package com.twilio.chat;

import java.util.Date;

public class Message {
    private final String sid;
    private final String author;
    private final String body;
    private final Date created = new Date();

    Message(String sid, String author, String body) {
        this.sid = sid;
        this.author = author;
        this.body = body;
    }

    public static Options options() {
        return new Options();
    }

    public String getSid() {
        return sid;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessageBody() {
        return body;
    }

    public Date getDateCreatedAsDate() {
        return created;
    }

    public static class Options {
        String body;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }
    }
}
