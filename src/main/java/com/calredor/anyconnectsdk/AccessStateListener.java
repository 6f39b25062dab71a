/*
 * Callback interface that hands an AccessRet to the implementer through onAccessBuild.
 */
package com.calredor.anyconnectsdk;

import com.calredor.access.AccessRet;

public interface AccessStateListener {
    void onAccessBuild(AccessRet accessRet);
}
