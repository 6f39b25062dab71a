/*
 * Gathers the settings of one trigger definition: identifying strings, an optional BasicTrigger
 * and ComplexTrigger, a Property array, two int values, a cooldown flag and a mode string. Plain
 * setters store each value and getters return it unchanged, with no validation. toString renders
 * the whole graph and delegates to the nested objects' own toString.
 */
package com.calredor.access;

import java.util.Arrays;

public class CompositeTrigger {

    protected String code;
    protected String type;

    protected String name;

    /**
     * Null until set; toString checks for null before calling toString on this field and on
     * complexTrigger.
     */
    protected BasicTrigger basicTrigger;

    protected ComplexTrigger complexTrigger;

    /**
     * Kept by reference, so the getter returns the same array and a caller that edits it changes
     * this object's state.
     */
    protected Property[] properties;

    /**
     * An int primitive, so an unset value reads as 0 rather than null, and nothing rejects
     * negative values; the same holds for cooldownTimer.
     */
    protected int triggerDurationThreshold;

    protected int cooldownTimer;

    /**
     * Defaults to false, and its getter uses the is prefix instead of get.
     */
    protected boolean cooldown;

    protected String triggerMode;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setBasicTrigger(BasicTrigger basicTrigger) {
        this.basicTrigger = basicTrigger;
    }


    public BasicTrigger getBasicTrigger() {
        return basicTrigger;
    }

    public void setComplexTrigger(ComplexTrigger complexTrigger) {
        this.complexTrigger = complexTrigger;
    }

    public ComplexTrigger getComplexTrigger() {
        return complexTrigger;
    }

    public void setProperties(Property[] properties) {
        this.properties = properties;
    }

    public Property[] getProperties() {
        return properties;
    }

    public void setTriggerDurationThreshold(int triggerDurationThreshold) {
        this.triggerDurationThreshold = triggerDurationThreshold;
    }

    public int getTriggerDurationThreshold() {
        return triggerDurationThreshold;
    }

    public void setCooldownTimer(int cooldownTimer) {
        this.cooldownTimer = cooldownTimer;
    }

    public int getCooldownTimer() {
        return cooldownTimer;
    }

    public void setCooldown(boolean cooldown) {
        this.cooldown = cooldown;
    }

    public boolean isCooldown() {
        return cooldown;
    }

    public void setTriggerMode(String triggerMode) {
        this.triggerMode = triggerMode;
    }

    public String getTriggerMode() {
        return triggerMode;
    }

    @Override
    public String toString() {
        // A null nested trigger prints as 'null' in quotes, and the ints are quoted too, so a
        // cooldownTimer of 30 prints as cooldownTimer='30'; Arrays.toString prints a null
        // properties array as null without quotes.
        return "CompositeTrigger{" +
                "code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", basicTrigger=" + (basicTrigger == null ? "'null'" : basicTrigger.toString()) +
                ", complexTrigger=" + (complexTrigger == null ? "'null'" : complexTrigger.toString()) +
                ", properties=" + Arrays.toString(properties) +
                ", triggerDurationThreshold='" + triggerDurationThreshold + '\'' +
                ", cooldownTimer='" + cooldownTimer + '\'' +
                ", cooldown='" + (cooldown ? "true" : "false") + '\'' +
                ", triggerMode='" + triggerMode + '\'' +
                '}';
    }
}
