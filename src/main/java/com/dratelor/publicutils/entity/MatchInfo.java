/*
 * Holds a set of matching conditions: height and age ranges as min/max pairs, plus income, area
 * and a minimum education. Every value is kept as an uninterpreted string with plain getters and
 * setters.
 */
package com.dratelor.publicutils.entity;

public class MatchInfo {
    /**
     * Each bound is text; nothing here parses it or checks that a minimum is not above its
     * maximum, so callers must convert and validate.
     */
    public String minHeight;
    public String maxHeight;
    public String minAge;
    public String maxAge;
    public String income;
    public String area;
    public String minimumEducation;

    public String getArea() { return area; }

    public String getIncome() { return income; }

    public String getMaxAge() { return maxAge; }

    public String getMaxHeight() { return maxHeight; }

    public String getMinAge() { return minAge; }

    public String getMinHeight() { return minHeight; }

    public String getMinimumEducation() { return minimumEducation; }

    public void setArea(String area) { this.area = area; }

    public void setIncome(String income) { this.income = income; }

    public void setMaxAge(String maxAge) { this.maxAge = maxAge; }

    public void setMaxHeight(String maxHeight) { this.maxHeight = maxHeight; }

    public void setMinAge(String minAge) { this.minAge = minAge; }

    public void setMinHeight(String minHeight) { this.minHeight = minHeight; }

    public void setMinimumEducation(String minimumEducation) { this.minimumEducation = minimumEducation; }

    @Override
    public String toString() {
        // Lists fields alphabetically rather than in declaration order, so min and max values of
        // one range are not adjacent.
        return "MatchInfo{" +
                "area='" + area + '\'' +
                ", income='" + income + '\'' +
                ", maxAge='" + maxAge + '\'' +
                ", maxHeight='" + maxHeight + '\'' +
                ", minAge='" + minAge + '\'' +
                ", minHeight='" + minHeight + '\'' +
                ", minimumEducation='" + minimumEducation + '\'' +
                '}';
    }
}
