/*
 * Holds one reported value with its unit, stored as a float, an int or a string. isSet records
 * which of the three setters ran last, so a reader knows which getter holds the meaningful value.
 */
package com.calredor.access;

public class ValueUnit {
    protected float floatval;
    protected int intval;
    protected String strval;
    protected String unit;
    /**
     * This stays null until a setter runs. Each setter overwrites only its own value field, so
     * after setIntval and then setStrval, getIntval still returns the old int.
     */
    protected ValueUnitType isSet = null;

    public ValueUnit(){
        unit = "";
    }

    public float getFloatval() {
        return floatval;
    }

    public void setFloatval(float val, String unit) {
        floatval = val;
        isSet = ValueUnitType.REPORT_POST_FLOATVAL;
        this.unit = unit;
    }

    public int getIntval() {
        return intval;
    }

    public void setIntval(int val, String unit) {
        intval = val;
        isSet = ValueUnitType.REPORT_POST_INTVAL;
        this.unit = unit;
    }

    public String getStrval() {
        return strval;
    }

    public void setStrval(String val, String unit) {
        strval = val;
        isSet = ValueUnitType.REPORT_POST_STRINGVAL;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public ValueUnitType getIsSet() {
        return isSet;
    }

    @Override
    public String toString() {
        return "ValueUnit{floatval='"+floatval+"', "+
                "intval='"+intval+"', "+
                "strval='"+strval+"', "+
                "unit='"+unit+"', "+
                "isSet='"+isSet+"'}";
    }
}
