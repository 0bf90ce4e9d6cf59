package com.example.module_hp_ji_gong_shi.entity;

/**
 * One work-day record of a book of kind type: intVal1 hours (pieces for kind 5), intVal2 the rate,
 * intVal3 overtime hours (kind 4), textVal3 the item name and textVal4 the piece unit.
 */
public class HpJgsZdEntity {

    private int type;
    private Double intVal1;
    private Double intVal2;
    private Double intVal3;
    private String textVal3;
    private String textVal4;

    public HpJgsZdEntity(int type, Double intVal1, Double intVal2, Double intVal3, String textVal3, String textVal4) {
        this.type = type;
        this.intVal1 = intVal1;
        this.intVal2 = intVal2;
        this.intVal3 = intVal3;
        this.textVal3 = textVal3;
        this.textVal4 = textVal4;
    }

    public int getType() {
        return type;
    }

    public Double getIntVal1() {
        return intVal1;
    }

    public Double getIntVal2() {
        return intVal2;
    }

    public Double getIntVal3() {
        return intVal3;
    }

    public String getTextVal3() {
        return textVal3;
    }

    public String getTextVal4() {
        return textVal4;
    }
}
