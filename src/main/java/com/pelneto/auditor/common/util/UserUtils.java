/*
 * Gives access to the current user and to the lists of administrators and system administrators.
 */
package com.pelneto.auditor.common.util;

import com.pelneto.auditor.common.User;

import java.util.List;

public interface UserUtils
{
    User getCurrentUser();

    List<User> getAdmins();

    List<User> getSystemAdmins();
}
