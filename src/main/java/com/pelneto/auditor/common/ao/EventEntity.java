/*
 * Active Objects entity for one audit event row: who, from where, when (as epoch milliseconds),
 * category, summary, object and a searchable text column, with its DetailEntity rows reached
 * through getDetails.
 */
package com.pelneto.auditor.common.ao;

import net.java.ao.Entity;
import net.java.ao.OneToMany;
import net.java.ao.Preload;
import net.java.ao.schema.Indexed;
import net.java.ao.schema.StringLength;

@Preload
public interface EventEntity extends Entity {

	public String getIpAddress();

	public void setIpAddress(String ipAddress);

	/**
	 * Indexed because every read and purge orders or filters on EVENT_TIME.
	 */
	@Indexed
	public long getEventTime();

	public void setEventTime(long time);

	public String getCategory();

	public void setCategory(String category);

	public String getSummary();

	public void setSummary(String summary);

	public String getAuthor();

	public void setAuthor(String author);

	public String getObject();

	public void setObject(String object);

	/**
	 * Filled from the DetailEntity rows whose event reference points at this row.
	 */
	@OneToMany
	public DetailEntity[] getDetails();

	@StringLength(-1)
	public String getSearchableDetails();

	public void setSearchableDetails(String details);
}
