/*
 * Defines three Wire protobuf messages (SauthReturn, Ret, DownData) that follow one pattern: an
 * immutable Message, a nested ProtoAdapter that converts it to and from the wire format, and a
 * mutable Builder. Decoding goes through the adapter. It opens a nested message, reads tags until
 * the reader reports the end, passes each known value to a Builder setter and stores every other
 * tag as an unknown field. It then calls build(), which creates the immutable instance. Encoding
 * writes the known fields in tag order and then the stored unknown bytes, so fields this code does
 * not know about survive a decode and re-encode.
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

public class DownProtos {

    /**
     * Authentication reply whose msgid, up_pk and down_aes_key are marked REQUIRED and whose
     * msg_time is optional. The tag numbers in the annotations, not the declaration order, set the
     * wire layout, and the adapter below writes the same tags as literals, so a tag change must be
     * made in both places.
     */
    public static final class SauthReturn extends Message<SauthReturn, SauthReturn.Builder> {
        public static final ProtoAdapter<SauthReturn> ADAPTER = new ProtoAdapter_SauthReturn();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_DOWN_AES_KEY = "";
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        public static final String DEFAULT_UP_PK = "";
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 4)
        public final String down_aes_key;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
        public final String up_pk;

        /**
         * Convenience form that attaches no unknown fields; code building a message from scratch
         * normally uses this or the Builder.
         */
        public SauthReturn(String msgid, Long msg_time, String up_pk, String down_aes_key) {
            this(msgid, msg_time, up_pk, down_aes_key, ByteString.EMPTY);
        }

        /**
         * Stores the references as given, with no null checks; the REQUIRED rule is only enforced
         * by Builder.build, so a caller of this constructor must supply the three required strings
         * itself.
         */
        public SauthReturn(String msgid, Long msg_time, String up_pk, String down_aes_key, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.msgid = msgid;
            this.msg_time = msg_time;
            this.up_pk = up_pk;
            this.down_aes_key = down_aes_key;
        }

        /**
         * This getter and the other String getters return "" in place of null, so callers never
         * need a null check, though they also cannot tell an absent field from an empty one.
         */
        public String getMsgid() {
            String msgid = this.msgid;
            return msgid == null ? "" : msgid;
        }

        /**
         * Returns 0 when msg_time was never set or never received, so an absent timestamp and a
         * real 0 look the same; read the msg_time field directly when presence matters.
         */
        public long getMsgTime() {
            Long msgTime = this.msg_time;
            return msgTime == null ? DEFAULT_MSG_TIME.longValue() : msgTime.longValue();
        }

        public String getUpPk() {
            String upPk = this.up_pk;
            return upPk == null ? "" : upPk;
        }

        public String getDownAesKey() {
            String downAesKey = this.down_aes_key;
            return downAesKey == null ? "" : downAesKey;
        }

        /**
         * Copies the field references and the unknown-field bytes into a fresh Builder, so edits
         * to the builder leave this immutable instance untouched; redact relies on this copy.
         */
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = this.msgid;
            builder.msg_time = this.msg_time;
            builder.up_pk = this.up_pk;
            builder.down_aes_key = this.down_aes_key;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SauthReturn)) {
                return false;
            }
            SauthReturn sauthReturn = (SauthReturn) obj;
            // Two messages are equal only if their unknown-field bytes match too, so messages with
            // the same known fields but different extra tags from the wire compare unequal.
            // msg_time, the optional field, is compared null-safely through Internal.equals.
            if (!unknownFields().equals(sauthReturn.unknownFields()) || !this.msgid.equals(sauthReturn.msgid) || !Internal.equals(this.msg_time, sauthReturn.msg_time) || !this.up_pk.equals(sauthReturn.up_pk) || !this.down_aes_key.equals(sauthReturn.down_aes_key)) {
                result = false;
            }
            return result;
        }

        public int hashCode() {
            // The hash is cached in the hashCode field inherited from Message, and 0 means not yet
            // computed. A message whose real hash is 0 is therefore recomputed on every call,
            // which costs time but gives the same result.
            int cached = this.hashCode;
            if (cached != 0) {
                return cached;
            }
            // Folds the hashes left to right with multiplier 37, letting int overflow wrap. With
            // unknown-field hash u and field hashes a, b, c, d the result is
            // (((u*37+a)*37+b)*37+c)*37+d. For example, u=1, a=2, absent msg_time (0), c=3 and d=4
            // gives (((37+2)*37+0)*37+3)*37+4 = 1975504.
            int hashCode = (((((((unknownFields().hashCode() * 37) + this.msgid.hashCode()) * 37) + (this.msg_time != null ? this.msg_time.hashCode() : 0)) * 37) + this.up_pk.hashCode()) * 37) + this.down_aes_key.hashCode();
            this.hashCode = hashCode;
            return hashCode;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Each field is written with a leading ", " and the first two characters are swapped
            // for the class prefix afterwards. msgid="m1", msg_time=5, up_pk="p", down_aes_key="k"
            // thus prints SauthReturn{msgid=m1, msg_time=5, up_pk=p, down_aes_key=k}.
            sb.append(", msgid=");
            sb.append(this.msgid);
            if (this.msg_time != null) {
                sb.append(", msg_time=");
                sb.append(this.msg_time);
            }
            sb.append(", up_pk=");
            sb.append(this.up_pk);
            sb.append(", down_aes_key=");
            sb.append(this.down_aes_key);
            StringBuilder replace = sb.replace(0, 2, "SauthReturn{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * Stateless adapter shared through the static ADAPTER field. It is registered as
         * LENGTH_DELIMITED, so when this message is nested in another it is written as a
         * length-prefixed block.
         */
        private static final class ProtoAdapter_SauthReturn extends ProtoAdapter<SauthReturn> {
            public ProtoAdapter_SauthReturn() {
                super(FieldEncoding.LENGTH_DELIMITED, SauthReturn.class);
            }

            public int encodedSize(SauthReturn sauthReturn) {
                // Must agree byte for byte with encode, because Wire uses it for length prefixes
                // and buffer sizing. A null field adds 0 because Wire's encodedSizeWithTag skips
                // null values, matching encodeWithTag, which writes nothing for them.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, sauthReturn.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, sauthReturn.msg_time) + ProtoAdapter.STRING.encodedSizeWithTag(3, sauthReturn.up_pk) + ProtoAdapter.STRING.encodedSizeWithTag(4, sauthReturn.down_aes_key) + sauthReturn.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, SauthReturn sauthReturn) throws IOException {
                // Known fields go out in ascending tag order and the preserved unknown bytes are
                // appended last, so a decoded and re-encoded message may order its fields
                // differently from the input while holding the same data.
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, sauthReturn.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, sauthReturn.msg_time);
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, sauthReturn.up_pk);
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, sauthReturn.down_aes_key);
                protoWriter.writeBytes(sauthReturn.unknownFields());
            }

            public SauthReturn decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must be passed back to endMessage after the loop;
                // that pairing tells the reader where this message's bytes stop when it is nested
                // inside another.
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    // nextTag returns -1 once the bytes of this message are used up, which is the
                    // only way out of the loop.
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag == 1) {
                        // If a tag occurs more than once the setter overwrites the value, so the
                        // last occurrence on the wire wins.
                        builder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                    } else if (nextTag == 3) {
                        builder.setUpPk((String) ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag != 4) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.setDownAesKey((String) ProtoAdapter.STRING.decode(protoReader));
                    }
                }
                protoReader.endMessage(beginMessage);
                // For this message build() throws when tag 1, 3 or 4 never arrived, so decoding
                // input that omits a required string ends with that exception rather than a
                // partial object.
                return builder.build();
            }

            /**
             * Only the unknown fields are dropped; no field here is marked redacted, so all four
             * known values stay in the copy.
             */
            public SauthReturn redact(SauthReturn sauthReturn) {
                Builder newBuilder = sauthReturn.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * Mutable staging area used by decode and newBuilder. The fields are public and the
         * setters return this for chaining, and nothing is checked until build().
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<SauthReturn, Builder> {
            public String down_aes_key;
            public Long msg_time;
            public String msgid;
            public String up_pk;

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
             * Nested null checks on the three required fields; only when all are non-null is the
             * message created, with msg_time allowed to stay null. For example, a builder holding
             * msgid and down_aes_key but no up_pk reaches the throw below.
             */
            public SauthReturn build() {
                String msgid = this.msgid;
                if (msgid != null) {
                    String upPk = this.up_pk;
                    if (upPk != null) {
                        String downAesKey = this.down_aes_key;
                        if (downAesKey != null) {
                            return new SauthReturn(msgid, this.msg_time, upPk, downAesKey, super.buildUnknownFields());
                        }
                    }
                }
                // Internal.missingRequiredFields receives each value paired with its name and
                // builds an exception naming the ones that are null, so the message lists every
                // missing field at once.
                throw Internal.missingRequiredFields(this.msgid, "msgid", this.up_pk, "up_pk", this.down_aes_key, "down_aes_key");
            }
        }
    }

    /**
     * Reply with optional msgid and msg_time plus a result pair, ec (an int32 under tag 3) and em
     * (a string under tag 4). Unlike SauthReturn, every field is optional, so a message with no
     * fields set is valid.
     */
    public static final class Ret extends Message<Ret, Ret.Builder> {
        public static final ProtoAdapter<Ret> ADAPTER = new ProtoAdapter_Ret();
        private static final long serialVersionUID = 0L;
        public static final Integer DEFAULT_EC = Integer.valueOf(0);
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

        /**
         * Adds no unknown fields; use the five-argument form to keep bytes carried over from a
         * decode.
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
            String msgid = this.msgid;
            return msgid == null ? "" : msgid;
        }

        public long getMsgTime() {
            Long msgTime = this.msg_time;
            return msgTime == null ? DEFAULT_MSG_TIME.longValue() : msgTime.longValue();
        }

        /**
         * Gives 0 for an absent ec via DEFAULT_EC, so a missing code and an explicit 0 read the
         * same here.
         */
        public int getEc() {
            Integer ec = this.ec;
            return ec == null ? DEFAULT_EC.intValue() : ec.intValue();
        }

        public String getEm() {
            String em = this.em;
            return em == null ? "" : em;
        }

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = this.msgid;
            builder.msg_time = this.msg_time;
            builder.ec = this.ec;
            builder.em = this.em;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Ret)) {
                return false;
            }
            Ret ret = (Ret) obj;
            // All four fields may be null, so each is compared through the null-safe
            // Internal.equals, and the unknown-field bytes must also match.
            if (!unknownFields().equals(ret.unknownFields()) || !Internal.equals(this.msgid, ret.msgid) || !Internal.equals(this.msg_time, ret.msg_time) || !Internal.equals(this.ec, ret.ec) || !Internal.equals(this.em, ret.em)) {
                result = false;
            }
            return result;
        }

        public int hashCode() {
            int cached = this.hashCode;
            if (cached != 0) {
                return cached;
            }
            // Same 37-based fold as SauthReturn, except that each null field adds 0, so a Ret with
            // only msgid set hashes from unknownFields and the msgid hash alone.
            int hashCode = (((((((unknownFields().hashCode() * 37) + (this.msgid != null ? this.msgid.hashCode() : 0)) * 37) + (this.msg_time != null ? this.msg_time.hashCode() : 0)) * 37) + (this.ec != null ? this.ec.hashCode() : 0)) * 37) + (this.em != null ? this.em.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Only fields that are set are printed. When none are, the builder is still empty and
            // replace clamps its end index to the length, so the result is "Ret{}". With msgid="a"
            // and ec=5 it is Ret{msgid=a, ec=5}.
            if (this.msgid != null) {
                sb.append(", msgid=");
                sb.append(this.msgid);
            }
            if (this.msg_time != null) {
                sb.append(", msg_time=");
                sb.append(this.msg_time);
            }
            if (this.ec != null) {
                sb.append(", ec=");
                sb.append(this.ec);
            }
            if (this.em != null) {
                sb.append(", em=");
                sb.append(this.em);
            }
            StringBuilder replace = sb.replace(0, 2, "Ret{");
            replace.append('}');
            return replace.toString();
        }

        private static final class ProtoAdapter_Ret extends ProtoAdapter<Ret> {
            public ProtoAdapter_Ret() {
                super(FieldEncoding.LENGTH_DELIMITED, Ret.class);
            }

            public int encodedSize(Ret ret) {
                // Null fields add nothing, so an empty Ret with no unknown fields has an encoded
                // size of 0.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, ret.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, ret.msg_time) + ProtoAdapter.INT32.encodedSizeWithTag(3, ret.ec) + ProtoAdapter.STRING.encodedSizeWithTag(4, ret.em) + ret.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, Ret ret) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, ret.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, ret.msg_time);
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, ret.ec);
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, ret.em);
                protoWriter.writeBytes(ret.unknownFields());
            }

            /**
             * Same loop as SauthReturn's decoder, with tag 3 read as INT32 into ec and tag 4
             * handled in the final else as em.
             */
            public Ret decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag == 1) {
                        builder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                    } else if (nextTag == 3) {
                        builder.setEc((Integer) ProtoAdapter.INT32.decode(protoReader));
                    } else if (nextTag != 4) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.setEm((String) ProtoAdapter.STRING.decode(protoReader));
                    }
                }
                protoReader.endMessage(beginMessage);
                // Never throws for missing fields, since Ret has no required ones; missing tags
                // just leave nulls.
                return builder.build();
            }

            public Ret redact(Ret ret) {
                Builder newBuilder = ret.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * Staging object for Ret; fields may stay null and every setter returns this for chaining.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Ret, Builder> {
            public Integer ec;
            public String em;
            public Long msg_time;
            public String msgid;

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
             * No presence checks: whatever the builder holds, nulls included, goes straight into
             * the immutable message along with the collected unknown fields.
             */
            public Ret build() {
                return new Ret(this.msgid, this.msg_time, this.ec, this.em, super.buildUnknownFields());
            }
        }
    }

    /**
     * Generic envelope with optional msgid, msg_time, an int32 msg_type under tag 3 and an opaque
     * byte payload under tag 4. This code never interprets the payload; it only carries the bytes.
     */
    public static final class DownData extends Message<DownData, DownData.Builder> {
        public static final ProtoAdapter<DownData> ADAPTER = new ProtoAdapter_DownData();
        private static final long serialVersionUID = 0L;
        /**
         * Immutable empty ByteString returned by getData when no payload is present, so callers
         * can read its size without a null check.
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
            String msgid = this.msgid;
            return msgid == null ? "" : msgid;
        }

        public long getMsgTime() {
            Long msgTime = this.msg_time;
            return msgTime == null ? DEFAULT_MSG_TIME.longValue() : msgTime.longValue();
        }

        public int getMsgType() {
            Integer msgType = this.msg_type;
            return msgType == null ? DEFAULT_MSG_TYPE.intValue() : msgType.intValue();
        }

        /**
         * Returns the payload as is, or DEFAULT_DATA when absent, so an absent payload and a
         * zero-length one look the same here.
         */
        public ByteString getData() {
            ByteString data = this.data;
            return data == null ? DEFAULT_DATA : data;
        }

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.msgid = this.msgid;
            builder.msg_time = this.msg_time;
            builder.msg_type = this.msg_type;
            builder.data = this.data;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DownData)) {
                return false;
            }
            DownData downData = (DownData) obj;
            // data is compared with ByteString equality, which checks contents, so two messages
            // with equal payload bytes in different ByteString instances are equal.
            if (!unknownFields().equals(downData.unknownFields()) || !Internal.equals(this.msgid, downData.msgid) || !Internal.equals(this.msg_time, downData.msg_time) || !Internal.equals(this.msg_type, downData.msg_type) || !Internal.equals(this.data, downData.data)) {
                result = false;
            }
            return result;
        }

        public int hashCode() {
            int cached = this.hashCode;
            if (cached != 0) {
                return cached;
            }
            int hashCode = (((((((unknownFields().hashCode() * 37) + (this.msgid != null ? this.msgid.hashCode() : 0)) * 37) + (this.msg_time != null ? this.msg_time.hashCode() : 0)) * 37) + (this.msg_type != null ? this.msg_type.hashCode() : 0)) * 37) + (this.data != null ? this.data.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (this.msgid != null) {
                sb.append(", msgid=");
                sb.append(this.msgid);
            }
            if (this.msg_time != null) {
                sb.append(", msg_time=");
                sb.append(this.msg_time);
            }
            if (this.msg_type != null) {
                sb.append(", msg_type=");
                sb.append(this.msg_type);
            }
            if (this.data != null) {
                // The payload is appended through ByteString's own toString form rather than being
                // decoded as text.
                sb.append(", data=");
                sb.append(this.data);
            }
            StringBuilder replace = sb.replace(0, 2, "DownData{");
            replace.append('}');
            return replace.toString();
        }

        private static final class ProtoAdapter_DownData extends ProtoAdapter<DownData> {
            public ProtoAdapter_DownData() {
                super(FieldEncoding.LENGTH_DELIMITED, DownData.class);
            }

            public int encodedSize(DownData downData) {
                // The payload is sized as a length-delimited BYTES field: its tag, a length prefix
                // and the raw bytes. A null payload adds nothing.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, downData.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, downData.msg_time) + ProtoAdapter.INT32.encodedSizeWithTag(3, downData.msg_type) + ProtoAdapter.BYTES.encodedSizeWithTag(4, downData.data) + downData.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, DownData downData) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, downData.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, downData.msg_time);
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, downData.msg_type);
                // Writes the payload bytes as they are, after the three scalar fields and before
                // any preserved unknown fields.
                ProtoAdapter.BYTES.encodeWithTag(protoWriter, 4, downData.data);
                protoWriter.writeBytes(downData.unknownFields());
            }

            public DownData decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag == 1) {
                        builder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                    } else if (nextTag == 3) {
                        builder.setMsgType((Integer) ProtoAdapter.INT32.decode(protoReader));
                    } else if (nextTag != 4) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // Tag 4 reaches this final else, and the payload is read as a ByteString
                        // whose length comes from the field's length prefix.
                        builder.setData((ByteString) ProtoAdapter.BYTES.decode(protoReader));
                    }
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            public DownData redact(DownData downData) {
                Builder newBuilder = downData.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<DownData, Builder> {
            public ByteString data;
            public Long msg_time;
            public Integer msg_type;
            public String msgid;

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
             * Builds with whatever is set, leaving nulls for absent fields; the nullable getters
             * above are the intended way to read them with defaults.
             */
            public DownData build() {
                return new DownData(this.msgid, this.msg_time, this.msg_type, this.data, super.buildUnknownFields());
            }
        }
    }
}
