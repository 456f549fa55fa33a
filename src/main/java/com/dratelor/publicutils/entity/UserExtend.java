package com.dratelor.publicutils.entity;

/**
 * One id/name option of the init config (a region of a country, or an item of a profile list).
 */
public class UserExtend {
    /**
     * id is what answers carry (the country picker returns region ids). name is only for display.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
