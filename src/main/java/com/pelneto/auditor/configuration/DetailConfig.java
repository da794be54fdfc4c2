/*
 * Holds one configuration entry as an immutable protocol buffer message: a repeated list of Name
 * strings, two optional transformer-name strings, a repeated list of ArgumentConfig messages, and
 * an optional Phase enum that reads as AFTER when unset. Instances come from the nested Builder,
 * whose setters and mergeFrom fill builder-side fields and whose buildPartial copies them into a
 * new DetailConfig, or from PARSER, which runs Builder.mergeFrom over a CodedInputStream and then
 * buildPartial. writeTo and getSerializedSize walk the fields in field-number order and emit only
 * the optionals that are set. Presence lives in a bitField0_ int whose bit layout differs between
 * message and builder, and size and hash are memoized once computed.
 */
package com.pelneto.auditor.configuration;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *   
 *   DetailConfig protocol buffer message
 *   
 *
 * Protobuf type {@code configuration.DetailConfig}
 */
public  final class DetailConfig extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:configuration.DetailConfig)
    DetailConfigOrBuilder {
private static final long serialVersionUID = 0L;
  // Use DetailConfig.newBuilder() to construct.
  private DetailConfig(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields; buildPartial then copies
    // every declared field into the new instance itself.
    super(builder);
  }
  /**
   * Only used for DEFAULT_INSTANCE and newInstance, so these are the values a message has when
   * nothing was set; phase_ starts at 1, the number of AFTER, which is why getPhase reports AFTER
   * on an empty message.
   */
  private DetailConfig() {
    name_ = LazyStringArrayList.EMPTY;
    nameTransformerName_ = "";
    transformerName_ = "";
    argument_ = java.util.Collections.emptyList();
    phase_ = 1;
  }

  /**
   * Reflection hook of GeneratedMessageV3; the parameter only makes the signature distinct, and a
   * fresh default-valued instance comes back.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new DetailConfig();
  }

  /**
   * Fields seen on the wire that this schema does not declare, including unrecognised Phase
   * numbers, which the builder's parser diverts here.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * The descriptor lives in the Configuration outer class; reflection, the Phase enum and hashCode
   * all derive from it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Configuration.internal_static_configuration_DetailConfig_descriptor;
  }

  /**
   * The accessor table is lazily bound to this class and its Builder on first use, so reflective
   * get and set calls work without further setup.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Configuration.internal_static_configuration_DetailConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DetailConfig.class, Builder.class);
  }

  /**
   * Protobuf enum {@code configuration.DetailConfig.Phase}
   */
  public enum Phase
      implements ProtocolMessageEnum {
    /**
     * <code>BEFORE = 0;</code>
     */
    BEFORE(0),
    /**
     * <code>AFTER = 1;</code>
     */
    AFTER(1),
    /**
     * <code>BEFORE_AND_AFTER = 2;</code>
     */
    BEFORE_AND_AFTER(2),
    ;

    /**
     * <code>BEFORE = 0;</code>
     */
    public static final int BEFORE_VALUE = 0;
    /**
     * <code>AFTER = 1;</code>
     */
    public static final int AFTER_VALUE = 1;
    /**
     * <code>BEFORE_AND_AFTER = 2;</code>
     */
    public static final int BEFORE_AND_AFTER_VALUE = 2;


    /**
     * The wire number of the constant, not its ordinal; the two happen to coincide here, but
     * serialization always uses this value.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Phase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a wire number back to a constant; any number outside 0 to 2 yields null, which the
     * parser and getPhase each handle instead of throwing.
     */
    public static Phase forNumber(int value) {
      switch (value) {
        case 0: return BEFORE;
        case 1: return AFTER;
        case 2: return BEFORE_AND_AFTER;
        default: return null;
      }
    }

    /**
     * Lets the protobuf runtime resolve numbers to constants without reflection, by delegating to
     * forNumber.
     */
    public static Internal.EnumLiteMap<Phase>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Phase> internalValueMap =
          new Internal.EnumLiteMap<Phase>() {
            public Phase findValueByNumber(int number) {
              return Phase.forNumber(number);
            }
          };

    /**
     * Uses ordinal() as the index into the descriptor's values, which holds only because the
     * constants are declared in the same order as the schema values.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 0 picks the first enum type nested in DetailConfig's descriptor; Phase has to stay
      // in that position for this lookup to be right.
      return DetailConfig.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() builds a new array on every call.
     */
    private static final Phase[] VALUES = values();

    /**
     * Reverse of getValueDescriptor, used by reflective setters.
     */
    public static Phase valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type would otherwise index VALUES by an unrelated position,
      // so it is rejected.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Indexes by descriptor position, the same ordering assumption that getValueDescriptor
      // makes.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Phase(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:configuration.DetailConfig.Phase)
  }

  /**
   * Presence bits for the message only: 0x1 NameTransformerName, 0x2 TransformerName, 0x4 Phase.
   * The builder uses a different layout, and buildPartial translates between them.
   */
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Each element is held as either a String or UTF-8 bytes and converted on access; repeated
   * fields have no presence bit and are simply empty when unset.
   */
  private LazyStringList name_;

  /**
   * <code>repeated string Name = 1;</code>
   * @return A list containing the name.
   */
  public ProtocolStringList
      getNameList() {
    // Returned without wrapping: buildPartial stores either an unmodifiable view or a list the
    // builder has given up ownership of, so callers must not mutate it.
    return name_;
  }
  /**
   * <code>repeated string Name = 1;</code>
   * @return The count of name.
   */
  public int getNameCount() {
    return name_.size();
  }
  /**
   * <code>repeated string Name = 1;</code>
   * @param index The index of the element to return.
   * @return The name at the given index.
   */
  public String getName(int index) {
    return name_.get(index);
  }
  /**
   * <code>repeated string Name = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the name at the given index.
   */
  public ByteString
      getNameBytes(int index) {
    return name_.getByteString(index);
  }

  public static final int NAME_TRANSFORMER_NAME_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; parsing stores raw bytes, and the getters below swap in
   * the other form on demand. It is volatile so that the swapped-in value is seen across threads.
   */
  private volatile Object nameTransformerName_;
  /**
   * <code>optional string NameTransformerName = 3;</code>
   * @return Whether the nameTransformerName field is set.
   */
  public boolean hasNameTransformerName() {
    // Presence is tracked apart from the value, so a field explicitly set to its default still
    // counts as set and is written out.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string NameTransformerName = 3;</code>
   * @return The nameTransformerName.
   */
  public String getNameTransformerName() {
    // Parsed bytes are decoded lazily, the first time a String is asked for.
    Object ref = nameTransformerName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // Invalid UTF-8 still decodes (with replacement characters) and is returned, but it is not
      // cached, so the original bytes stay intact for re-serialization.
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        nameTransformerName_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string NameTransformerName = 3;</code>
   * @return The bytes for nameTransformerName.
   */
  public ByteString
      getNameTransformerNameBytes() {
    // The reverse conversion: a String is encoded once and the ByteString cached, so repeated
    // writeTo calls do not encode it again.
    Object ref = nameTransformerName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      nameTransformerName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TRANSFORMER_NAME_FIELD_NUMBER = 4;
  /**
   * Same dual String/ByteString representation and caching rules as nameTransformerName_, under
   * presence bit 0x2.
   */
  private volatile Object transformerName_;
  /**
   * <code>optional string TransformerName = 4;</code>
   * @return Whether the transformerName field is set.
   */
  public boolean hasTransformerName() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string TransformerName = 4;</code>
   * @return The transformerName.
   */
  public String getTransformerName() {
    Object ref = transformerName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        transformerName_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string TransformerName = 4;</code>
   * @return The bytes for transformerName.
   */
  public ByteString
      getTransformerNameBytes() {
    Object ref = transformerName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      transformerName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ARGUMENT_FIELD_NUMBER = 5;
  /**
   * Built messages hold a plain list: either an unmodifiable wrapper, a list shared from a merged
   * message, or the output of the builder's RepeatedFieldBuilderV3.
   */
  private List<ArgumentConfig> argument_;
  /**
   * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
   */
  public List<ArgumentConfig> getArgumentList() {
    return argument_;
  }
  /**
   * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
   */
  public List<? extends ArgumentConfigOrBuilder>
      getArgumentOrBuilderList() {
    // ArgumentConfig implements ArgumentConfigOrBuilder, so the same list is returned under the
    // wider element type.
    return argument_;
  }
  /**
   * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
   */
  public int getArgumentCount() {
    return argument_.size();
  }
  /**
   * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
   */
  public ArgumentConfig getArgument(int index) {
    return argument_.get(index);
  }
  /**
   * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
   */
  public ArgumentConfigOrBuilder getArgumentOrBuilder(
      int index) {
    return argument_.get(index);
  }

  public static final int PHASE_FIELD_NUMBER = 6;
  /**
   * The raw wire number rather than a Phase, so a value stored here keeps its exact number for
   * equals and hashCode, which compare phase_ directly.
   */
  private int phase_;
  /**
   * <code>optional .configuration.DetailConfig.Phase Phase = 6;</code>
   * @return Whether the phase field is set.
   */
  public boolean hasPhase() {
    // Bit 0x4 of the message layout; it is the builder's 0x10 after buildPartial has translated
    // it.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .configuration.DetailConfig.Phase Phase = 6;</code>
   * @return The phase.
   */
  public Phase getPhase() {
    // Calls the deprecated valueOf, which forwards to forNumber; a number that maps to no constant
    // falls back to AFTER instead of returning null.
    Phase result = Phase.valueOf(phase_);
    return result == null ? Phase.AFTER : result;
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 known incomplete, 1 known complete. The schema has no
   * required fields, so the first check stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field number, one tag per Name element; getRaw passes the
    // stored String or ByteString through without converting it.
    for (int i = 0; i < name_.size(); i++) {
      GeneratedMessageV3.writeString(output, 1, name_.getRaw(i));
    }
    // Optional fields are written only when their presence bit is set, never merely because the
    // value differs from the default.
    if (((bitField0_ & 0x00000001) != 0)) {
      GeneratedMessageV3.writeString(output, 3, nameTransformerName_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessageV3.writeString(output, 4, transformerName_);
    }
    // Each ArgumentConfig is written length-delimited under field 5, and its nested size comes
    // from that message's own memoized getSerializedSize.
    for (int i = 0; i < argument_.size(); i++) {
      output.writeMessage(5, argument_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeEnum(6, phase_);
    }
    // Unknown fields, including unrecognised Phase numbers kept by the parser, are appended last
    // so that they round-trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until computed; after the first call the cached total comes back without
    // walking the fields again.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < name_.size(); i++) {
        // Only the length prefix and payload of each string; the tags are added in one step below.
        dataSize += computeStringSizeNoTag(name_.getRaw(i));
      }
      size += dataSize;
      // The tag for field 1 with wire type 2 encodes as the single byte 10, so each element adds
      // exactly one byte, e.g. three names add three bytes of tags.
      size += 1 * getNameList().size();
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      // Unlike the repeated loop, computeStringSize includes the tag byte for field 3.
      size += GeneratedMessageV3.computeStringSize(3, nameTransformerName_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessageV3.computeStringSize(4, transformerName_);
    }
    for (int i = 0; i < argument_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, argument_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(6, phase_);
    }
    size += getUnknownFields().getSerializedSize();
    // Safe to cache because the fields of a built message do not change; only their String or
    // ByteString form may change, and the encoded bytes stay the same either way.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other type, including another Message with the same descriptor, is left to the
    // superclass's reflective comparison.
    if (!(obj instanceof DetailConfig)) {
      return super.equals(obj);
    }
    DetailConfig other = (DetailConfig) obj;

    // List equality compares Name elements in order, so the same names in a different order are
    // unequal.
    if (!getNameList()
        .equals(other.getNameList())) return false;
    // Presence must match before values are compared, so an unset field and one set to the default
    // are unequal.
    if (hasNameTransformerName() != other.hasNameTransformerName()) return false;
    if (hasNameTransformerName()) {
      if (!getNameTransformerName()
          .equals(other.getNameTransformerName())) return false;
    }
    if (hasTransformerName() != other.hasTransformerName()) return false;
    if (hasTransformerName()) {
      if (!getTransformerName()
          .equals(other.getTransformerName())) return false;
    }
    if (!getArgumentList()
        .equals(other.getArgumentList())) return false;
    if (hasPhase() != other.hasPhase()) return false;
    if (hasPhase()) {
      // Raw numbers are compared, so two messages holding different unrecognised numbers differ
      // even though both report AFTER from getPhase.
      if (phase_ != other.phase_) return false;
    }
    // Unknown fields also take part, so messages parsed from bytes with different unknown data are
    // unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks "not yet computed"; a hash that really comes out as zero is recomputed on every
    // call but stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number and then its value, so the same value under a
    // different field yields a different hash; fields skipped here are the same ones equals treats
    // as absent.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getNameCount() > 0) {
      hash = (37 * hash) + NAME_FIELD_NUMBER;
      hash = (53 * hash) + getNameList().hashCode();
    }
    if (hasNameTransformerName()) {
      hash = (37 * hash) + NAME_TRANSFORMER_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getNameTransformerName().hashCode();
    }
    if (hasTransformerName()) {
      hash = (37 * hash) + TRANSFORMER_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getTransformerName().hashCode();
    }
    if (getArgumentCount() > 0) {
      hash = (37 * hash) + ARGUMENT_FIELD_NUMBER;
      hash = (53 * hash) + getArgumentList().hashCode();
    }
    if (hasPhase()) {
      hash = (37 * hash) + PHASE_FIELD_NUMBER;
      // The raw number is mixed in, matching the way equals compares phase_.
      hash = (53 * hash) + phase_;
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload delegates to PARSER, which fills a Builder and
   * returns buildPartial, so a message without required fields never fails for being incomplete.
   */
  public static DetailConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DetailConfig parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DetailConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DetailConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DetailConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DetailConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException so that I/O failures surface as IOException
   * rather than wrapped parse errors.
   */
  public static DetailConfig parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DetailConfig parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can be
   * read from one stream in turn.
   */
  public static DetailConfig parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DetailConfig parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DetailConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DetailConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance makes toBuilder take its shortcut and return an empty
    // Builder without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DetailConfig prototype) {
    // Merging a prototype copies its set fields, lists and unknown fields into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so the identity test skips that work.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is nested inside another builder; the parent is then told of changes
    // through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   *
   *   
   *   DetailConfig protocol buffer message
   *   
   *
   * Protobuf type {@code configuration.DetailConfig}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:configuration.DetailConfig)
      DetailConfigOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Configuration.internal_static_configuration_DetailConfig_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Configuration.internal_static_configuration_DetailConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DetailConfig.class, Builder.class);
    }

    // Construct using com.pelneto.auditor.configuration.DetailConfig.newBuilder()
    private Builder() {

    }

    /**
     * The parent link lets edits made here mark an enclosing builder as changed.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Resets the builder to the default state. The shifts do not match the field order exactly,
      // but each presence and ownership bit from 0x1 to 0x10 ends up cleared.
      super.clear();
      name_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      nameTransformerName_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      transformerName_ = "";
      bitField0_ = (bitField0_ & ~0x00000004);
      // In field-builder mode the list lives inside argumentBuilder_, so that is cleared and
      // argument_ stays null; the mode itself is kept.
      if (argumentBuilder_ == null) {
        argument_ = java.util.Collections.emptyList();
      } else {
        argument_ = null;
        argumentBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      // 1 is AFTER's number, the same default the message constructor uses.
      phase_ = 1;
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Configuration.internal_static_configuration_DetailConfig_descriptor;
    }

    @Override
    public DetailConfig getDefaultInstanceForType() {
      return DetailConfig.getDefaultInstance();
    }

    @Override
    public DetailConfig build() {
      DetailConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DetailConfig buildPartial() {
      // The message constructor only takes unknown fields; every declared field is copied below.
      DetailConfig result = new DetailConfig(this);
      // Builder bits are remapped to the message layout: builder 0x2, 0x4 and 0x10 become message
      // 0x1, 0x2 and 0x4. For example builder bits 0x12 (NameTransformerName and Phase set) become
      // message bits 0x5.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Bit 0x1 here means the builder owns a private Name list. The built message gets an
      // unmodifiable view, and the bit is cleared so that any later builder edit copies the list
      // first and never changes the built message.
      if (((bitField0_ & 0x00000001) != 0)) {
        name_ = name_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.name_ = name_;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        to_bitField0_ |= 0x00000001;
      }
      result.nameTransformerName_ = nameTransformerName_;
      if (((from_bitField0_ & 0x00000004) != 0)) {
        to_bitField0_ |= 0x00000002;
      }
      result.transformerName_ = transformerName_;
      // Same hand-off for arguments under ownership bit 0x8: wrap the list unmodifiable and give
      // up ownership, or in field-builder mode let RepeatedFieldBuilderV3 produce the list.
      if (argumentBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          argument_ = java.util.Collections.unmodifiableList(argument_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.argument_ = argument_;
      } else {
        result.argument_ = argumentBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        to_bitField0_ |= 0x00000004;
      }
      result.phase_ = phase_;
      result.bitField0_ = to_bitField0_;
      // Tells the base builder that a message was built, so that later edits report changes to a
      // parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Dispatches same-typed messages to the field-by-field merge below; anything else goes
      // through the superclass's reflective merge.
      if (other instanceof DetailConfig) {
        return mergeFrom((DetailConfig) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DetailConfig other) {
      // Merging the default instance cannot change anything, so it returns before any onChanged
      // call.
      if (other == DetailConfig.getDefaultInstance()) return this;
      // Repeated fields concatenate. If the builder's list is empty, the other message's list is
      // shared instead of copied, and ownership bit 0x1 is cleared so that a later add copies it
      // first.
      if (!other.name_.isEmpty()) {
        if (name_.isEmpty()) {
          name_ = other.name_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureNameIsMutable();
          name_.addAll(other.name_);
        }
        onChanged();
      }
      // Set optionals in the other message overwrite ours, and the raw String or ByteString is
      // taken as is without conversion.
      if (other.hasNameTransformerName()) {
        bitField0_ |= 0x00000002;
        nameTransformerName_ = other.nameTransformerName_;
        onChanged();
      }
      if (other.hasTransformerName()) {
        bitField0_ |= 0x00000004;
        transformerName_ = other.transformerName_;
        onChanged();
      }
      // Same share-or-append rule for arguments in plain-list mode, guarded by ownership bit 0x8.
      if (argumentBuilder_ == null) {
        if (!other.argument_.isEmpty()) {
          if (argument_.isEmpty()) {
            argument_ = other.argument_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureArgumentIsMutable();
            argument_.addAll(other.argument_);
          }
          onChanged();
        }
      } else {
        if (!other.argument_.isEmpty()) {
          // An empty field builder is dropped and the other list shared directly; a new field
          // builder is created again only when the runtime's alwaysUseFieldBuilders flag asks for
          // it.
          if (argumentBuilder_.isEmpty()) {
            argumentBuilder_.dispose();
            argumentBuilder_ = null;
            argument_ = other.argument_;
            bitField0_ = (bitField0_ & ~0x00000008);
            argumentBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getArgumentFieldBuilder() : null;
          } else {
            argumentBuilder_.addAllMessages(other.argument_);
          }
        }
      }
      // Goes through setPhase, so the presence bit is set and onChanged fires; getPhase has
      // already mapped an unrecognised number to AFTER.
      if (other.hasPhase()) {
        setPhase(other.getPhase());
      }
      // Unknown fields are merged, not replaced, so data from both sides is kept.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The registry is used only for nested ArgumentConfig parsing, but null is rejected up front
      // for all input.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type; readTag returns
          // 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 (Name), length-delimited. The bytes are stored undecoded and
            // turned into a String only when read.
            case 10: {
              ByteString bs = input.readBytes();
              ensureNameIsMutable();
              name_.add(bs);
              break;
            } // case 10
            // Tag 26 is field 3 and tag 34 is field 4. A repeated occurrence simply overwrites the
            // earlier value, so the last one on the wire wins.
            case 26: {
              nameTransformerName_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 26
            case 34: {
              transformerName_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            } // case 34
            // Tag 42 is field 5; each occurrence appends one fully parsed ArgumentConfig to
            // whichever list mode is active.
            case 42: {
              ArgumentConfig m =
                  input.readMessage(
                      ArgumentConfig.PARSER,
                      extensionRegistry);
              if (argumentBuilder_ == null) {
                ensureArgumentIsMutable();
                argument_.add(m);
              } else {
                argumentBuilder_.addMessage(m);
              }
              break;
            } // case 42
            // Tag 48 is field 6 as a varint. A number Phase does not know is stored as an unknown
            // varint field under 6 instead, so phase_ and its presence bit stay unchanged and the
            // value still round-trips.
            case 48: {
              int tmpRaw = input.readEnum();
              Phase tmpValue =
                  Phase.forNumber(tmpRaw);
              if (tmpValue == null) {
                mergeUnknownVarintField(6, tmpRaw);
              } else {
                phase_ = tmpRaw;
                bitField0_ |= 0x00000010;
              }
              break;
            } // case 48
            default: {
              // parseUnknownField keeps any other field in the unknown set and returns false only
              // for an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // The protobuf runtime may wrap a real I/O failure in InvalidProtocolBufferException;
        // unwrapping rethrows the underlying IOException when there is one.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder learns of partially merged data.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder bit layout: 0x1 owns a mutable Name list, 0x2 NameTransformerName set, 0x4
     * TransformerName set, 0x8 owns a mutable argument list, 0x10 Phase set. Bits 0x1 and 0x8
     * track ownership, not presence.
     */
    private int bitField0_;

    private LazyStringList name_ = LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write: a shared or immutable list such as EMPTY, a merged message's list, or one
     * handed to a built message is copied into a private LazyStringArrayList before the first
     * change.
     */
    private void ensureNameIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        name_ = new LazyStringArrayList(name_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @return A list containing the name.
     */
    public ProtocolStringList
        getNameList() {
      // Callers get a read-only view, so every change has to go through the setters, which keep
      // the ownership bit correct.
      return name_.getUnmodifiableView();
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @return The count of name.
     */
    public int getNameCount() {
      return name_.size();
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @param index The index of the element to return.
     * @return The name at the given index.
     */
    public String getName(int index) {
      return name_.get(index);
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the name at the given index.
     */
    public ByteString
        getNameBytes(int index) {
      return name_.getByteString(index);
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @param index The index to set the value at.
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        int index, String value) {
      // Null is rejected before the copy-on-write step, so a bad call leaves the list untouched;
      // an out-of-range index still throws from the list itself.
      if (value == null) { throw new NullPointerException(); }
      ensureNameIsMutable();
      name_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @param value The name to add.
     * @return This builder for chaining.
     */
    public Builder addName(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureNameIsMutable();
      name_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @param values The name to add.
     * @return This builder for chaining.
     */
    public Builder addAllName(
        Iterable<String> values) {
      ensureNameIsMutable();
      // The runtime helper adds the elements one at a time and rejects null elements.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, name_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      // Going back to the shared EMPTY list and clearing ownership means the next add copies again
      // instead of writing into EMPTY.
      name_ =
        LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string Name = 1;</code>
     * @param value The bytes of the name to add.
     * @return This builder for chaining.
     */
    public Builder addNameBytes(
        ByteString value) {
      // Bytes are stored as given without a UTF-8 check; invalid sequences only show when the
      // String getter decodes them.
      if (value == null) { throw new NullPointerException(); }
      ensureNameIsMutable();
      name_.add(value);
      onChanged();
      return this;
    }

    private Object nameTransformerName_ = "";
    /**
     * <code>optional string NameTransformerName = 3;</code>
     * @return Whether the nameTransformerName field is set.
     */
    public boolean hasNameTransformerName() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string NameTransformerName = 3;</code>
     * @return The nameTransformerName.
     */
    public String getNameTransformerName() {
      // Same lazy decode as the message getter: cache the String only when the bytes are valid
      // UTF-8.
      Object ref = nameTransformerName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          nameTransformerName_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string NameTransformerName = 3;</code>
     * @return The bytes for nameTransformerName.
     */
    public ByteString
        getNameTransformerNameBytes() {
      Object ref = nameTransformerName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        nameTransformerName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>optional string NameTransformerName = 3;</code>
     * @param value The nameTransformerName to set.
     * @return This builder for chaining.
     */
    public Builder setNameTransformerName(
        String value) {
      // Setting any value, the default included, marks the field present so that it is serialized.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      nameTransformerName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>optional string NameTransformerName = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearNameTransformerName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets the value to the default instance's value as set in its constructor and clears
      // presence, so the field is again left out of writeTo.
      nameTransformerName_ = getDefaultInstance().getNameTransformerName();
      onChanged();
      return this;
    }
    /**
     * <code>optional string NameTransformerName = 3;</code>
     * @param value The bytes for nameTransformerName to set.
     * @return This builder for chaining.
     */
    public Builder setNameTransformerNameBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      nameTransformerName_ = value;
      onChanged();
      return this;
    }

    private Object transformerName_ = "";
    /**
     * <code>optional string TransformerName = 4;</code>
     * @return Whether the transformerName field is set.
     */
    public boolean hasTransformerName() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string TransformerName = 4;</code>
     * @return The transformerName.
     */
    public String getTransformerName() {
      Object ref = transformerName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          transformerName_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string TransformerName = 4;</code>
     * @return The bytes for transformerName.
     */
    public ByteString
        getTransformerNameBytes() {
      Object ref = transformerName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        transformerName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>optional string TransformerName = 4;</code>
     * @param value The transformerName to set.
     * @return This builder for chaining.
     */
    public Builder setTransformerName(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000004;
      transformerName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>optional string TransformerName = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTransformerName() {
      bitField0_ = (bitField0_ & ~0x00000004);
      transformerName_ = getDefaultInstance().getTransformerName();
      onChanged();
      return this;
    }
    /**
     * <code>optional string TransformerName = 4;</code>
     * @param value The bytes for transformerName to set.
     * @return This builder for chaining.
     */
    public Builder setTransformerNameBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000004;
      transformerName_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the immutable empty list; ensureArgumentIsMutable replaces it with an owned
     * ArrayList before the first change.
     */
    private List<ArgumentConfig> argument_ =
      java.util.Collections.emptyList();
    /**
     * Bit 0x8 records that argument_ is a private ArrayList; without it, add or set would write
     * into a list shared with a built message.
     */
    private void ensureArgumentIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        argument_ = new ArrayList<ArgumentConfig>(argument_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Null until a nested builder view is requested. Once created, it owns the argument list,
     * argument_ is null, and every accessor below branches on which mode is active.
     */
    private RepeatedFieldBuilderV3<
        ArgumentConfig, ArgumentConfig.Builder, ArgumentConfigOrBuilder> argumentBuilder_;

    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public List<ArgumentConfig> getArgumentList() {
      // Plain mode returns a read-only wrapper; field-builder mode returns messages built from any
      // nested builders in use.
      if (argumentBuilder_ == null) {
        return java.util.Collections.unmodifiableList(argument_);
      } else {
        return argumentBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public int getArgumentCount() {
      if (argumentBuilder_ == null) {
        return argument_.size();
      } else {
        return argumentBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public ArgumentConfig getArgument(int index) {
      if (argumentBuilder_ == null) {
        return argument_.get(index);
      } else {
        return argumentBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder setArgument(
        int index, ArgumentConfig value) {
      // Only plain mode checks for null here; in field-builder mode the null check is left to
      // RepeatedFieldBuilderV3.
      if (argumentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureArgumentIsMutable();
        argument_.set(index, value);
        onChanged();
      } else {
        argumentBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder setArgument(
        int index, ArgumentConfig.Builder builderForValue) {
      if (argumentBuilder_ == null) {
        ensureArgumentIsMutable();
        argument_.set(index, builderForValue.build());
        onChanged();
      } else {
        argumentBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder addArgument(ArgumentConfig value) {
      if (argumentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureArgumentIsMutable();
        argument_.add(value);
        onChanged();
      } else {
        argumentBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder addArgument(
        int index, ArgumentConfig value) {
      if (argumentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureArgumentIsMutable();
        argument_.add(index, value);
        onChanged();
      } else {
        argumentBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder addArgument(
        ArgumentConfig.Builder builderForValue) {
      if (argumentBuilder_ == null) {
        ensureArgumentIsMutable();
        argument_.add(builderForValue.build());
        onChanged();
      } else {
        argumentBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder addArgument(
        int index, ArgumentConfig.Builder builderForValue) {
      if (argumentBuilder_ == null) {
        ensureArgumentIsMutable();
        argument_.add(index, builderForValue.build());
        onChanged();
      } else {
        argumentBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder addAllArgument(
        Iterable<? extends ArgumentConfig> values) {
      if (argumentBuilder_ == null) {
        ensureArgumentIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, argument_);
        onChanged();
      } else {
        argumentBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder clearArgument() {
      if (argumentBuilder_ == null) {
        argument_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        argumentBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public Builder removeArgument(int index) {
      if (argumentBuilder_ == null) {
        ensureArgumentIsMutable();
        argument_.remove(index);
        onChanged();
      } else {
        argumentBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public ArgumentConfig.Builder getArgumentBuilder(
        int index) {
      // Calling this switches the builder to field-builder mode for good; later edits to the
      // returned nested builder show up in this builder's argument list.
      return getArgumentFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public ArgumentConfigOrBuilder getArgumentOrBuilder(
        int index) {
      if (argumentBuilder_ == null) {
        return argument_.get(index);
      } else {
        return argumentBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public List<? extends ArgumentConfigOrBuilder>
         getArgumentOrBuilderList() {
      if (argumentBuilder_ != null) {
        return argumentBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(argument_);
      }
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public ArgumentConfig.Builder addArgumentBuilder() {
      // Adds a default ArgumentConfig and returns its nested builder, so the element can be filled
      // in place.
      return getArgumentFieldBuilder().addBuilder(
          ArgumentConfig.getDefaultInstance());
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public ArgumentConfig.Builder addArgumentBuilder(
        int index) {
      return getArgumentFieldBuilder().addBuilder(
          index, ArgumentConfig.getDefaultInstance());
    }
    /**
     * <code>repeated .configuration.ArgumentConfig Argument = 5;</code>
     */
    public List<ArgumentConfig.Builder>
         getArgumentBuilderList() {
      return getArgumentFieldBuilder().getBuilderList();
    }
    /**
     * Lazily moves argument_ into a RepeatedFieldBuilderV3, passing whether the list is privately
     * owned so that a shared list gets copied before it is changed, and nulls argument_ so that
     * only one store stays live.
     */
    private RepeatedFieldBuilderV3<
        ArgumentConfig, ArgumentConfig.Builder, ArgumentConfigOrBuilder>
        getArgumentFieldBuilder() {
      if (argumentBuilder_ == null) {
        argumentBuilder_ = new RepeatedFieldBuilderV3<
            ArgumentConfig, ArgumentConfig.Builder, ArgumentConfigOrBuilder>(
                argument_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        argument_ = null;
      }
      return argumentBuilder_;
    }

    /**
     * Raw wire number with default 1 (AFTER); it only ever holds numbers that forNumber
     * recognises, because the parser diverts others and setPhase takes a Phase.
     */
    private int phase_ = 1;
    /**
     * <code>optional .configuration.DetailConfig.Phase Phase = 6;</code>
     * @return Whether the phase field is set.
     */
    public boolean hasPhase() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .configuration.DetailConfig.Phase Phase = 6;</code>
     * @return The phase.
     */
    public Phase getPhase() {
      // An unset field reads as AFTER because phase_ starts at 1; the null fallback would cover
      // any other number.
      Phase result = Phase.valueOf(phase_);
      return result == null ? Phase.AFTER : result;
    }
    /**
     * <code>optional .configuration.DetailConfig.Phase Phase = 6;</code>
     * @param value The phase to set.
     * @return This builder for chaining.
     */
    public Builder setPhase(Phase value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      // The enum's wire number is stored, not its ordinal.
      phase_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>optional .configuration.DetailConfig.Phase Phase = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPhase() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Restores AFTER's number and clears presence, so the field is no longer written out.
      phase_ = 1;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:configuration.DetailConfig)
  }

  // @@protoc_insertion_point(class_scope:configuration.DetailConfig)
  private static final DetailConfig DEFAULT_INSTANCE;
  static {
    // A single shared empty message; toBuilder, newBuilder and mergeFrom compare against it by
    // identity.
    DEFAULT_INSTANCE = new DetailConfig();
  }

  public static DetailConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Builds through a Builder and always returns buildPartial, so a missing field never fails
   * parsing; only malformed input or I/O errors throw.
   */
  @Deprecated public static final Parser<DetailConfig>
      PARSER = new AbstractParser<DetailConfig>() {
    @Override
    public DetailConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // newBuilder starts empty, so the result holds only what was read from the input.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure, whatever was parsed so far is attached to the exception so callers can
        // inspect the partial message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the completeness check, which would always pass anyway since the schema
      // has no required fields.
      return builder.buildPartial();
    }
  };

  public static Parser<DetailConfig> parser() {
    return PARSER;
  }

  @Override
  public Parser<DetailConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public DetailConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
