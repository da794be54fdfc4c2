/*
 * Holds one listener configuration as an immutable protocol buffer message with eight fields: the
 * required strings category and summary, an optional DetailConfig object, a required
 * ConditionConfig condition, a repeated DetailConfig list named detail, and three enum settings
 * (phase, error handling, processing) whose nested enum types map wire numbers to constants.
 * Instances come from the nested Builder, which collects values and presence bits and then
 * snapshots them in buildPartial, or from PARSER, which feeds bytes through the Builder's tag loop
 * and returns that snapshot. A presence bit mask decides which singular fields writeTo,
 * getSerializedSize, equals and hashCode look at, so unset fields are skipped everywhere alike.
 * Required-field rules live in isInitialized, which Builder.build checks before returning a
 * message.
 */
package com.pelneto.auditor.configuration;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 监听配置
 * </pre>
 *
 * Protobuf type {@code configuration.EventConfig}
 */
public final  class EventConfig extends GeneratedMessageV3 implements EventConfigOrBuilder {
private static final long serialVersionUID = 0L;


/**
 * Used by Builder.buildPartial: the base constructor takes over the builder's unknown fields, and
 * buildPartial then assigns each field and the translated presence mask directly on the new
 * instance.
 */
private EventConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        }
/**
 * Sets every field to its declared default while the presence mask stays zero, so each has method
 * reports false. phase_ starts at 1, the number of AFTER, while errorHandling_ and processing_
 * start at 0, the numbers of DO_NOT_LOG and ASYNC; detail_ starts as an empty list rather than
 * null, which the size and write loops depend on.
 */
private EventConfig() {
        category_ = "";
        summary_ = "";
        detail_ = java.util.Collections.emptyList();
        phase_ = 1;
        errorHandling_ = 0;
        processing_ = 0;
        }

        /**
         * Returns a fresh message that holds only the field defaults, made through the private
         * no-argument constructor, for the runtime to use when it needs a new empty instance.
         */
        @Override
@SuppressWarnings({"unused"})
protected Object newInstance(
        UnusedPrivateParameter unused) {
        return new EventConfig();
        }

        @Override
public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
        }
/**
 * Descriptor of this message type, kept in the Configuration class; each nested enum finds its own
 * descriptor in it by position, so the order of enum types in the schema matters here.
 */
public static final Descriptors.Descriptor getDescriptor() {
        return Configuration.internal_static_configuration_EventConfig_descriptor;
        }

/**
 * Binds the reflective accessor table to this class and to Builder on first use, so reflective get
 * and set calls made through the base classes reach the typed accessors of this file.
 */
@Override
protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Configuration.internal_static_configuration_EventConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
        EventConfig.class, EventConfig.Builder.class);
        }

        /**
         * <pre>
         * 监听阶段
         * </pre>
         *
         * Protobuf enum {@code configuration.EventConfig.Phase}
         */
public enum Phase
        implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <pre>
         * 前置类型事件
         * </pre>
         *
         * <code>BEFORE = 0;</code>
         */
        BEFORE(0),
        /**
         * <pre>
         * 后置类型事件
         * </pre>
         *
         * <code>AFTER = 1;</code>
         */
        AFTER(1),
        /**
         * Each constant carries its wire number. Declaration order must match the order of values
         * in the enum descriptor, because getValueDescriptor and valueOf(EnumValueDescriptor) move
         * between the two by position rather than by number.
         */
        ;

        /**
         * <pre>
         * 前置类型事件
         * </pre>
         *
         * <code>BEFORE = 0;</code>
         */
public static final int BEFORE_VALUE = 0;
        /**
         * <pre>
         * 后置类型事件
         * </pre>
         *
         * <code>AFTER = 1;</code>
         */
public static final int AFTER_VALUE = 1;


        /**
         * Returns the wire number that setPhase stores in phase_ and writeTo emits. It is held in
         * its own field, apart from ordinal(), so the number sent on the wire does not depend on
         * where the constant sits in the declaration.
         */
        public final int getNumber() {
                return value;
                }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
public static Phase valueOf(int value) {
        // Same lookup as forNumber under the older name; getPhase calls this one, which is why the
        // getters suppress the deprecation warning.
        return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
public static Phase forNumber(int value) {
        // Maps a wire number to its constant; any number other than 0 or 1 yields null. For
        // example forNumber(5) returns null, which the parse loop turns into an unknown field 6
        // and getPhase turns into AFTER.
        switch (value) {
        case 0: return BEFORE;
        case 1: return AFTER;
default: return null;
        }
        }

/**
 * Exposes the number-to-constant lookup as an EnumLiteMap for library code that resolves enum
 * numbers without knowing this type.
 */
public static Internal.EnumLiteMap<Phase>
        internalGetValueMap() {
        return internalValueMap;
        }
/**
 * Stateless shared lookup that only delegates to forNumber, so it agrees with the switch above for
 * every input, including null for unknown numbers.
 */
private static final Internal.EnumLiteMap<
        Phase> internalValueMap =
        new Internal.EnumLiteMap<Phase>() {
public Phase findValueByNumber(int number) {
        return Phase.forNumber(number);
        }
        };

public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        // Picks the value descriptor by ordinal, which holds only while constants are declared in
        // the same order as the descriptor lists them.
        return getDescriptor().getValues().get(ordinal());
        }
public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
        }
public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
        // Phase is the first enum nested in EventConfig's descriptor, hence index 0; ErrorHandling
        // and Processing use 1 and 2, so moving enums in the schema would make these lookups
        // return the wrong type.
        return EventConfig.getDescriptor().getEnumTypes().get(0);
        }

/**
 * Cached copy of values(), because values() allocates a new array on every call and valueOf
 * indexes into this one.
 */
private static final Phase[] VALUES = values();

public static Phase valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a descriptor belonging to another enum type, whose index would otherwise pick an
        // unrelated constant out of VALUES.
        if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index is the constant's position under the same ordering rule that
        // getValueDescriptor relies on, so AFTER's descriptor, index 1, returns VALUES[1].
        return VALUES[desc.getIndex()];
        }

private final int value;

private Phase(int value) {
        this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:configuration.EventConfig.Phase)
        }

        /**
         * <pre>
         * 报错处理
         * </pre>
         *
         * Protobuf enum {@code configuration.EventConfig.ErrorHandling}
         */
public enum ErrorHandling
        implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <pre>
         * 不记录报错日志
         * </pre>
         *
         * <code>DO_NOT_LOG = 0;</code>
         */
        DO_NOT_LOG(0),
        /**
         * <pre>
         * 当前环境日志有变更时记录到AU日志
         * </pre>
         *
         * <code>LOG_IF_CHANGED = 1;</code>
         */
        LOG_IF_CHANGED(1),
        /**
         * Constants with their wire numbers; as with Phase, the declaration order must match the
         * descriptor's value order for the positional lookups below.
         */
        ;

        /**
         * <pre>
         * 不记录报错日志
         * </pre>
         *
         * <code>DO_NOT_LOG = 0;</code>
         */
public static final int DO_NOT_LOG_VALUE = 0;
        /**
         * <pre>
         * 当前环境日志有变更时记录到AU日志
         * </pre>
         *
         * <code>LOG_IF_CHANGED = 1;</code>
         */
public static final int LOG_IF_CHANGED_VALUE = 1;


        /**
         * Wire number stored by setErrorHandling into errorHandling_ and written as field 7.
         */
        public final int getNumber() {
                return value;
                }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
public static ErrorHandling valueOf(int value) {
        return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
public static ErrorHandling forNumber(int value) {
        // Returns DO_NOT_LOG for 0 and LOG_IF_CHANGED for 1; every other number gives null, which
        // getErrorHandling replaces with DO_NOT_LOG and the parse loop keeps as an unknown varint
        // of field 7.
        switch (value) {
        case 0: return DO_NOT_LOG;
        case 1: return LOG_IF_CHANGED;
default: return null;
        }
        }

public static Internal.EnumLiteMap<ErrorHandling>
        internalGetValueMap() {
        return internalValueMap;
        }
/**
 * Stateless shared lookup delegating to forNumber, used by library code that resolves field 7
 * numbers generically.
 */
private static final Internal.EnumLiteMap<
        ErrorHandling> internalValueMap =
        new Internal.EnumLiteMap<ErrorHandling>() {
public ErrorHandling findValueByNumber(int number) {
        return ErrorHandling.forNumber(number);
        }
        };

public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        // Selects the value descriptor by ordinal, relying on declaration order matching the
        // descriptor's order.
        return getDescriptor().getValues().get(ordinal());
        }
public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
        }
public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
        // Index 1 selects the second enum nested in EventConfig's descriptor, which must be
        // ErrorHandling for this to hold.
        return EventConfig.getDescriptor().getEnumTypes().get(1);
        }

private static final ErrorHandling[] VALUES = values();

public static ErrorHandling valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // A descriptor from another enum type is refused, since its index would map to an
        // unrelated constant here.
        if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
        }

/**
 * Wire number fixed at construction, independent of ordinal().
 */
private final int value;

private ErrorHandling(int value) {
        this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:configuration.EventConfig.ErrorHandling)
        }

        /**
         * <pre>
         * 事务处理
         * </pre>
         *
         * Protobuf enum {@code configuration.EventConfig.Processing}
         */
public enum Processing
        implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <pre>
         * 异步处理
         * </pre>
         *
         * <code>ASYNC = 0;</code>
         */
        ASYNC(0),
        /**
         * <pre>
         * 同步处理
         * </pre>
         *
         * <code>SYNC = 1;</code>
         */
        SYNC(1),
        /**
         * Constants with their wire numbers; the positional lookups below require the same order
         * as in the enum descriptor.
         */
        ;

        /**
         * <pre>
         * 异步处理
         * </pre>
         *
         * <code>ASYNC = 0;</code>
         */
public static final int ASYNC_VALUE = 0;
        /**
         * <pre>
         * 同步处理
         * </pre>
         *
         * <code>SYNC = 1;</code>
         */
public static final int SYNC_VALUE = 1;


        /**
         * Wire number stored by setProcessing into processing_ and written as field 8.
         */
        public final int getNumber() {
                return value;
                }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
public static Processing valueOf(int value) {
        return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
public static Processing forNumber(int value) {
        // Returns ASYNC for 0 and SYNC for 1; any other number gives null, which getProcessing
        // turns into ASYNC and the parse loop stores as an unknown varint of field 8.
        switch (value) {
        case 0: return ASYNC;
        case 1: return SYNC;
default: return null;
        }
        }

public static Internal.EnumLiteMap<Processing>
        internalGetValueMap() {
        return internalValueMap;
        }
private static final Internal.EnumLiteMap<
        Processing> internalValueMap =
        new Internal.EnumLiteMap<Processing>() {
public Processing findValueByNumber(int number) {
        return Processing.forNumber(number);
        }
        };

public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
        }
public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
        }
public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
        // Index 2 selects the third enum nested in EventConfig's descriptor, so Processing has to
        // stay third in the schema.
        return EventConfig.getDescriptor().getEnumTypes().get(2);
        }

private static final Processing[] VALUES = values();

public static Processing valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Refuses descriptors of other enum types, whose indexes have no meaning for VALUES.
        if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
        }

private final int value;

private Processing(int value) {
        this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:configuration.EventConfig.Processing)
        }

/**
 * Presence mask of the built message: 0x01 category, 0x02 summary, 0x04 object, 0x08 condition,
 * 0x10 phase, 0x20 errorHandling, 0x40 processing. The detail list has no bit, because an empty
 * list stands for absent. Builder uses a shifted layout, and buildPartial translates between the
 * two.
 */
private int bitField0_;
public static final int CATEGORY_FIELD_NUMBER = 1;
/**
 * Holds either a String or the ByteString read off the wire. The accessors below convert lazily
 * and cache whichever form was last requested; the field is volatile so another thread reading the
 * same message sees a completely published reference, and both forms hold the same text.
 */
private volatile Object category_;
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return Whether the category field is set.
         */
        @Override
public boolean hasCategory() {
        return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return The category.
         */
        @Override
public String getCategory() {
        // A String is returned as is. Bytes are decoded, and the decoded String replaces them only
        // when the bytes are valid UTF-8, so malformed input keeps its exact bytes for
        // reserialization and is decoded again, with replacement characters, on every call.
        Object ref = category_;
        if (ref instanceof String) {
        return (String) ref;
        } else {
        com.google.protobuf.ByteString bs =
        (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        category_ = s;
        }
        return s;
        }
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return The bytes for category.
         */
        @Override
public com.google.protobuf.ByteString
        getCategoryBytes() {
        // Encodes a String to UTF-8 once and caches the bytes in its place; a later getCategory
        // decodes them back, so the stored form may switch back and forth while the text stays the
        // same.
        Object ref = category_;
        if (ref instanceof String) {
        com.google.protobuf.ByteString b =
        com.google.protobuf.ByteString.copyFromUtf8(
        (String) ref);
        category_ = b;
        return b;
        } else {
        return (com.google.protobuf.ByteString) ref;
        }
        }

public static final int SUMMARY_FIELD_NUMBER = 2;
/**
 * Same String-or-ByteString scheme as category_, with the same lazy conversion in getSummary and
 * getSummaryBytes.
 */
private volatile Object summary_;
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return Whether the summary field is set.
         */
        @Override
public boolean hasSummary() {
        return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return The summary.
         */
        @Override
public String getSummary() {
        // Decoded bytes are cached only if they are valid UTF-8, so invalid input is decoded again
        // on each call but keeps its original bytes.
        Object ref = summary_;
        if (ref instanceof String) {
        return (String) ref;
        } else {
        com.google.protobuf.ByteString bs =
        (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        summary_ = s;
        }
        return s;
        }
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return The bytes for summary.
         */
        @Override
public com.google.protobuf.ByteString
        getSummaryBytes() {
        // Caches the UTF-8 encoding in place of the String, so repeated writes do not encode
        // again.
        Object ref = summary_;
        if (ref instanceof String) {
        com.google.protobuf.ByteString b =
        com.google.protobuf.ByteString.copyFromUtf8(
        (String) ref);
        summary_ = b;
        return b;
        } else {
        return (com.google.protobuf.ByteString) ref;
        }
        }

public static final int OBJECT_FIELD_NUMBER = 3;
/**
 * Null until the field is set; getObject substitutes DetailConfig's default instance so callers
 * need no null check, which means hasObject, not a null test, tells whether the field was present.
 */
private DetailConfig object_;
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         * @return Whether the object field is set.
         */
        @Override
public boolean hasObject() {
        return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         * @return The object.
         */
        @Override
public DetailConfig getObject() {
        return object_ == null ? DetailConfig.getDefaultInstance() : object_;
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
        @Override
public DetailConfigOrBuilder getObjectOrBuilder() {
        return object_ == null ? DetailConfig.getDefaultInstance() : object_;
        }

public static final int CONDITION_FIELD_NUMBER = 4;
/**
 * Required field: isInitialized fails when bit 0x08 is clear, and also when the stored condition
 * is itself not initialized.
 */
private ConditionConfig condition_;
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         * @return Whether the condition field is set.
         */
        @Override
public boolean hasCondition() {
        return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         * @return The condition.
         */
        @Override
public ConditionConfig getCondition() {
        // An absent condition reads as ConditionConfig's default instance, so check hasCondition
        // before trusting the returned value.
        return condition_ == null ? ConditionConfig.getDefaultInstance() : condition_;
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
        @Override
public ConditionConfigOrBuilder getConditionOrBuilder() {
        return condition_ == null ? ConditionConfig.getDefaultInstance() : condition_;
        }

public static final int DETAIL_FIELD_NUMBER = 5;
/**
 * Starts as an empty list rather than null; buildPartial hands over either a list wrapped
 * unmodifiable or the list built by the field builder, and this message does not change it
 * afterwards.
 */
private List<DetailConfig> detail_;
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
        @Override
public List<DetailConfig> getDetailList() {
        // Returns the stored list itself rather than a copy, so changes must be made through a
        // Builder.
        return detail_;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
        @Override
public List<? extends DetailConfigOrBuilder>
        getDetailOrBuilderList() {
        return detail_;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
        @Override
public int getDetailCount() {
        return detail_.size();
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
        @Override
public DetailConfig getDetail(int index) {
        // An index outside 0 to getDetailCount() - 1 makes the list throw
        // IndexOutOfBoundsException.
        return detail_.get(index);
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
        @Override
public DetailConfigOrBuilder getDetailOrBuilder(
        int index) {
        return detail_.get(index);
        }

public static final int PHASE_FIELD_NUMBER = 6;
/**
 * Holds the raw wire number rather than the enum, so the parse loop can store it directly;
 * getPhase resolves it, and 1, the number of AFTER, is the default.
 */
private int phase_;
        /**
         * <pre>
         * 监听阶段，默认后置事件
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Phase phase = 6 [default = AFTER];</code>
         * @return Whether the phase field is set.
         */
        @Override public boolean hasPhase() {
        return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <pre>
         * 监听阶段，默认后置事件
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Phase phase = 6 [default = AFTER];</code>
         * @return The phase.
         */
        @Override public Phase getPhase() {
        @SuppressWarnings("deprecation")
        Phase result = Phase.valueOf(phase_);
        // A number with no constant falls back to AFTER, the declared default, so this getter does
        // not return null.
        return result == null ? Phase.AFTER : result;
        }

public static final int ERROR_HANDLING_FIELD_NUMBER = 7;
/**
 * Raw wire number of field 7; 0, the number of DO_NOT_LOG, is the default.
 */
private int errorHandling_;
        /**
         * <pre>
         * 异常处理，默认不记录报错日志
         * </pre>
         *
         * <code>optional .configuration.EventConfig.ErrorHandling error_handling = 7 [default = DO_NOT_LOG];</code>
         * @return Whether the errorHandling field is set.
         */
        @Override public boolean hasErrorHandling() {
        return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <pre>
         * 异常处理，默认不记录报错日志
         * </pre>
         *
         * <code>optional .configuration.EventConfig.ErrorHandling error_handling = 7 [default = DO_NOT_LOG];</code>
         * @return The errorHandling.
         */
        @Override public ErrorHandling getErrorHandling() {
        @SuppressWarnings("deprecation")
        ErrorHandling result = ErrorHandling.valueOf(errorHandling_);
        // An unrecognized number reads as DO_NOT_LOG instead of null.
        return result == null ? ErrorHandling.DO_NOT_LOG : result;
        }

public static final int PROCESSING_FIELD_NUMBER = 8;
/**
 * Raw wire number of field 8; 0, the number of ASYNC, is the default.
 */
private int processing_;
        /**
         * <pre>
         * 事务处理，默认异步
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Processing processing = 8 [default = ASYNC];</code>
         * @return Whether the processing field is set.
         */
        @Override public boolean hasProcessing() {
        return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <pre>
         * 事务处理，默认异步
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Processing processing = 8 [default = ASYNC];</code>
         * @return The processing.
         */
        @Override public Processing getProcessing() {
        @SuppressWarnings("deprecation")
        Processing result = Processing.valueOf(processing_);
        // An unrecognized number reads as ASYNC instead of null.
        return result == null ? Processing.ASYNC : result;
        }

/**
 * Cached result of isInitialized: -1 means not yet checked, 0 failed and 1 passed. Caching holds
 * because a built message does not change.
 */
private byte memoizedIsInitialized = -1;
        @Override
public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) { return true; }
        if (isInitialized == 0) { return false; }

        // Required fields are checked in field order, category, summary, then condition; the
        // optional object and the detail entries are not examined here.
        if (!hasCategory()) {
        memoizedIsInitialized = 0;
        return false;
        }
        if (!hasSummary()) {
        memoizedIsInitialized = 0;
        return false;
        }
        if (!hasCondition()) {
        memoizedIsInitialized = 0;
        return false;
        }
        // Presence alone is not enough for condition: its own required fields must be set too, or
        // this message counts as incomplete.
        if (!getCondition().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
        }
        memoizedIsInitialized = 1;
        return true;
        }

        @Override
public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
        // Fields are written in ascending field number, each only when its presence bit is set;
        // writeString accepts either the String or the ByteString form held in category_.
        if (((bitField0_ & 0x00000001) != 0)) {
        GeneratedMessageV3.writeString(output, 1, category_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
        GeneratedMessageV3.writeString(output, 2, summary_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getObject());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getCondition());
        }
        // Each list entry becomes its own field 5 record, in list order; an empty list writes
        // nothing.
        for (int i = 0; i < detail_.size(); i++) {
        output.writeMessage(5, detail_.get(i));
        }
        if (((bitField0_ & 0x00000010) != 0)) {
        output.writeEnum(6, phase_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
        output.writeEnum(7, errorHandling_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
        output.writeEnum(8, processing_);
        }
        // Fields this schema does not know, including enum numbers the nested enums lack, are
        // written last so they survive a parse and write round trip.
        getUnknownFields().writeTo(output);
        }

        /**
         * Must add up exactly the bytes writeTo emits, field by field, because the size is used
         * for length prefixes when this message is nested or written delimited; a change in one
         * method needs the same change in the other. memoizedSize of -1 means not yet computed.
         */
        @Override
public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) { return size; }

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
        // Each term covers tag, length prefix and payload; for example a category of "abc" costs 1
        // tag byte, 1 length byte and 3 data bytes, 5 in all.
        size += GeneratedMessageV3.computeStringSize(1, category_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
        size += GeneratedMessageV3.computeStringSize(2, summary_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
        .computeMessageSize(3, getObject());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
        .computeMessageSize(4, getCondition());
        }
        // Each entry costs its own tag and length prefix plus its serialized size, matching the
        // one-record-per-entry loop in writeTo.
        for (int i = 0; i < detail_.size(); i++) {
        size += CodedOutputStream
        .computeMessageSize(5, detail_.get(i));
        }
        if (((bitField0_ & 0x00000010) != 0)) {
        // An enum costs a one-byte tag plus the varint of its raw number, so phase 1 adds 2 bytes.
        size += CodedOutputStream
        .computeEnumSize(6, phase_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream
        .computeEnumSize(7, errorHandling_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
        size += CodedOutputStream
        .computeEnumSize(8, processing_);
        }
        // Unknown fields are counted too, because writeTo emits them after the known ones.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
        }

        @Override
public boolean equals(final Object obj) {
        // Identity short-cut first; an argument that is not an EventConfig goes to the base class
        // comparison.
        if (obj == this) {
        return true;
        }
        if (!(obj instanceof EventConfig)) {
        return super.equals(obj);
        }
        EventConfig other = (EventConfig) obj;

        // Presence must match before values are compared, so an unset category and one set to the
        // empty string make two messages unequal even though both getters return "".
        if (hasCategory() != other.hasCategory()) { return false; }
        if (hasCategory()) {
        if (!getCategory()
        .equals(other.getCategory())) { return false; }
        }
        if (hasSummary() != other.hasSummary()) { return false; }
        if (hasSummary()) {
        if (!getSummary()
        .equals(other.getSummary())) { return false; }
        }
        if (hasObject() != other.hasObject()) { return false; }
        if (hasObject()) {
        if (!getObject()
        .equals(other.getObject())) { return false; }
        }
        if (hasCondition() != other.hasCondition()) { return false; }
        if (hasCondition()) {
        if (!getCondition()
        .equals(other.getCondition())) { return false; }
        }
        // The repeated field has no presence bit; lists are compared entry by entry and in order,
        // so the same entries in another order are unequal.
        if (!getDetailList()
        .equals(other.getDetailList())) { return false; }
        if (hasPhase() != other.hasPhase()) { return false; }
        if (hasPhase()) {
        // Enum fields compare as raw numbers, which also covers numbers that map to no constant.
        if (phase_ != other.phase_) { return false; }
        }
        if (hasErrorHandling() != other.hasErrorHandling()) { return false; }
        if (hasErrorHandling()) {
        if (errorHandling_ != other.errorHandling_) { return false; }
        }
        if (hasProcessing() != other.hasProcessing()) { return false; }
        if (hasProcessing()) {
        if (processing_ != other.processing_) { return false; }
        }
        // Unknown fields count toward equality, so a message that kept an unknown enum number
        // differs from one without it.
        if (!getUnknownFields().equals(other.getUnknownFields())) { return false; }
        return true;
        }

        @Override
public int hashCode() {
        // Cached in memoizedHashCode with 0 meaning not computed, so a hash that works out to
        // exactly 0 is computed again on each call.
        if (memoizedHashCode != 0) {
        return memoizedHashCode;
        }
        // Starts from the descriptor, then for each present field mixes its number (factor 37) and
        // its value (factor 53), so the same text in category or in summary hashes differently.
        // Only values that equals compares are mixed in, which keeps equal messages at equal
        // hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasCategory()) {
        hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
        hash = (53 * hash) + getCategory().hashCode();
        }
        if (hasSummary()) {
        hash = (37 * hash) + SUMMARY_FIELD_NUMBER;
        hash = (53 * hash) + getSummary().hashCode();
        }
        if (hasObject()) {
        hash = (37 * hash) + OBJECT_FIELD_NUMBER;
        hash = (53 * hash) + getObject().hashCode();
        }
        if (hasCondition()) {
        hash = (37 * hash) + CONDITION_FIELD_NUMBER;
        hash = (53 * hash) + getCondition().hashCode();
        }
        // An empty detail list adds nothing, matching how equals treats an empty list and an
        // absent field alike.
        if (getDetailCount() > 0) {
        hash = (37 * hash) + DETAIL_FIELD_NUMBER;
        hash = (53 * hash) + getDetailList().hashCode();
        }
        if (hasPhase()) {
        hash = (37 * hash) + PHASE_FIELD_NUMBER;
        hash = (53 * hash) + phase_;
        }
        if (hasErrorHandling()) {
        hash = (37 * hash) + ERROR_HANDLING_FIELD_NUMBER;
        hash = (53 * hash) + errorHandling_;
        }
        if (hasProcessing()) {
        hash = (37 * hash) + PROCESSING_FIELD_NUMBER;
        hash = (53 * hash) + processing_;
        }
        // Unknown fields go in last with factor 29, consistent with equals comparing them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
        }

/**
 * All parseFrom overloads delegate to PARSER; the byte, ByteBuffer and ByteString forms throw
 * InvalidProtocolBufferException on malformed input.
 */
public static EventConfig parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
                }
public static EventConfig parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
                }
public static EventConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
                }
public static EventConfig parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
                }
public static EventConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
                }
public static EventConfig parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
                }
/**
 * Stream forms go through a helper that rethrows the underlying IOException rather than leaving it
 * wrapped in InvalidProtocolBufferException.
 */
public static EventConfig parseFrom(java.io.InputStream input)
        throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }
public static EventConfig parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }
/**
 * Reads a varint length prefix before the message, so several messages written one after another
 * can be read back one at a time from the same stream.
 */
public static EventConfig parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
                }
public static EventConfig parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                }
public static EventConfig parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }
public static EventConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }

        @Override
public Builder newBuilderForType() { return newBuilder(); }
/**
 * Starts from the default instance, which toBuilder turns into an empty Builder with no merge.
 */
public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
        }
/**
 * Copies the prototype's set fields into a new builder; later builder edits do not touch the
 * prototype, which is immutable.
 */
public static Builder newBuilder(EventConfig prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
public Builder toBuilder() {
        // The shared default instance has nothing set, so it skips the merge; any other message is
        // copied field by field into a fresh Builder.
        return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
        // Builder nested under a parent builder, whose changes are reported to that parent so the
        // parent's cached state stays current.
        Builder builder = new Builder(parent);
        return builder;
        }
        /**
         * <pre>
         * 监听配置
         * </pre>
         *
         * Protobuf type {@code configuration.EventConfig}
         */
public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:configuration.EventConfig)
        EventConfigOrBuilder {
public static final Descriptors.Descriptor
        getDescriptor() {
        return Configuration.internal_static_configuration_EventConfig_descriptor;
        }

        @Override
protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        // Same accessor table as the message, bound to Builder so reflective setters reach the
        // typed ones below.
        return Configuration.internal_static_configuration_EventConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
        EventConfig.class, Builder.class);
        }

// Construct using com.pelneto.auditor.configuration.EventConfig.newBuilder()
private Builder() {
        maybeForceBuilderInitialization();
        }

private Builder(
        GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
        }
/**
 * When the library-wide alwaysUseFieldBuilders flag is set, creates the three nested field
 * builders at once, so every later access goes through them instead of the plain fields.
 */
private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
        .alwaysUseFieldBuilders) {
        getObjectFieldBuilder();
        getConditionFieldBuilder();
        getDetailFieldBuilder();
        }
        }
        /**
         * Restores every field to its default and clears all presence bits. The builder's mask is
         * laid out differently from the message's: 0x10 marks a detail list this builder owns, and
         * phase, errorHandling and processing use 0x20, 0x40 and 0x80.
         */
        @Override
public Builder clear() {
        super.clear();
        category_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        summary_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        // A nested builder, once created, stays in use, so it is emptied in place rather than
        // replaced, keeping views already handed out attached.
        if (objectBuilder_ == null) {
        object_ = null;
        } else {
        objectBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (conditionBuilder_ == null) {
        condition_ = null;
        } else {
        conditionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (detailBuilder_ == null) {
        detail_ = java.util.Collections.emptyList();
        } else {
        // While a field builder exists it holds the entries and detail_ stays null.
        detail_ = null;
        detailBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        phase_ = 1;
        bitField0_ = (bitField0_ & ~0x00000020);
        errorHandling_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        processing_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
        }

        @Override
public Descriptors.Descriptor
        getDescriptorForType() {
        return Configuration.internal_static_configuration_EventConfig_descriptor;
        }

        @Override
public EventConfig getDefaultInstanceForType() {
        return EventConfig.getDefaultInstance();
        }

        @Override
public EventConfig build() {
        // Takes the snapshot first, then throws UninitializedMessageException if category, summary
        // or condition is missing or condition is incomplete; buildPartial alone does no such
        // check.
        EventConfig result = buildPartial();
        if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
        }
        return result;
        }

        @Override
public EventConfig buildPartial() {
        EventConfig result = new EventConfig(this);
        // Translates builder bits to message bits. Example: builder mask 0x2B (category 0x01,
        // summary 0x02, condition 0x08, phase 0x20) becomes message mask 0x1B, with phase moved
        // from 0x20 down to 0x10.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
        to_bitField0_ |= 0x00000001;
        }
        // Strings are copied whether set or not, since an unset field still holds the empty string
        // default and the bit alone decides presence.
        result.category_ = category_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
        to_bitField0_ |= 0x00000002;
        }
        result.summary_ = summary_;
        // Only a present object is carried over; otherwise result.object_ stays null and the
        // message's getter returns the default instance.
        if (((from_bitField0_ & 0x00000004) != 0)) {
        if (objectBuilder_ == null) {
        result.object_ = object_;
        } else {
        result.object_ = objectBuilder_.build();
        }
        to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
        if (conditionBuilder_ == null) {
        result.condition_ = condition_;
        } else {
        result.condition_ = conditionBuilder_.build();
        }
        to_bitField0_ |= 0x00000008;
        }
        // Wraps an owned list as unmodifiable and gives up ownership by clearing bit 0x10, so
        // message and builder can share it; the next builder edit makes a fresh copy through
        // ensureDetailIsMutable.
        if (detailBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0)) {
        detail_ = java.util.Collections.unmodifiableList(detail_);
        bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.detail_ = detail_;
        } else {
        result.detail_ = detailBuilder_.build();
        }
        // Builder bit 0x20 becomes message bit 0x10, and the next two likewise move down one step,
        // because the builder's 0x10 is taken by list ownership.
        if (((from_bitField0_ & 0x00000020) != 0)) {
        to_bitField0_ |= 0x00000010;
        }
        result.phase_ = phase_;
        if (((from_bitField0_ & 0x00000040) != 0)) {
        to_bitField0_ |= 0x00000020;
        }
        result.errorHandling_ = errorHandling_;
        if (((from_bitField0_ & 0x00000080) != 0)) {
        to_bitField0_ |= 0x00000040;
        }
        result.processing_ = processing_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
        }

        @Override
public Builder clone() {
        return super.clone();
        }
        /**
         * These overrides only narrow the return type to Builder for chaining; the work is the
         * base class's reflective implementation.
         */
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
        int index,
        Object value) {
        return super.setRepeatedField(field, index, value);
        }
        @Override
public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
        return super.addRepeatedField(field, value);
        }
        @Override
public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this type takes the typed merge below; any other message goes through the
        // base class's reflective merge.
        if (other instanceof EventConfig) {
        return mergeFrom((EventConfig)other);
        } else {
        super.mergeFrom(other);
        return this;
        }
        }

public Builder mergeFrom(EventConfig other) {
        // Merging the shared default instance changes nothing, detected by identity.
        if (other == EventConfig.getDefaultInstance()) { return this; }
        // Copies the stored reference, String or ByteString, without converting it; the other
        // message does not change, so sharing the reference is enough.
        if (other.hasCategory()) {
        bitField0_ |= 0x00000001;
        category_ = other.category_;
        onChanged();
        }
        if (other.hasSummary()) {
        bitField0_ |= 0x00000002;
        summary_ = other.summary_;
        onChanged();
        }
        if (other.hasObject()) {
        // Merges into an existing object field by field rather than replacing it; see mergeObject.
        mergeObject(other.getObject());
        }
        if (other.hasCondition()) {
        mergeCondition(other.getCondition());
        }
        if (detailBuilder_ == null) {
        if (!other.detail_.isEmpty()) {
        // With no entries of its own, the builder adopts the other list by reference and marks it
        // not owned, so the first later edit copies it; otherwise it takes ownership and appends.
        // Example: own [a] merged with [b, c] gives [a, b, c].
        if (detail_.isEmpty()) {
        detail_ = other.detail_;
        bitField0_ = (bitField0_ & ~0x00000010);
        } else {
        ensureDetailIsMutable();
        detail_.addAll(other.detail_);
        }
        onChanged();
        }
        } else {
        if (!other.detail_.isEmpty()) {
        // An empty field builder is discarded and the other list adopted as above; a new field
        // builder is made only under alwaysUseFieldBuilders, otherwise the plain list path is used
        // from here on.
        if (detailBuilder_.isEmpty()) {
        detailBuilder_.dispose();
        detailBuilder_ = null;
        detail_ = other.detail_;
        bitField0_ = (bitField0_ & ~0x00000010);
        detailBuilder_ =
        GeneratedMessageV3.alwaysUseFieldBuilders ?
        getDetailFieldBuilder() : null;
        } else {
        // A non-empty field builder appends the other entries after its own, in their order.
        detailBuilder_.addAllMessages(other.detail_);
        }
        }
        }
        // Enum fields are replaced rather than merged: a phase set in other overwrites this
        // builder's phase, and an unset one leaves it alone.
        if (other.hasPhase()) {
        setPhase(other.getPhase());
        }
        if (other.hasErrorHandling()) {
        setErrorHandling(other.getErrorHandling());
        }
        if (other.hasProcessing()) {
        setProcessing(other.getProcessing());
        }
        // Unknown fields of other are added to this builder's, so unknown enum numbers carried by
        // other are kept.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
        }

        @Override
public final boolean isInitialized() {
        // Same rules as the message's check, but not cached, because a builder can change between
        // calls.
        if (!hasCategory()) {
        return false;
        }
        if (!hasSummary()) {
        return false;
        }
        if (!hasCondition()) {
        return false;
        }
        if (!getCondition().isInitialized()) {
        return false;
        }
        return true;
        }

        @Override
public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        // The registry is required here even though this message declares no extensions; null
        // fails at once.
        if (extensionRegistry == null) {
        throw new NullPointerException();
        }
        try {
        boolean done = false;
        while (!done) {
        // readTag returns 0 at end of input, which ends the loop. Each tag is the field number
        // shifted left by 3 plus the wire type: 10 = 1<<3|2 for category, 42 = 5<<3|2 for detail,
        // 48 = 6<<3|0 for the phase varint.
        int tag = input.readTag();
        switch (tag) {
        case 0:
        done = true;
        break;
        case 10: {
        // Keeps the raw bytes; UTF-8 decoding waits until getCategory is called.
        category_ = input.readBytes();
        bitField0_ |= 0x00000001;
        break;
        } // case 10
        case 18: {
        summary_ = input.readBytes();
        bitField0_ |= 0x00000002;
        break;
        } // case 18
        // Parses into the object's nested builder, so a second field 3 record merges into the
        // first instead of replacing it.
        case 26: {
        input.readMessage(
        getObjectFieldBuilder().getBuilder(),
        extensionRegistry);
        bitField0_ |= 0x00000004;
        break;
        } // case 26
        case 34: {
        input.readMessage(
        getConditionFieldBuilder().getBuilder(),
        extensionRegistry);
        bitField0_ |= 0x00000008;
        break;
        } // case 34
        // Each detail record is parsed into a complete message and appended, so entries keep their
        // wire order.
        case 42: {
        DetailConfig m =
        input.readMessage(
        DetailConfig.PARSER,
        extensionRegistry);
        if (detailBuilder_ == null) {
        ensureDetailIsMutable();
        detail_.add(m);
        } else {
        detailBuilder_.addMessage(m);
        }
        break;
        } // case 42
        case 48: {
        int tmpRaw = input.readEnum();
        Phase tmpValue =
        Phase.forNumber(tmpRaw);
        // A number with no Phase constant is kept as an unknown field 6 varint and leaves phase_
        // and its bit unchanged; a 7, for instance, ends up in the unknown fields and is written
        // back by writeTo.
        if (tmpValue == null) {
        mergeUnknownVarintField(6, tmpRaw);
        } else {
        phase_ = tmpRaw;
        bitField0_ |= 0x00000020;
        }
        break;
        } // case 48
        case 56: {
        int tmpRaw = input.readEnum();
        ErrorHandling tmpValue =
        ErrorHandling.forNumber(tmpRaw);
        // Same handling for field 7: unknown numbers go to the unknown fields, known ones set
        // errorHandling_ and builder bit 0x40.
        if (tmpValue == null) {
        mergeUnknownVarintField(7, tmpRaw);
        } else {
        errorHandling_ = tmpRaw;
        bitField0_ |= 0x00000040;
        }
        break;
        } // case 56
        case 64: {
        int tmpRaw = input.readEnum();
        Processing tmpValue =
        Processing.forNumber(tmpRaw);
        // Same handling for field 8, with builder bit 0x80 marking a known number.
        if (tmpValue == null) {
        mergeUnknownVarintField(8, tmpRaw);
        } else {
        processing_ = tmpRaw;
        bitField0_ |= 0x00000080;
        }
        break;
        } // case 64
// Unknown tags are stored in the unknown field set; parseUnknownField returns false only for an
// end-group tag, which closes this message.
default: {
        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
        done = true; // was an endgroup tag
        }
        break;
        } // default:
        } // switch (tag)
        } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Rethrows the underlying IOException when the parse error wrapped one, otherwise the
        // parse error itself.
        throw e.unwrapIOException();
        } finally {
        // Runs on success and on failure, so fields merged before an error are reported as
        // changes.
        onChanged();
        } // finally
        return this;
        }
        /**
         * Builder presence mask, laid out as described in clear(). Bit 0x10 is not a presence bit:
         * it records that detail_ is an ArrayList this builder owns and may edit in place.
         */
        private int bitField0_;

/**
 * String or ByteString, converted lazily by the accessors below in the same way as in the message.
 */
private Object category_ = "";
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return Whether the category field is set.
         */
public boolean hasCategory() {
        return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return The category.
         */
public String getCategory() {
        // Decodes stored bytes and caches the String only when the bytes are valid UTF-8.
        Object ref = category_;
        if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
        (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        category_ = s;
        }
        return s;
        } else {
        return (String) ref;
        }
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return The bytes for category.
         */
public com.google.protobuf.ByteString
        getCategoryBytes() {
        // Encodes and caches the bytes in place of the String.
        Object ref = category_;
        if (ref instanceof String) {
        com.google.protobuf.ByteString b =
        com.google.protobuf.ByteString.copyFromUtf8(
        (String) ref);
        category_ = b;
        return b;
        } else {
        return (com.google.protobuf.ByteString) ref;
        }
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @param value The category to set.
         * @return This builder for chaining.
         */
public Builder setCategory(
        String value) {
        // Null is rejected; clearCategory is the way to unset the field.
        if (value == null) { throw new NullPointerException(); }
        category_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @return This builder for chaining.
         */
public Builder clearCategory() {
        // Restores the default instance's value, the empty string, and clears the bit so
        // hasCategory reports false.
        category_ = getDefaultInstance().getCategory();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>required string category = 1;</code>
         * @param value The bytes for category to set.
         * @return This builder for chaining.
         */
public Builder setCategoryBytes(
        com.google.protobuf.ByteString value) {
        // Stores the bytes as given with no UTF-8 check; getCategory decodes them later.
        if (value == null) { throw new NullPointerException(); }
        category_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
        }

/**
 * Same String-or-ByteString scheme as category_.
 */
private Object summary_ = "";
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return Whether the summary field is set.
         */
public boolean hasSummary() {
        return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return The summary.
         */
public String getSummary() {
        Object ref = summary_;
        if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
        (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        summary_ = s;
        }
        return s;
        } else {
        return (String) ref;
        }
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return The bytes for summary.
         */
public com.google.protobuf.ByteString
        getSummaryBytes() {
        Object ref = summary_;
        if (ref instanceof String) {
        com.google.protobuf.ByteString b =
        com.google.protobuf.ByteString.copyFromUtf8(
        (String) ref);
        summary_ = b;
        return b;
        } else {
        return (com.google.protobuf.ByteString) ref;
        }
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @param value The summary to set.
         * @return This builder for chaining.
         */
public Builder setSummary(
        String value) {
        // Null is rejected; clearSummary unsets the field.
        if (value == null) { throw new NullPointerException(); }
        summary_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @return This builder for chaining.
         */
public Builder clearSummary() {
        // Back to the empty string default with the presence bit cleared.
        summary_ = getDefaultInstance().getSummary();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 摘要
         * </pre>
         *
         * <code>required string summary = 2;</code>
         * @param value The bytes for summary to set.
         * @return This builder for chaining.
         */
public Builder setSummaryBytes(
        com.google.protobuf.ByteString value) {
        // Stores the bytes unchecked; decoding happens on read.
        if (value == null) { throw new NullPointerException(); }
        summary_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
        }

/**
 * Holds the value only until objectBuilder_ exists; after that it stays null and every accessor
 * reads through the nested builder.
 */
private DetailConfig object_;
private com.google.protobuf.SingleFieldBuilderV3<
        DetailConfig, DetailConfig.Builder, DetailConfigOrBuilder> objectBuilder_;
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         * @return Whether the object field is set.
         */
public boolean hasObject() {
        return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         * @return The object.
         */
public DetailConfig getObject() {
        // Reads the plain field or the nested builder's current message, whichever is in use, with
        // the default instance standing in for an absent value.
        if (objectBuilder_ == null) {
        return object_ == null ? DetailConfig.getDefaultInstance() : object_;
        } else {
        return objectBuilder_.getMessage();
        }
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
public Builder setObject(DetailConfig value) {
        // Replaces the object whole and marks it present; on the plain path null is rejected
        // before anything changes.
        if (objectBuilder_ == null) {
        if (value == null) {
        throw new NullPointerException();
        }
        object_ = value;
        onChanged();
        } else {
        objectBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
public Builder setObject(
        DetailConfig.Builder builderForValue) {
        if (objectBuilder_ == null) {
        // Builds builderForValue right away, so later edits to that builder do not reach this
        // field.
        object_ = builderForValue.build();
        onChanged();
        } else {
        objectBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
public Builder mergeObject(DetailConfig value) {
        if (objectBuilder_ == null) {
        // Merges into the current object only when it is present, non-null and not the shared
        // default; otherwise value is adopted as is, so merging into an unset field behaves like
        // setObject.
        if (((bitField0_ & 0x00000004) != 0) &&
        object_ != null &&
        object_ != DetailConfig.getDefaultInstance()) {
        object_ = DetailConfig.newBuilder(object_).mergeFrom(value).buildPartial();
        } else {
        object_ = value;
        }
        onChanged();
        } else {
        objectBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
public Builder clearObject() {
        // Drops the value or empties the nested builder and clears the presence bit.
        if (objectBuilder_ == null) {
        object_ = null;
        onChanged();
        } else {
        objectBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
public DetailConfig.Builder getObjectBuilder() {
        // Marks the object present before handing out its nested builder, so the field counts as
        // set even if the caller never edits it.
        bitField0_ |= 0x00000004;
        onChanged();
        return getObjectFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
public DetailConfigOrBuilder getObjectOrBuilder() {
        if (objectBuilder_ != null) {
        return objectBuilder_.getMessageOrBuilder();
        } else {
        return object_ == null ?
        DetailConfig.getDefaultInstance() : object_;
        }
        }
        /**
         * <pre>
         * 监听对象设置。
         * </pre>
         *
         * <code>optional .configuration.DetailConfig object = 3;</code>
         */
private com.google.protobuf.SingleFieldBuilderV3<
        DetailConfig, DetailConfig.Builder, DetailConfigOrBuilder>
        getObjectFieldBuilder() {
        // Creates the nested builder on first need, seeded with the current value and linked
        // through getParentForChildren so edits inside it reach this builder.
        if (objectBuilder_ == null) {
        objectBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
        DetailConfig, DetailConfig.Builder, DetailConfigOrBuilder>(
        getObject(),
        getParentForChildren(),
        isClean());
        // From here on object_ stays null and the nested builder alone holds the value.
        object_ = null;
        }
        return objectBuilder_;
        }

/**
 * Holds the condition until conditionBuilder_ exists, then stays null.
 */
private ConditionConfig condition_;
private com.google.protobuf.SingleFieldBuilderV3<
        ConditionConfig, ConditionConfig.Builder, ConditionConfigOrBuilder> conditionBuilder_;
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         * @return Whether the condition field is set.
         */
public boolean hasCondition() {
        return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         * @return The condition.
         */
public ConditionConfig getCondition() {
        if (conditionBuilder_ == null) {
        // Absent condition reads as the default instance, so isInitialized checks hasCondition
        // before looking inside it.
        return condition_ == null ? ConditionConfig.getDefaultInstance() : condition_;
        } else {
        return conditionBuilder_.getMessage();
        }
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
public Builder setCondition(ConditionConfig value) {
        if (conditionBuilder_ == null) {
        if (value == null) {
        throw new NullPointerException();
        }
        // Replaces the condition whole; on the plain path null is rejected before the builder
        // changes.
        condition_ = value;
        onChanged();
        } else {
        conditionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
public Builder setCondition(
        ConditionConfig.Builder builderForValue) {
        if (conditionBuilder_ == null) {
        // Builds builderForValue at once, detaching this field from later edits to that builder.
        condition_ = builderForValue.build();
        onChanged();
        } else {
        conditionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
public Builder mergeCondition(ConditionConfig value) {
        if (conditionBuilder_ == null) {
        // Merges field by field into a present, non-default condition; otherwise value simply
        // becomes the condition.
        if (((bitField0_ & 0x00000008) != 0) &&
        condition_ != null &&
        condition_ != ConditionConfig.getDefaultInstance()) {
        condition_ = ConditionConfig.newBuilder(condition_).mergeFrom(value).buildPartial();
        } else {
        condition_ = value;
        }
        onChanged();
        } else {
        conditionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
public Builder clearCondition() {
        if (conditionBuilder_ == null) {
        condition_ = null;
        onChanged();
        } else {
        conditionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
public ConditionConfig.Builder getConditionBuilder() {
        // Marks the condition present before returning its nested builder, which switches this
        // field to the builder path for good.
        bitField0_ |= 0x00000008;
        onChanged();
        return getConditionFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
public ConditionConfigOrBuilder getConditionOrBuilder() {
        if (conditionBuilder_ != null) {
        return conditionBuilder_.getMessageOrBuilder();
        } else {
        return condition_ == null ?
        ConditionConfig.getDefaultInstance() : condition_;
        }
        }
        /**
         * <pre>
         * 监听条件设置
         * </pre>
         *
         * <code>required .configuration.ConditionConfig condition = 4;</code>
         */
private com.google.protobuf.SingleFieldBuilderV3<
        ConditionConfig, ConditionConfig.Builder, ConditionConfigOrBuilder>
        getConditionFieldBuilder() {
        // Lazily creates the nested builder from the current condition and then nulls condition_.
        if (conditionBuilder_ == null) {
        conditionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
        ConditionConfig, ConditionConfig.Builder, ConditionConfigOrBuilder>(
        getCondition(),
        getParentForChildren(),
        isClean());
        condition_ = null;
        }
        return conditionBuilder_;
        }

/**
 * Empty shared list until the first edit; ownership is tracked by bit 0x10, not by the list's
 * type.
 */
private List<DetailConfig> detail_ =
        java.util.Collections.emptyList();
/**
 * Copies the list into a new ArrayList the first time it is edited while not owned, then sets bit
 * 0x10 so later edits skip the copy. Example: after mergeFrom adopts another message's two-entry
 * list, addDetail copies both entries and appends a third.
 */
private void ensureDetailIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
        detail_ = new ArrayList<DetailConfig>(detail_);
        bitField0_ |= 0x00000010;
        }
        }

/**
 * Once created it replaces detail_ for good; see getDetailFieldBuilder.
 */
private com.google.protobuf.RepeatedFieldBuilderV3<
        DetailConfig, DetailConfig.Builder, DetailConfigOrBuilder> detailBuilder_;

        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public List<DetailConfig> getDetailList() {
        if (detailBuilder_ == null) {
        // Read-only view of the builder's list; later edits to the builder can still show through
        // it.
        return java.util.Collections.unmodifiableList(detail_);
        } else {
        return detailBuilder_.getMessageList();
        }
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public int getDetailCount() {
        if (detailBuilder_ == null) {
        return detail_.size();
        } else {
        return detailBuilder_.getCount();
        }
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public DetailConfig getDetail(int index) {
        if (detailBuilder_ == null) {
        return detail_.get(index);
        } else {
        return detailBuilder_.getMessage(index);
        }
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder setDetail(
        int index, DetailConfig value) {
        if (detailBuilder_ == null) {
        if (value == null) {
        throw new NullPointerException();
        }
        ensureDetailIsMutable();
        // Replaces the entry in place after taking ownership; an index outside the list throws
        // from the list itself.
        detail_.set(index, value);
        onChanged();
        } else {
        detailBuilder_.setMessage(index, value);
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder setDetail(
        int index, DetailConfig.Builder builderForValue) {
        if (detailBuilder_ == null) {
        ensureDetailIsMutable();
        // Builds the given builder now, so later changes to it are not reflected.
        detail_.set(index, builderForValue.build());
        onChanged();
        } else {
        detailBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder addDetail(DetailConfig value) {
        if (detailBuilder_ == null) {
        if (value == null) {
        throw new NullPointerException();
        }
        ensureDetailIsMutable();
        // Appends after taking ownership, so a list shared with a built message is not touched.
        detail_.add(value);
        onChanged();
        } else {
        detailBuilder_.addMessage(value);
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder addDetail(
        int index, DetailConfig value) {
        if (detailBuilder_ == null) {
        if (value == null) {
        throw new NullPointerException();
        }
        ensureDetailIsMutable();
        // Inserts at index, shifting later entries one place right.
        detail_.add(index, value);
        onChanged();
        } else {
        detailBuilder_.addMessage(index, value);
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder addDetail(
        DetailConfig.Builder builderForValue) {
        if (detailBuilder_ == null) {
        ensureDetailIsMutable();
        detail_.add(builderForValue.build());
        onChanged();
        } else {
        detailBuilder_.addMessage(builderForValue.build());
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder addDetail(
        int index, DetailConfig.Builder builderForValue) {
        if (detailBuilder_ == null) {
        ensureDetailIsMutable();
        detail_.add(index, builderForValue.build());
        onChanged();
        } else {
        detailBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder addAllDetail(
        Iterable<? extends DetailConfig> values) {
        if (detailBuilder_ == null) {
        ensureDetailIsMutable();
        // Library helper that appends each value in order and checks for null elements while doing
        // so.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
        values, detail_);
        onChanged();
        } else {
        detailBuilder_.addAllMessages(values);
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder clearDetail() {
        if (detailBuilder_ == null) {
        // Replaces the list instead of emptying it, since it may be shared, and gives up
        // ownership.
        detail_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        } else {
        detailBuilder_.clear();
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public Builder removeDetail(int index) {
        if (detailBuilder_ == null) {
        ensureDetailIsMutable();
        // Takes ownership first so a shared list is copied before the entry is removed.
        detail_.remove(index);
        onChanged();
        } else {
        detailBuilder_.remove(index);
        }
        return this;
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public DetailConfig.Builder getDetailBuilder(
        int index) {
        // Switches the field to the field builder for good, so later list calls go through
        // detailBuilder_.
        return getDetailFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public DetailConfigOrBuilder getDetailOrBuilder(
        int index) {
        if (detailBuilder_ == null) {
        // Returns the stored message on the plain path, or the nested builder or message at that
        // index on the builder path.
        return detail_.get(index);  } else {
        return detailBuilder_.getMessageOrBuilder(index);
        }
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public List<? extends DetailConfigOrBuilder>
        getDetailOrBuilderList() {
        if (detailBuilder_ != null) {
        return detailBuilder_.getMessageOrBuilderList();
        } else {
        return java.util.Collections.unmodifiableList(detail_);
        }
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public DetailConfig.Builder addDetailBuilder() {
        // Appends an empty entry and returns its builder, whose edits flow back into this list.
        return getDetailFieldBuilder().addBuilder(
        DetailConfig.getDefaultInstance());
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public DetailConfig.Builder addDetailBuilder(
        int index) {
        // Inserts an empty entry at index and returns its builder.
        return getDetailFieldBuilder().addBuilder(
        index, DetailConfig.getDefaultInstance());
        }
        /**
         * <pre>
         * 记录关注事件细节
         * </pre>
         *
         * <code>repeated .configuration.DetailConfig detail = 5;</code>
         */
public List<DetailConfig.Builder>
        getDetailBuilderList() {
        // Live list of nested builders; reading it moves the field onto the field builder.
        return getDetailFieldBuilder().getBuilderList();
        }
private com.google.protobuf.RepeatedFieldBuilderV3<
        DetailConfig, DetailConfig.Builder, DetailConfigOrBuilder>
        getDetailFieldBuilder() {
        if (detailBuilder_ == null) {
        // Passes whether detail_ is owned (bit 0x10), so the field builder knows if it may edit
        // the list directly or must copy it first.
        detailBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
        DetailConfig, DetailConfig.Builder, DetailConfigOrBuilder>(
        detail_,
        ((bitField0_ & 0x00000010) != 0),
        getParentForChildren(),
        isClean());
        // From here on detail_ stays null and the field builder holds every entry.
        detail_ = null;
        }
        return detailBuilder_;
        }

/**
 * Raw wire number; 1 is AFTER, the declared default.
 */
private int phase_ = 1;
        /**
         * <pre>
         * 监听阶段，默认后置事件
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Phase phase = 6 [default = AFTER];</code>
         * @return Whether the phase field is set.
         */
        @Override public boolean hasPhase() {
        return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <pre>
         * 监听阶段，默认后置事件
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Phase phase = 6 [default = AFTER];</code>
         * @return The phase.
         */
        @Override
public Phase getPhase() {
        @SuppressWarnings("deprecation")
        Phase result = Phase.valueOf(phase_);
        // Numbers without a constant read as AFTER, matching the message getter.
        return result == null ? Phase.AFTER : result;
        }
        /**
         * <pre>
         * 监听阶段，默认后置事件
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Phase phase = 6 [default = AFTER];</code>
         * @param value The phase to set.
         * @return This builder for chaining.
         */
public Builder setPhase(Phase value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // Sets builder bit 0x20, which buildPartial turns into message bit 0x10.
        bitField0_ |= 0x00000020;
        phase_ = value.getNumber();
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 监听阶段，默认后置事件
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Phase phase = 6 [default = AFTER];</code>
         * @return This builder for chaining.
         */
public Builder clearPhase() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Resets to 1, AFTER's number, so the builder's default matches the message's.
        phase_ = 1;
        onChanged();
        return this;
        }

/**
 * Raw wire number; 0 is DO_NOT_LOG, the default.
 */
private int errorHandling_ = 0;
        /**
         * <pre>
         * 异常处理，默认不记录报错日志
         * </pre>
         *
         * <code>optional .configuration.EventConfig.ErrorHandling error_handling = 7 [default = DO_NOT_LOG];</code>
         * @return Whether the errorHandling field is set.
         */
        @Override public boolean hasErrorHandling() {
        return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <pre>
         * 异常处理，默认不记录报错日志
         * </pre>
         *
         * <code>optional .configuration.EventConfig.ErrorHandling error_handling = 7 [default = DO_NOT_LOG];</code>
         * @return The errorHandling.
         */
        @Override
public ErrorHandling getErrorHandling() {
        @SuppressWarnings("deprecation")
        ErrorHandling result = ErrorHandling.valueOf(errorHandling_);
        return result == null ? ErrorHandling.DO_NOT_LOG : result;
        }
        /**
         * <pre>
         * 异常处理，默认不记录报错日志
         * </pre>
         *
         * <code>optional .configuration.EventConfig.ErrorHandling error_handling = 7 [default = DO_NOT_LOG];</code>
         * @param value The errorHandling to set.
         * @return This builder for chaining.
         */
public Builder setErrorHandling(ErrorHandling value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // Builder bit 0x40 becomes message bit 0x20 in buildPartial.
        bitField0_ |= 0x00000040;
        errorHandling_ = value.getNumber();
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 异常处理，默认不记录报错日志
         * </pre>
         *
         * <code>optional .configuration.EventConfig.ErrorHandling error_handling = 7 [default = DO_NOT_LOG];</code>
         * @return This builder for chaining.
         */
public Builder clearErrorHandling() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Resets to 0, DO_NOT_LOG's number, with the bit cleared.
        errorHandling_ = 0;
        onChanged();
        return this;
        }

/**
 * Raw wire number; 0 is ASYNC, the default.
 */
private int processing_ = 0;
        /**
         * <pre>
         * 事务处理，默认异步
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Processing processing = 8 [default = ASYNC];</code>
         * @return Whether the processing field is set.
         */
        @Override public boolean hasProcessing() {
        return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <pre>
         * 事务处理，默认异步
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Processing processing = 8 [default = ASYNC];</code>
         * @return The processing.
         */
        @Override
public Processing getProcessing() {
        @SuppressWarnings("deprecation")
        Processing result = Processing.valueOf(processing_);
        return result == null ? Processing.ASYNC : result;
        }
        /**
         * <pre>
         * 事务处理，默认异步
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Processing processing = 8 [default = ASYNC];</code>
         * @param value The processing to set.
         * @return This builder for chaining.
         */
public Builder setProcessing(Processing value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // Builder bit 0x80 becomes message bit 0x40 in buildPartial.
        bitField0_ |= 0x00000080;
        processing_ = value.getNumber();
        onChanged();
        return this;
        }
        /**
         * <pre>
         * 事务处理，默认异步
         * </pre>
         *
         * <code>optional .configuration.EventConfig.Processing processing = 8 [default = ASYNC];</code>
         * @return This builder for chaining.
         */
public Builder clearProcessing() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Resets to 0, ASYNC's number, with the bit cleared.
        processing_ = 0;
        onChanged();
        return this;
        }
        /**
         * Forwarding overrides kept final so the base class handles unknown fields for this
         * builder.
         */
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


        // @@protoc_insertion_point(builder_scope:configuration.EventConfig)
        }

        // @@protoc_insertion_point(class_scope:configuration.EventConfig)
private static final EventConfig DEFAULT_INSTANCE;
static {
        // Shared empty message with every field at its default; toBuilder and mergeFrom recognize
        // it by identity.
        DEFAULT_INSTANCE = new EventConfig();
        }

public static EventConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
        }

/**
 * Parses through a fresh Builder and returns buildPartial, so this method itself does not reject a
 * message missing required fields.
 */
@Deprecated public static final Parser<EventConfig>
        PARSER = new AbstractParser<EventConfig>() {
@Override
public EventConfig parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
        builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
        // Each failure carries the fields parsed so far as the unfinished message; a plain
        // IOException is wrapped so callers see one exception type.
        throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(e)
        .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
        }
        };

/**
 * Accessor for PARSER for code that should avoid the deprecated field.
 */
public static Parser<EventConfig> parser() {
        return PARSER;
        }

        @Override
public Parser<EventConfig> getParserForType() {
        return PARSER;
        }

        @Override
public EventConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
        }

        }
