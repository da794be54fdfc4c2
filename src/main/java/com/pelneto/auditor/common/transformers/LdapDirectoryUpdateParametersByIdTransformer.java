/*
 * Supplies the parameter extraction for a directory looked up by id. It reports the name, the
 * type, the allowed operations and 35 attribute values, 38 positional values in all, with the user
 * password passed through StringMaskingUtils.mask rather than reported raw.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.crowd.embedded.api.CrowdDirectoryService;
import com.atlassian.crowd.embedded.api.Directory;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.StringMaskingUtils;

import java.util.List;

public class LdapDirectoryUpdateParametersByIdTransformer extends DirectoryParametersByIdTransformer {

	/**
	 * The directory service is handed to the parent constructor, which keeps it for the id lookup.
	 */
	public LdapDirectoryUpdateParametersByIdTransformer(CrowdDirectoryService directoryService) {
		super(directoryService);
	}

	@Override
	public String parametersName() {
		return "ldap directory update parameters";
	}

	@Override
	public List<String> parametersValue(Directory directory) {
		// Each attribute is read with Map.get, so an unset attribute yields null in its slot
		// instead of shifting later columns. Adding, removing or reordering entries changes the
		// column layout and must be matched in returnIfNull.
		return ConvertionUtils.values(
				directory.getName(),
				directory.getType(),
				directory.getAttributes().get("ldap.url"),
				directory.getAttributes().get("ldap.userdn"),
				directory.getAttributes().get("ldap.basedn"),
				directory.getAttributes().get("ldap.user.dn"),
				directory.getAttributes().get("ldap.group.dn"),
				directory.getAllowedOperations(),
				directory.getAttributes().get("ldap.secure"),
				directory.getAttributes().get("ldap.nestedgroups.disabled"),
				directory.getAttributes().get("ldap.pagedresults"),
				directory.getAttributes().get("ldap.pagedresults.size"),
				directory.getAttributes().get("ldap.referral"),
				directory.getAttributes().get("ldap.relaxed.dn.standardisation"),
				directory.getAttributes().get("crowd.sync.group.membership.after.successful.user.auth.enabled"),
				directory.getAttributes().get("directory.cache.synchronise.interval"),
				directory.getAttributes().get("ldap.read.timeout"),
				directory.getAttributes().get("ldap.search.timelimit"),
				directory.getAttributes().get("ldap.connection.timeout"),
				directory.getAttributes().get("ldap.user.objectclass"),
				directory.getAttributes().get("ldap.user.filter"),
				directory.getAttributes().get("ldap.user.username"),
				directory.getAttributes().get("ldap.user.username.rdn"),
				directory.getAttributes().get("ldap.user.firstname"),
				directory.getAttributes().get("ldap.user.lastname"),
				directory.getAttributes().get("ldap.user.displayname"),
				directory.getAttributes().get("ldap.user.email"),
				StringMaskingUtils.mask(directory.getAttributes().get("ldap.user.password")),
				directory.getAttributes().get("ldap.user.encryption"),
				directory.getAttributes().get("ldap.external.id"),
				directory.getAttributes().get("ldap.group.objectclass"),
				directory.getAttributes().get("ldap.group.filter"),
				directory.getAttributes().get("ldap.group.name"),
				directory.getAttributes().get("ldap.group.description"),
				directory.getAttributes().get("ldap.group.usernames"),
				directory.getAttributes().get("ldap.user.group"),
				directory.getAttributes().get("ldap.usermembership.use"),
				directory.getAttributes().get("ldap.usermembership.use.for.groups")
		);
	}

	/**
	 * The fallback must keep the same width as parametersValue, so a missing or failing directory
	 * still fills all 38 columns.
	 */
	@Override
	public List<String> returnIfNull() {
		return ConvertionUtils.nullValues(38);
	}

}
