/*
 * Implements User as a value object over a username, full name and email.
 * SettingsRestResourceExecutor builds these from user profiles for the notified users list, and
 * NotificationTask reads their email. Equality and hashing cover all three fields, and JAXB reads
 * the fields directly.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class UserImpl implements User {
    private String username;
    private String fullName;
    private String email;

    /**
     * A user built this way has a null email, so NotificationTask sends it no mail.
     */
    public UserImpl(String username) {
        this(username, null, null);
    }

    public UserImpl(String username, String fullName, String email) {
        this.username = username;
        this.fullName = fullName;
        this.email = email;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(username, fullName, email);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing classes means a UserImpl never equals another User implementation, even with
        // the same three values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final UserImpl other = (UserImpl) obj;
        return Objects.equal(username, other.username)
                && Objects.equal(fullName, other.fullName)
                && Objects.equal(email, other.email);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("username", username).add("fullName", fullName).add("email", email).toString();
    }
}
