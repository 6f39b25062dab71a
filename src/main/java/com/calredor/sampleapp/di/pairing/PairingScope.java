/*
 * Scope of the pairing graph: one instance per graph.
 */
package com.calredor.sampleapp.di.pairing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PairingScope {
}
