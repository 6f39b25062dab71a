/*
 * Holds the email, profile picture URL and ID token from a Microsoft sign-in. Values are collected
 * on the nested Builder and copied into the result by build(). No setters exist, so nothing in
 * this class changes a result after it is built.
 */
package com.calredor.sampleapp.onboard.login;

public class MicrosoftSignInResult {
    private String email;
    private String profilePicUrl;
    private String idToken;

    /**
     * Copies the builder's fields at build time, so later builder calls do not change a result
     * that was already built.
     */
    private MicrosoftSignInResult(Builder builder) {
        this.email = builder.email;
        this.profilePicUrl = builder.profilePicUrl;
        this.idToken = builder.idToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public static final class Builder {
        private String email;
        private String profilePicUrl;
        private String idToken;

        private Builder() {
        }

        /**
         * Each call makes a new result from the current builder state; any field never set stays
         * null.
         */
        public MicrosoftSignInResult build() {
            return new MicrosoftSignInResult(this);
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder profilePicUrl(String val) {
            profilePicUrl = val;
            return this;
        }

        public Builder idToken(String val) {
            idToken = val;
            return this;
        }
    }
}
