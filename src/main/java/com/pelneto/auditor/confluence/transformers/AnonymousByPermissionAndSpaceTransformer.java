/*
 * Answers "yes" or "no" to whether anonymous users hold a given permission type, either globally
 * or in one space. The first argument is the permission type. An optional second argument is a
 * space key, which switches the lookup from global permissions to that space's own permission
 * list.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.security.SpacePermission;
import com.atlassian.confluence.security.SpacePermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class AnonymousByPermissionAndSpaceTransformer extends SingleValueTransformer {
  private static final FormattingLogger log = FormattingLogger.getLogger(AnonymousByPermissionAndSpaceTransformer.class);

  private final SpaceManager spaceManager;
  private final SpacePermissionManager spacePermissionManager;


  public AnonymousByPermissionAndSpaceTransformer(SpaceManager spaceManager, SpacePermissionManager spacePermissionManager) {
    this.spaceManager = spaceManager;
    this.spacePermissionManager = spacePermissionManager;
  }

  @Override
  public String transformSingle(List<String> args) {
    // Any other argument count throws IllegalArgumentException before any lookup.
    Preconditions.checkArgument(args.size() == 1 || args.size() == 2);

    String permissionType = args.get(0);
    List<SpacePermission> permissions;
    Space space = null;
    if (args.size() > 1) {
      String spaceKey = args.get(1);
      space = spaceManager.getSpace(spaceKey);
      // An unknown space key returns null rather than "no", which keeps a missing space apart from
      // an absent permission. The key is logged only at debug level.
      if (space == null) {
        log.debug("Space not found for key %s.", spaceKey);
        return null;
      }
      permissions = space.getPermissions();
    } else {
      permissions = spacePermissionManager.getGlobalPermissions(permissionType);
    }
    // The type is checked on every entry in both branches, because the space branch takes the
    // space's permission list whole. The first anonymous match returns "yes", and an empty list or
    // no match gives "no".
    for (SpacePermission permission : permissions) {
      if (permissionType.equals(permission.getType()) && permission.isAnonymousPermission())
        return "yes";
    }
    return "no";
  }
}
