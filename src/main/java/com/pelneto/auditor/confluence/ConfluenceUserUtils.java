/*
 * Maps Confluence users and global permissions onto the auditor's own User type. The current user
 * comes from the request thread. Administrators are found by reading the global permissions of one
 * type and expanding both direct user grants and group grants into users. Results pass through
 * sets before being copied into immutable lists, so the lists have no fixed order.
 */
package com.pelneto.auditor.confluence;

import com.atlassian.confluence.security.SpacePermission;
import com.atlassian.confluence.security.SpacePermissionManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.user.EntityException;
import com.atlassian.user.Group;
import com.atlassian.user.GroupManager;
import com.pelneto.auditor.common.RequestProcessorImpl;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.UserImpl;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.UserUtils;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class ConfluenceUserUtils implements UserUtils {

  private static final FormattingLogger log = FormattingLogger.getLogger(ConfluenceUserUtils.class);

  private final GroupManager groupManager;
  private final UserAccessor userAccessor;
  private final SpacePermissionManager spacePermissionManager;

  public ConfluenceUserUtils(
      GroupManager groupManager,
      UserAccessor userAccessor,
      SpacePermissionManager spacePermissionManager) {
    this.groupManager = groupManager;
    this.userAccessor = userAccessor;
    this.spacePermissionManager = spacePermissionManager;
  }

  @Override
  public User getCurrentUser() {
    ConfluenceUser user = AuthenticatedUserThreadLocal.get();
    // With no authenticated user on this thread, the shared UNKNOWN_USER constant is returned
    // instead of null. A known user here carries only its name, unlike the fuller objects built by
    // getUser.
    return user != null ? new UserImpl(user.getName()) : RequestProcessorImpl.UNKNOWN_USER;
  }

  @Override
  public List<User> getAdmins() {
    // Users from both permission types are merged through a set before copying.
    Set<User> admins = new HashSet<>();
    admins.addAll(getUsersByPermission("ADMINISTRATECONFLUENCE"));
    admins.addAll(getUsersByPermission("SYSTEMADMINISTRATOR"));
    return ImmutableList.copyOf(admins);
  }

  @Override
  public List<User> getSystemAdmins() {
    return getUsersByPermission("SYSTEMADMINISTRATOR");
  }

  private List<User> getUsersByPermission(String permissionType) {
    List<SpacePermission> permissions =
        spacePermissionManager.getGlobalPermissions(permissionType);
    Set<User> users = new HashSet<>();
    for (SpacePermission permission : permissions) {
      // Entries whose type differs from the requested one are skipped. A single entry may name a
      // user, a group or both, and each subject that is present adds users.
      if (permissionType.equals(permission.getType())) {
        if (permission.getUserSubject() != null) {
          users.add(getUser(permission.getUserSubject()));
        }
        if (permission.getGroup() != null) {
          users.addAll(getUsersFromGroup(permission.getGroup()));
        }
      }
    }
    return ImmutableList.copyOf(users);
  }

  private List<User> getUsersFromGroup(String groupName) {
    // Starts empty, so a missing group or a failed lookup gives an empty list rather than null.
    List<User> users = ImmutableList.of();
    try {
      Group group = groupManager.getGroup(groupName);
      if (group != null) {
        // Members are copied once into an immutable list. Lists.transform then wraps that list in
        // a lazy view, so getUser runs again each time an element is read, and null members map to
        // null.
        users =
            Lists.transform(
                ImmutableList.<ConfluenceUser>copyOf(
                    userAccessor.getMembers(group)),
                // Transform from List<ConfluenceUser> to List<User>.
                new Function<ConfluenceUser, User>() {
                  @Nullable
                  @Override
                  public User apply(@Nullable ConfluenceUser user) {
                    return user == null ? null : getUser(user);
                  }
                });
      }
    } catch (EntityException e) {
      // The error is only logged and the empty list is returned. Callers therefore see a group
      // whose members could not be read as having no users.
      log.error(e, "Unexpected Error retrieving confluence-administrators group");
    }
    return users;
  }

  private User getUser(ConfluenceUser user) {
    // Builds a full User with name, full name and email, unlike getCurrentUser.
    return new UserImpl(user.getName(), user.getFullName(), user.getEmail());
  }
}
