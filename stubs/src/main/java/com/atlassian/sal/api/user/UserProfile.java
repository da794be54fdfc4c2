// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.sal.api.user;

public class UserProfile {
    private String username;
    private String fullName;
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
