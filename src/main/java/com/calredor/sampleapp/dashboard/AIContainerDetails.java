/*
 * Holds an AI container's name, version and trigger list as an observable data-binding model, with
 * derived visibility flags and a newline-joined trigger string for the layout. Each setter ignores
 * empty input, so once a value is set it can only be replaced by another non-empty one. Each
 * setter raises change events for its own value and for every derived property that reads it. The
 * whole container stays GONE until the name or the version is non-empty, and the trigger rows stay
 * GONE until a non-empty array arrives.
 */
package com.calredor.sampleapp.dashboard;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.access.CompositeTrigger;

import java.util.Arrays;
import java.util.Comparator;

public class AIContainerDetails extends BaseObservable {

    private String name = "";
    private String versionNumber = "";
    private CompositeTrigger[] triggers;

    /**
     * Both strings start empty, so the container begins hidden and turns VISIBLE as soon as either
     * one is set.
     */
    @Bindable
    public int getAiContainerVisibility() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(versionNumber) ? View.GONE : View.VISIBLE;
    }


    @Bindable
    public int getNameVisibility() {
        return TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(final String name) {

        // The argument must be non-null because isEmpty is called on it, and an empty name is
        // dropped without any event, keeping the previous value.
        if (name.isEmpty()) {
            return;
        }

        this.name = name;

        // Data binding ids: name, nameVisibility, aiContainerVisibility
        notifyPropertyChanged(40);
        notifyPropertyChanged(41);
        notifyPropertyChanged(7);
    }

    @Bindable
    public int getVersionNumberVisibility() {
        return TextUtils.isEmpty(versionNumber) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(final String versionNumber) {
        if (versionNumber.isEmpty()) {
            return;
        }
        this.versionNumber = versionNumber;

        // Data binding ids: versionNumber, versionNumberVisibility, aiContainerVisibility
        notifyPropertyChanged(73);
        notifyPropertyChanged(74);
        notifyPropertyChanged(7);

    }

    @Bindable
    public int getTriggerVisibility() {
        // The triggers field is null until the first non-empty setTriggers call, and setTriggers
        // never stores an empty array.
        return triggers != null && triggers.length > 0 ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getTriggersList() {
        StringBuilder buffer = new StringBuilder();
        if (triggers != null && triggers.length > 0) {
            // Joins names in the stored sorted order with a newline only between entries, so for
            // example names Alpha and beta give "Alpha\nbeta". A null or empty array gives an
            // empty string.
            for (int i = 0, aArray = triggers.length; i < aArray; i++) {
                if (buffer.length() != 0) {
                    buffer.append("\n");
                }
                buffer.append(triggers[i].getName());
            }
        }
        return buffer.toString();
    }

    @Bindable
    public CompositeTrigger[] getTriggers() {
        return triggers;
    }

    public void setTriggers(final CompositeTrigger[] triggers) {

        // Skipping empty arrays keeps triggers either null or non-empty, which
        // getTriggerVisibility relies on. The array itself must be non-null.
        if (triggers.length == 0) {
            return;
        }

        // Sorts the caller's array in place by lower-cased name, so ordering ignores case: "beta",
        // "Alpha" becomes "Alpha", "beta". The caller sees the reordered array too.
        Arrays.sort(triggers, new Comparator<CompositeTrigger>() {
            @Override
            public int compare(CompositeTrigger scenario1, CompositeTrigger scenario2) {
                return scenario1.getName().toLowerCase().compareTo(scenario2.getName().toLowerCase());
            }
        });

        // Keeps a reference to the same array object that was just sorted, not a copy.
        this.triggers = triggers;
        // Data binding ids: triggers, triggersList, triggerVisibility
        notifyPropertyChanged(66);
        notifyPropertyChanged(67);
        notifyPropertyChanged(65);
    }

    @Override
    public String toString() {
        return "AIContainer{" +
                "name='" + name + '\'' +
                ", version='" + versionNumber + '\'' +
                ", triggers=" + triggers +
                '}';
    }
}
