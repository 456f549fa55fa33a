/*
 * Adds a source string and a time string to the shared BaseOtherInfoBean; both stay null until
 * set, and toString prints only these two fields.
 */
package com.selmero.FriendsCircle.beans;

import com.dratelor.publicutils.entity.Dynamic.BaseOtherInfoBean;

public class OtherInfoBean extends BaseOtherInfoBean {
    private String source;
    private String time;

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

	@Override
	public String toString() {
		return "OtherInfoBean{" +
				"source='" + source + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
