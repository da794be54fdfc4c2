/*
 * A read view of an event's settings, shared by message and builder. Each singular field pairs a
 * has check with its getter, so callers can tell an unset field from its default. The object, the
 * condition and the repeated details also have OrBuilder views.
 */
package com.pelneto.auditor.configuration;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface EventConfigOrBuilder extends MessageOrBuilder {

	boolean hasCategory();
	String getCategory();
	ByteString getCategoryBytes();

	boolean hasSummary();
	String getSummary();
	ByteString getSummaryBytes();

	boolean hasObject();
	DetailConfig getObject();
	DetailConfigOrBuilder getObjectOrBuilder();

	boolean hasCondition();
	ConditionConfig getCondition();
	ConditionConfigOrBuilder getConditionOrBuilder();

	List<DetailConfig>
		getDetailList();
	DetailConfig getDetail(int index);
	int getDetailCount();
	List<? extends DetailConfigOrBuilder>
		getDetailOrBuilderList();
	DetailConfigOrBuilder getDetailOrBuilder(
		int index);

	boolean hasPhase();
	EventConfig.Phase getPhase();

	boolean hasErrorHandling();
	EventConfig.ErrorHandling getErrorHandling();

	boolean hasProcessing();
	EventConfig.Processing getProcessing();
}
