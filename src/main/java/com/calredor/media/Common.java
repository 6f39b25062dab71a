/*
 * Holds one compile-time flag for this package, set to false.
 */
package com.calredor.media;

class Common
{
    public final static boolean BUILD_FOR_PHILIPS = false;
}
