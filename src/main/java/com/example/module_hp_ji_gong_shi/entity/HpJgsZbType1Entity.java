/*
 * Plain holder with one twelve-argument constructor that sets every column except id, and a getter
 * for each column. id is the only field with a setter, so it is the only value that changes after
 * construction.
 */
package com.example.module_hp_ji_gong_shi.entity;

/**
 * One account book, a row of account_book_table. type is the book kind 1..5; the numeric slots
 * hold the wages, multipliers and overtime pays the kind uses, and textVal1 holds the JSON record
 * list of kinds 2, 3 and 5.
 */
public class HpJgsZbType1Entity {

    /**
     * The constructor never sets id, so it stays 0 until setId is called.
     */
    private int id;
    private int type;
    private String name;
    /**
     * The boxed Double slots may be null where a book kind does not use them. Unboxing such a
     * getter's result into a double throws a NullPointerException.
     */
    private Double yueWage;
    private Double shiWage;
    private Double typeNum1;
    private Double typeNum2;
    private Double typeNum3;
    private Double typeVal1;
    private Double typeVal2;
    private Double typeVal3;
    private String textVal1;
    private String textVal2;

    /**
     * The arguments are positional. Seven of them are Double and two are String, so swapping, for
     * example, typeNum1 and typeVal1 compiles but stores each value in the other column.
     */
    public HpJgsZbType1Entity(int type, String name, Double yueWage, Double shiWage, Double typeNum1, Double typeNum2, Double typeNum3,
                              Double typeVal1, Double typeVal2, Double typeVal3, String textVal1, String textVal2) {
        this.type = type;
        this.name = name;
        this.yueWage = yueWage;
        this.shiWage = shiWage;
        this.typeNum1 = typeNum1;
        this.typeNum2 = typeNum2;
        this.typeNum3 = typeNum3;
        this.typeVal1 = typeVal1;
        this.typeVal2 = typeVal2;
        this.typeVal3 = typeVal3;
        this.textVal1 = textVal1;
        this.textVal2 = textVal2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Double getYueWage() {
        return yueWage;
    }

    public Double getShiWage() {
        return shiWage;
    }

    public Double getTypeNum1() {
        return typeNum1;
    }

    public Double getTypeNum2() {
        return typeNum2;
    }

    public Double getTypeNum3() {
        return typeNum3;
    }

    public Double getTypeVal1() {
        return typeVal1;
    }

    public Double getTypeVal2() {
        return typeVal2;
    }

    public Double getTypeVal3() {
        return typeVal3;
    }

    public String getTextVal1() {
        return textVal1;
    }

    public String getTextVal2() {
        return textVal2;
    }
}
