/*
 * Defines five Wire protobuf message types: Ack, Fin, Psh, Sync, and MsgLvs, which is the element
 * type of the repeated lists inside Ack, Fin and Sync. Each type pairs an immutable value class
 * with a mutable builder and a private ProtoAdapter exposed as ADAPTER. Decoding reads tags from a
 * ProtoReader into a fresh builder and then builds the message. Encoding writes the known fields
 * in tag order and then appends any preserved unknown-field bytes. Messages that hold lists
 * delegate each element to MsgLvs.ADAPTER, and newBuilder turns a message back into a builder,
 * which redact relies on.
 */
package com.talvetra.connector.bean;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Only a namespace for the nested message types. They share no state, and each one registers its
 * own adapter.
 */
public class Ok_imProtos {
    /**
     * Ack uses tag 1 for msgid, tag 2 for msg_time, tag 3 for the remain flag and tag 4 for the
     * repeated lvs. It is the only type here with a boolean, and that pushes its list to tag 4
     * where Fin and Sync use tag 3.
     */
    public static final class Ack extends Message<Ack, Ack.AckBuilder> {
        /**
         * Passed to super in every constructor, so the base Message serializes each instance
         * through this adapter.
         */
        public static final ProtoAdapter<Ack> ADAPTER = new AckAdapter();
        /**
         * Getters return these defaults when a field is unset. The fields themselves stay null, so
         * an absent value is still absent on re-encode and in equals.
         */
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        public static final Boolean DEFAULT_REMAIN = false;
        private static final long serialVersionUID = 0;
        /**
         * Declaration order has no effect on the wire format. Only the tag numbers matter,
         * together with the explicit order of the calls in AckAdapter.encode.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
        public final Boolean remain;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        /**
         * equals, hashCode and toString call methods on this list without a null check, so it must
         * never be null. Builders start it as an empty mutable list for that reason.
         */
        @WireField(adapter = "com.talvetra.connector.bean.Ok_imProtos.MsgLvs#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
        public final List<MsgLvs> lvs;

        /**
         * For callers with no preserved unknown fields. ByteString.EMPTY stands for "nothing extra
         * to re-emit".
         */
        public Ack(String str, Long l, Boolean bool, List<MsgLvs> list) {
            this(str, l, bool, list, ByteString.EMPTY);
        }

        /**
         * The builder uses this overload so that bytes from unrecognised tags collected during
         * decode travel with the message and are written back by encode.
         */
        public Ack(String str, Long l, Boolean bool, List<MsgLvs> list, ByteString byteString) {
            super(ADAPTER, byteString);
            this.msgid = str;
            this.msg_time = l;
            this.remain = bool;
            // Goes through Wire's immutableCopyOf, so the built message does not share the
            // builder's mutable list. Later adds to the builder's lvs leave this Ack unchanged.
            this.lvs = Internal.immutableCopyOf("lvs", list);
        }

        public boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Ack)) {
                return false;
            }
            Ack ack = (Ack) obj;
            // Unknown fields take part in equality, so two Acks with the same known fields but
            // different preserved tags are unequal. Internal.equals compares nulls safely, so an
            // unset msgid does not equal an explicit "" even though getMsgid returns the same
            // value for both.
            if (unknownFields().equals(ack.unknownFields()) && Internal.equals(this.msgid, ack.msgid) && Internal.equals(this.msg_time, ack.msg_time) && Internal.equals(this.remain, ack.remain) && this.lvs.equals(ack.lvs)) {
                equals = true;
            } else {
                equals = false;
            }
            return equals;
        }

        /**
         * Returns the message's own unmodifiable list. To change its contents, go through
         * newBuilder and build a new Ack.
         */
        public List<MsgLvs> getLvsList() {
            return this.lvs;
        }

        /**
         * An unset time reads as 0 here. Check msg_time for null directly to tell "unset" from an
         * explicit 0.
         */
        public long getMsgTime() {
            if (this.msg_time == null) {
                return DEFAULT_MSG_TIME.longValue();
            }
            return this.msg_time.longValue();
        }

        public String getMsgid() {
            if (this.msgid == null) {
                return "";
            }
            return this.msgid;
        }

        /**
         * An unset flag reads as false, so callers cannot tell it apart from an explicit false
         * without reading the remain field itself.
         */
        public boolean getRemain() {
            if (this.remain == null) {
                return DEFAULT_REMAIN.booleanValue();
            }
            return this.remain.booleanValue();
        }

        /**
         * Folds the parts in the order unknown fields, msgid, msg_time, remain, lvs, using h = h *
         * 37 + part, with a null part counting as 0. Example: unknown hash 1, msgid null, msg_time
         * 5, remain true (Boolean hash 1231), lvs hash 1 gives ((((37+0)*37+5)*37+1231)*37+1) =
         * 1926554. The int arithmetic wraps silently on overflow.
         */
        public int hashCode() {
            int hashCode;
            int i = 0;
            int i2 = this.hashCode;
            // The inherited hashCode field caches the result, with 0 meaning "not yet computed". A
            // message whose hash really is 0 is recomputed on every call, which is still correct,
            // just not cached.
            if (i2 != 0) {
                return i2;
            }
            int hashCode2 = unknownFields().hashCode() * 37;
            if (this.msgid != null) {
                hashCode = this.msgid.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (hashCode2 + hashCode) * 37;
            if (this.msg_time != null) {
                hashCode2 = this.msg_time.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode2 += hashCode;
            hashCode = hashCode2 * 37;
            if (this.remain != null) {
                i = this.remain.hashCode();
            }
            hashCode = ((hashCode + i) * 37) + this.lvs.hashCode();
            // Caching is only sound because every field is final and the list is unmodifiable, so
            // the hash cannot change after the first computation.
            this.hashCode = hashCode;
            return hashCode;
        }

        /**
         * Copies every field, including unknown fields, into a new builder. The list becomes a
         * separate mutable copy, so edits to the builder never reach this message.
         */
        public AckBuilder newBuilder() {
            AckBuilder ackBuilder = new AckBuilder();
            ackBuilder.msgid = this.msgid;
            ackBuilder.msgTime = this.msg_time;
            ackBuilder.remain = this.remain;
            ackBuilder.lvs = Internal.copyOf("lvs", this.lvs);
            ackBuilder.addUnknownFields(unknownFields());
            return ackBuilder;
        }

        /**
         * Each set field is appended with a leading ", ". Then the first two characters are
         * replaced by the type name. Example: msgid "a" and msg_time 5 give ", msgid=a,
         * msg_time=5", which becomes "Ack{msgid=a, msg_time=5}".
         */
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.msgid != null) {
                stringBuilder.append(", msgid=");
                stringBuilder.append(this.msgid);
            }
            if (this.msg_time != null) {
                stringBuilder.append(", msg_time=");
                stringBuilder.append(this.msg_time);
            }
            if (this.remain != null) {
                stringBuilder.append(", remain=");
                stringBuilder.append(this.remain);
            }
            if (!this.lvs.isEmpty()) {
                stringBuilder.append(", lvs=");
                stringBuilder.append(this.lvs);
            }
            // When nothing was appended the builder is empty. StringBuilder.replace then clamps
            // the end index to 0 and simply inserts the prefix, so the result is "Ack{}" rather
            // than an exception.
            StringBuilder replace = stringBuilder.replace(0, 2, "Ack{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * Fields are public. newBuilder and AckAdapter.decode write them directly, including
         * lvs.add, without going through the setters. Nothing is validated, and any scalar may
         * stay null into the built message.
         */
        public static final class AckBuilder extends Message.Builder<Ack, AckBuilder> {
            public Boolean remain;
            public String msgid;
            public Long msgTime;
            /**
             * Starts empty and mutable so decode can append each tag-4 element and the Ack
             * constructor never receives a null list.
             */
            public List<MsgLvs> lvs = Internal.newMutableList();

            public AckBuilder setMsgid(String str) {
                this.msgid = str;
                return this;
            }

            public AckBuilder setMsgTime(Long l) {
                this.msgTime = l;
                return this;
            }

            public AckBuilder setRemain(Boolean bool) {
                this.remain = bool;
                return this;
            }

            /**
             * Combines the fields with the unknown-field bytes gathered through addUnknownField
             * into a new immutable Ack. The builder can be reused afterwards.
             */
            public Ack buildAck() {
                return new Ack(this.msgid, this.msgTime, this.remain, this.lvs, super.buildUnknownFields());
            }

            /**
             * The generic Message.Builder entry point. It behaves exactly like buildAck.
             */
            public Ack build() {
                return buildAck();
            }
        }

        /**
         * Declared LENGTH_DELIMITED, so an Ack nested inside another message is written with a
         * length prefix. The same applies to the other four adapters.
         */
        private static final class AckAdapter extends ProtoAdapter<Ack> {
            public AckAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Ack.class);
            }

            /**
             * Must count exactly the bytes that encode writes, or enclosing length prefixes will
             * be wrong. Null scalars add nothing because encodeWithTag skips them, an empty list
             * adds nothing, and the raw unknown bytes are added as-is.
             */
            public int encodedSize(Ack ack) {
                return (((ProtoAdapter.STRING.encodedSizeWithTag(1, ack.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, ack.msg_time)) + ProtoAdapter.BOOL.encodedSizeWithTag(3, ack.remain)) + MsgLvs.ADAPTER.asRepeated().encodedSizeWithTag(4, ack.lvs)) + ack.unknownFields().size();
            }

            /**
             * Writes tags 1 to 4 in ascending order and then the raw unknown bytes. Unknown fields
             * therefore always end up after the known ones on re-encode, wherever they appeared in
             * the input.
             */
            public void encode(ProtoWriter protoWriter, Ack ack) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, ack.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, ack.msg_time);
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 3, ack.remain);
                MsgLvs.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, ack.lvs);
                protoWriter.writeBytes(ack.unknownFields());
            }

            /**
             * beginMessage returns a token that must be handed back to endMessage once the loop
             * ends. nextTag returns -1 when the bytes of this message are exhausted, which is the
             * only way out of the loop.
             */
            public Ack decode(ProtoReader protoReader) throws IOException {
                AckBuilder ackBuilder = new AckBuilder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    // A repeated scalar tag keeps its last value because the setter overwrites,
                    // while every tag-4 occurrence is appended in order. Example: tags 1="a",
                    // 1="b", 4=x, 4=y decode to msgid "b" and lvs [x, y].
                    switch (nextTag) {
                        case 1:
                            ackBuilder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            ackBuilder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 3:
                            ackBuilder.setRemain((Boolean) ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 4:
                            ackBuilder.lvs.add(MsgLvs.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // Any tag that is not 1 to 4 is read with the raw adapter for its wire
                            // encoding and stored as an unknown field. It is carried through the
                            // builder and written back verbatim by encode.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            ackBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                // Called after the loop so the reader returns to the enclosing message's bounds.
                // Skipping it would leave a nested decode out of step with its parent.
                protoReader.endMessage(beginMessage);
                return ackBuilder.buildAck();
            }

            /**
             * No field is marked as redacted, so msgid, msg_time and remain survive. Only each
             * nested MsgLvs goes through its own redact, and unknown fields are dropped.
             */
            public Ack redact(Ack ack) {
                AckBuilder newBuilder = ack.newBuilder();
                Internal.redactElements(newBuilder.lvs, MsgLvs.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.buildAck();
            }
        }
    }

    /**
     * Fin has the same layout as Ack without the boolean: tag 1 msgid, tag 2 msg_time, tag 3
     * repeated lvs. Its wire shape matches Sync field for field, so which type the bytes become
     * depends only on which adapter the caller uses.
     */
    public static final class Fin extends Message<Fin, Fin.FinBuilder> {
        public static final ProtoAdapter<Fin> ADAPTER = new FinAdapter();
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        private static final long serialVersionUID = 0;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.talvetra.connector.bean.Ok_imProtos.MsgLvs#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
        public final List<MsgLvs> lvs;

        public Fin(String str, Long l, List<MsgLvs> list) {
            this(str, l, list, ByteString.EMPTY);
        }

        /**
         * As with Ack, the list goes through immutableCopyOf, so a null list cannot be stored and
         * a built Fin is detached from its builder's list.
         */
        public Fin(String str, Long l, List<MsgLvs> list, ByteString byteString) {
            super(ADAPTER, byteString);
            this.msgid = str;
            this.msg_time = l;
            this.lvs = Internal.immutableCopyOf("lvs", list);
        }

        public boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Fin)) {
                return false;
            }
            Fin fin = (Fin) obj;
            // Unknown fields count toward equality, and an unset field is not equal to one
            // explicitly set to its default.
            if (unknownFields().equals(fin.unknownFields()) && Internal.equals(this.msgid, fin.msgid) && Internal.equals(this.msg_time, fin.msg_time) && this.lvs.equals(fin.lvs)) {
                equals = true;
            } else {
                equals = false;
            }
            return equals;
        }

        public List<MsgLvs> getLvsList() {
            return this.lvs;
        }

        /**
         * Returns 0 for an unset time. Read msg_time for null to tell that apart from an explicit
         * 0.
         */
        public long getMsgTime() {
            if (this.msg_time == null) {
                return DEFAULT_MSG_TIME.longValue();
            }
            return this.msg_time.longValue();
        }

        public String getMsgid() {
            if (this.msgid == null) {
                return "";
            }
            return this.msgid;
        }

        /**
         * Folds unknown fields, msgid, msg_time and lvs with h = h * 37 + part, caching the result
         * in the inherited field unless it is 0. Example: unknown hash 1, msgid null, msg_time 2,
         * lvs hash 3 gives ((37+0)*37+2)*37+3 = 50730.
         */
        public int hashCode() {
            int hashCode;
            int i = 0;
            int i2 = this.hashCode;
            if (i2 != 0) {
                return i2;
            }
            int hashCode2 = unknownFields().hashCode() * 37;
            if (this.msgid != null) {
                hashCode = this.msgid.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (hashCode2 + hashCode) * 37;
            if (this.msg_time != null) {
                i = this.msg_time.hashCode();
            }
            // The local i is reused. It holds msg_time's hash first and then the final combined
            // value.
            i = ((hashCode + i) * 37) + this.lvs.hashCode();
            this.hashCode = i;
            return i;
        }

        /**
         * The builder gets its own mutable copy of lvs and the unknown fields, so changes to it
         * leave this Fin unchanged.
         */
        public FinBuilder newBuilder() {
            FinBuilder finBuilder = new FinBuilder();
            finBuilder.msgid = this.msgid;
            finBuilder.msgTime = this.msg_time;
            finBuilder.lvs = Internal.copyOf("lvs", this.lvs);
            finBuilder.addUnknownFields(unknownFields());
            return finBuilder;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.msgid != null) {
                stringBuilder.append(", msgid=");
                stringBuilder.append(this.msgid);
            }
            if (this.msg_time != null) {
                stringBuilder.append(", msg_time=");
                stringBuilder.append(this.msg_time);
            }
            if (!this.lvs.isEmpty()) {
                stringBuilder.append(", lvs=");
                stringBuilder.append(this.lvs);
            }
            // An all-empty Fin prints as "Fin{}" because the replace call inserts the prefix into
            // an empty builder.
            StringBuilder replace = stringBuilder.replace(0, 2, "Fin{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * Fields are public and are written directly by newBuilder and FinAdapter.decode. A null
         * scalar passes straight into the built Fin.
         */
        public static final class FinBuilder extends Message.Builder<Fin, FinBuilder> {
            public String msgid;
            public Long msgTime;
            /**
             * Starts as an empty mutable list so decode can append each tag-3 element and the
             * constructor never sees null.
             */
            public List<MsgLvs> lvs = Internal.newMutableList();

            public FinBuilder setMsgid(String str) {
                this.msgid = str;
                return this;
            }

            public FinBuilder setMsgTime(Long l) {
                this.msgTime = l;
                return this;
            }

            public Fin buildFin() {
                return new Fin(this.msgid, this.msgTime, this.lvs, super.buildUnknownFields());
            }

            public Fin build() {
                return buildFin();
            }
        }

        private static final class FinAdapter extends ProtoAdapter<Fin> {
            public FinAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Fin.class);
            }

            /**
             * Must match encode byte for byte. Nulls and an empty list contribute 0, and the raw
             * unknown-field bytes are counted as stored.
             */
            public int encodedSize(Fin fin) {
                return ((ProtoAdapter.STRING.encodedSizeWithTag(1, fin.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, fin.msg_time)) + MsgLvs.ADAPTER.asRepeated().encodedSizeWithTag(3, fin.lvs)) + fin.unknownFields().size();
            }

            /**
             * Tag order here is 1, 2, then every lvs element under tag 3, then the unknown bytes.
             */
            public void encode(ProtoWriter protoWriter, Fin fin) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, fin.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, fin.msg_time);
                MsgLvs.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, fin.lvs);
                protoWriter.writeBytes(fin.unknownFields());
            }

            /**
             * Loops until nextTag reports -1. Repeated tag 1 or 2 keeps the last value, and each
             * tag 3 adds one decoded MsgLvs in input order.
             */
            public Fin decode(ProtoReader protoReader) throws IOException {
                FinBuilder finBuilder = new FinBuilder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            finBuilder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            finBuilder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 3:
                            finBuilder.lvs.add(MsgLvs.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag, including tag 4 (which means remain in Ack), is
                            // kept as an unknown field and re-emitted by encode.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            finBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return finBuilder.buildFin();
            }

            /**
             * Scalar fields pass through unchanged. Each list element is redacted through
             * MsgLvs.ADAPTER and unknown fields are removed.
             */
            public Fin redact(Fin fin) {
                FinBuilder newBuilder = fin.newBuilder();
                Internal.redactElements(newBuilder.lvs, MsgLvs.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.buildFin();
            }
        }
    }

    /**
     * The element record used inside the repeated lists, with an int32 msgType at tag 1 and an
     * int64 msgLv at tag 2. It holds no list of its own.
     */
    public static final class MsgLvs extends Message<MsgLvs, MsgLvs.MsgLvsBuilder> {
        public static final ProtoAdapter<MsgLvs> ADAPTER = new MsgLvsAdapter();
        public static final Long DEFAULT_MSGLV = 0L;
        public static final Integer DEFAULT_MSGTYPE = 0;
        private static final long serialVersionUID = 0;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
        public final Integer msgType;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msgLv;

        public MsgLvs(Integer num, Long l) {
            this(num, l, ByteString.EMPTY);
        }

        /**
         * Stores the two boxed values as given. Either may be null, meaning the tag was absent.
         */
        public MsgLvs(Integer num, Long l, ByteString byteString) {
            super(ADAPTER, byteString);
            this.msgType = num;
            this.msgLv = l;
        }

        public boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MsgLvs)) {
                return false;
            }
            MsgLvs msgLvs = (MsgLvs) obj;
            // Two elements with the same numbers but different preserved unknown bytes compare
            // unequal, which also affects equality of any list that contains them.
            if (unknownFields().equals(msgLvs.unknownFields()) && Internal.equals(this.msgType, msgLvs.msgType) && Internal.equals(this.msgLv, msgLvs.msgLv)) {
                equals = true;
            } else {
                equals = false;
            }
            return equals;
        }

        /**
         * An absent level reads as 0, so check msgLv for null when absence matters.
         */
        public long getMsgLv() {
            if (this.msgLv == null) {
                return DEFAULT_MSGLV.longValue();
            }
            return this.msgLv.longValue();
        }

        /**
         * An absent type reads as 0, the same as an explicit 0.
         */
        public int getMsgType() {
            if (this.msgType == null) {
                return DEFAULT_MSGTYPE.intValue();
            }
            return this.msgType.intValue();
        }

        /**
         * Folds unknown fields, msgType and msgLv with h = h * 37 + part. Example: unknown hash 1,
         * msgType 2, msgLv 3 gives (1*37+2)*37+3 = 1446. A result of 0 is not cached and is
         * recomputed on every call.
         */
        public int hashCode() {
            int hashCode;
            int i = 0;
            int i2 = this.hashCode;
            if (i2 != 0) {
                return i2;
            }
            int hashCode2 = unknownFields().hashCode() * 37;
            if (this.msgType != null) {
                hashCode = this.msgType.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (hashCode2 + hashCode) * 37;
            if (this.msgLv != null) {
                i = this.msgLv.hashCode();
            }
            i += hashCode;
            this.hashCode = i;
            return i;
        }

        /**
         * Copies both values and the unknown fields. There is no list to duplicate.
         */
        public MsgLvsBuilder newBuilder() {
            MsgLvsBuilder msgLvsBuilder = new MsgLvsBuilder();
            msgLvsBuilder.msgType = this.msgType;
            msgLvsBuilder.msgLv = this.msgLv;
            msgLvsBuilder.addUnknownFields(unknownFields());
            return msgLvsBuilder;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.msgType != null) {
                stringBuilder.append(", msgType=");
                stringBuilder.append(this.msgType);
            }
            if (this.msgLv != null) {
                stringBuilder.append(", msgLv=");
                stringBuilder.append(this.msgLv);
            }
            // With both fields unset the output is "MsgLvs{}".
            StringBuilder replace = stringBuilder.replace(0, 2, "MsgLvs{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * No validation is done. A builder with neither field set builds an element that encodes
         * to no known tags at all.
         */
        public static final class MsgLvsBuilder extends Message.Builder<MsgLvs, MsgLvsBuilder> {
            public Integer msgType;
            public Long msgLv;

            public MsgLvsBuilder setMsgType(Integer num) {
                this.msgType = num;
                return this;
            }

            public MsgLvsBuilder setMsgLv(Long l) {
                this.msgLv = l;
                return this;
            }

            public MsgLvs buildMsgLvs() {
                return new MsgLvs(this.msgType, this.msgLv, super.buildUnknownFields());
            }

            public MsgLvs build() {
                return buildMsgLvs();
            }
        }

        private static final class MsgLvsAdapter extends ProtoAdapter<MsgLvs> {
            public MsgLvsAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, MsgLvs.class);
            }

            /**
             * Uses the same INT32 and INT64 adapters as encode, so size and bytes agree. Under
             * protobuf varint rules a negative msgType takes ten bytes, and this sum already
             * accounts for that.
             */
            public int encodedSize(MsgLvs msgLvs) {
                return (ProtoAdapter.INT32.encodedSizeWithTag(1, msgLvs.msgType) + ProtoAdapter.INT64.encodedSizeWithTag(2, msgLvs.msgLv)) + msgLvs.unknownFields().size();
            }

            /**
             * Tag 1, then tag 2, then the raw unknown bytes.
             */
            public void encode(ProtoWriter protoWriter, MsgLvs msgLvs) throws IOException {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, msgLvs.msgType);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, msgLvs.msgLv);
                protoWriter.writeBytes(msgLvs.unknownFields());
            }

            /**
             * Reads tags until -1. A repeated tag keeps its last value, and any tag other than 1
             * or 2 is preserved as an unknown field.
             */
            public MsgLvs decode(ProtoReader protoReader) throws IOException {
                MsgLvsBuilder msgLvsBuilder = new MsgLvsBuilder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            msgLvsBuilder.setMsgType((Integer) ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 2:
                            msgLvsBuilder.setMsgLv((Long) ProtoAdapter.INT64.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            msgLvsBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return msgLvsBuilder.buildMsgLvs();
            }

            /**
             * With nothing marked as redacted, this only removes unknown fields. Ack, Fin and Sync
             * call it once for each element of their lists.
             */
            public MsgLvs redact(MsgLvs msgLvs) {
                MsgLvsBuilder newBuilder = msgLvs.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.buildMsgLvs();
            }
        }
    }

    /**
     * Psh carries only msgid at tag 1 and msg_time at tag 2, with no list. Its adapter therefore
     * never calls MsgLvs.ADAPTER.
     */
    public static final class Psh extends Message<Psh, Psh.PshBuilder> {
        public static final ProtoAdapter<Psh> ADAPTER = new PshAdapter();
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        private static final long serialVersionUID = 0;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;

        public Psh(String str, Long l) {
            this(str, l, ByteString.EMPTY);
        }

        /**
         * Stores both values unchanged together with any unknown-field bytes from decode.
         */
        public Psh(String str, Long l, ByteString byteString) {
            super(ADAPTER, byteString);
            this.msgid = str;
            this.msg_time = l;
        }

        public boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Psh)) {
                return false;
            }
            Psh psh = (Psh) obj;
            // Unknown fields are part of equality, and null is not treated as equal to the default
            // value.
            if (unknownFields().equals(psh.unknownFields()) && Internal.equals(this.msgid, psh.msgid) && Internal.equals(this.msg_time, psh.msg_time)) {
                equals = true;
            } else {
                equals = false;
            }
            return equals;
        }

        /**
         * An unset time reads as 0. Read msg_time for null to detect absence.
         */
        public long getMsgTime() {
            if (this.msg_time == null) {
                return DEFAULT_MSG_TIME.longValue();
            }
            return this.msg_time.longValue();
        }

        public String getMsgid() {
            if (this.msgid == null) {
                return "";
            }
            return this.msgid;
        }

        /**
         * Computes (U*37 + a)*37 + b from the unknown-field, msgid and msg_time hashes, with null
         * counting as 0. Example: U=1, a=2, b=3 gives 1446. The result is cached unless it is 0.
         */
        public int hashCode() {
            int hashCode;
            int i = 0;
            int i2 = this.hashCode;
            if (i2 != 0) {
                return i2;
            }
            int hashCode2 = unknownFields().hashCode() * 37;
            if (this.msgid != null) {
                hashCode = this.msgid.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (hashCode2 + hashCode) * 37;
            if (this.msg_time != null) {
                i = this.msg_time.hashCode();
            }
            i += hashCode;
            this.hashCode = i;
            return i;
        }

        /**
         * Copies the two fields and the unknown fields into a fresh builder.
         */
        public PshBuilder newBuilder() {
            PshBuilder pshBuilder = new PshBuilder();
            pshBuilder.msgid = this.msgid;
            pshBuilder.msgTime = this.msg_time;
            pshBuilder.addUnknownFields(unknownFields());
            return pshBuilder;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.msgid != null) {
                stringBuilder.append(", msgid=");
                stringBuilder.append(this.msgid);
            }
            if (this.msg_time != null) {
                stringBuilder.append(", msg_time=");
                stringBuilder.append(this.msg_time);
            }
            // Both fields unset produces "Psh{}". One set field, such as msg_time 7, produces
            // "Psh{msg_time=7}".
            StringBuilder replace = stringBuilder.replace(0, 2, "Psh{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * Public fields without validation. Either value may remain null in the built Psh.
         */
        public static final class PshBuilder extends Message.Builder<Psh, PshBuilder> {
            public String msgid;
            public Long msgTime;

            public PshBuilder setMsgid(String str) {
                this.msgid = str;
                return this;
            }

            public PshBuilder setMsgTime(Long l) {
                this.msgTime = l;
                return this;
            }

            public Psh buildPsh() {
                return new Psh(this.msgid, this.msgTime, super.buildUnknownFields());
            }

            public Psh build() {
                return buildPsh();
            }
        }

        private static final class PshAdapter extends ProtoAdapter<Psh> {
            public PshAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Psh.class);
            }

            /**
             * Both known fields plus the raw unknown bytes. A null field adds nothing, matching
             * encode, which skips it.
             */
            public int encodedSize(Psh psh) {
                return (ProtoAdapter.STRING.encodedSizeWithTag(1, psh.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, psh.msg_time)) + psh.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, Psh psh) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, psh.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, psh.msg_time);
                protoWriter.writeBytes(psh.unknownFields());
            }

            /**
             * Only tags 1 and 2 are recognised. Anything else, including a tag-3 list sent by Fin
             * or Sync, becomes an unknown field and survives re-encode.
             */
            public Psh decode(ProtoReader protoReader) throws IOException {
                PshBuilder pshBuilder = new PshBuilder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            pshBuilder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            pshBuilder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            pshBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return pshBuilder.buildPsh();
            }

            /**
             * Keeps msgid and msg_time and drops only the unknown fields.
             */
            public Psh redact(Psh psh) {
                PshBuilder newBuilder = psh.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.buildPsh();
            }
        }
    }

    /**
     * Sync uses tag 1 msgid, tag 2 msg_time and tag 3 repeated lvs, the same wire shape as Fin.
     * Ack differs because its list sits at tag 4 behind a boolean.
     */
    public static final class Sync extends Message<Sync, Sync.SyncBuilder> {
        public static final ProtoAdapter<Sync> ADAPTER = new SyncAdapter();
        public static final String DEFAULT_MSGID = "";
        public static final Long DEFAULT_MSG_TIME = 0L;
        private static final long serialVersionUID = 0;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String msgid;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
        public final Long msg_time;
        @WireField(adapter = "com.talvetra.connector.bean.Ok_imProtos.MsgLvs#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
        public final List<MsgLvs> lvs;

        public Sync(String str, Long l, List<MsgLvs> list) {
            this(str, l, list, ByteString.EMPTY);
        }

        /**
         * The list goes through immutableCopyOf, so the built Sync does not change when its
         * builder's list is modified later.
         */
        public Sync(String str, Long l, List<MsgLvs> list, ByteString byteString) {
            super(ADAPTER, byteString);
            this.msgid = str;
            this.msg_time = l;
            this.lvs = Internal.immutableCopyOf("lvs", list);
        }

        public boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Sync)) {
                return false;
            }
            Sync sync = (Sync) obj;
            // Unknown fields count toward equality, and the comparisons keep an unset field
            // distinct from one set to its default.
            if (unknownFields().equals(sync.unknownFields()) && Internal.equals(this.msgid, sync.msgid) && Internal.equals(this.msg_time, sync.msg_time) && this.lvs.equals(sync.lvs)) {
                equals = true;
            } else {
                equals = false;
            }
            return equals;
        }

        public List<MsgLvs> getLvsList() {
            return this.lvs;
        }

        /**
         * An unset time reads as 0. Check msg_time for null to tell the two cases apart.
         */
        public long getMsgTime() {
            if (this.msg_time == null) {
                return DEFAULT_MSG_TIME.longValue();
            }
            return this.msg_time.longValue();
        }

        public String getMsgid() {
            if (this.msgid == null) {
                return "";
            }
            return this.msgid;
        }

        /**
         * Same scheme as Fin: h = h * 37 + part over unknown fields, msgid, msg_time and lvs, with
         * null counting as 0 and 0 meaning "not cached".
         */
        public int hashCode() {
            int hashCode;
            int i = 0;
            int i2 = this.hashCode;
            if (i2 != 0) {
                return i2;
            }
            int hashCode2 = unknownFields().hashCode() * 37;
            if (this.msgid != null) {
                hashCode = this.msgid.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (hashCode2 + hashCode) * 37;
            if (this.msg_time != null) {
                i = this.msg_time.hashCode();
            }
            // The local i ends up holding the final combined hash, which is what gets cached and
            // returned.
            i = ((hashCode + i) * 37) + this.lvs.hashCode();
            this.hashCode = i;
            return i;
        }

        /**
         * The builder gets a separate mutable copy of lvs, so appending to it leaves this Sync
         * unchanged.
         */
        public SyncBuilder newBuilder() {
            SyncBuilder syncBuilder = new SyncBuilder();
            syncBuilder.msgid = this.msgid;
            syncBuilder.msgTime = this.msg_time;
            syncBuilder.lvs = Internal.copyOf("lvs", this.lvs);
            syncBuilder.addUnknownFields(unknownFields());
            return syncBuilder;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.msgid != null) {
                stringBuilder.append(", msgid=");
                stringBuilder.append(this.msgid);
            }
            if (this.msg_time != null) {
                stringBuilder.append(", msg_time=");
                stringBuilder.append(this.msg_time);
            }
            if (!this.lvs.isEmpty()) {
                stringBuilder.append(", lvs=");
                stringBuilder.append(this.lvs);
            }
            // Replacing the first two characters drops the leading ", ", and an empty result
            // prints as "Sync{}".
            StringBuilder replace = stringBuilder.replace(0, 2, "Sync{");
            replace.append('}');
            return replace.toString();
        }

        public static final class SyncBuilder extends Message.Builder<Sync, SyncBuilder> {
            public String msgid;
            public Long msgTime;
            /**
             * Empty and mutable from the start, so decode can append each tag-3 element and build
             * never passes null.
             */
            public List<MsgLvs> lvs = Internal.newMutableList();

            public SyncBuilder setMsgid(String str) {
                this.msgid = str;
                return this;
            }

            public SyncBuilder setMsgTime(Long l) {
                this.msgTime = l;
                return this;
            }

            public Sync buildSync() {
                return new Sync(this.msgid, this.msgTime, this.lvs, super.buildUnknownFields());
            }

            public Sync build() {
                return buildSync();
            }
        }

        private static final class SyncAdapter extends ProtoAdapter<Sync> {
            public SyncAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Sync.class);
            }

            /**
             * Must equal the number of bytes encode writes. Absent scalars and an empty list count
             * 0.
             */
            public int encodedSize(Sync sync) {
                return ((ProtoAdapter.STRING.encodedSizeWithTag(1, sync.msgid) + ProtoAdapter.INT64.encodedSizeWithTag(2, sync.msg_time)) + MsgLvs.ADAPTER.asRepeated().encodedSizeWithTag(3, sync.lvs)) + sync.unknownFields().size();
            }

            /**
             * Writes tags 1, 2 and 3 in order, then the unknown bytes, which places any preserved
             * tags last.
             */
            public void encode(ProtoWriter protoWriter, Sync sync) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, sync.msgid);
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, sync.msg_time);
                MsgLvs.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, sync.lvs);
                protoWriter.writeBytes(sync.unknownFields());
            }

            /**
             * Reads until nextTag returns -1. The last tag 1 or 2 wins, and each tag 3 appends one
             * element in order.
             */
            public Sync decode(ProtoReader protoReader) throws IOException {
                SyncBuilder syncBuilder = new SyncBuilder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            syncBuilder.setMsgid((String) ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            syncBuilder.setMsgTime((Long) ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 3:
                            syncBuilder.lvs.add(MsgLvs.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // Unrecognised tags are kept with their wire encoding and re-emitted
                            // by encode.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            syncBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return syncBuilder.buildSync();
            }

            /**
             * Leaves msgid and msg_time in place, redacts each list element through MsgLvs.ADAPTER
             * and drops unknown fields.
             */
            public Sync redact(Sync sync) {
                SyncBuilder newBuilder = sync.newBuilder();
                Internal.redactElements(newBuilder.lvs, MsgLvs.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.buildSync();
            }
        }
    }
}
