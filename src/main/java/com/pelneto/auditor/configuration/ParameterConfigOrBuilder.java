/*
 * A read view of a parameter match rule: name and value patterns as strings or bytes, plus type
 * and source enums, each with a presence check.
 */
package com.pelneto.auditor.configuration;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ParameterConfigOrBuilder extends
	MessageOrBuilder {

	boolean hasNamePattern();
	String getNamePattern();
	ByteString getNamePatternBytes();

	boolean hasValuePattern();
	String getValuePattern();
	ByteString getValuePatternBytes();

	boolean hasType();
	ParameterConfig.Type getType();

	boolean hasSource();
	ParameterConfig.Source getSource();
}
