/*
 * Defines two immutable protobuf messages built on the Wire runtime. Sauth holds ten optional
 * fields: a message id and time, several string identifiers, a client version, a source number and
 * a reconnect flag. UpData holds an id, a time, an integer type and an opaque byte payload. Each
 * message is made through its Builder and turned to and from bytes by a private adapter exposed as
 * the static ADAPTER. Decoding fills a builder tag by tag and keeps any unrecognised tag as
 * unknown fields, which encoding appends again, so a decode then encode round trip keeps bytes
 * this class cannot read.
 */
package com.talvetra.connector.lsgame.roomhall.bean;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Outer class with no state of its own; it only groups the two message types.
 */
public class UpProtos {
    /**
     * Sauth fields are final and may each be null, meaning absent. Use newBuilder() to derive a
     * changed copy.
     */
    public static final class Sauth extends Message<Sauth, Sauth.Builder> {
        /**
         * The Message base class receives this adapter in the constructor and uses it for its own
         * serialisation, so it must be set up before any instance is created.
         */
        public static final ProtoAdapter<Sauth> ADAPTER = new ProtoAdapter_Sauth();

        /**
         * The DEFAULT_* constants are returned only by the getters when a field is null. They are
         * never written to the wire, because encode passes the raw field and a null field produces
         * no bytes.
         */
        public static final String DEFAULT_CLIENT = "";

        public static final Integer DEFAULT_CLIENTVERSION = 0;

        public static final String DEFAULT_GAMEID = "";

        public static final Boolean DEFAULT_ISRECONNECT = false;

        public static final String DEFAULT_MOMOID = "";

        public static final String DEFAULT_MSGID = "";

        public static final Long DEFAULT_MSG_TIME = 0L;

        public static final String DEFAULT_SCENEID = "";

        public static final String DEFAULT_SESSIONID = "";

        public static final Integer DEFAULT_SOURCE = 0;

        /**
         * Constant serial version, so Java-serialised forms stay compatible across rebuilds of
         * this class.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Each tag here must match the tag used in the adapter's decode switch, encode and
         * encodedSize. Declaration order is alphabetical, while wire order follows the tags.
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 5
        )
        public final String client;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 6
        )
        public final Integer clientVersion;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 7
        )
        public final String gameid;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                tag = 10
        )
        public final Boolean isReconnect;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 3
        )
        public final String momoid;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                tag = 2
        )
        public final Long msg_time;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        public final String msgid;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 8
        )
        public final String sceneid;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 4
        )
        public final String sessionid;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 9
        )
        public final Integer source;

        /**
         * Convenience constructor for messages created locally, with no unknown fields to carry.
         */
        public Sauth(String msgid, Long msg_time, String momoid, String sessionid, String client,
                     Integer clientVersion, String gameid, String sceneid, Integer source,
                     Boolean isReconnect) {
            this(msgid, msg_time, momoid, sessionid, client, clientVersion, gameid, sceneid, source, isReconnect, ByteString.EMPTY);
        }

        /**
         * The unknownFields bytes are handed to the base class. equals, hashCode and newBuilder
         * all read them back through unknownFields().
         */
        public Sauth(String msgid, Long msg_time, String momoid, String sessionid, String client,
                     Integer clientVersion, String gameid, String sceneid, Integer source,
                     Boolean isReconnect, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.momoid = momoid;
            this.sessionid = sessionid;
            this.client = client;
            this.clientVersion = clientVersion;
            this.gameid = gameid;
            this.sceneid = sceneid;
            this.source = source;
            this.isReconnect = isReconnect;
        }

        /**
         * Unknown bytes are compared first. Two messages with identical known fields but different
         * unrecognised tags are therefore not equal. Internal.equals treats two nulls as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Sauth)) {
                return false;
            }
            Sauth o = (Sauth) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(msgid, o.msgid)
                    && Internal.equals(msg_time, o.msg_time)
                    && Internal.equals(momoid, o.momoid)
                    && Internal.equals(sessionid, o.sessionid)
                    && Internal.equals(client, o.client)
                    && Internal.equals(clientVersion, o.clientVersion)
                    && Internal.equals(gameid, o.gameid)
                    && Internal.equals(sceneid, o.sceneid)
                    && Internal.equals(source, o.source)
                    && Internal.equals(isReconnect, o.isReconnect);
        }

        /**
         * Null-safe getters. They let callers tell nothing apart between "absent" and "set to the
         * default", since both return "".
         */
        public String getClient() {
            return client == null ? DEFAULT_CLIENT : client;
        }

        /**
         * Returns a primitive int. A null field unboxes the Integer default, so 0 comes back
         * instead of a NullPointerException.
         */
        public int getClientVersion() {
            return clientVersion == null ? DEFAULT_CLIENTVERSION : clientVersion;
        }

        public String getGameid() {
            return gameid == null ? DEFAULT_GAMEID : gameid;
        }

        /**
         * An absent flag reads as false, the same as an explicit false.
         */
        public boolean getIsReconnect() {
            return isReconnect == null ? DEFAULT_ISRECONNECT : isReconnect;
        }

        public String getMomoid() {
            return momoid == null ? DEFAULT_MOMOID : momoid;
        }

        public long getMsgTime() {
            return msg_time == null ? DEFAULT_MSG_TIME : msg_time;
        }

        public String getMsgid() {
            return msgid == null ? DEFAULT_MSGID : msgid;
        }

        public String getSceneid() {
            return sceneid == null ? DEFAULT_SCENEID : sceneid;
        }

        public String getSessionid() {
            return sessionid == null ? DEFAULT_SESSIONID : sessionid;
        }

        public int getSource() {
            return source == null ? DEFAULT_SOURCE : source;
        }

        /**
         * The result is cached in the hashCode field inherited from Message, with 0 meaning not
         * yet computed. A message whose hash really comes out as 0 is recomputed on every call.
         * Each field is folded in with the multiplier 37 in a fixed order, so swapping two field
         * values changes the hash.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
                result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
                result = result * 37 + (momoid != null ? momoid.hashCode() : 0);
                result = result * 37 + (sessionid != null ? sessionid.hashCode() : 0);
                result = result * 37 + (client != null ? client.hashCode() : 0);
                result = result * 37 + (clientVersion != null ? clientVersion.hashCode() : 0);
                result = result * 37 + (gameid != null ? gameid.hashCode() : 0);
                result = result * 37 + (sceneid != null ? sceneid.hashCode() : 0);
                result = result * 37 + (source != null ? source.hashCode() : 0);
                result = result * 37 + (isReconnect != null ? isReconnect.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Copies field references into a fresh builder, including unknown fields. Calling build()
         * unchanged yields a message equal to this one.
         */
        @Override
        public Sauth.Builder newBuilder() {
            Sauth.Builder builder = new Sauth.Builder();
            builder.msgid = msgid;
            builder.msg_time = msg_time;
            builder.momoid = momoid;
            builder.sessionid = sessionid;
            builder.client = client;
            builder.clientVersion = clientVersion;
            builder.gameid = gameid;
            builder.sceneid = sceneid;
            builder.source = source;
            builder.isReconnect = isReconnect;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Every non-null field adds a ", name=value" piece. The replace(0, 2, ...) call then swaps
         * the first leading ", " for "Sauth{". For example, msgid "a" alone gives ", msgid=a",
         * which becomes "Sauth{msgid=a}". With every field null the buffer is empty; replace
         * clamps its end to length 0, giving "Sauth{}".
         */
        @Override
        public String toString() {
            StringBuilder builder1 = new StringBuilder();
            if (msgid != null) builder1.append(", msgid=").append(msgid);
            if (msg_time != null) builder1.append(", msg_time=").append(msg_time);
            if (momoid != null) builder1.append(", momoid=").append(momoid);
            if (sessionid != null) builder1.append(", sessionid=").append(sessionid);
            if (client != null) builder1.append(", client=").append(client);
            if (clientVersion != null) builder1.append(", clientVersion=").append(clientVersion);
            if (gameid != null) builder1.append(", gameid=").append(gameid);
            if (sceneid != null) builder1.append(", sceneid=").append(sceneid);
            if (source != null) builder1.append(", source=").append(source);
            if (isReconnect != null) builder1.append(", isReconnect=").append(isReconnect);
            return builder1.replace(0, 2, "Sauth{").append('}').toString();
        }

        /**
         * Mutable, public-field builder that is not synchronised. Setters return this for
         * chaining, and null clears a field.
         */
        public static final class Builder extends Message.Builder<Sauth, Sauth.Builder> {
            public String client;

            public Integer clientVersion;

            public String gameid;

            public Boolean isReconnect;

            public String momoid;

            public Long msg_time;

            public String msgid;

            public String sceneid;

            public String sessionid;

            public Integer source;

            /**
             * buildUnknownFields() collects any tags added through addUnknownField during
             * decoding, or copied by newBuilder.
             */
            @Override
            public Sauth build() {
                return new Sauth(msgid, msg_time, momoid, sessionid, client, clientVersion, gameid, sceneid, source, isReconnect, super.buildUnknownFields());
            }

            public Sauth.Builder setClient(String client) {
                this.client = client;
                return this;
            }

            public Sauth.Builder setClientVersion(Integer clientVersion) {
                this.clientVersion = clientVersion;
                return this;
            }

            public Sauth.Builder setGameid(String gameid) {
                this.gameid = gameid;
                return this;
            }

            public Sauth.Builder setIsReconnect(Boolean isReconnect) {
                this.isReconnect = isReconnect;
                return this;
            }

            public Sauth.Builder setMomoid(String momoid) {
                this.momoid = momoid;
                return this;
            }

            public Sauth.Builder setMsgTime(Long msg_time) {
                this.msg_time = msg_time;
                return this;
            }

            public Sauth.Builder setMsgid(String msgid) {
                this.msgid = msgid;
                return this;
            }

            public Sauth.Builder setSceneid(String sceneid) {
                this.sceneid = sceneid;
                return this;
            }

            public Sauth.Builder setSessionid(String sessionid) {
                this.sessionid = sessionid;
                return this;
            }

            public Sauth.Builder setSource(Integer source) {
                this.source = source;
                return this;
            }
        }

        /**
         * LENGTH_DELIMITED means a Sauth nested in another message is written as a length-prefixed
         * byte run.
         */
        private static final class ProtoAdapter_Sauth extends ProtoAdapter<Sauth> {
            public ProtoAdapter_Sauth() {
                super(FieldEncoding.LENGTH_DELIMITED, Sauth.class);
            }

            @Override
            public Sauth decode(ProtoReader reader) throws IOException {
                Sauth.Builder builder = new Sauth.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.setMsgid(STRING.decode(reader));
                            break;
                        case 2:
                            builder.setMsgTime(INT64.decode(reader));
                            break;
                        case 3:
                            builder.setMomoid(STRING.decode(reader));
                            break;
                        case 4:
                            builder.setSessionid(STRING.decode(reader));
                            break;
                        case 5:
                            builder.setClient(STRING.decode(reader));
                            break;
                        case 6:
                            builder.setClientVersion(INT32.decode(reader));
                            break;
                        case 7:
                            builder.setGameid(STRING.decode(reader));
                            break;
                        case 8:
                            builder.setSceneid(STRING.decode(reader));
                            break;
                        case 9:
                            builder.setSource(INT32.decode(reader));
                            break;
                        case 10:
                            builder.setIsReconnect(BOOL.decode(reader));
                            break;
                        // An unrecognised tag is decoded raw by its wire encoding and stored,
                        // rather than skipped. This keeps it available for re-encoding.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                // Must be paired with the token from beginMessage. It restores the reader's
                // position and limit for any enclosing message.
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, Sauth value) throws IOException {
                STRING.encodeWithTag(writer, 1, value.msgid);
                INT64.encodeWithTag(writer, 2, value.msg_time);
                STRING.encodeWithTag(writer, 3, value.momoid);
                STRING.encodeWithTag(writer, 4, value.sessionid);
                STRING.encodeWithTag(writer, 5, value.client);
                INT32.encodeWithTag(writer, 6, value.clientVersion);
                STRING.encodeWithTag(writer, 7, value.gameid);
                STRING.encodeWithTag(writer, 8, value.sceneid);
                INT32.encodeWithTag(writer, 9, value.source);
                BOOL.encodeWithTag(writer, 10, value.isReconnect);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(Sauth value) {
                return STRING.encodedSizeWithTag(1, value.msgid) + INT64.encodedSizeWithTag(2, value.msg_time) + STRING.encodedSizeWithTag(3, value.momoid) + STRING.encodedSizeWithTag(4, value.sessionid) + STRING.encodedSizeWithTag(5, value.client) + INT32.encodedSizeWithTag(6, value.clientVersion) + STRING.encodedSizeWithTag(7, value.gameid) + STRING.encodedSizeWithTag(8, value.sceneid) + INT32.encodedSizeWithTag(9, value.source) + BOOL.encodedSizeWithTag(10, value.isReconnect) + value.unknownFields().size();
            }

            @Override
            public Sauth redact(Sauth value) {
                Sauth.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * UpData follows the same pattern as Sauth, but with four fields. Its payload stays opaque
     * bytes that this class never parses.
     */
    public static final class UpData extends Message<UpData, UpData.Builder> {
        /**
         * Also handed to the base class at construction; encoding and decoding go through it.
         */
        public static final ProtoAdapter<UpData> ADAPTER = new ProtoAdapter_UpData();

        /**
         * An empty ByteString is the default, so getData() never returns null.
         */
        public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

        public static final String DEFAULT_MSGID = "";

        public static final Long DEFAULT_MSG_TIME = 0L;

        public static final Integer DEFAULT_MSG_TYPE = 0;

        private static final long serialVersionUID = 0L;

        /**
         * Raw payload as an immutable okio ByteString. Its meaning presumably depends on msg_type,
         * which this class does not check.
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#BYTES",
                tag = 4
        )
        public final ByteString data;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                tag = 2
        )
        public final Long msg_time;

        /**
         * The integer type code is carried as-is; no range or set of values is enforced.
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 3
        )
        public final Integer msg_type;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        public final String msgid;

        /**
         * Convenience constructor for locally made messages with no unknown fields.
         */
        public UpData(String msgid, Long msg_time, Integer msg_type, ByteString data) {
            this(msgid, msg_time, msg_type, data, ByteString.EMPTY);
        }

        /**
         * Any field may be null. The unknown fields travel with the instance for equality, hashing
         * and re-encoding.
         */
        public UpData(String msgid, Long msg_time, Integer msg_type, ByteString data, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.msg_type = msg_type;
            this.data = data;
        }

        /**
         * Unknown bytes take part in equality. ByteString compares payload contents, not identity.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof UpData)) {
                return false;
            }
            UpData o = (UpData) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(msgid, o.msgid)
                    && Internal.equals(msg_time, o.msg_time)
                    && Internal.equals(msg_type, o.msg_type)
                    && Internal.equals(data, o.data);
        }

        /**
         * Null-safe getters mirror Sauth. getMsgTime and getMsgType return primitives, with 0 for
         * absent fields.
         */
        public ByteString getData() {
            return data == null ? DEFAULT_DATA : data;
        }

        public long getMsgTime() {
            return msg_time == null ? DEFAULT_MSG_TIME : msg_time;
        }

        public int getMsgType() {
            return msg_type == null ? DEFAULT_MSG_TYPE : msg_type;
        }

        public String getMsgid() {
            return msgid == null ? DEFAULT_MSGID : msgid;
        }

        /**
         * Cached as in Sauth: 0 forces recomputation. The payload's content hash is folded in last
         * with multiplier 37.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
                result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
                result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
                result = result * 37 + (data != null ? data.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Copies the references and unknown fields, so an unchanged build() equals this message.
         */
        @Override
        public UpData.Builder newBuilder() {
            UpData.Builder builder = new UpData.Builder();
            builder.msgid = msgid;
            builder.msg_time = msg_time;
            builder.msg_type = msg_type;
            builder.data = data;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Same prefix trick as Sauth. For example, msg_type 3 alone gives ", msg_type=3", which
         * becomes "UpData{msg_type=3}". The data field prints through ByteString.toString rather
         * than as raw bytes.
         */
        @Override
        public String toString() {
            StringBuilder builder1 = new StringBuilder();
            if (msgid != null) builder1.append(", msgid=").append(msgid);
            if (msg_time != null) builder1.append(", msg_time=").append(msg_time);
            if (msg_type != null) builder1.append(", msg_type=").append(msg_type);
            if (data != null) builder1.append(", data=").append(data);
            return builder1.replace(0, 2, "UpData{").append('}').toString();
        }

        /**
         * Mutable builder with public fields; setters chain and accept null to clear a field.
         */
        public static final class Builder extends Message.Builder<UpData, UpData.Builder> {
            public ByteString data;

            public Long msg_time;

            public Integer msg_type;

            public String msgid;

            /**
             * Carries over any unknown tags gathered during decoding or copied by newBuilder.
             */
            @Override
            public UpData build() {
                return new UpData(msgid, msg_time, msg_type, data, super.buildUnknownFields());
            }

            public UpData.Builder setData(ByteString data) {
                this.data = data;
                return this;
            }

            public UpData.Builder setMsgTime(Long msg_time) {
                this.msg_time = msg_time;
                return this;
            }

            public UpData.Builder setMsgType(Integer msg_type) {
                this.msg_type = msg_type;
                return this;
            }

            public UpData.Builder setMsgid(String msgid) {
                this.msgid = msgid;
                return this;
            }
        }

        /**
         * Length-delimited, so an UpData can be nested in other messages with a length prefix.
         */
        private static final class ProtoAdapter_UpData extends ProtoAdapter<UpData> {
            public ProtoAdapter_UpData() {
                super(FieldEncoding.LENGTH_DELIMITED, UpData.class);
            }

            @Override
            public UpData decode(ProtoReader reader) throws IOException {
                UpData.Builder builder = new UpData.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.setMsgid(STRING.decode(reader));
                            break;
                        case 2:
                            builder.setMsgTime(INT64.decode(reader));
                            break;
                        case 3:
                            builder.setMsgType(INT32.decode(reader));
                            break;
                        case 4:
                            builder.setData(BYTES.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                // Pairs with beginMessage; skipping it would leave the reader at the wrong nesting
                // level.
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, UpData value) throws IOException {
                STRING.encodeWithTag(writer, 1, value.msgid);
                INT64.encodeWithTag(writer, 2, value.msg_time);
                INT32.encodeWithTag(writer, 3, value.msg_type);
                BYTES.encodeWithTag(writer, 4, value.data);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(UpData value) {
                return STRING.encodedSizeWithTag(1, value.msgid) + INT64.encodedSizeWithTag(2, value.msg_time) + INT32.encodedSizeWithTag(3, value.msg_type) + BYTES.encodedSizeWithTag(4, value.data) + value.unknownFields().size();
            }

            @Override
            public UpData redact(UpData value) {
                UpData.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
