/*
 * Holds the audit settings and binds them to an XML "settings" element through JAXB field access.
 * PersistentSettingsServiceImpl creates a new instance on each read and overwrites only the fields
 * it finds stored, so the field initializers serve as defaults for missing keys. Setters store
 * values as given, without validation.
 */
package com.pelneto.auditor.common.settings;

import com.cloudbees.syslog.Facility;
import com.cloudbees.syslog.Severity;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.util.Objects;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access makes JAXB bind the private fields directly, so renaming a field changes its XML
 * element name even when the getters stay the same.
 */
@XmlRootElement(name="settings")
@XmlAccessorType(XmlAccessType.FIELD)
public class Settings {

    /**
     * Serialized as whole seconds through DurationAdapter, e.g. the 365-day default as 31536000;
     * the persistent store keeps ISO-8601 text instead.
     */
    @XmlJavaTypeAdapter(DurationAdapter.class)
    private Duration retentionPeriod = Duration.ofDays(365);

    private int numberOfEventsPerPage = 20;

    private boolean systemAdminAccessOnly = false;

    /**
     * The default empty list is immutable, so adding to what getNotifiedUsers returns throws
     * UnsupportedOperationException until a mutable list is set.
     */
    private List<User> notifiedUsers = ImmutableList.of();

    private boolean writeToSyslog = false;

    private String syslogHost = "localhost";

    /**
     * Holds a numeric syslog facility code rather than the Facility enum, so any int is accepted.
     */
    private int syslogFacility = Facility.USER.numericalCode();

    /**
     * Numeric Severity code; values from old installs are converted by
     * PersistentSettingsServiceImpl before they reach this field.
     */
    private int syslogLevel = Severity.INFORMATIONAL.numericalCode();

    private boolean writeToFile = false;

    private String filePath = "";

	public Duration getRetentionPeriod() {
		return retentionPeriod;
	}

	public void setRetentionPeriod(Duration retentionPeriod) {
		this.retentionPeriod = retentionPeriod;
	}

	public int getNumberOfEventsPerPage() {
		return numberOfEventsPerPage;
	}

	public void setNumberOfEventsPerPage(int numberOfEventsPerPage) {
		this.numberOfEventsPerPage = numberOfEventsPerPage;
	}

	public boolean isSystemAdminAccessOnly() {
		return systemAdminAccessOnly;
	}

	public void setSystemAdminAccessOnly(boolean systemAdminAccessOnly) {
		this.systemAdminAccessOnly = systemAdminAccessOnly;
	}

	public List<User> getNotifiedUsers() {
		return notifiedUsers;
	}

	/**
	 * Keeps the given list itself, so the caller's later changes to that list show up here.
	 */
	public void setNotifiedUsers(List<User> notifiedUsers) {
		this.notifiedUsers = notifiedUsers;
	}

	public boolean isWriteToSyslog() {
		return writeToSyslog;
	}

	public void setWriteToSyslog(boolean writeToSyslog) {
		this.writeToSyslog = writeToSyslog;
	}

	public String getSyslogHost() {
		return syslogHost;
	}

	public void setSyslogHost(String syslogHost) {
		this.syslogHost = syslogHost;
	}

	public int getSyslogFacility() {
		return syslogFacility;
	}

	public void setSyslogFacility(int syslogFacility) {
		this.syslogFacility = syslogFacility;
	}

	public int getSyslogLevel() {
		return syslogLevel;
	}

	public void setSyslogLevel(int syslogLevel) {
		this.syslogLevel = syslogLevel;
	}

	public boolean isWriteToFile() {
		return writeToFile;
	}

	public void setWriteToFile(boolean writeToFile) {
		this.writeToFile = writeToFile;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("retentionPeriod", retentionPeriod)
                .add("numberOfEventsPerPage", numberOfEventsPerPage)
                .add("systemAdminAccessOnly", systemAdminAccessOnly)
                .add("notifiedUsers", notifiedUsers)
                .add("writeToSysog", writeToSyslog)
                .add("syslogHost", syslogHost)
                .add("syslogFacility", syslogFacility)
                .add("syslogLevel", syslogLevel)
                .add("writeToFile", writeToFile)
                .add("filePath", filePath).toString();
    }
}
