/*
 * Holds one country entry with an id, a name and a list of UserExtend regions. Appinitbean carries
 * a list of these, so regions nest one level below countries.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class Countrylist {
    private String id;
    private String name;
    private List<UserExtend> regionlist;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Same element type as Appinitbean's UserExtend lists.
     */
    public List<UserExtend> getRegionlist() {
        return regionlist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionlist(List<UserExtend> regionlist) {
        this.regionlist = regionlist;
    }

    @Override
    public String toString() {
        return "Countrylist{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", regionlist=" + regionlist +
                '}';
    }
}
