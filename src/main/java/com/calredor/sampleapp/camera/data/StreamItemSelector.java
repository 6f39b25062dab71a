/*
 * Keeps one shared, observable set of selected endpoint ids for streaming. Selection and removal
 * calls change the set and then recompute a count and a selection-mode flag, which are pushed to
 * data-binding observers. Callers can take the ids as a snapshot list or resolve them to endpoint
 * records through the repository.
 */
package com.calredor.sampleapp.camera.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.smarter.ai.toolbox.ConcurrentHashSet;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;

public class StreamItemSelector extends BaseObservable {

    private TaggedLogger logger = new TaggedLogger("StreamItemSelector");

    /**
     * Upper bound on how many endpoints can be selected; isMaximumSelected compares against it.
     */
    public static int MAX_STREAMING_ENDPOINTS = 4;
 
    /**
     * Lazily created in get(); every caller shares the same selection state.
     */
    private static StreamItemSelector instance;

    /**
     * The source of truth for the selection; totalSelected and inSelectionMode are derived from
     * it.
     */
    private final ConcurrentHashSet<String> aclEndpointSelectorSet = new ConcurrentHashSet<>();
    private boolean inSelectionMode;
    private int totalSelected;

    private StreamItemSelector() {

    }

    /**
     * Synchronized so two threads calling get() at the same time cannot create two instances.
     */
    public static synchronized StreamItemSelector get() {
        if (null == instance) {
            instance = new StreamItemSelector();

        }
        return instance;
    }

    public boolean isMaximumSelected() {
        // Exact equality: select does not check this limit itself.
        return totalSelected == MAX_STREAMING_ENDPOINTS;
    }

    public boolean isSelected(String aclEndpointId) {
        return aclEndpointSelectorSet.contains(aclEndpointId);
    }

    /**
     * Adding an id that is already present leaves the set unchanged, so the count stays the same.
     */
    public void select(String aclEndpointId) {
        aclEndpointSelectorSet.add(aclEndpointId);

        updateSelectionStatus();
    }

    public void remove(String aclEndpointId) {
        aclEndpointSelectorSet.remove(aclEndpointId);

        updateSelectionStatus();
    }

    public void clear() {
        aclEndpointSelectorSet.clear();

        updateSelectionStatus();
    }

    /**
     * Recomputes both bound values from the set size rather than counting calls, so selecting "a"
     * twice and removing it once gives 0 and ends selection mode.
     */
    private void updateSelectionStatus() {
        setTotalSelected(aclEndpointSelectorSet.size());
        setInSelectionMode(aclEndpointSelectorSet.size() > 0);

        // Generated data binding property ids
        notifyPropertyChanged(33);
        notifyPropertyChanged(64);
    }

    public ArrayList<String> getSelectEndpointsList() {
        // Returns a copy, so later changes to the selection do not alter the list.
        return new ArrayList<>(aclEndpointSelectorSet);
    }

    public ArrayList<ACLEndpoint> getSelectedEndpoints() {
        ArrayList<ACLEndpoint> endpointArrayList = new ArrayList<>();
        for (String aclEndpointId : aclEndpointSelectorSet) {
            // Ids the repository cannot resolve are skipped, so this list can be shorter than
            // getTotalSelected().
            ACLEndpoint aclEndpoint = AclEndpointRepo.get().getAclEndpointFromId(aclEndpointId);
            if (null != aclEndpoint) {
                endpointArrayList.add(aclEndpoint);
            }
        }
        return endpointArrayList;
    }


    @Bindable
    public int getTotalSelected() {
        return totalSelected;
    }

    public void setTotalSelected(int totalSelected) {
        this.totalSelected = totalSelected;
    }

    @Bindable
    public boolean isInSelectionMode() {
        return inSelectionMode;
    }

    public void setInSelectionMode(boolean inSelectionMode) {
        this.inSelectionMode = inSelectionMode;
    }
}
