/*
 * A read view shared by DetailConfig messages and their builders. Repeated names and arguments
 * offer count, indexed and list access, while singular fields pair a has check with a getter.
 * String fields are also offered as raw ByteString.
 */
package com.pelneto.auditor.configuration;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DetailConfigOrBuilder extends MessageOrBuilder {

	List<String> getNameList();
	int getNameCount();
	String getName(int index);
	ByteString getNameBytes(int index);

	boolean hasNameTransformerName();
	String getNameTransformerName();
	ByteString getNameTransformerNameBytes();

	boolean hasTransformerName();
	String getTransformerName();
	ByteString getTransformerNameBytes();

	List<ArgumentConfig> getArgumentList();
	ArgumentConfig getArgument(int index);
	int getArgumentCount();
	List<? extends ArgumentConfigOrBuilder>
		getArgumentOrBuilderList();
	ArgumentConfigOrBuilder getArgumentOrBuilder(
		int index);

	boolean hasPhase();
	DetailConfig.Phase getPhase();
}
