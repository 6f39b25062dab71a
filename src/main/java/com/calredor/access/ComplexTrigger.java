/*
 * Carries an operator string and two numbered code and type string pairs, each set and read on its
 * own, and prints all five in toString; nothing here validates or combines them.
 */
package com.calredor.access;

public class ComplexTrigger {
    /**
     * Stored as given; nothing in this class checks the value or applies it to the two numbered
     * pairs.
     */
    protected String operator;

    /**
     * The fields ending in 1 and in 2 form two parallel slots, each with its own setter, so a
     * caller describing one slot has to set both its code and its type.
     */
    protected String triggerCode1;

    protected String triggerCode2;

    protected String triggerType1;

    protected String triggerType2;

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setTriggerCode1(String triggerCode1) {
        this.triggerCode1 = triggerCode1;
    }

    public String getTriggerCode1() {
        return triggerCode1;
    }

    public void setTriggerCode2(String triggerCode2) {
        this.triggerCode2 = triggerCode2;
    }

    public String getTriggerCode2() {
        return triggerCode2;
    }

    public void setTriggerType1(String triggerType1) {
        this.triggerType1 = triggerType1;
    }

    public String getTriggerType1() {
        return triggerType1;
    }

    public void setTriggerType2(String triggerType2) {
        this.triggerType2 = triggerType2;
    }

    public String getTriggerType2() {
        return triggerType2;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as the literal string null.
        return "ComplexTrigger{" +
                "operator='" + operator + '\'' +
                ", triggerCode1='" + triggerCode1 + '\'' +
                ", triggerCode2='" + triggerCode2 + '\'' +
                ", triggerType1='" + triggerType1 + '\'' +
                ", triggerType2='" + triggerType2 + '\'' +
                '}';
    }
}
