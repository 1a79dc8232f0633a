/*
 * Holds two Wire protobuf messages, Sauth and UpData, each an immutable value with a Builder and a
 * private ProtoAdapter kept in its static ADAPTER field. Decoding goes through ADAPTER.decode,
 * which reads tags until the reader reports -1, fills a fresh Builder through its setters and
 * calls build(). Encoding writes each known field by tag number and then appends the kept
 * unknown-field bytes. Fields stay nullable on the message, while the getters swap null for a zero
 * or empty default. newBuilder copies every field plus the unknown bytes so that a message can be
 * edited and rebuilt.
 */
package com.talvetra.connector.lsgame.bean;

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
 * A holder class only: the two nested message types share no state, and each keeps its own adapter
 * and defaults.
 */
public class UpProtos {
    /**
     * Message for tags 1 to 9. The field declarations are sorted by name, but the constructors,
     * decode and encode all follow tag order, so the tag in each annotation, not the declaration
     * order, decides the bytes.
     */
    public static final class Sauth extends Message<Sauth, Sauth.Builder> {
        /**
         * Set last in the static block, after the defaults it sits beside; every constructor
         * passes it to Message, which keeps it for its own encode methods.
         */
        public static final ProtoAdapter<Sauth> ADAPTER;
        /**
         * The String defaults are empty literals, while the numeric defaults are boxed in the
         * static block; the String getters return a literal "" rather than these constants.
         */
        public static final String DEFAULT_CLIENT = "";
        public static final Integer DEFAULT_CLIENTVERSION;
        public static final String DEFAULT_GAMEID = "";
        public static final String DEFAULT_MOMOID = "";
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME;
        public static final String DEFAULT_SCENEID = "";
        public static final String DEFAULT_SESSIONID = "";
        public static final Integer DEFAULT_SOURCE;
        private static final long serialVersionUID = 0L;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
        public final String client;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
        public final Integer clientVersion;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
        public final String gameid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
        public final String momoid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
        public final String sceneid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
        public final String sessionid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
        public final Integer source;

        /**
         * Mutable and unchecked: any field may be left null and build() still succeeds, giving a
         * message whose getters then report defaults.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Sauth, Builder> {
            public String client;
            public Integer clientVersion;
            public String gameid;
            public String momoid;
            public Long msg_time;
            public String msgid;
            public String sceneid;
            public String sessionid;
            public Integer source;

            /**
             * The arguments go in tag order, msgid first and source last, to match the long
             * constructor; buildUnknownFields packs whatever bytes addUnknownField or
             * addUnknownFields gathered.
             */
            public Sauth build() {
                Sauth sauth = new Sauth(this.msgid, this.msg_time, this.momoid, this.sessionid, this.client, this.clientVersion, this.gameid, this.sceneid, this.source, super.buildUnknownFields());
                return sauth;
            }

            public Builder setClient(String client) {
                this.client = client;
                return this;
            }

            public Builder setClientVersion(Integer clientVersion) {
                this.clientVersion = clientVersion;
                return this;
            }

            public Builder setGameid(String gameid) {
                this.gameid = gameid;
                return this;
            }

            public Builder setMomoid(String momoid) {
                this.momoid = momoid;
                return this;
            }

            /**
             * The setter is named setMsgTime although the field is msg_time; decode calls it by
             * this name.
             */
            public Builder setMsgTime(Long msg_time) {
                this.msg_time = msg_time;
                return this;
            }

            public Builder setMsgid(String msgid) {
                this.msgid = msgid;
                return this;
            }

            public Builder setSceneid(String sceneid) {
                this.sceneid = sceneid;
                return this;
            }

            public Builder setSessionid(String sessionid) {
                this.sessionid = sessionid;
                return this;
            }

            public Builder setSource(Integer source) {
                this.source = source;
                return this;
            }
        }

        /**
         * LENGTH_DELIMITED tells Wire that a Sauth nested inside another message is written as a
         * length-prefixed blob.
         */
        private static final class ProtoAdapter_Sauth extends ProtoAdapter<Sauth> {
            public ProtoAdapter_Sauth() {
                super(FieldEncoding.LENGTH_DELIMITED, Sauth.class);
            }

            public Sauth decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must go back to endMessage, which closes reading of
                // this message's bytes; returning without that call would leave the reader inside
                // the message.
                long token = reader.beginMessage();
                while (true) {
                    // nextTag returns -1 once this message's bytes are used up, and that is the
                    // only exit from the loop.
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }
                    switch (nextTag) {
                        case 1:
                            // If a tag appears twice, the later setter call overwrites the earlier
                            // value, so the last occurrence wins.
                            builder.setMsgid((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setMsgTime((Long) ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            builder.setMomoid((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.setSessionid((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.setClient((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.setClientVersion((Integer) ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.setGameid((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.setSceneid((String) ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.setSource((Integer) ProtoAdapter.INT32.decode(reader));
                            break;
                        // A tag outside 1 to 9 is read with the raw adapter for its wire type and
                        // kept as an unknown field, so extra fields survive a decode followed by
                        // an encode.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }

            /**
             * Fields go out in tag order, 1 to 9. Wire's encodeWithTag writes nothing for a null
             * value, so unset fields take no bytes, and the unknown fields are appended after the
             * known ones.
             */
            public void encode(ProtoWriter writer, Sauth value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgid);
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msg_time);
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.momoid);
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sessionid);
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.client);
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.clientVersion);
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gameid);
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sceneid);
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.source);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Must stay in step with encode: each term is the tagged size of one field, a null
             * field adds 0, and the raw unknown-field byte count is added last. Wire uses this
             * size as the length prefix when the message is nested.
             */
            public int encodedSize(Sauth value) {
                return ((((((((ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.msg_time)) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.momoid)) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.sessionid)) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.client)) + ProtoAdapter.INT32.encodedSizeWithTag(6, value.clientVersion)) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.gameid)) + ProtoAdapter.STRING.encodedSizeWithTag(8, value.sceneid)) + ProtoAdapter.INT32.encodedSizeWithTag(9, value.source)) + value.unknownFields().size();
            }

            /**
             * Only the unknown fields are dropped; every known field, the ids included, is copied
             * unchanged.
             */
            public Sauth redact(Sauth value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        static {
            // A single boxed zero serves both Integer defaults, so DEFAULT_CLIENTVERSION and
            // DEFAULT_SOURCE are the same object.
            Integer num = Integer.valueOf(0);
            DEFAULT_CLIENTVERSION = num;
            DEFAULT_MSG_TIME = Long.valueOf(0);
            DEFAULT_SOURCE = num;
            ADAPTER = new ProtoAdapter_Sauth();
        }

        /**
         * Convenience form for building in code, with no unknown fields (ByteString.EMPTY).
         */
        public Sauth(String msgid, Long msg_time, String momoid, String sessionid, String client, Integer clientVersion, String gameid, String sceneid, Integer source) {
            this(msgid, msg_time, momoid, sessionid, client, clientVersion, gameid, sceneid, source, ByteString.EMPTY);
        }

        /**
         * The parameters are in tag order, not declaration order. Since most are Strings, swapping
         * two arguments still compiles and quietly moves a value to the wrong tag.
         */
        public Sauth(String msgid, Long msg_time, String momoid, String sessionid, String client, Integer clientVersion, String gameid, String sceneid, Integer source, ByteString unknownFields) {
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
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Sauth)) {
                return false;
            }
            Sauth o = (Sauth) other;
            // The unknown-field bytes count toward equality, so two messages with equal known
            // fields but different extra tags are unequal; Internal.equals lets null match only
            // null.
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.msgid, o.msgid) && Internal.equals(this.msg_time, o.msg_time) && Internal.equals(this.momoid, o.momoid) && Internal.equals(this.sessionid, o.sessionid) && Internal.equals(this.client, o.client) && Internal.equals(this.clientVersion, o.clientVersion) && Internal.equals(this.gameid, o.gameid) && Internal.equals(this.sceneid, o.sceneid) && Internal.equals(this.source, o.source)) {
                return true;
            }
            return false;
        }

        /**
         * Null maps to "", so the getter cannot tell an unset field from an empty one; read the
         * public field to tell them apart.
         */
        public String getClient() {
            String str = this.client;
            return str == null ? "" : str;
        }

        /**
         * A null clientVersion maps to 0 through DEFAULT_CLIENTVERSION.
         */
        public int getClientVersion() {
            Integer num = this.clientVersion;
            return num == null ? DEFAULT_CLIENTVERSION.intValue() : num.intValue();
        }

        public String getGameid() {
            String str = this.gameid;
            return str == null ? "" : str;
        }

        public String getMomoid() {
            String str = this.momoid;
            return str == null ? "" : str;
        }

        /**
         * A null msg_time maps to 0L.
         */
        public long getMsgTime() {
            Long l = this.msg_time;
            return l == null ? DEFAULT_MSG_TIME.longValue() : l.longValue();
        }

        public String getMsgid() {
            String str = this.msgid;
            return str == null ? "" : str;
        }

        public String getSceneid() {
            String str = this.sceneid;
            return str == null ? "" : str;
        }

        public String getSessionid() {
            String str = this.sessionid;
            return str == null ? "" : str;
        }

        /**
         * A null source maps to 0, the same boxed zero as the clientVersion default.
         */
        public int getSource() {
            Integer num = this.source;
            return num == null ? DEFAULT_SOURCE.intValue() : num.intValue();
        }

        /**
         * The inherited hashCode field caches the result, and 0 means not yet computed, so a
         * message whose hash happens to be 0 recomputes it on every call.
         */
        public int hashCode() {
            int result = super.hashCode;
            if (result != 0) {
                return result;
            }
            int result2;
            int result3;
            int result4;
            int result5;
            int result6;
            int result7;
            int result8;
            // Starts from the unknown-field hash, mirroring equals, which also compares the
            // unknown bytes.
            int hashCode = unknownFields().hashCode();
            String msgid = this.msgid;
            if (msgid != null) {
                result2 = msgid.hashCode();
            } else {
                result2 = 0;
            }
            Long msgTime = this.msg_time;
            if (msgTime != null) {
                result3 = msgTime.hashCode();
            } else {
                result3 = 0;
            }
            String momoid = this.momoid;
            if (momoid != null) {
                result4 = momoid.hashCode();
            } else {
                result4 = 0;
            }
            String sessionid = this.sessionid;
            if (sessionid != null) {
                result5 = sessionid.hashCode();
            } else {
                result5 = 0;
            }
            String client = this.client;
            if (client != null) {
                result6 = client.hashCode();
            } else {
                result6 = 0;
            }
            Integer clientVersion = this.clientVersion;
            if (clientVersion != null) {
                result7 = clientVersion.hashCode();
            } else {
                result7 = 0;
            }
            String gameid = this.gameid;
            if (gameid != null) {
                result8 = gameid.hashCode();
            } else {
                result8 = 0;
            }
            String sceneid = this.sceneid;
            // A null sceneid, like every other null field here, adds 0.
            int sceneidHash = sceneid != null ? sceneid.hashCode() : 0;
            Integer source = this.source;
            // When source is null, result keeps the 0 read from the cache, because a nonzero cache
            // has already returned above.
            if (source != null) {
                result = source.hashCode();
            }
            // Each step multiplies the running value by 37 and adds the next field's hash in tag
            // order. With every field null, the result is the unknown-field hash multiplied by 37
            // nine times, wrapping on int overflow.
            int result9 = (((((((((((((((((hashCode * 37) + result2) * 37) + result3) * 37) + result4) * 37) + result5) * 37) + result6) * 37) + result7) * 37) + result8) * 37) + sceneidHash) * 37) + result;
            super.hashCode = result9;
            return result9;
        }

        /**
         * Copies the references and the unknown bytes, so build() on an untouched builder yields a
         * message equal to this one.
         */
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = this.msgid;
            builder.msg_time = this.msg_time;
            builder.momoid = this.momoid;
            builder.sessionid = this.sessionid;
            builder.client = this.client;
            builder.clientVersion = this.clientVersion;
            builder.gameid = this.gameid;
            builder.sceneid = this.sceneid;
            builder.source = this.source;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Only non-null fields appear, each prefixed with ", ", and the first two characters are
         * then replaced with "Sauth{". For example, msgid "a" and source 3 give ", msgid=a,
         * source=3" and then "Sauth{msgid=a, source=3}". With all fields null, replace on the
         * empty builder yields "Sauth{}". Ids and session values are printed in full.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.msgid != null) {
                builder.append(", msgid=");
                builder.append(this.msgid);
            }
            if (this.msg_time != null) {
                builder.append(", msg_time=");
                builder.append(this.msg_time);
            }
            if (this.momoid != null) {
                builder.append(", momoid=");
                builder.append(this.momoid);
            }
            if (this.sessionid != null) {
                builder.append(", sessionid=");
                builder.append(this.sessionid);
            }
            if (this.client != null) {
                builder.append(", client=");
                builder.append(this.client);
            }
            if (this.clientVersion != null) {
                builder.append(", clientVersion=");
                builder.append(this.clientVersion);
            }
            if (this.gameid != null) {
                builder.append(", gameid=");
                builder.append(this.gameid);
            }
            if (this.sceneid != null) {
                builder.append(", sceneid=");
                builder.append(this.sceneid);
            }
            if (this.source != null) {
                builder.append(", source=");
                builder.append(this.source);
            }
            StringBuilder replace = builder.replace(0, 2, "Sauth{");
            replace.append('}');
            return replace.toString();
        }
    }

    /**
     * Message for tags 1 to 4: an id, a time, an int type and a byte payload in data; the type is
     * carried as given and the payload is not read here.
     */
    public static final class UpData extends Message<UpData, UpData.Builder> {
        public static final ProtoAdapter<UpData> ADAPTER;
        /**
         * The empty ByteString that getData returns when data is null.
         */
        public static final ByteString DEFAULT_DATA;
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME;
        public static final Integer DEFAULT_MSG_TYPE;
        private static final long serialVersionUID = 0L;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 4)
        public final ByteString data;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
        public final Integer msg_type;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;

        public static final class Builder extends com.squareup.wire.Message.Builder<UpData, Builder> {
            public ByteString data;
            public Long msg_time;
            public Integer msg_type;
            public String msgid;

            /**
             * The argument order msgid, msg_time, msg_type, data matches tags 1 to 4 and the long
             * constructor.
             */
            public UpData build() {
                UpData upData = new UpData(this.msgid, this.msg_time, this.msg_type, this.data, super.buildUnknownFields());
                return upData;
            }

            public Builder setData(ByteString data) {
                this.data = data;
                return this;
            }

            public Builder setMsgTime(Long msg_time) {
                this.msg_time = msg_time;
                return this;
            }

            public Builder setMsgType(Integer msg_type) {
                this.msg_type = msg_type;
                return this;
            }

            public Builder setMsgid(String msgid) {
                this.msgid = msgid;
                return this;
            }
        }

        /**
         * Like Sauth's adapter, it uses LENGTH_DELIMITED, so a nested UpData is written with a
         * length prefix.
         */
        private static final class ProtoAdapter_UpData extends ProtoAdapter<UpData> {
            public ProtoAdapter_UpData() {
                super(FieldEncoding.LENGTH_DELIMITED, UpData.class);
            }

            /**
             * The same loop as Sauth's decode, written as an if chain; as there, a repeated tag
             * keeps its last value.
             */
            public UpData decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    } else if (nextTag == 1) {
                        builder.setMsgid((String) ProtoAdapter.STRING.decode(reader));
                    } else if (nextTag == 2) {
                        builder.setMsgTime((Long) ProtoAdapter.INT64.decode(reader));
                    } else if (nextTag == 3) {
                        builder.setMsgType((Integer) ProtoAdapter.INT32.decode(reader));
                    } else if (nextTag != 4) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.setData((ByteString) ProtoAdapter.BYTES.decode(reader));
                    }
                }
            }

            /**
             * Writes tags 1 to 4 in order, skipping null fields through encodeWithTag, and then
             * appends the unknown fields; data is written as length-prefixed bytes.
             */
            public void encode(ProtoWriter writer, UpData value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgid);
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msg_time);
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.msg_type);
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.data);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Must match encode term by term, or a nested UpData would get a wrong length prefix.
             */
            public int encodedSize(UpData value) {
                return (((ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.msg_time)) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.msg_type)) + ProtoAdapter.BYTES.encodedSizeWithTag(4, value.data)) + value.unknownFields().size();
            }

            /**
             * Drops the unknown fields only; the data payload and the ids are kept.
             */
            public UpData redact(UpData value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        static {
            // The defaults are zero for time and type and empty bytes for data, and ADAPTER is
            // assigned last.
            Long valueOf = Long.valueOf(0);
            DEFAULT_MSG_TIME = valueOf;
            DEFAULT_MSG_TYPE = 0;
            DEFAULT_DATA = ByteString.EMPTY;
            ADAPTER = new ProtoAdapter_UpData();
        }

        public UpData(String msgid, Long msg_time, Integer msg_type, ByteString data) {
            this(msgid, msg_time, msg_type, data, ByteString.EMPTY);
        }

        /**
         * The parameters are in tag order, so the two nullable boxed numbers must not be swapped.
         */
        public UpData(String msgid, Long msg_time, Integer msg_type, ByteString data, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.msg_type = msg_type;
            this.data = data;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof UpData)) {
                return false;
            }
            UpData o = (UpData) other;
            // Includes the unknown bytes; ByteString equality compares the payload contents, not
            // identity.
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.msgid, o.msgid) && Internal.equals(this.msg_time, o.msg_time) && Internal.equals(this.msg_type, o.msg_type) && Internal.equals(this.data, o.data)) {
                return true;
            }
            return false;
        }

        /**
         * Null maps to DEFAULT_DATA, so callers get an empty ByteString rather than null.
         */
        public ByteString getData() {
            ByteString byteString = this.data;
            return byteString == null ? DEFAULT_DATA : byteString;
        }

        public long getMsgTime() {
            Long l = this.msg_time;
            return l == null ? DEFAULT_MSG_TIME.longValue() : l.longValue();
        }

        /**
         * A null msg_type maps to 0, which getMsgType cannot tell apart from an explicit 0.
         */
        public int getMsgType() {
            Integer num = this.msg_type;
            return num == null ? DEFAULT_MSG_TYPE.intValue() : num.intValue();
        }

        public String getMsgid() {
            String str = this.msgid;
            return str == null ? "" : str;
        }

        /**
         * The same caching rule as Sauth: 0 in the inherited field means not yet computed.
         */
        public int hashCode() {
            int result = super.hashCode;
            if (result != 0) {
                return result;
            }
            int i = 0;
            int hashCode = unknownFields().hashCode();
            String str = this.msgid;
            int result2 = 0;
            if (str != null) {
                result2 = str.hashCode();
            }
            // Folds in the unknown-field hash and msgid. With all four fields null and unknown
            // hash h, the full chain gives h·37^4 = h·1874161, wrapping on overflow.
            int i2 = (hashCode * 37 + result2) * 37;
            Long l = this.msg_time;
            int result3 = 0;
            if (l != null) {
                result3 = l.hashCode();
            }
            int i3 = (i2 + result3) * 37;
            Integer num = this.msg_type;
            int result4 = 0;
            if (num != null) {
                result4 = num.hashCode();
            }
            int i4 = (i3 + result4) * 37;
            ByteString byteString = this.data;
            if (byteString != null) {
                i = byteString.hashCode();
            }
            // The data hash is added last without a further multiply, so the 37 factors come only
            // between fields.
            int result5 = i4 + i;
            super.hashCode = result5;
            return result5;
        }

        /**
         * Copies the references and the unknown bytes, so the data ByteString is shared with the
         * builder.
         */
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = this.msgid;
            builder.msg_time = this.msg_time;
            builder.msg_type = this.msg_type;
            builder.data = this.data;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * The same pattern as Sauth.toString: each non-null field is added with a ", " prefix, and
         * the first two characters become "UpData{"; the data field is printed through
         * ByteString's own toString.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.msgid != null) {
                builder.append(", msgid=");
                builder.append(this.msgid);
            }
            if (this.msg_time != null) {
                builder.append(", msg_time=");
                builder.append(this.msg_time);
            }
            if (this.msg_type != null) {
                builder.append(", msg_type=");
                builder.append(this.msg_type);
            }
            if (this.data != null) {
                builder.append(", data=");
                builder.append(this.data);
            }
            StringBuilder replace = builder.replace(0, 2, "UpData{");
            replace.append('}');
            return replace.toString();
        }
    }

}
