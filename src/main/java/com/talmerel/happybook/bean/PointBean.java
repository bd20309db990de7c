/*
 * Holds one shop good with its id, its name and its price in points, all filled by setters.
 */
package com.talmerel.happybook.bean;

/**
 * A good of the points shop and its price in points.
 */
public class PointBean {
    private String id;
    private String name;
    /**
     * The price is an int here, while PointRecordBean keeps its point amounts as strings.
     */
    private int sale_integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSale_integral() {
        return sale_integral;
    }

    public void setSale_integral(int sale_integral) {
        this.sale_integral = sale_integral;
    }
}
