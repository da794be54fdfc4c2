/*
 * Builds the protobuf file descriptor for the configuration messages once, in a static
 * initializer, from an embedded serialized descriptor. It then hands each message's descriptor and
 * reflection accessor table to the message classes in this package. The static block runs in a
 * fixed order: first the file descriptor, built with no dependencies, then each message type taken
 * by position 0 to 5, each paired with a FieldAccessorTable. Every table's name array must line up
 * with that message's fields. No extensions are registered, because both registry methods end in
 * an empty body.
 */
package com.pelneto.auditor.configuration;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * A holder for static members only; the private constructor keeps it from being instantiated.
 */
public final class Configuration {

	private Configuration() {
	}

	/**
	 * Registers nothing, because the body is empty; the full-registry overload below delegates
	 * here.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(
			ExtensionRegistry registry) {
		// The cast selects the lite overload, so both overloads end at the same empty body instead
		// of calling themselves.
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	/**
	 * Each message has a descriptor and accessor-table pair, package-private so the message
	 * classes can reach them. All of them are assigned exactly once in the static block, by
	 * position in the embedded descriptor.
	 */
	static final Descriptors.Descriptor
		internal_static_configuration_RootConfig_descriptor;
	static final
		GeneratedMessageV3.FieldAccessorTable
		internal_static_configuration_RootConfig_fieldAccessorTable;
	static final Descriptors.Descriptor
		internal_static_configuration_EventConfig_descriptor;
	static final
		GeneratedMessageV3.FieldAccessorTable
		internal_static_configuration_EventConfig_fieldAccessorTable;
	static final Descriptors.Descriptor
		internal_static_configuration_DetailConfig_descriptor;
	static final
		GeneratedMessageV3.FieldAccessorTable
		internal_static_configuration_DetailConfig_fieldAccessorTable;
	static final Descriptors.Descriptor
		internal_static_configuration_ArgumentConfig_descriptor;
	static final
		GeneratedMessageV3.FieldAccessorTable
		internal_static_configuration_ArgumentConfig_fieldAccessorTable;
	static final Descriptors.Descriptor
		internal_static_configuration_ConditionConfig_descriptor;
	static final
		GeneratedMessageV3.FieldAccessorTable
		internal_static_configuration_ConditionConfig_fieldAccessorTable;
	static final Descriptors.Descriptor
		internal_static_configuration_ParameterConfig_descriptor;
	static final
		GeneratedMessageV3.FieldAccessorTable
		internal_static_configuration_ParameterConfig_fieldAccessorTable;

	/**
	 * Returns the descriptor assigned in the static block; class initialization finishes before
	 * any outside caller gets here, so the value is already set.
	 */
	public static Descriptors.FileDescriptor
		getDescriptor() {
		return descriptor;
	}
	/**
	 * Assigned once in the static block below; the per-message lookups there read it back through
	 * getDescriptor.
	 */
	private static Descriptors.FileDescriptor
		descriptor;
	static {
		// Serialized file descriptor split across string literals. The escapes are octal byte
		// values that must be kept byte for byte, since any change alters the schema parsed at
		// class load.
		java.lang.String[] descriptorData = {
			"\n\023configuration.proto\022\rconfiguration\"N\n\n" +
			"RootConfig\022)\n\005event\030\001 \003(\0132\032.configurati" +
			"on.EventConfig\022\025\n\rerror_pattern\030\002 \003(\t\"\375" +
			"\003\n\013EventConfig\022\020\n\010category\030\001 \002(\t\022\017\n\007summ" +
			"ary\030\002 \002(\t\022+\n\006object\030\003 \001(\0132\033.configuratio" +
			"n.DetailConfig\0221\n\tcondition\030\004 \002(\0132\036.confi" +
			"guration.ConditionConfig\022+\n\006detail\030\005 \003(\013" +
			"2\033.configuration.DetailConfig\0226\n\005phase\030\006" +
			" \001(\0162 .configuration.EventConfig.Phase:\005" +
			"AFTER\022L\n\016error_handling\030\007 \001(\0162(.configur" +
			"ation.EventConfig.ErrorHandling:\nDO_NOT_" +
			"LOG\022@\n\nprocessing\030\010 \001(\0162%.configuration." +
			"EventConfig.Processing:\005ASYNC\"\036\n\005Phase\022\n" +
			"\n\006BEFORE\020\000\022\t\n\005AFTER\020\001\"3\n\rErrorHandling\022\016" +
			"\n\nDO_NOT_LOG\020\000\022\022\n\016LOG_IF_CHANGED\020\001\"!\n\nPr" +
			"ocessing\022\t\n\005ASYNC\020\000\022\010\n\004SYNC\020\001\"\365\001\n\014Detail" +
			"Config\022\014\n\004name\030\001 \003(\t\022\035\n\025name_transformer" +
			"_name\030\003 \001(\t\022\030\n\020transformer_name\030\004 \001(\t\022/\n" +
			"\010argument\030\005 \003(\0132\035.configuration.Argument" +
			"Config\0227\n\005phase\030\006 \001(\0162!.configuration.Det" +
			"ailConfig.Phase:\005AFTER\"4\n\005Phase\022\n\n\006BEFOR" +
			"E\020\000\022\t\n\005AFTER\020\001\022\024\n\020BEFORE_AND_AFTER\020\002\"\300\001\n" +
			"\016ArgumentConfig\022\014\n\004name\030\001 \001(\t\022?\n\006source\030" +
			"\002 \001(\0162$.configuration.ArgumentConfig.Sou" +
			"rce:\tPARAMETER\"_\n\006Source\022\r\n\tPARAMETER\020\000\022" +
			"\007\n\003URL\020\001\022\t\n\005CONST\020\002\022\034\n\030PARAMETER_NAME_AND" +
			"_VALUE\020\003\022\010\n\004BODY\020\004\022\n\n\006AUTHOR\020\005\"\332\001\n\017Condit" +
			"ionConfig\022\023\n\013url_pattern\030\001 \002(\t\0225\n\006method" +
			"\030\002 \003(\0162%.configuration.ConditionConfig.Me" +
			"thod\0221\n\tparameter\030\003 \003(\0132\036.configuration." +
			"ParameterConfig\022\026\n\016condition_name\030\004 \001(\t\"" +
			"0\n\006Method\022\007\n\003PUT\020\000\022\007\n\003GET\020\001\022\010\n\004POST\020\002\022\n\n" +
			"\006DELETE\020\003\"\207\002\n\017ParameterConfig\022\024\n\014name_pa" +
			"ttern\030\001 \002(\t\022\031\n\rvalue_pattern\030\002 \001(\t:\002.*\022:" +
			"\n\004type\030\003 \001(\0162#.configuration.ParameterCo" +
			"nfig.Type:\007INCLUDE\022@\n\006source\030\004 \001(\0162%.con" +
			"figuration.ParameterConfig.Source:\tPARAM" +
			"ETER\" \n\004Type\022\013\n\007INCLUDE\020\000\022\013\n\007EXCLUDE\020\001\"#" +
			"\n\006Source\022\r\n\tPARAMETER\020\000\022\n\n\006HEADER\020\001B%\n!c" +
			"om.pelneto.auditor.configurationP\001"
		};
		// Parses the bytes with an empty dependency array. An exception thrown here, in a static
		// initializer, becomes a class-initialization error, and every later use of the class
		// fails.
		descriptor = Descriptors.FileDescriptor
			.internalBuildGeneratedFileFrom (descriptorData,
				new Descriptors.FileDescriptor[] {
				});
		// Message types are looked up by index, so position 0 must be RootConfig; reordering
		// messages in the serialized data would mismatch this lookup and every table below.
		internal_static_configuration_RootConfig_descriptor =
			getDescriptor().getMessageTypes().get(0);
		// The names are camel-case field names in field order. The table finds accessors by
		// prefixing them, as in getEvent or getErrorPattern, so the count and spelling must match
		// the message's fields.
		internal_static_configuration_RootConfig_fieldAccessorTable = new
			GeneratedMessageV3.FieldAccessorTable (
				internal_static_configuration_RootConfig_descriptor,
				new String[] { "Event", "ErrorPattern", });
		internal_static_configuration_EventConfig_descriptor =
			getDescriptor().getMessageTypes().get(1);
		// Eight names, one per field in declaration order; the table pairs names and fields by
		// index.
		internal_static_configuration_EventConfig_fieldAccessorTable = new
			GeneratedMessageV3.FieldAccessorTable (
				internal_static_configuration_EventConfig_descriptor,
				new String[] { "Category", "Summary", "Object", "Condition", "Detail", "Phase", "ErrorHandling", "Processing", });
		internal_static_configuration_DetailConfig_descriptor =
			getDescriptor().getMessageTypes().get(2);
		internal_static_configuration_DetailConfig_fieldAccessorTable = new
			GeneratedMessageV3.FieldAccessorTable (
				internal_static_configuration_DetailConfig_descriptor,
				new String[] { "Name", "NameTransformerName", "TransformerName", "Argument", "Phase", });
		internal_static_configuration_ArgumentConfig_descriptor =
			getDescriptor().getMessageTypes().get(3);
		internal_static_configuration_ArgumentConfig_fieldAccessorTable = new
			GeneratedMessageV3.FieldAccessorTable (
				internal_static_configuration_ArgumentConfig_descriptor,
				new String[] { "Name", "Source", });
		internal_static_configuration_ConditionConfig_descriptor =
			getDescriptor().getMessageTypes().get(4);
		internal_static_configuration_ConditionConfig_fieldAccessorTable = new
			GeneratedMessageV3.FieldAccessorTable (
				internal_static_configuration_ConditionConfig_descriptor,
				new String[] { "UrlPattern", "Method", "Parameter", "ConditionName", });
		// The sixth and last message type, at index 5; the descriptor's message list is read no
		// further.
		internal_static_configuration_ParameterConfig_descriptor =
			getDescriptor().getMessageTypes().get(5);
		internal_static_configuration_ParameterConfig_fieldAccessorTable = new
			GeneratedMessageV3.FieldAccessorTable (
				internal_static_configuration_ParameterConfig_descriptor,
				new String[] { "NamePattern", "ValuePattern", "Type", "Source", });
	}
}
