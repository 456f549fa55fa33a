/*
 * Basebean result holding a list of UserExtend entries.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class regionlistBean extends Basebean  {
    /**
     * Starts null; callers should check it before iterating when no list was set.
     */
    private List<UserExtend> regionlist;

    public List<UserExtend> getRegionlist() {
        return regionlist;
    }

    public void setRegionlist(List<UserExtend> regionlist) {
        this.regionlist = regionlist;
    }

    @Override
    public String toString() {
        // Prints the inherited isSucceed, msg and points before the list.
        return "regionlistBean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", regionlist=" + regionlist +
                '}';
    }
}
