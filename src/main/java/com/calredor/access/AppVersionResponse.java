/*
 * The app versions the server offers.
 */
package com.calredor.access;

public class AppVersionResponse {
}
