/*
 * One user who has access to an endpoint, with that user's role.
 */
package com.calredor.access;

/**
 * Mutable holder with no checks: every field is null until set, and email is stored exactly as
 * given without any format test.
 */
public class AssociatedUser {
    protected String userId;
    protected String email;
    protected String name;
    protected PeerRole role;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRole(PeerRole role) {
        this.role = role;
    }

    public PeerRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        // Prints every field, email included, in single quotes; role prints by constant name, so
        // Admin shows as role='Admin', and an unset field as 'null'.
        return "AssociatedUser{" +
                "userId='" + userId + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
