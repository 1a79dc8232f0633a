/*
 * Holds one IM message and carries it as JSON. toJson and fromJson share one Gson, which covers
 * every field that is not transient. The Parcelable form writes that JSON and then the temp file's
 * path, so messageContent is lost across a parcel while tempFile comes back by path.
 */
package com.talvetra.momo.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.File;
import java.util.Date;

/**
 * One IM message, as the message store keeps it (stored and parcelled as JSON). contentType says
 * what it carries: 0 text, 1 image, 2 location, 4 audio, 6 emote, 7 notice, 9 video; chatType
 * whom it goes to: 1 a user, 2 a group, 7 a voice-chat room. messageContent (the typed content)
 * and tempFile are not kept.
 */
public class Message implements Parcelable, IMessage {
    /**
     * Gson is thread-safe, so this one instance serves every message.
     */
    private static final Gson GSON = new Gson();

    public int id;
    public String msgId;
    public String remoteId;
    public String selfId;
    public String groupId;
    /**
     * Starts empty rather than null for messages built in code.
     */
    private String content = "";
    public long messageTime;
    public long localTime;
    public Date timestamp;
    public int chatType;
    public int status;
    public int contentType;
    public boolean receive;
    public long fileSize;
    public String fileName;
    public int originImgSize;
    public int imageType;
    public boolean isOriginImg;
    public String vchatRoomId;
    public int vchatMessageType;
    public String vchatMember;
    public String source;
    public String newSource;
    public String business;
    public int ft;
    public boolean isPlayed;
    public long mediatime;
    public transient Object messageContent;
    /**
     * Gson skips this field, and writeToParcel carries it separately as a path.
     */
    public transient File tempFile;

    public Message() {
    }

    /**
     * Sets only the type and direction, and every other field keeps its default.
     */
    public Message(int contentType, boolean receive) {
        this.contentType = contentType;
        this.receive = receive;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public static Message fromJson(String json) {
        return GSON.fromJson(json, Message.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters, because createFromParcel reads the JSON first and the path second.
        dest.writeString(toJson());
        // A missing file is written as a null string, and readString returns it as null.
        dest.writeString(tempFile == null ? null : tempFile.getPath());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            Message message = fromJson(source.readString());
            String tempPath = source.readString();
            // Restores tempFile after fromJson, since the JSON never holds it.
            message.tempFile = tempPath == null ? null : new File(tempPath);
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
