/*
 * Describes one endpoint: its id, name and location. Serializable so a cache can keep it on disk.
 */
package com.calredor.access;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object serializes by default. No serialVersionUID is
 * declared, so the runtime derives one from the class shape; adding, removing or retyping a field
 * changes it, and copies written before such a change no longer read back.
 */
public class EndpointInfo implements Serializable {
    protected String id;
    protected String name;
    protected String city;
    protected String country;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String toString() {
        // All four fields are quoted, and an unset one prints as 'null'.
        return "EndpointInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
