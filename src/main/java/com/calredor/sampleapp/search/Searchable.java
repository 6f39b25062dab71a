/*
 * Single-method callback that hands a search query string to a view.
 */
package com.calredor.sampleapp.search;

/**
 * Interface to search in an view or fragment via search interface
 */
public interface Searchable {
    void onSearch(String query);
}
