package com.example.module_hp_ji_gong_shi.entity;

/**
 * One ledger entry of a book, a row of account_tong_ji_table: type 1 allowance, 2 deduction,
 * 3 other expense, dated year/month/day, with its amount in intVal1 and its name in textVal1.
 */
public class HpJgsZdTjEntity {

    private int id;
    private int zbId;
    private int type;
    private int year;
    private int month;
    private int day;
    private String textVal2;
    private Double intVal1;
    private String textVal1;

    public HpJgsZdTjEntity(int zbId, int type, int year, int month, int day, String textVal2, Double intVal1, String textVal1) {
        this.zbId = zbId;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.textVal2 = textVal2;
        this.intVal1 = intVal1;
        this.textVal1 = textVal1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZbId() {
        return zbId;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getTextVal2() {
        return textVal2;
    }

    public Double getIntVal1() {
        return intVal1;
    }

    public String getTextVal1() {
        return textVal1;
    }
}
