/*
 * Defines three immutable protobuf message types for the Wire runtime: SauthReturn, Ret and
 * DownData. Each one comes with a mutable Builder and a private ProtoAdapter, which the static
 * ADAPTER field exposes. Incoming bytes pass through ADAPTER.decode, which reads tags into a
 * Builder and then calls build. Outgoing messages pass through encode, which writes tags 1 to 4 in
 * order and then appends any unknown fields kept from decoding. All three share msgid at tag 1 and
 * msg_time at tag 2, and only SauthReturn has required fields, checked in its Builder.build.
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
 * Holds no state of its own and only groups the three nested message classes, so callers name them
 * as DownProtos.SauthReturn and so on.
 */
public class DownProtos {

    /**
     * Immutable message in which msgid, up_pk and down_aes_key are required and msg_time is
     * optional; the required rule is checked only in Builder.build, not in the constructors.
     */
    public static final class SauthReturn extends Message<SauthReturn, SauthReturn.Builder> {
        /**
         * Passed to the Message super constructor, and used by callers to encode and decode this
         * type, so it must exist before any instance is built.
         */
        public static final ProtoAdapter<SauthReturn> ADAPTER = new ProtoAdapter_SauthReturn();

        /**
         * Returned only by the getters when the matching field is null; decoding never fills them
         * in, so a decoded message keeps null for absent fields.
         */
        public static final String DEFAULT_DOWN_AES_KEY = "";
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        public static final String DEFAULT_UP_PK = "";

        /**
         * The fields are declared in name order, not tag order; the wire order comes only from the
         * tag numbers used in the adapter.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 4)
        public final String down_aes_key;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
        public final String up_pk;

        private static final long serialVersionUID = 0L;

        /**
         * Convenience form with no unknown fields; unlike build, it accepts nulls for the required
         * fields.
         */
        public SauthReturn(String msgid, Long msg_time, String up_pk, String down_aes_key) {
            this(msgid, msg_time, up_pk, down_aes_key, ByteString.EMPTY);
        }

        /**
         * Stores the field references as given and hands unknownFields to the superclass, which
         * keeps them for re-encoding and equality.
         */
        public SauthReturn(String msgid, Long msg_time, String up_pk, String down_aes_key, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.up_pk = up_pk;
            this.down_aes_key = down_aes_key;
        }

        /**
         * Each getter swaps a null field for its DEFAULT_ constant, so callers get "" or 0 instead
         * of null; getMsgTime unboxes to a primitive long.
         */
        public String getMsgid() {
            if (msgid == null) {
                return DEFAULT_MSGID;
            }
            return msgid;
        }

        public long getMsgTime() {
            if (msg_time == null) {
                return DEFAULT_MSG_TIME;
            }
            return msg_time;
        }

        public String getUpPk() {
            if (up_pk == null) {
                return DEFAULT_UP_PK;
            }
            return up_pk;
        }

        public String getDownAesKey() {
            if (down_aes_key == null) {
                return DEFAULT_DOWN_AES_KEY;
            }
            return down_aes_key;
        }

        /**
         * Depends on msgid, up_pk and down_aes_key being non-null on this instance, which
         * Builder.build guarantees; the optional msg_time is compared through the null-tolerant
         * Internal.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof SauthReturn)) return false;
            SauthReturn o = (SauthReturn) other;
            return unknownFields().equals(o.unknownFields())
                    && msgid.equals(o.msgid)
                    && Internal.equals(msg_time, o.msg_time)
                    && up_pk.equals(o.up_pk)
                    && down_aes_key.equals(o.down_aes_key);
        }

        @Override
        public int hashCode() {
            // The superclass hashCode field caches the result, and 0 means "not computed yet", so
            // a message whose hash really comes out as 0 is recomputed on every call; each step
            // multiplies by 37 and adds the next field's hash, with 0 for a null msg_time.
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + msgid.hashCode();
                result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
                result = result * 37 + up_pk.hashCode();
                result = result * 37 + down_aes_key.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Copies the field references and the unknown fields into a fresh Builder, so changes made
         * through the builder never touch this immutable message.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = msgid;
            builder.msg_time = msg_time;
            builder.up_pk = up_pk;
            builder.down_aes_key = down_aes_key;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Every part is appended with a leading ", ", and the first two characters are then
         * replaced by the class name and brace. For example, msgid "a", no msg_time, up_pk "b" and
         * down_aes_key "c" produce ", msgid=a, up_pk=b, down_aes_key=c", which becomes
         * "SauthReturn{msgid=a, up_pk=b, down_aes_key=c}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // msgid is appended unconditionally, so the replace below always removes this exact
            // leading comma and space.
            builder.append(", msgid=");
            builder.append(msgid);
            if (msg_time != null) {
                builder.append(", msg_time=");
                builder.append(msg_time);
            }
            builder.append(", up_pk=");
            builder.append(up_pk);
            builder.append(", down_aes_key=");
            builder.append(down_aes_key);
            return builder.replace(0, 2, "SauthReturn{").append('}').toString();
        }

        /**
         * Mutable, chainable collector whose fields are public and may be set directly or through
         * the setters; it is not thread-safe and is meant to be used once and then built.
         */
        public static final class Builder extends Message.Builder<SauthReturn, Builder> {
            public String down_aes_key;
            public Long msg_time;
            public String msgid;
            public String up_pk;

            public Builder() {
            }

            public Builder setMsgid(String msgid) {
                this.msgid = msgid;
                return this;
            }

            public Builder setMsgTime(Long msg_time) {
                this.msg_time = msg_time;
                return this;
            }

            public Builder setUpPk(String up_pk) {
                this.up_pk = up_pk;
                return this;
            }

            public Builder setDownAesKey(String down_aes_key) {
                this.down_aes_key = down_aes_key;
                return this;
            }

            /**
             * Throws, naming every missing required field, when any of msgid, up_pk or
             * down_aes_key is null; for example, leaving only up_pk unset reports just "up_pk".
             */
            @Override
            public SauthReturn build() {
                if (msgid == null || up_pk == null || down_aes_key == null) {
                    throw Internal.missingRequiredFields(msgid, "msgid",
                            up_pk, "up_pk",
                            down_aes_key, "down_aes_key");
                }
                // buildUnknownFields packs whatever addUnknownField or addUnknownFields collected,
                // so fields that were not understood survive a decode and encode round trip.
                return new SauthReturn(msgid, msg_time, up_pk, down_aes_key, super.buildUnknownFields());
            }
        }

        /**
         * Declared LENGTH_DELIMITED because a message is written as a length-prefixed blob when it
         * is nested inside another message.
         */
        private static final class ProtoAdapter_SauthReturn extends ProtoAdapter<SauthReturn> {
            public ProtoAdapter_SauthReturn() {
                super(FieldEncoding.LENGTH_DELIMITED, SauthReturn.class);
            }

            @Override
            public int encodedSize(SauthReturn value) {
                // Has to match encode field for field, because the writer relies on this size; a
                // null optional value such as msg_time adds nothing, and the unknown field bytes
                // are counted as they stand.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgid)
                        + ProtoAdapter.INT64.encodedSizeWithTag(2, value.msg_time)
                        + ProtoAdapter.STRING.encodedSizeWithTag(3, value.up_pk)
                        + ProtoAdapter.STRING.encodedSizeWithTag(4, value.down_aes_key)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, SauthReturn value) throws IOException {
                // Writes tags in ascending order 1 to 4 and skips null values, so a message
                // without msg_time simply has no tag 2 on the wire.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgid);
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msg_time);
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.up_pk);
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.down_aes_key);
                // Appends the kept unknown bytes unchanged after the known fields, so data added
                // by a newer schema is passed through.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public SauthReturn decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage has to be handed back to endMessage, so that the
                // reader returns to the enclosing message's bounds.
                long token = reader.beginMessage();
                // nextTag returns -1 at the end of this message; if a tag appears twice, the later
                // value overwrites the earlier one through the setter.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.setMsgid(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.setMsgTime(ProtoAdapter.INT64.decode(reader)); break;
                        case 3: builder.setUpPk(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.setDownAesKey(ProtoAdapter.STRING.decode(reader)); break;
                        // For a tag this type does not know, the reader peeks the wire encoding,
                        // reads the raw value with the matching raw adapter and keeps it as an
                        // unknown field instead of dropping it.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                // Because build enforces the required fields, input that lacks msgid, up_pk or
                // down_aes_key makes decode throw rather than return a partial message.
                return builder.build();
            }

            @Override
            public SauthReturn redact(SauthReturn value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Immutable message in which all four fields are optional, so any mix of present and absent
     * fields, including none at all, builds without error.
     */
    public static final class Ret extends Message<Ret, Ret.Builder> {
        public static final ProtoAdapter<Ret> ADAPTER = new ProtoAdapter_Ret();

        public static final Integer DEFAULT_EC = 0;
        public static final String DEFAULT_EM = "";
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;

        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
        public final Integer ec;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
        public final String em;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;

        private static final long serialVersionUID = 0L;

        /**
         * Convenience form with no unknown fields; every argument may be null.
         */
        public Ret(String msgid, Long msg_time, Integer ec, String em) {
            this(msgid, msg_time, ec, em, ByteString.EMPTY);
        }

        public Ret(String msgid, Long msg_time, Integer ec, String em, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.ec = ec;
            this.em = em;
        }

        public String getMsgid() {
            if (msgid == null) {
                return DEFAULT_MSGID;
            }
            return msgid;
        }

        public long getMsgTime() {
            if (msg_time == null) {
                return DEFAULT_MSG_TIME;
            }
            return msg_time;
        }

        /**
         * ec and em follow the same rule as the other getters: null gives DEFAULT_EC (0) or
         * DEFAULT_EM ("").
         */
        public int getEc() {
            if (ec == null) {
                return DEFAULT_EC;
            }
            return ec;
        }

        public String getEm() {
            if (em == null) {
                return DEFAULT_EM;
            }
            return em;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Ret)) return false;
            Ret o = (Ret) other;
            // Every field may be null here, so each is compared with the null-tolerant
            // Internal.equals, and two messages are equal only if their unknown field bytes also
            // match.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(msgid, o.msgid)
                    && Internal.equals(msg_time, o.msg_time)
                    && Internal.equals(ec, o.ec)
                    && Internal.equals(em, o.em);

        }

        @Override
        public int hashCode() {
            // Uses the same caching scheme as SauthReturn, with each null field contributing 0;
            // for example, an instance with only ec set to 5 hashes to
            // (((u*37+0)*37+0)*37+5)*37+0, where u is the unknown fields' hash.
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
                result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
                result = result * 37 + (ec != null ? ec.hashCode() : 0);
                result = result * 37 + (em != null ? em.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = msgid;
            builder.msg_time = msg_time;
            builder.ec = ec;
            builder.em = em;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public String toString() {
            // Only non-null fields are appended. When every field is null the builder is empty,
            // replace(0, 2, ...) clamps its end to the empty length, and the result is "Ret{}".
            StringBuilder builder = new StringBuilder();
            if (msgid != null) {
                builder.append(", msgid=");
                builder.append(msgid);
            }
            if (msg_time != null) {
                builder.append(", msg_time=");
                builder.append(msg_time);
            }
            if (ec != null) {
                builder.append(", ec=");
                builder.append(ec);
            }
            if (em != null) {
                builder.append(", em=");
                builder.append(em);
            }
            return builder.replace(0, 2, "Ret{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Ret, Builder> {
            public Integer ec;
            public String em;
            public Long msg_time;
            public String msgid;

            public Builder() {
            }

            public Builder setMsgid(String msgid) {
                this.msgid = msgid;
                return this;
            }

            public Builder setMsgTime(Long msg_time) {
                this.msg_time = msg_time;
                return this;
            }

            public Builder setEc(Integer ec) {
                this.ec = ec;
                return this;
            }

            public Builder setEm(String em) {
                this.em = em;
                return this;
            }

            /**
             * Checks no fields, so every combination of nulls produces a message.
             */
            @Override
            public Ret build() {
                return new Ret(msgid, msg_time, ec, em, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Ret extends ProtoAdapter<Ret> {
            public ProtoAdapter_Ret() {
                super(FieldEncoding.LENGTH_DELIMITED, Ret.class);
            }

            @Override
            public int encodedSize(Ret value) {
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgid)
                        + ProtoAdapter.INT64.encodedSizeWithTag(2, value.msg_time)
                        + ProtoAdapter.INT32.encodedSizeWithTag(3, value.ec)
                        + ProtoAdapter.STRING.encodedSizeWithTag(4, value.em)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Ret value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgid);
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msg_time);
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ec);
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.em);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Empty input yields a Ret with every field null, whose getters then return "", 0, 0
             * and "".
             */
            @Override
            public Ret decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.setMsgid(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.setMsgTime(ProtoAdapter.INT64.decode(reader)); break;
                        case 3: builder.setEc(ProtoAdapter.INT32.decode(reader)); break;
                        case 4: builder.setEm(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            // Unknown tags are kept the same way as in SauthReturn, so re-encoding
                            // a decoded Ret writes them back after tag 4.
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Removes only the unknown fields; the declared fields, ec and em included, are copied
             * unchanged.
             */
            @Override
            public Ret redact(Ret value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Immutable message in which all fields are optional: string msgid, int64 msg_time, int32
     * msg_type and a raw byte payload in data at tag 4.
     */
    public static final class DownData extends Message<DownData, DownData.Builder> {
        public static final ProtoAdapter<DownData> ADAPTER = new ProtoAdapter_DownData();

        /**
         * The empty ByteString is returned by getData when data is absent, so callers can read its
         * size without a null check.
         */
        public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        public static final Integer DEFAULT_MSG_TYPE = 0;

        @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 4)
        public final ByteString data;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
        public final Integer msg_type;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;

        private static final long serialVersionUID = 0L;

        /**
         * Convenience form with no unknown fields; data is stored as the given ByteString
         * reference.
         */
        public DownData(String msgid, Long msg_time, Integer msg_type, ByteString data) {
            this(msgid, msg_time, msg_type, data, ByteString.EMPTY);
        }

        public DownData(String msgid, Long msg_time, Integer msg_type, ByteString data, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.msg_type = msg_type;
            this.data = data;
        }

        public String getMsgid() {
            if (msgid == null) {
                return DEFAULT_MSGID;
            }
            return msgid;
        }

        public long getMsgTime() {
            if (msg_time == null) {
                return DEFAULT_MSG_TIME;
            }
            return msg_time;
        }

        public int getMsgType() {
            if (msg_type == null) {
                return DEFAULT_MSG_TYPE;
            }
            return msg_type;
        }

        /**
         * Returns the field itself when present and ByteString.EMPTY otherwise, never null.
         */
        public ByteString getData() {
            if (data == null) {
                return DEFAULT_DATA;
            }
            return data;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof DownData)) return false;
            DownData o = (DownData) other;
            // data is compared through Internal.equals, which for ByteString compares contents, so
            // two messages carrying equal bytes in different ByteString objects are equal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(msgid, o.msgid)
                    && Internal.equals(msg_time, o.msg_time)
                    && Internal.equals(msg_type, o.msg_type)
                    && Internal.equals(data, o.data);

        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
                result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
                result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
                // ByteString hashes by content, which keeps this hash consistent with equals
                // above.
                result = result * 37 + (data != null ? data.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = msgid;
            builder.msg_time = msg_time;
            builder.msg_type = msg_type;
            builder.data = data;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (msgid != null) {
                builder.append(", msgid=");
                builder.append(msgid);
            }
            if (msg_time != null) {
                builder.append(", msg_time=");
                builder.append(msg_time);
            }
            if (msg_type != null) {
                builder.append(", msg_type=");
                builder.append(msg_type);
            }
            // Appends ByteString's own toString form, not the payload read as text.
            if (data != null) {
                builder.append(", data=");
                builder.append(data);
            }
            return builder.replace(0, 2, "DownData{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<DownData, Builder> {
            public ByteString data;
            public Long msg_time;
            public Integer msg_type;
            public String msgid;

            public Builder() {
            }

            public Builder setMsgid(String msgid) {
                this.msgid = msgid;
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

            public Builder setData(ByteString data) {
                this.data = data;
                return this;
            }

            /**
             * Checks no fields; a DownData with every field null is valid and encodes to zero
             * bytes plus any unknown fields.
             */
            @Override
            public DownData build() {
                return new DownData(msgid, msg_time, msg_type, data, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_DownData extends ProtoAdapter<DownData> {
            public ProtoAdapter_DownData() {
                super(FieldEncoding.LENGTH_DELIMITED, DownData.class);
            }

            @Override
            public int encodedSize(DownData value) {
                // The size of tag 4 includes the length prefix that BYTES uses, together with the
                // payload itself.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgid)
                        + ProtoAdapter.INT64.encodedSizeWithTag(2, value.msg_time)
                        + ProtoAdapter.INT32.encodedSizeWithTag(3, value.msg_type)
                        + ProtoAdapter.BYTES.encodedSizeWithTag(4, value.data)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, DownData value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgid);
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msg_time);
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.msg_type);
                // Writes the payload as one length-delimited field after msg_type, keeping the
                // ascending tag order used by encodedSize.
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.data);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public DownData decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.setMsgid(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.setMsgTime(ProtoAdapter.INT64.decode(reader)); break;
                        case 3: builder.setMsgType(ProtoAdapter.INT32.decode(reader)); break;
                        // ProtoAdapter.BYTES reads exactly the announced length, so a payload of
                        // any size, including empty, is taken as one value.
                        case 4: builder.setData(ProtoAdapter.BYTES.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                // Closes the message scope opened above before building; skipping this would leave
                // the reader positioned inside this message's bounds.
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public DownData redact(DownData value) {
                // Keeps msgid, msg_time, msg_type and the payload in data, and drops only the
                // unknown fields before building a new DownData.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
