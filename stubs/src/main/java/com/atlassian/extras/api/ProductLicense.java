// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.extras.api;

import java.util.Date;

/**
 * In atlassian-extras, ProductLicense is an interface with no setters, read from a decoded
 * licence; this stub is a plain class whose values stay null, false or zero until they are set.
 */
public class ProductLicense {
    private Organisation organisation;
    private Date purchaseDate;
    private boolean evaluation;
    private LicenseType licenseType;
    private boolean unlimitedNumberOfUsers;
    private int maximumNumberOfUsers;
    private Date expiryDate;
    private String supportEntitlementNumber;
    private String serverId;

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public boolean isEvaluation() {
        return evaluation;
    }

    public void setEvaluation(boolean evaluation) {
        this.evaluation = evaluation;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    public boolean isUnlimitedNumberOfUsers() {
        return unlimitedNumberOfUsers;
    }

    public void setUnlimitedNumberOfUsers(boolean unlimitedNumberOfUsers) {
        this.unlimitedNumberOfUsers = unlimitedNumberOfUsers;
    }

    public int getMaximumNumberOfUsers() {
        return maximumNumberOfUsers;
    }

    public void setMaximumNumberOfUsers(int maximumNumberOfUsers) {
        this.maximumNumberOfUsers = maximumNumberOfUsers;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getSupportEntitlementNumber() {
        return supportEntitlementNumber;
    }

    public void setSupportEntitlementNumber(String supportEntitlementNumber) {
        this.supportEntitlementNumber = supportEntitlementNumber;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
