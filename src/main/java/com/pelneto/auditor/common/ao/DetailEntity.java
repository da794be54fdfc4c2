/*
 * Active Objects entity holding one field of an audit event: its name, old and new values, a diff
 * flag and the owning EventEntity, whose getDetails lists these rows.
 */
package com.pelneto.auditor.common.ao;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Indexed;
import net.java.ao.schema.StringLength;

@Preload
public interface DetailEntity extends Entity {

	public String getName();

	public void setName(String name);

	/**
	 * Length -1 lifts the string length limit, so long old and new values are stored whole.
	 */
	@StringLength(-1)
	public String getOldValue();

	public void setOldValue(String oldValue);

	@StringLength(-1)
	public String getNewValue();

	public void setNewValue(String newValue);

	public boolean isDiff();

	public void setDiff(boolean diff);

	@Indexed
	public EventEntity getEvent();

	public void setEvent(EventEntity event);
}
