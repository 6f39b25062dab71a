/*
 * Callback that reports when the search view opens or closes.
 */
package com.calredor.sampleapp.search;

public interface SearchStateListener {
    void onSearchStateChange(SearchViewState state);
}
