/*
 * Defines a tree of protobuf message types built on the Wire runtime. A Groups batch holds Group
 * entries, each Group holds Unit entries, and each Unit carries a Unit.Type plus optional Message,
 * Like and LikeMessage payloads; Message in turn holds a repeated list of Label. Each message type
 * pairs an immutable value class with a mutable Builder and a private ProtoAdapter reached through
 * its static ADAPTER field. Decoding fills a Builder tag by tag and ends by calling build, so the
 * required-field checks in Group and Groups run on every decode. Encoding relies on encodedSize
 * and encode agreeing field by field, and tags an adapter does not recognise are kept as unknown
 * fields and written back after the known ones.
 */
package com.talvetra.connector.lsgame.room.bean;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public class Down_msgProtos {
	/**
	 * Immutable value with seven optional fields, any of which may be null to mean absent on the
	 * wire; the getters below substitute the matching DEFAULT_ constant for null. Instances come
	 * from Builder.build or ADAPTER.decode, and Message keeps them in its repeated labelList.
	 */
	public static final class Label extends com.squareup.wire.Message<Label, Label.Builder> {
		public static final ProtoAdapter<Label> ADAPTER = new ProtoAdapter_Label();
		
		private static final long serialVersionUID = 0L;
		
		/**
		 * The DEFAULT_ values are returned only by the getters and are never written, so an absent
		 * field and one holding the default read the same through a getter but still differ in
		 * equals, hashCode and the encoded bytes.
		 */
		public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
		
		public static final String DEFAULT_IMGID = "";
		
		public static final Integer DEFAULT_WIDTH = Integer.valueOf(0);
		
		public static final Integer DEFAULT_HEIGHT = Integer.valueOf(0);
		
		public static final String DEFAULT_TEXT = "";
		
		public static final String DEFAULT_TEXTCOLOR = "";
		
		public static final Double DEFAULT_PADDING = Double.valueOf(0.0D);
		
		/**
		 * The tag numbers in these annotations must match the case labels in
		 * ProtoAdapter_Label.decode and the tags used in encode and encodedSize; INT32 is a plain
		 * varint, so a negative value costs ten bytes on the wire.
		 */
		@WireField(
				tag = 1,
				adapter = "com.squareup.wire.ProtoAdapter#INT32"
		)
		public final Integer type;
		
		@WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String imgId;
		
		@WireField(
				tag = 3,
				adapter = "com.squareup.wire.ProtoAdapter#INT32"
		)
		public final Integer width;
		
		@WireField(
				tag = 4,
				adapter = "com.squareup.wire.ProtoAdapter#INT32"
		)
		public final Integer height;
		
		@WireField(
				tag = 5,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String text;
		
		@WireField(
				tag = 6,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String textColor;
		
		/**
		 * DOUBLE is fixed width, so a set padding always costs 9 bytes: a one-byte key for tag 7
		 * plus eight bytes of value.
		 */
		@WireField(
				tag = 7,
				adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
		)
		public final Double padding;
		
		/**
		 * Convenience form for values that carry no unknown fields; it passes ByteString.EMPTY to
		 * the full constructor.
		 */
		public Label(Integer type, String imgId, Integer width, Integer height, String text, String textColor, Double padding) {
			this(type, imgId, width, height, text, textColor, padding, ByteString.EMPTY);
		}
		
		/**
		 * Stores each argument as given, with no null checks, and hands the unknown-field bytes to
		 * the Wire base class, which exposes them through unknownFields() for equals, hashCode and
		 * re-encoding.
		 */
		public Label(Integer type, String imgId, Integer width, Integer height, String text, String textColor, Double padding, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.type = type;
			this.imgId = imgId;
			this.width = width;
			this.height = height;
			this.text = text;
			this.textColor = textColor;
			this.padding = padding;
		}
		
		/**
		 * Unboxes to a primitive and returns 0 when the field is absent, so a caller cannot tell
		 * absent from an explicit 0 here and must read the public field to do so.
		 */
		public int getType() {
			return this.type == null ? DEFAULT_TYPE : this.type;
		}
		
		public String getImgId() {
			return this.imgId == null ? DEFAULT_IMGID : this.imgId;
		}
		
		public int getWidth() {
			return this.width == null ? DEFAULT_WIDTH : this.width;
		}
		
		public int getHeight() {
			return this.height == null ? DEFAULT_HEIGHT : this.height;
		}
		
		public String getText() {
			return this.text == null ? DEFAULT_TEXT : this.text;
		}
		
		public String getTextColor() {
			return this.textColor == null ? DEFAULT_TEXTCOLOR : this.textColor;
		}
		
		/**
		 * Returns 0.0 for an absent padding; the boxed public field is the only way to see whether
		 * padding was sent at all.
		 */
		public double getPadding() {
			return this.padding == null ? DEFAULT_PADDING : this.padding;
		}
		
		/**
		 * Copies every field and the unknown-field bytes into a fresh Builder, so calling build on
		 * the result gives a Label equal to this one; the copied values are immutable, so editing
		 * the Builder never alters this instance.
		 */
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.type = this.type;
			builder.imgId = this.imgId;
			builder.width = this.width;
			builder.height = this.height;
			builder.text = this.text;
			builder.textColor = this.textColor;
			builder.padding = this.padding;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		/**
		 * Compares the unknown-field bytes first and then each field with Internal.equals, which
		 * treats two nulls as equal; two Labels with identical known fields but different unknown
		 * bytes are therefore unequal.
		 */
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof Label)) {
				return false;
			} else {
				Label o = (Label)other;
				return Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.imgId, o.imgId) && Internal.equals(this.width, o.width) && Internal.equals(this.height, o.height) && Internal.equals(this.text, o.text) && Internal.equals(this.textColor, o.textColor) && Internal.equals(this.padding, o.padding);
			}
		}
		
		/**
		 * Caches the result in the hashCode field inherited from the Wire base class, where 0
		 * means not yet computed, so a value that truly hashes to 0 is recomputed on each call but
		 * always gives the same answer. Each step multiplies by 37 and adds the field hash or 0
		 * for null, wrapping on int overflow: with unknown-field hash h and only type set to 1,
		 * the result is (h*37+1)*37^6.
		 */
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
				result = result * 37 + (this.imgId != null ? this.imgId.hashCode() : 0);
				result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
				result = result * 37 + (this.height != null ? this.height.hashCode() : 0);
				result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
				result = result * 37 + (this.textColor != null ? this.textColor.hashCode() : 0);
				result = result * 37 + (this.padding != null ? this.padding.hashCode() : 0);
				this.hashCode = result;
			}
			
			return result;
		}
		
		/**
		 * Appends ", name=value" only for non-null fields and then replaces the first two
		 * characters with the prefix, which drops the leading comma and space; type 3 and text hi
		 * give Label{type=3, text=hi}. With nothing set the buffer is empty, and replace(0, 2,
		 * ...) clamps its end index, giving Label{}.
		 */
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if(this.type != null) {
				builder.append(", type=").append(this.type);
			}
			
			if(this.imgId != null) {
				builder.append(", imgId=").append(this.imgId);
			}
			
			if(this.width != null) {
				builder.append(", width=").append(this.width);
			}
			
			if(this.height != null) {
				builder.append(", height=").append(this.height);
			}
			
			if(this.text != null) {
				builder.append(", text=").append(this.text);
			}
			
			if(this.textColor != null) {
				builder.append(", textColor=").append(this.textColor);
			}
			
			if(this.padding != null) {
				builder.append(", padding=").append(this.padding);
			}
			
			return builder.replace(0, 2, "Label{").append('}').toString();
		}
		/**
		 * Mutable holder used both by callers and by decode; the public fields may be assigned
		 * directly or through the chained setters, and it has no synchronisation, so one Builder
		 * should stay on one thread.
		 */
		public static final class Builder extends com.squareup.wire.Message.Builder<Label, Builder> {
			public Integer type;
			
			public String imgId;
			
			public Integer width;
			
			public Integer height;
			
			public String text;
			
			public String textColor;
			
			public Double padding;
			
			public Builder() {
			
			}
			
			public Builder setType(Integer type) {
				this.type = type;
				return this;
			}
			
			public Builder setImgId(String imgId) {
				this.imgId = imgId;
				return this;
			}
			
			public Builder setWidth(Integer width) {
				this.width = width;
				return this;
			}
			
			public Builder setHeight(Integer height) {
				this.height = height;
				return this;
			}
			
			public Builder setText(String text) {
				this.text = text;
				return this;
			}
			
			public Builder setTextColor(String textColor) {
				this.textColor = textColor;
				return this;
			}
			
			public Builder setPadding(Double padding) {
				this.padding = padding;
				return this;
			}
			
			/**
			 * Label has no required fields, so this never throws; buildUnknownFields hands over
			 * whatever addUnknownField or addUnknownFields collected, including bytes copied in by
			 * newBuilder.
			 */
			public Label build() {
				return new Label(this.type, this.imgId, this.width, this.height, this.text, this.textColor, this.padding, super.buildUnknownFields());
			}
		}
		
		/**
		 * The LENGTH_DELIMITED encoding passed to super makes every Label embedded in a Message
		 * carry a length prefix computed from encodedSize.
		 */
		private static final class ProtoAdapter_Label extends ProtoAdapter<Label> {
			ProtoAdapter_Label() {
				super(FieldEncoding.LENGTH_DELIMITED, Label.class);
			}
			
			/**
			 * Sums tag-plus-value sizes for the non-null fields and adds the raw unknown bytes,
			 * and must count exactly what encode writes because the total becomes the length
			 * prefix. Type 1 with imgId "ab" gives 2 bytes for field 1 (key 8, value 1) plus 4 for
			 * field 2 (key 18, length 2, two bytes), 6 in all.
			 */
			public int encodedSize(Label value) {
				return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0) + (value.imgId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.imgId) : 0) + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.width) : 0) + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.height) : 0) + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0) + (value.textColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.textColor) : 0) + (value.padding != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.padding) : 0) + value.unknownFields().size();
			}
			
			/**
			 * Writes fields in ascending tag order and skips nulls, then appends the unknown bytes
			 * unchanged, so fields this code does not know survive a decode and re-encode round
			 * trip.
			 */
			public void encode(ProtoWriter writer, Label value) throws IOException {
				if(value.type != null) {
					ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
				}
				
				if(value.imgId != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgId);
				}
				
				if(value.width != null) {
					ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
				}
				
				if(value.height != null) {
					ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
				}
				
				if(value.text != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
				}
				
				if(value.textColor != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 6, value.textColor);
				}
				
				if(value.padding != null) {
					ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.padding);
				}
				
				writer.writeBytes(value.unknownFields());
			}
			
			/**
			 * beginMessage and endMessage bound the reader to this Label's length-delimited bytes
			 * and must be paired with the same token; without that pairing an embedded Label would
			 * read on into its parent's fields.
			 */
			public Down_msgProtos.Label decode(ProtoReader reader) throws IOException {
				Down_msgProtos.Label.Builder builder = new Down_msgProtos.Label.Builder();
				long token = reader.beginMessage();
				
				// The two nested infinite loops act as one: the only normal exit is the return
				// once nextTag reports -1, and any read error leaves as an IOException instead.
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						// Each setter overwrites, so when a tag appears twice the last value read
						// wins.
						switch(tag) {
							case 1:
								builder.setType((Integer)ProtoAdapter.INT32.decode(reader));
								break;
							case 2:
								builder.setImgId((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 3:
								builder.setWidth((Integer)ProtoAdapter.INT32.decode(reader));
								break;
							case 4:
								builder.setHeight((Integer)ProtoAdapter.INT32.decode(reader));
								break;
							case 5:
								builder.setText((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 6:
								builder.setTextColor((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 7:
								builder.setPadding((Double)ProtoAdapter.DOUBLE.decode(reader));
								break;
							default:
								// An unrecognised tag is read raw using the encoding given by its
								// wire key and stored as an unknown field, so it is neither lost
								// nor treated as an error.
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * No Label field is marked as redacted, so redaction here only drops the unknown
			 * fields and returns the known values unchanged.
			 */
			public Label redact(Label value) {
				Builder builder = value.newBuilder();
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
	
	/**
	 * Wraps one entry with a Unit.Type and up to three payloads in tags 100, 101 and 102. The
	 * shown code does not tie any payload to a particular type, and any mix of the three may be
	 * set or absent, so readers must null-check each payload getter.
	 */
	public static final class Unit extends com.squareup.wire.Message<Unit, Unit.Builder> {
		public static final ProtoAdapter<Unit> ADAPTER = new ProtoAdapter_Unit();
		
		private static final long serialVersionUID = 0L;
		
		/**
		 * The default is Unknown rather than the zero-numbered Message constant, so getType
		 * reports Unknown both when no type was sent and when decode met a type number it could
		 * not map.
		 */
		public static final Unit.Type DEFAULT_TYPE = Unit.Type.Unknown;
		
		/**
		 * Encoded as a varint of the constant's number through Unit.Type.ADAPTER; Unknown's number
		 * 999999 needs three varint bytes plus the one-byte key.
		 */
		@WireField(
				tag = 1,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.Unit$Type#ADAPTER"
		)
		public final Unit.Type type;
		
		/**
		 * Tags of 100 and above need a two-byte key, because the key for tag 100 with
		 * length-delimited encoding is 802, above the one-byte limit of 127; each payload costs
		 * that key plus its own length prefix.
		 */
		@WireField(
				tag = 100,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.Message#ADAPTER"
		)
		public final Message msg;
		
		@WireField(
				tag = 101,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.Like#ADAPTER"
		)
		public final Like like;
		
		@WireField(
				tag = 102,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.LikeMessage#ADAPTER"
		)
		public final LikeMessage likeMessage;
		
		public Unit(Unit.Type type, Message msg, Like like, LikeMessage likeMessage) {
			this(type, msg, like, likeMessage, ByteString.EMPTY);
		}
		
		/**
		 * Like the other constructors, this stores the payload references as given; they are
		 * immutable messages, so sharing them between Units does not let one Unit change another.
		 */
		public Unit(Unit.Type type, Message msg, Like like, LikeMessage likeMessage, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.type = type;
			this.msg = msg;
			this.like = like;
			this.likeMessage = likeMessage;
		}
		
		/**
		 * Returns Unit.Type.Unknown when type is null, never null itself, so callers can switch on
		 * the result directly.
		 */
		public Unit.Type getType() {
			return this.type == null ? DEFAULT_TYPE : this.type;
		}
		
		/**
		 * The payload getters return null when a payload is absent; nested messages have no
		 * default instance to fall back on.
		 */
		public Message getMsg() {
			return this.msg;
		}
		
		public Like getLike() {
			return this.like;
		}
		
		public LikeMessage getLikeMessage() {
			return this.likeMessage;
		}
		
		/**
		 * Copies the payload references rather than the payloads; because they are immutable, the
		 * Builder can only replace them, never change them in place.
		 */
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.type = this.type;
			builder.msg = this.msg;
			builder.like = this.like;
			builder.likeMessage = this.likeMessage;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		/**
		 * Nested payloads are compared with their own equals, so equality is deep, reaching
		 * through Message into each Label in its list.
		 */
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof Unit)) {
				return false;
			} else {
				Unit o = (Unit)other;
				return Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.msg, o.msg) && Internal.equals(this.like, o.like) && Internal.equals(this.likeMessage, o.likeMessage);
			}
		}
		
		/**
		 * Calls hashCode on each payload, and each payload caches its own value, so rehashing the
		 * same tree is cheap after the first pass.
		 */
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
				result = result * 37 + (this.msg != null ? this.msg.hashCode() : 0);
				result = result * 37 + (this.like != null ? this.like.hashCode() : 0);
				result = result * 37 + (this.likeMessage != null ? this.likeMessage.hashCode() : 0);
				this.hashCode = result;
			}
			
			return result;
		}
		
		/**
		 * Nested payloads are printed with their own toString, so a Unit carrying a Message prints
		 * the full Message text, labels included, inside Unit{...}.
		 */
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if(this.type != null) {
				builder.append(", type=").append(this.type);
			}
			
			if(this.msg != null) {
				builder.append(", msg=").append(this.msg);
			}
			
			if(this.like != null) {
				builder.append(", like=").append(this.like);
			}
			
			if(this.likeMessage != null) {
				builder.append(", likeMessage=").append(this.likeMessage);
			}
			
			return builder.replace(0, 2, "Unit{").append('}').toString();
		}
		
		/**
		 * Each constant carries the number written on the wire; encoding reads that number, not
		 * the ordinal, so reordering constants changes nothing on the wire while changing a number
		 * changes the protocol.
		 */
		public enum Type implements WireEnum {
			Message(0),
			Like(1),
			LikeMessage(2),
			Unknown(999999);
			
			public static final ProtoAdapter<Unit.Type> ADAPTER = new Unit.Type.ProtoAdapter_Type();
			private final int value;
			
			private Type(int value) {
				this.value = value;
			}
			
			/**
			 * Supplies the wire number through the WireEnum interface; the enum adapter reads it
			 * when encoding a Unit's type.
			 */
			public int getValue() {
				return this.value;
			}
			
			/**
			 * Maps a wire number back to its constant and returns null for any other number, for
			 * example 5; the enum adapter turns that null into an EnumConstantNotFoundException,
			 * which ProtoAdapter_Unit.decode catches.
			 */
			public static Unit.Type fromValue(int value) {
				switch(value) {
					case 0:
						return Message;
					case 1:
						return Like;
					case 2:
						return LikeMessage;
					case 999999:
						return Unknown;
					default:
						return null;
				}
			}
			
			/**
			 * Returns the same number as getValue.
			 */
			public int getNumber() {
				return this.value;
			}
			
			/**
			 * Decoding through this adapter reads a varint and resolves it with fromValue; the
			 * enum class passed to super is the type named in the not-found exception.
			 */
			private static final class ProtoAdapter_Type extends EnumAdapter<Unit.Type> {
				ProtoAdapter_Type() {
					super(Unit.Type.class);
				}
				
				protected Unit.Type fromValue(int value) {
					return Unit.Type.fromValue(value);
				}
			}
		}
		/**
		 * Has no required fields and starts with everything null, so an empty Builder builds a
		 * Unit whose getType reports Unknown and whose payload getters all return null.
		 */
		public static final class Builder extends com.squareup.wire.Message.Builder<Unit, Builder> {
			public Unit.Type type;
			
			public Message msg;
			
			public Like like;
			
			public LikeMessage likeMessage;
			
			public Builder() {
			
			}
			
			public Builder setType(Unit.Type type) {
				this.type = type;
				return this;
			}
			
			public Builder setMsg(Message msg) {
				this.msg = msg;
				return this;
			}
			
			public Builder setLike(Like like) {
				this.like = like;
				return this;
			}
			
			public Builder setLikeMessage(LikeMessage likeMessage) {
				this.likeMessage = likeMessage;
				return this;
			}
			
			/**
			 * Never throws; the payloads are passed through as set, and the unknown bytes include
			 * any type number that decode could not map.
			 */
			public Unit build() {
				return new Unit(this.type, this.msg, this.like, this.likeMessage, super.buildUnknownFields());
			}
		}
		
		private static final class ProtoAdapter_Unit extends ProtoAdapter<Unit> {
			ProtoAdapter_Unit() {
				super(FieldEncoding.LENGTH_DELIMITED, Unit.class);
			}
			
			/**
			 * Payload sizes come from each payload's adapter and include its key and length
			 * prefix. A Unit with type Like and an empty Like payload measures 2 bytes for the
			 * type (key 8, value 1) plus 3 for tag 101 (two-byte key, one-byte zero length), 5 in
			 * all.
			 */
			public int encodedSize(Unit value) {
				return (value.type != null ? Unit.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0) + (value.msg != null ? Message.ADAPTER.encodedSizeWithTag(100, value.msg) : 0) + (value.like != null ? Like.ADAPTER.encodedSizeWithTag(101, value.like) : 0) + (value.likeMessage != null ? LikeMessage.ADAPTER.encodedSizeWithTag(102, value.likeMessage) : 0) + value.unknownFields().size();
			}
			
			/**
			 * Writes the type first and the payloads in tag order 100, 101, 102, skipping each
			 * null, then the unknown bytes, which may hold an unmapped type number read earlier.
			 */
			public void encode(ProtoWriter writer, Unit value) throws IOException {
				if(value.type != null) {
					Unit.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
				}
				
				if(value.msg != null) {
					Message.ADAPTER.encodeWithTag(writer, 100, value.msg);
				}
				
				if(value.like != null) {
					Like.ADAPTER.encodeWithTag(writer, 101, value.like);
				}
				
				if(value.likeMessage != null) {
					LikeMessage.ADAPTER.encodeWithTag(writer, 102, value.likeMessage);
				}
				
				writer.writeBytes(value.unknownFields());
			}
			
			/**
			 * Follows the same bounded tag loop as the other adapters; nested payloads decode
			 * recursively inside their own beginMessage and endMessage pair.
			 */
			public Down_msgProtos.Unit decode(ProtoReader reader) throws IOException {
				Down_msgProtos.Unit.Builder builder = new Down_msgProtos.Unit.Builder();
				long token = reader.beginMessage();
				
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						switch(tag) {
							case 1:
								// An unrecognised type number does not fail the decode: the
								// exception carries the number read, which is stored as an unknown
								// varint under tag 1. The type field stays null, getType reports
								// Unknown, and the original number is written back unchanged on
								// re-encode.
								try {
									builder.setType((Unit.Type)Unit.Type.ADAPTER.decode(reader));
									break;
								} catch(ProtoAdapter.EnumConstantNotFoundException e) {
									builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
									break;
								}
							// A later occurrence of the same payload tag replaces the earlier
							// payload through the setter rather than merging with it.
							case 100:
								builder.setMsg((Message)Message.ADAPTER.decode(reader));
								break;
							case 101:
								builder.setLike((Like)Like.ADAPTER.decode(reader));
								break;
							case 102:
								builder.setLikeMessage((LikeMessage)LikeMessage.ADAPTER.decode(reader));
								break;
							default:
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * Redacts each present payload through its own adapter before dropping this Unit's
			 * unknown fields, so unknown data is stripped at every level below, including an
			 * unmapped type number.
			 */
			public Unit redact(Unit value) {
				Unit.Builder builder = value.newBuilder();
				if(builder.msg != null) {
					builder.msg = (Message)Message.ADAPTER.redact(builder.msg);
				}
				
				if(builder.like != null) {
					builder.like = (Like)Like.ADAPTER.redact(builder.like);
				}
				
				if(builder.likeMessage != null) {
					builder.likeMessage = (LikeMessage)LikeMessage.ADAPTER.redact(builder.likeMessage);
				}
				
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
	
	/**
	 * Immutable message with eleven optional strings and a repeated Label list. The constructor
	 * stores an immutable copy of the list, so a built Message's labels cannot change afterwards,
	 * and the string getters fall back to empty strings.
	 */
	public static final class Message extends com.squareup.wire.Message<Message, Message.Builder> {
		public static final ProtoAdapter<Message> ADAPTER = new ProtoAdapter_Message();
		
		private static final long serialVersionUID = 0L;
		
		/**
		 * Every default in this class is the empty string, so the string getters never return
		 * null.
		 */
		public static final String DEFAULT_MOMOID = "";
		
		public static final String DEFAULT_NICK = "";
		
		public static final String DEFAULT_AVATAR = "";
		
		public static final String DEFAULT_AVATARBORDER = "";
		
		public static final String DEFAULT_TEXT = "";
		
		public static final String DEFAULT_ACTION = "";
		
		public static final String DEFAULT_TEXTCOLOR = "";
		
		public static final String DEFAULT_NICKCOLOR = "";
		
		public static final String DEFAULT_TEXTBACKGROUNDIMG = "";
		
		public static final String DEFAULT_BUBBLEBACKGROUNDIMG = "";
		
		public static final String DEFAULT_BUBBLETEXTCOLOR = "";
		
		@WireField(
				tag = 1,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String momoid;
		
		@WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String nick;
		
		@WireField(
				tag = 3,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String avatar;
		
		@WireField(
				tag = 4,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String avatarBorder;
		
		@WireField(
				tag = 5,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String text;
		
		/**
		 * Each Label is written as its own tag-6 entry, since message types cannot be packed, and
		 * decode appends entries in the order they arrive, so label order is kept across a round
		 * trip.
		 */
		@WireField(
				tag = 6,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.Label#ADAPTER",
				label = WireField.Label.REPEATED
		)
		public final List<Down_msgProtos.Label> labelList;
		
		@WireField(
				tag = 7,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String action;
		
		@WireField(
				tag = 8,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String textColor;
		
		@WireField(
				tag = 9,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String nickColor;
		
		@WireField(
				tag = 10,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String textBackgroundImg;
		
		@WireField(
				tag = 11,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String bubbleBackgroundImg;
		
		@WireField(
				tag = 12,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String bubbleTextColor;
		
		public Message(String momoid, String nick, String avatar, String avatarBorder, String text, List<Down_msgProtos.Label> labelList, String action, String textColor, String nickColor, String textBackgroundImg, String bubbleBackgroundImg, String bubbleTextColor) {
			this(momoid, nick, avatar, avatarBorder, text, labelList, action, textColor, nickColor, textBackgroundImg, bubbleBackgroundImg, bubbleTextColor, ByteString.EMPTY);
		}
		
		public Message(String momoid, String nick, String avatar, String avatarBorder, String text, List<Down_msgProtos.Label> labelList, String action, String textColor, String nickColor, String textBackgroundImg, String bubbleBackgroundImg, String bubbleTextColor, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.momoid = momoid;
			this.nick = nick;
			this.avatar = avatar;
			this.avatarBorder = avatarBorder;
			this.text = text;
			// Takes an immutable copy, so later changes to the caller's list or to a Builder's
			// list never reach this Message.
			this.labelList = Internal.immutableCopyOf("labelList", labelList);
			this.action = action;
			this.textColor = textColor;
			this.nickColor = nickColor;
			this.textBackgroundImg = textBackgroundImg;
			this.bubbleBackgroundImg = bubbleBackgroundImg;
			this.bubbleTextColor = bubbleTextColor;
		}
		
		public String getMomoid() {
			return this.momoid == null ? DEFAULT_MOMOID : this.momoid;
		}
		
		public String getNick() {
			return this.nick == null ? DEFAULT_NICK : this.nick;
		}
		
		public String getAvatar() {
			return this.avatar == null ? DEFAULT_AVATAR : this.avatar;
		}
		
		public String getAvatarBorder() {
			return this.avatarBorder == null ? DEFAULT_AVATARBORDER : this.avatarBorder;
		}
		
		public String getText() {
			return this.text == null ? DEFAULT_TEXT : this.text;
		}
		
		/**
		 * Returns the immutable list itself, empty when there are no labels; attempts to modify it
		 * throw UnsupportedOperationException.
		 */
		public List<Down_msgProtos.Label> getLabelList() {
			return this.labelList;
		}
		
		public String getAction() {
			return this.action == null ? DEFAULT_ACTION : this.action;
		}
		
		public String getTextColor() {
			return this.textColor == null ? DEFAULT_TEXTCOLOR : this.textColor;
		}
		
		public String getNickColor() {
			return this.nickColor == null ? DEFAULT_NICKCOLOR : this.nickColor;
		}
		
		public String getTextBackgroundImg() {
			return this.textBackgroundImg == null ? DEFAULT_TEXTBACKGROUNDIMG : this.textBackgroundImg;
		}
		
		public String getBubbleBackgroundImg() {
			return this.bubbleBackgroundImg == null ? DEFAULT_BUBBLEBACKGROUNDIMG : this.bubbleBackgroundImg;
		}
		
		public String getBubbleTextColor() {
			return this.bubbleTextColor == null ? DEFAULT_BUBBLETEXTCOLOR : this.bubbleTextColor;
		}
		
		/**
		 * Gives the Builder its own mutable copy of the labels, so add calls on builder.labelList,
		 * such as those made by decode and redact, cannot affect this Message.
		 */
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.momoid = this.momoid;
			builder.nick = this.nick;
			builder.avatar = this.avatar;
			builder.avatarBorder = this.avatarBorder;
			builder.text = this.text;
			builder.labelList = Internal.copyOf("labelList", this.labelList);
			builder.action = this.action;
			builder.textColor = this.textColor;
			builder.nickColor = this.nickColor;
			builder.textBackgroundImg = this.textBackgroundImg;
			builder.bubbleBackgroundImg = this.bubbleBackgroundImg;
			builder.bubbleTextColor = this.bubbleTextColor;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof Message)) {
				return false;
			} else {
				Message o = (Message)other;
				// labelList is compared with its own equals and no null check, relying on the copy
				// the constructor stores; list equality is element by element in order.
				return Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.momoid, o.momoid) && Internal.equals(this.nick, o.nick) && Internal.equals(this.avatar, o.avatar) && Internal.equals(this.avatarBorder, o.avatarBorder) && Internal.equals(this.text, o.text) && this.labelList.equals(o.labelList) && Internal.equals(this.action, o.action) && Internal.equals(this.textColor, o.textColor) && Internal.equals(this.nickColor, o.nickColor) && Internal.equals(this.textBackgroundImg, o.textBackgroundImg) && Internal.equals(this.bubbleBackgroundImg, o.bubbleBackgroundImg) && Internal.equals(this.bubbleTextColor, o.bubbleTextColor);
			}
		}
		
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				result = result * 37 + (this.momoid != null ? this.momoid.hashCode() : 0);
				result = result * 37 + (this.nick != null ? this.nick.hashCode() : 0);
				result = result * 37 + (this.avatar != null ? this.avatar.hashCode() : 0);
				result = result * 37 + (this.avatarBorder != null ? this.avatarBorder.hashCode() : 0);
				result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
				// The list hash depends on element order, so the same labels in a different order
				// hash and compare as different Messages.
				result = result * 37 + this.labelList.hashCode();
				result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
				result = result * 37 + (this.textColor != null ? this.textColor.hashCode() : 0);
				result = result * 37 + (this.nickColor != null ? this.nickColor.hashCode() : 0);
				result = result * 37 + (this.textBackgroundImg != null ? this.textBackgroundImg.hashCode() : 0);
				result = result * 37 + (this.bubbleBackgroundImg != null ? this.bubbleBackgroundImg.hashCode() : 0);
				result = result * 37 + (this.bubbleTextColor != null ? this.bubbleTextColor.hashCode() : 0);
				this.hashCode = result;
			}
			
			return result;
		}
		
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if(this.momoid != null) {
				builder.append(", momoid=").append(this.momoid);
			}
			
			if(this.nick != null) {
				builder.append(", nick=").append(this.nick);
			}
			
			if(this.avatar != null) {
				builder.append(", avatar=").append(this.avatar);
			}
			
			if(this.avatarBorder != null) {
				builder.append(", avatarBorder=").append(this.avatarBorder);
			}
			
			if(this.text != null) {
				builder.append(", text=").append(this.text);
			}
			
			// An empty label list is left out of the text, the same way null scalar fields are.
			if(!this.labelList.isEmpty()) {
				builder.append(", labelList=").append(this.labelList);
			}
			
			if(this.action != null) {
				builder.append(", action=").append(this.action);
			}
			
			if(this.textColor != null) {
				builder.append(", textColor=").append(this.textColor);
			}
			
			if(this.nickColor != null) {
				builder.append(", nickColor=").append(this.nickColor);
			}
			
			if(this.textBackgroundImg != null) {
				builder.append(", textBackgroundImg=").append(this.textBackgroundImg);
			}
			
			if(this.bubbleBackgroundImg != null) {
				builder.append(", bubbleBackgroundImg=").append(this.bubbleBackgroundImg);
			}
			
			if(this.bubbleTextColor != null) {
				builder.append(", bubbleTextColor=").append(this.bubbleTextColor);
			}
			
			return builder.replace(0, 2, "Message{").append('}').toString();
		}
		/**
		 * Starts with an empty mutable labelList so decode can append to it directly without
		 * calling a setter.
		 */
		public static final class Builder extends com.squareup.wire.Message.Builder<Message, Builder> {
			public String momoid;
			
			public String nick;
			
			public String avatar;
			
			public String avatarBorder;
			
			public String text;
			
			public List<Down_msgProtos.Label> labelList;
			
			public String action;
			
			public String textColor;
			
			public String nickColor;
			
			public String textBackgroundImg;
			
			public String bubbleBackgroundImg;
			
			public String bubbleTextColor;
			
			public Builder() {
				this.labelList = Internal.newMutableList();
			}
			
			public Builder setMomoid(String momoid) {
				this.momoid = momoid;
				return this;
			}
			
			public Builder setNick(String nick) {
				this.nick = nick;
				return this;
			}
			
			public Builder setAvatar(String avatar) {
				this.avatar = avatar;
				return this;
			}
			
			public Builder setAvatarBorder(String avatarBorder) {
				this.avatarBorder = avatarBorder;
				return this;
			}
			
			public Builder setText(String text) {
				this.text = text;
				return this;
			}
			
			/**
			 * Rejects a list holding null elements, then keeps the caller's list by reference
			 * until build copies it, so changes the caller makes to that list before build are
			 * included.
			 */
			public Builder setLabelList(List<Down_msgProtos.Label> labelList) {
				Internal.checkElementsNotNull(labelList);
				this.labelList = labelList;
				return this;
			}
			
			public Builder setAction(String action) {
				this.action = action;
				return this;
			}
			
			public Builder setTextColor(String textColor) {
				this.textColor = textColor;
				return this;
			}
			
			public Builder setNickColor(String nickColor) {
				this.nickColor = nickColor;
				return this;
			}
			
			public Builder setTextBackgroundImg(String textBackgroundImg) {
				this.textBackgroundImg = textBackgroundImg;
				return this;
			}
			
			public Builder setBubbleBackgroundImg(String bubbleBackgroundImg) {
				this.bubbleBackgroundImg = bubbleBackgroundImg;
				return this;
			}
			
			public Builder setBubbleTextColor(String bubbleTextColor) {
				this.bubbleTextColor = bubbleTextColor;
				return this;
			}
			
			/**
			 * The list handed to the constructor is copied there, so this Builder can go on adding
			 * labels afterwards without changing the Message just built.
			 */
			public Message build() {
				return new Message(this.momoid, this.nick, this.avatar, this.avatarBorder, this.text, this.labelList, this.action, this.textColor, this.nickColor, this.textBackgroundImg, this.bubbleBackgroundImg, this.bubbleTextColor, super.buildUnknownFields());
			}
		}
		
		private static final class ProtoAdapter_Message extends ProtoAdapter<Message> {
			ProtoAdapter_Message() {
				super(FieldEncoding.LENGTH_DELIMITED, Message.class);
			}
			
			/**
			 * The repeated Label adapter adds one keyed, length-prefixed entry per element and
			 * nothing for an empty list; the one-byte key for tag 6 is 50, so two empty Labels add
			 * 4 bytes.
			 */
			public int encodedSize(Message value) {
				return (value.momoid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.momoid) : 0) + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick) : 0) + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0) + (value.avatarBorder != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatarBorder) : 0) + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0) + Label.ADAPTER.asRepeated().encodedSizeWithTag(6, value.labelList) + (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.action) : 0) + (value.textColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.textColor) : 0) + (value.nickColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.nickColor) : 0) + (value.textBackgroundImg != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.textBackgroundImg) : 0) + (value.bubbleBackgroundImg != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.bubbleBackgroundImg) : 0) + (value.bubbleTextColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.bubbleTextColor) : 0) + value.unknownFields().size();
			}
			
			public void encode(ProtoWriter writer, Message value) throws IOException {
				if(value.momoid != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 1, value.momoid);
				}
				
				if(value.nick != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick);
				}
				
				if(value.avatar != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
				}
				
				if(value.avatarBorder != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatarBorder);
				}
				
				if(value.text != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
				}
				
				// Written without a null check because the repeated adapter writes nothing for an
				// empty list; labels sit between text and action to keep tag order.
				Label.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.labelList);
				if(value.action != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 7, value.action);
				}
				
				if(value.textColor != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 8, value.textColor);
				}
				
				if(value.nickColor != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 9, value.nickColor);
				}
				
				if(value.textBackgroundImg != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 10, value.textBackgroundImg);
				}
				
				if(value.bubbleBackgroundImg != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 11, value.bubbleBackgroundImg);
				}
				
				if(value.bubbleTextColor != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 12, value.bubbleTextColor);
				}
				
				writer.writeBytes(value.unknownFields());
			}
			
			/**
			 * Scalar tags overwrite their field while tag 6 appends, and build then turns the
			 * accumulated mutable list into the immutable copy held by the result.
			 */
			public Down_msgProtos.Message decode(ProtoReader reader) throws IOException {
				Down_msgProtos.Message.Builder builder = new Down_msgProtos.Message.Builder();
				long token = reader.beginMessage();
				
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						switch(tag) {
							case 1:
								builder.setMomoid((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 2:
								builder.setNick((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 3:
								builder.setAvatar((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 4:
								builder.setAvatarBorder((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 5:
								builder.setText((String)ProtoAdapter.STRING.decode(reader));
								break;
							// Each tag-6 occurrence decodes one full Label, bounded by its own
							// length prefix, and adds it to the Builder's list, so repeated
							// entries accumulate instead of replacing one another.
							case 6:
								builder.labelList.add((Label)Label.ADAPTER.decode(reader));
								break;
							case 7:
								builder.setAction((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 8:
								builder.setTextColor((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 9:
								builder.setNickColor((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 10:
								builder.setTextBackgroundImg((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 11:
								builder.setBubbleBackgroundImg((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 12:
								builder.setBubbleTextColor((String)ProtoAdapter.STRING.decode(reader));
								break;
							default:
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * Redacts every Label in the Builder's mutable copy and drops this message's unknown
			 * fields; the Message passed in keeps its own list unchanged.
			 */
			public Message redact(Message value) {
				Builder builder = value.newBuilder();
				Internal.redactElements(builder.labelList, Label.ADAPTER);
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
	
	/**
	 * Immutable holder of four optional strings, carried by Unit under tag 102; it has no required
	 * fields, so its build and decode never fail on missing data.
	 */
	public static final class LikeMessage extends com.squareup.wire.Message<LikeMessage, LikeMessage.Builder> {
		public static final ProtoAdapter<LikeMessage> ADAPTER = new ProtoAdapter_LikeMessage();
		
		private static final long serialVersionUID = 0L;
		
		public static final String DEFAULT_ACTION = "";
		
		public static final String DEFAULT_ICON = "";
		
		public static final String DEFAULT_TEXT = "";
		
		public static final String DEFAULT_TEXTCOLOR = "";
		
		@WireField(
				tag = 1,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String action;
		
		@WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String icon;
		
		@WireField(
				tag = 3,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String text;
		
		@WireField(
				tag = 4,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String textColor;
		
		public LikeMessage(String action, String icon, String text, String textColor) {
			this(action, icon, text, textColor, ByteString.EMPTY);
		}
		
		/**
		 * Stores the strings as given, null meaning absent, and passes the unknown bytes to the
		 * base class.
		 */
		public LikeMessage(String action, String icon, String text, String textColor, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.action = action;
			this.icon = icon;
			this.text = text;
			this.textColor = textColor;
		}
		
		public String getAction() {
			return this.action == null ? DEFAULT_ACTION : this.action;
		}
		
		public String getIcon() {
			return this.icon == null ? DEFAULT_ICON : this.icon;
		}
		
		public String getText() {
			return this.text == null ? DEFAULT_TEXT : this.text;
		}
		
		public String getTextColor() {
			return this.textColor == null ? DEFAULT_TEXTCOLOR : this.textColor;
		}
		
		/**
		 * Copies all four strings and the unknown bytes, so building from the result yields an
		 * equal LikeMessage.
		 */
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.action = this.action;
			builder.icon = this.icon;
			builder.text = this.text;
			builder.textColor = this.textColor;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof LikeMessage)) {
				return false;
			} else {
				LikeMessage o = (LikeMessage)other;
				// Compares unknown bytes first, then each string with Internal.equals, where two
				// nulls count as equal but null and the empty string do not.
				return Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.action, o.action) && Internal.equals(this.icon, o.icon) && Internal.equals(this.text, o.text) && Internal.equals(this.textColor, o.textColor);
			}
		}
		
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
				result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
				result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
				result = result * 37 + (this.textColor != null ? this.textColor.hashCode() : 0);
				this.hashCode = result;
			}
			
			return result;
		}
		
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if(this.action != null) {
				builder.append(", action=").append(this.action);
			}
			
			if(this.icon != null) {
				builder.append(", icon=").append(this.icon);
			}
			
			if(this.text != null) {
				builder.append(", text=").append(this.text);
			}
			
			if(this.textColor != null) {
				builder.append(", textColor=").append(this.textColor);
			}
			
			return builder.replace(0, 2, "LikeMessage{").append('}').toString();
		}
		/**
		 * Same pattern as the other Builders: public fields, chained setters, no validation, and
		 * build always succeeds.
		 */
		public static final class Builder extends com.squareup.wire.Message.Builder<LikeMessage, Builder> {
			public String action;
			
			public String icon;
			
			public String text;
			
			public String textColor;
			
			public Builder() {
			
			}
			
			public Builder setAction(String action) {
				this.action = action;
				return this;
			}
			
			public Builder setIcon(String icon) {
				this.icon = icon;
				return this;
			}
			
			public Builder setText(String text) {
				this.text = text;
				return this;
			}
			
			public Builder setTextColor(String textColor) {
				this.textColor = textColor;
				return this;
			}
			
			public LikeMessage build() {
				return new LikeMessage(this.action, this.icon, this.text, this.textColor, super.buildUnknownFields());
			}
		}
		
		private static final class ProtoAdapter_LikeMessage extends ProtoAdapter<LikeMessage> {
			ProtoAdapter_LikeMessage() {
				super(FieldEncoding.LENGTH_DELIMITED, LikeMessage.class);
			}
			
			/**
			 * Strings are measured in UTF-8 bytes; a LikeMessage with only text "ok" measures 4
			 * bytes: key 26 for tag 3, a one-byte length and two bytes of text.
			 */
			public int encodedSize(LikeMessage value) {
				return (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.action) : 0) + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon) : 0) + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text) : 0) + (value.textColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.textColor) : 0) + value.unknownFields().size();
			}
			
			/**
			 * Writes the four strings in tag order, skipping nulls, then the unknown bytes,
			 * matching encodedSize term for term.
			 */
			public void encode(ProtoWriter writer, LikeMessage value) throws IOException {
				if(value.action != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action);
				}
				
				if(value.icon != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon);
				}
				
				if(value.text != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
				}
				
				if(value.textColor != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 4, value.textColor);
				}
				
				writer.writeBytes(value.unknownFields());
			}
			
			/**
			 * Reads tags 1 to 4 into the Builder until the end of this message's bytes; any other
			 * tag is kept as an unknown field.
			 */
			public Down_msgProtos.LikeMessage decode(ProtoReader reader) throws IOException {
				Down_msgProtos.LikeMessage.Builder builder = new Down_msgProtos.LikeMessage.Builder();
				long token = reader.beginMessage();
				
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						switch(tag) {
							case 1:
								builder.setAction((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 2:
								builder.setIcon((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 3:
								builder.setText((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 4:
								builder.setTextColor((String)ProtoAdapter.STRING.decode(reader));
								break;
							default:
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * No field here is marked as redacted, so this only strips unknown fields.
			 */
			public LikeMessage redact(LikeMessage value) {
				Builder builder = value.newBuilder();
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
	
	/**
	 * Immutable holder of five optional strings, carried by Unit under tag 101; each getter falls
	 * back to an empty string.
	 */
	public static final class Like extends com.squareup.wire.Message<Like, Like.Builder> {
		public static final ProtoAdapter<Like> ADAPTER = new ProtoAdapter_Like();
		
		private static final long serialVersionUID = 0L;
		
		public static final String DEFAULT_ACTION = "";
		
		public static final String DEFAULT_AVATAR = "";
		
		public static final String DEFAULT_AVATARBORDER = "";
		
		public static final String DEFAULT_NAME = "";
		
		public static final String DEFAULT_TEXT = "";
		
		@WireField(
				tag = 1,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String action;
		
		@WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String avatar;
		
		@WireField(
				tag = 3,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String avatarBorder;
		
		@WireField(
				tag = 4,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String name;
		
		@WireField(
				tag = 5,
				adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
		public final String text;
		
		public Like(String action, String avatar, String avatarBorder, String name, String text) {
			this(action, avatar, avatarBorder, name, text, ByteString.EMPTY);
		}
		
		/**
		 * Stores the strings without checks; null in any of them means the field is left out of
		 * encoding and toString.
		 */
		public Like(String action, String avatar, String avatarBorder, String name, String text, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.action = action;
			this.avatar = avatar;
			this.avatarBorder = avatarBorder;
			this.name = name;
			this.text = text;
		}
		
		public String getAction() {
			return this.action == null ? DEFAULT_ACTION : this.action;
		}
		
		public String getAvatar() {
			return this.avatar == null ? DEFAULT_AVATAR : this.avatar;
		}
		
		public String getAvatarBorder() {
			return this.avatarBorder == null ? DEFAULT_AVATARBORDER : this.avatarBorder;
		}
		
		public String getName() {
			return this.name == null ? DEFAULT_NAME : this.name;
		}
		
		public String getText() {
			return this.text == null ? DEFAULT_TEXT : this.text;
		}
		
		/**
		 * Copies the five strings and the unknown bytes, so the resulting Builder rebuilds an
		 * equal Like.
		 */
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.action = this.action;
			builder.avatar = this.avatar;
			builder.avatarBorder = this.avatarBorder;
			builder.name = this.name;
			builder.text = this.text;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof Like)) {
				return false;
			} else {
				Like o = (Like)other;
				// Unknown bytes take part in equality, so a Like decoded from bytes that held an
				// extra tag is not equal to one built with the same five strings.
				return Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.action, o.action) && Internal.equals(this.avatar, o.avatar) && Internal.equals(this.avatarBorder, o.avatarBorder) && Internal.equals(this.name, o.name) && Internal.equals(this.text, o.text);
			}
		}
		
		/**
		 * Folds the unknown-byte hash and each string hash with a factor of 37 and caches the
		 * result, recomputing only while the cache is 0.
		 */
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
				result = result * 37 + (this.avatar != null ? this.avatar.hashCode() : 0);
				result = result * 37 + (this.avatarBorder != null ? this.avatarBorder.hashCode() : 0);
				result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
				result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
				this.hashCode = result;
			}
			
			return result;
		}
		
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if(this.action != null) {
				builder.append(", action=").append(this.action);
			}
			
			if(this.avatar != null) {
				builder.append(", avatar=").append(this.avatar);
			}
			
			if(this.avatarBorder != null) {
				builder.append(", avatarBorder=").append(this.avatarBorder);
			}
			
			if(this.name != null) {
				builder.append(", name=").append(this.name);
			}
			
			if(this.text != null) {
				builder.append(", text=").append(this.text);
			}
			
			return builder.replace(0, 2, "Like{").append('}').toString();
		}
		public static final class Builder extends com.squareup.wire.Message.Builder<Like, Builder> {
			public String action;
			
			public String avatar;
			
			public String avatarBorder;
			
			public String name;
			
			public String text;
			
			public Builder() {
			
			}
			
			public Builder setAction(String action) {
				this.action = action;
				return this;
			}
			
			public Builder setAvatar(String avatar) {
				this.avatar = avatar;
				return this;
			}
			
			public Builder setAvatarBorder(String avatarBorder) {
				this.avatarBorder = avatarBorder;
				return this;
			}
			
			public Builder setName(String name) {
				this.name = name;
				return this;
			}
			
			public Builder setText(String text) {
				this.text = text;
				return this;
			}
			
			public Like build() {
				return new Like(this.action, this.avatar, this.avatarBorder, this.name, this.text, super.buildUnknownFields());
			}
		}
		
		private static final class ProtoAdapter_Like extends ProtoAdapter<Like> {
			ProtoAdapter_Like() {
				super(FieldEncoding.LENGTH_DELIMITED, Like.class);
			}
			
			/**
			 * A Like with only a name of two ASCII characters measures 4 bytes: key 34 for tag 4,
			 * a one-byte length and two bytes.
			 */
			public int encodedSize(Like value) {
				return (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.action) : 0) + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar) : 0) + (value.avatarBorder != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatarBorder) : 0) + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0) + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0) + value.unknownFields().size();
			}
			
			public void encode(ProtoWriter writer, Like value) throws IOException {
				if(value.action != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action);
				}
				
				if(value.avatar != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar);
				}
				
				if(value.avatarBorder != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatarBorder);
				}
				
				if(value.name != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
				}
				
				if(value.text != null) {
					ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
				}
				
				writer.writeBytes(value.unknownFields());
			}
			
			/**
			 * Same bounded tag loop: tags 1 to 5 fill the Builder and a repeated tag keeps its
			 * last value.
			 */
			public Down_msgProtos.Like decode(ProtoReader reader) throws IOException {
				Down_msgProtos.Like.Builder builder = new Down_msgProtos.Like.Builder();
				long token = reader.beginMessage();
				
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						switch(tag) {
							case 1:
								builder.setAction((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 2:
								builder.setAvatar((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 3:
								builder.setAvatarBorder((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 4:
								builder.setName((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 5:
								builder.setText((String)ProtoAdapter.STRING.decode(reader));
								break;
							default:
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * Only unknown fields are removed; all five strings are kept.
			 */
			public Like redact(Like value) {
				Builder builder = value.newBuilder();
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
	
	/**
	 * Top of the tree: a list of Group entries plus a required server_time. Because decode ends in
	 * build, bytes without tag 2 make ADAPTER.decode throw instead of returning a Groups, while an
	 * empty group list is accepted.
	 */
	public static final class Groups extends com.squareup.wire.Message<Groups, Groups.Builder> {
		public static final ProtoAdapter<Groups> ADAPTER = new ProtoAdapter_Groups();
		
		private static final long serialVersionUID = 0L;
		
		/**
		 * Returned by getServerTime only when server_time is null, which Builder.build does not
		 * allow.
		 */
		public static final Long DEFAULT_SERVER_TIME = Long.valueOf(0L);
		
		@WireField(
				tag = 1,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.Group#ADAPTER",
				label = WireField.Label.REPEATED
		)
		public final List<Down_msgProtos.Group> groups;
		
		/**
		 * Required and signed INT64, written as a varint, so a negative value costs ten bytes.
		 */
		@WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#INT64",
				label = WireField.Label.REQUIRED
		)
		public final Long server_time;
		
		public Groups(List<Down_msgProtos.Group> groups, Long server_time) {
			this(groups, server_time, ByteString.EMPTY);
		}
		
		/**
		 * Stores an immutable copy of the groups and keeps server_time as given; unlike build,
		 * this constructor does not check the required field.
		 */
		public Groups(List<Down_msgProtos.Group> groups, Long server_time, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.groups = Internal.immutableCopyOf("groups", groups);
			this.server_time = server_time;
		}
		
		public List<Down_msgProtos.Group> getGroupsList() {
			return this.groups;
		}
		
		/**
		 * Unboxes to a primitive long and falls back to 0 only for an object made through the
		 * public constructor with a null time.
		 */
		public long getServerTime() {
			return this.server_time == null ? DEFAULT_SERVER_TIME : this.server_time;
		}
		
		public Builder newBuilder() {
			Builder builder = new Builder();
			// The Builder receives a mutable copy of the groups, so appending to it leaves this
			// Groups unchanged.
			builder.groups = Internal.copyOf("groups", this.groups);
			builder.server_time = this.server_time;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof Groups)) {
				return false;
			} else {
				Groups o = (Groups)other;
				// server_time is compared with equals directly, not through Internal.equals, so
				// this relies on it being non-null, as build ensures.
				return Internal.equals(unknownFields(), o.unknownFields()) && this.groups.equals(o.groups) && this.server_time.equals(o.server_time);
			}
		}
		
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				result = result * 37 + this.groups.hashCode();
				// server_time.hashCode is called directly, with the same reliance on a non-null
				// required field as equals.
				result = result * 37 + this.server_time.hashCode();
				this.hashCode = result;
			}
			
			return result;
		}
		
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if(!this.groups.isEmpty()) {
				builder.append(", groups=").append(this.groups);
			}
			
			// The required time is appended without a null check, so a Groups from the constructor
			// with a null time prints server_time=null.
			builder.append(", server_time=").append(this.server_time);
			return builder.replace(0, 2, "Groups{").append('}').toString();
		}
		public static final class Builder extends com.squareup.wire.Message.Builder<Groups, Builder> {
			public List<Down_msgProtos.Group> groups;
			
			public Long server_time;
			
			/**
			 * Starts with an empty mutable list so decode can add groups directly.
			 */
			public Builder() {
				this.groups = Internal.newMutableList();
			}
			
			/**
			 * Rejects a list with null elements and keeps the caller's list by reference until
			 * build copies it.
			 */
			public Builder setGroups(List<Down_msgProtos.Group> groups) {
				Internal.checkElementsNotNull(groups);
				this.groups = groups;
				return this;
			}
			
			public Builder setServerTime(Long server_time) {
				this.server_time = server_time;
				return this;
			}
			
			/**
			 * Throws through Internal.missingRequiredFields, naming server_time, when the time is
			 * unset; this is the check that makes decode fail on a Groups message lacking tag 2.
			 */
			public Groups build() {
				if(this.server_time == null) {
					throw Internal.missingRequiredFields(new Object[]{this.server_time, "server_time"});
				} else {
					return new Groups(this.groups, this.server_time, super.buildUnknownFields());
				}
			}
		}
		
		private static final class ProtoAdapter_Groups extends ProtoAdapter<Groups> {
			ProtoAdapter_Groups() {
				super(FieldEncoding.LENGTH_DELIMITED, Groups.class);
			}
			
			/**
			 * Three groups add three entries keyed by 10, the tag-1 length-delimited key, each
			 * followed by its length and bytes, before the INT64 time is added.
			 */
			public int encodedSize(Groups value) {
				return Down_msgProtos.Group.ADAPTER.asRepeated().encodedSizeWithTag(1, value.groups) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.server_time) + value.unknownFields().size();
			}
			
			/**
			 * Writes groups, then the time, then the unknown bytes, keeping ascending tag order.
			 */
			public void encode(ProtoWriter writer, Groups value) throws IOException {
				Down_msgProtos.Group.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.groups);
				ProtoAdapter.INT64.encodeWithTag(writer, 2, value.server_time);
				writer.writeBytes(value.unknownFields());
			}
			
			public Down_msgProtos.Groups decode(ProtoReader reader) throws IOException {
				Down_msgProtos.Groups.Builder builder = new Down_msgProtos.Groups.Builder();
				long token = reader.beginMessage();
				
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						switch(tag) {
							case 1:
								// Each tag-1 entry decodes a full Group, including its own
								// required-field check, and is appended, so one bad Group fails
								// the whole Groups decode.
								builder.groups.add((Group)Down_msgProtos.Group.ADAPTER.decode(reader));
								break;
							case 2:
								builder.setServerTime((Long)ProtoAdapter.INT64.decode(reader));
								break;
							default:
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * Redacts each Group, which redacts its units and their payloads, so one call strips
			 * unknown fields from the whole tree.
			 */
			public Groups redact(Groups value) {
				Builder builder = value.newBuilder();
				Internal.redactElements(builder.groups, Down_msgProtos.Group.ADAPTER);
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
	
	/**
	 * One entry of a Groups batch: three required strings, a list of Unit entries and an optional
	 * needUploadMsgId flag. build, and therefore decode, fails unless msgid, gameid and sceneid
	 * are all present; an empty string counts as present.
	 */
	public static final class Group extends com.squareup.wire.Message<Group, Group.Builder> {
		public static final ProtoAdapter<Group> ADAPTER = new ProtoAdapter_Group();
		
		private static final long serialVersionUID = 0L;
		
		public static final String DEFAULT_MSGID = "";
		
		public static final String DEFAULT_GAMEID = "";
		
		public static final String DEFAULT_SCENEID = "";
		
		/**
		 * Returned by getNeedUploadMsgId when the flag is absent.
		 */
		public static final Boolean DEFAULT_NEEDUPLOADMSGID = Boolean.valueOf(false);
		
		@WireField(
				tag = 1,
				adapter = "com.squareup.wire.ProtoAdapter#STRING",
				label = WireField.Label.REQUIRED
		)
		public final String msgid;
		
		@WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#STRING",
				label = WireField.Label.REQUIRED
		)
		public final String gameid;
		
		@WireField(
				tag = 3,
				adapter = "com.squareup.wire.ProtoAdapter#STRING",
				label = WireField.Label.REQUIRED
		)
		public final String sceneid;
		
		@WireField(
				tag = 4,
				adapter = "com.talvetra.connector.lsgame.room.bean.Down_msgProtos.Unit#ADAPTER",
				label = WireField.Label.REPEATED
		)
		public final List<Down_msgProtos.Unit> units;
		
		/**
		 * Optional BOOL; null means not sent, which encodes to nothing.
		 */
		@WireField(
				tag = 5,
				adapter = "com.squareup.wire.ProtoAdapter#BOOL"
		)
		public final Boolean needUploadMsgId;
		
		public Group(String msgid, String gameid, String sceneid, List<Down_msgProtos.Unit> units, Boolean needUploadMsgId) {
			this(msgid, gameid, sceneid, units, needUploadMsgId, ByteString.EMPTY);
		}
		
		/**
		 * Stores the three required strings as given without checks and an immutable copy of
		 * units; the required checks live only in Builder.build.
		 */
		public Group(String msgid, String gameid, String sceneid, List<Down_msgProtos.Unit> units, Boolean needUploadMsgId, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.msgid = msgid;
			this.gameid = gameid;
			this.sceneid = sceneid;
			this.units = Internal.immutableCopyOf("units", units);
			this.needUploadMsgId = needUploadMsgId;
		}
		
		public String getMsgid() {
			return this.msgid == null ? DEFAULT_MSGID : this.msgid;
		}
		
		public String getGameid() {
			return this.gameid == null ? DEFAULT_GAMEID : this.gameid;
		}
		
		public String getSceneid() {
			return this.sceneid == null ? DEFAULT_SCENEID : this.sceneid;
		}
		
		public List<Down_msgProtos.Unit> getUnitsList() {
			return this.units;
		}
		
		/**
		 * Reads false when the flag is absent, the same as an explicit false; only the public
		 * field keeps the difference.
		 */
		public boolean getNeedUploadMsgId() {
			return this.needUploadMsgId == null ? DEFAULT_NEEDUPLOADMSGID : this.needUploadMsgId;
		}
		
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.msgid = this.msgid;
			builder.gameid = this.gameid;
			builder.sceneid = this.sceneid;
			// The Builder receives a mutable copy of units, so decode-style appends never reach
			// this Group.
			builder.units = Internal.copyOf("units", this.units);
			builder.needUploadMsgId = this.needUploadMsgId;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		public boolean equals(Object other) {
			if(other == this) {
				return true;
			} else if(!(other instanceof Group)) {
				return false;
			} else {
				Group o = (Group)other;
				// The required strings are compared with String.equals directly, relying on build
				// having rejected nulls; units compares element by element in order.
				return Internal.equals(unknownFields(), o.unknownFields()) && this.msgid.equals(o.msgid) && this.gameid.equals(o.gameid) && this.sceneid.equals(o.sceneid) && this.units.equals(o.units) && Internal.equals(this.needUploadMsgId, o.needUploadMsgId);
			}
		}
		
		public int hashCode() {
			int result = this.hashCode;
			if(result == 0) {
				result = unknownFields().hashCode();
				// The required strings are hashed without null checks, so this too relies on
				// values built through the Builder.
				result = result * 37 + this.msgid.hashCode();
				result = result * 37 + this.gameid.hashCode();
				result = result * 37 + this.sceneid.hashCode();
				result = result * 37 + this.units.hashCode();
				result = result * 37 + (this.needUploadMsgId != null ? this.needUploadMsgId.hashCode() : 0);
				this.hashCode = result;
			}
			
			return result;
		}
		
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// The required fields are appended unconditionally, while units and the flag appear
			// only when present.
			builder.append(", msgid=").append(this.msgid);
			builder.append(", gameid=").append(this.gameid);
			builder.append(", sceneid=").append(this.sceneid);
			if(!this.units.isEmpty()) {
				builder.append(", units=").append(this.units);
			}
			
			if(this.needUploadMsgId != null) {
				builder.append(", needUploadMsgId=").append(this.needUploadMsgId);
			}
			
			return builder.replace(0, 2, "Group{").append('}').toString();
		}
		public static final class Builder extends com.squareup.wire.Message.Builder<Group, Builder> {
			public String msgid;
			
			public String gameid;
			
			public String sceneid;
			
			public List<Down_msgProtos.Unit> units;
			
			public Boolean needUploadMsgId;
			
			/**
			 * Starts with an empty mutable units list that decode appends to.
			 */
			public Builder() {
				this.units = Internal.newMutableList();
			}
			
			public Builder setMsgid(String msgid) {
				this.msgid = msgid;
				return this;
			}
			
			public Builder setGameid(String gameid) {
				this.gameid = gameid;
				return this;
			}
			
			public Builder setSceneid(String sceneid) {
				this.sceneid = sceneid;
				return this;
			}
			
			/**
			 * Rejects a list with null elements and keeps the caller's reference until build
			 * copies it.
			 */
			public Builder setUnits(List<Down_msgProtos.Unit> units) {
				Internal.checkElementsNotNull(units);
				this.units = units;
				return this;
			}
			
			public Builder setNeedUploadMsgId(Boolean needUploadMsgId) {
				this.needUploadMsgId = needUploadMsgId;
				return this;
			}
			
			/**
			 * Checks all three required fields together, and missingRequiredFields names every one
			 * that is null in a single exception, for example both gameid and sceneid when only
			 * msgid was set.
			 */
			public Group build() {
				if(this.msgid != null && this.gameid != null && this.sceneid != null) {
					return new Group(this.msgid, this.gameid, this.sceneid, this.units, this.needUploadMsgId, super.buildUnknownFields());
				} else {
					throw Internal.missingRequiredFields(new Object[]{this.msgid, "msgid", this.gameid, "gameid", this.sceneid, "sceneid"});
				}
			}
		}
		
		private static final class ProtoAdapter_Group extends ProtoAdapter<Group> {
			ProtoAdapter_Group() {
				super(FieldEncoding.LENGTH_DELIMITED, Group.class);
			}
			
			public int encodedSize(Group value) {
				// No term has its own null check: Wire sizes a null value as 0, so an unset
				// needUploadMsgId adds nothing, while a set one adds 2 bytes (key 40, one-byte
				// value).
				return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgid) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.gameid) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.sceneid) + Down_msgProtos.Unit.ADAPTER.asRepeated().encodedSizeWithTag(4, value.units) + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.needUploadMsgId) + value.unknownFields().size();
			}
			
			/**
			 * Writes the required strings, then the units and the flag in tag order; the adapter
			 * writes nothing for a null flag.
			 */
			public void encode(ProtoWriter writer, Group value) throws IOException {
				ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgid);
				ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gameid);
				ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sceneid);
				Down_msgProtos.Unit.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.units);
				ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.needUploadMsgId);
				writer.writeBytes(value.unknownFields());
			}
			
			public Down_msgProtos.Group decode(ProtoReader reader) throws IOException {
				Down_msgProtos.Group.Builder builder = new Down_msgProtos.Group.Builder();
				long token = reader.beginMessage();
				
				while(true) {
					while(true) {
						int tag = reader.nextTag();
						if(tag == -1) {
							reader.endMessage(token);
							return builder.build();
						}
						
						switch(tag) {
							case 1:
								builder.setMsgid((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 2:
								builder.setGameid((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 3:
								builder.setSceneid((String)ProtoAdapter.STRING.decode(reader));
								break;
							case 4:
								// Each Unit is decoded in full, payload included, before it is
								// appended; a Unit whose type number is not recognised is still
								// appended, with that number kept as an unknown field.
								builder.units.add((Down_msgProtos.Unit)Down_msgProtos.Unit.ADAPTER.decode(reader));
								break;
							case 5:
								// A repeated tag 5 keeps the last value, since the setter
								// overwrites.
								builder.setNeedUploadMsgId((Boolean)ProtoAdapter.BOOL.decode(reader));
								break;
							default:
								FieldEncoding fieldEncoding = reader.peekFieldEncoding();
								builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
						}
					}
				}
			}
			
			/**
			 * Redacts every Unit in the Builder's copy, each of which redacts its payloads, then
			 * drops this Group's unknown fields and rebuilds; the required strings are copied
			 * over, so build cannot fail here.
			 */
			public Down_msgProtos.Group redact(Down_msgProtos.Group value) {
				Builder builder = value.newBuilder();
				Internal.redactElements(builder.units, Unit.ADAPTER);
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
}
