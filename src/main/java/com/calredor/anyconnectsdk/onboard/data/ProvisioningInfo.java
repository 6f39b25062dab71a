/*
 * What field provisioning needs from a sign-in: the name for this app's endpoint and the user's
 * e-mail, identity token and its provider, plus the sign-in domain and tenant. Built once through
 * its Builder. toString leaves the token out.
 */
package com.calredor.anyconnectsdk.onboard.data;

/**
 * The constructor is private, so an instance comes only from newBuilder; nothing is validated, and
 * any field the builder never sets stays null.
 */
public class ProvisioningInfo {
    private String endPointName;
    private String email;
    private String idToken;
    private String emailProvider;
    /**
     * domain and tenantId have no getter here; outside this class they show up only in toString's
     * output.
     */
    private String domain;
    private String tenantId;

    private ProvisioningInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getEndPointName() {
        return endPointName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmailProvider() {
        return emailProvider;
    }

    @Override
    public String toString() {
        return "ProvisioningInfo{" +
                "endPointName='" + endPointName + '\'' +
                ", email='" + email + '\'' +
                ", emailProvider='" + emailProvider + '\'' +
                ", domain='" + domain + '\'' +
                ", tenantId='" + tenantId + '\'' +
                '}';
    }

    /**
     * Each Builder wraps one ProvisioningInfo from the start; every with method writes straight
     * into it and returns the same Builder, so calls chain in any order and a repeated call keeps
     * the last value.
     */
    public static class Builder {
        private final ProvisioningInfo info = new ProvisioningInfo();

        public Builder withEndPointName(String endPointName) {
            info.endPointName = endPointName;
            return this;
        }

        public Builder withEmail(String email) {
            info.email = email;
            return this;
        }

        public Builder withIdToken(String idToken) {
            info.idToken = idToken;
            return this;
        }

        public Builder withEmailProvider(String emailProvider) {
            info.emailProvider = emailProvider;
            return this;
        }

        public Builder withDomain(String domain) {
            info.domain = domain;
            return this;
        }

        public Builder withTenanatId(String tenantId) {
            info.tenantId = tenantId;
            return this;
        }

        /**
         * Returns the wrapped instance itself, not a copy: a second build gives the same object,
         * and a with call made after build changes the object already handed out.
         */
        public ProvisioningInfo build() {
            return info;
        }
    }
}
