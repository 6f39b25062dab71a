/*
 * Holds a tenant id and display name as an observable object for data binding, built either by
 * constructor or through the Builder.
 */
package com.calredor.sampleapp.appDatabase.entities;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * App Tenant properties
 */
public class TenantInfo extends BaseObservable {

    // Properties
    private String id = "";

    private String tenantName = "";

    public TenantInfo() {
    }

    /**
     * Unlike the Builder path, this constructor sends no change notification.
     */
    public TenantInfo(String id, String tenantName) {
        this.id = id;
        this.tenantName = tenantName;
    }

    /**
     * Sends the same property-change notification as setTenantName. No callback can be registered
     * before construction finishes, so it has no receiver.
     */
    private TenantInfo(Builder builder) {
        this.id = builder.id;
        this.tenantName = builder.tenantName;
        notifyPropertyChanged(61);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Bindable
    public String getTenantName() {
        return tenantName;
    }

    /**
     * Notifies bound views after storing the name. setId sends nothing, so views bound to the id
     * are not refreshed by it.
     */
    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
        notifyPropertyChanged(61);
    }

    public static final class Builder {
        private String id = "";
        private String tenantName = "";

        public Builder() {
        }

        public TenantInfo build() {
            return new TenantInfo(this);
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder tenantName(String tenantName) {
            this.tenantName = tenantName;
            return this;
        }
    }
}
