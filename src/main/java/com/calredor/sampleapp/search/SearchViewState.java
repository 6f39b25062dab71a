/*
 * Two-value enum telling whether the search view is open or closed.
 */
package com.calredor.sampleapp.search;

/**
 * Different states of Search view
 */
public enum SearchViewState {
    Open, Closed
}
