/*
 * Pairs an endpoint id with the users who have access to that endpoint.
 */
package com.calredor.anyconnectsdk.accesscontrol.data;

import com.calredor.access.AssociatedUser;

public class AssociatedUserResponse {
    private String endpointId;
    private AssociatedUser[] associatedUser;

    public AssociatedUserResponse(String endpointId, AssociatedUser[] associatedUser) {
        this.endpointId = endpointId;
        this.associatedUser = associatedUser;
    }

    public AssociatedUser[] getAssociatedUser() {
        return associatedUser;
    }
}
