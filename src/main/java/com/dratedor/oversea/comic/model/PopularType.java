/*
 * Holds one home section's id, title, styleType and comics behind read-only getters.
 */
package com.dratedor.oversea.comic.model;

import java.util.List;

/**
 * One recommend section of the home page; styleType is the grid's column count.
 */
public class PopularType {
    private int id;
    /**
     * title and styleType keep these defaults when the source omits them; list has no default and
     * then reads null.
     */
    private String title = "";
    private int styleType = 2;
    private List<Recommend> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStyleType() {
        return styleType;
    }

    public List<Recommend> getList() {
        return list;
    }
}
