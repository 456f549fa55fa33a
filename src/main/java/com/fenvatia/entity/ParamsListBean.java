/*
 * Groups nine UserExtend lists, named area, blood, education, income, interest, marriage, star,
 * wantBaby and work, each stored as a public field behind a getter and a setter. Setters store the
 * caller's list reference rather than a copy, so later changes to that list are visible through
 * this bean. Getters hand the same reference back. toString prints every list in field order.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.UserExtend;

import java.util.List;

/**
 * Holds nine lists of UserExtend, each set and read on its own. Any of them is null when never set,
 * which differs from an empty list, so check before iterating.
 */
public class ParamsListBean {
    /**
     * These fields are public as well as wrapped by accessors, so code may assign them directly
     * and skip the setters. Either way the same reference is stored.
     */
    public List<UserExtend> areaList;
    public List<UserExtend> bloodList;
    public List<UserExtend> educationList;
    public List<UserExtend> incomeList;
    public List<UserExtend> interestList;
    public List<UserExtend> marriageList;
    public List<UserExtend> starList;
    public List<UserExtend> wantBabyList;
    public List<UserExtend> workList;


    /**
     * Returns the stored list itself, so removing items from the result changes this bean's
     * contents.
     */
    public List<UserExtend> getAreaList() {
        return areaList;
    }

    public List<UserExtend> getBloodList() {
        return bloodList;
    }

    public List<UserExtend> getEducationList() {
        return educationList;
    }

    public List<UserExtend> getIncomeList() {
        return incomeList;
    }

    public List<UserExtend> getInterestList() {
        return interestList;
    }

    public List<UserExtend> getMarriageList() {
        return marriageList;
    }

    public List<UserExtend> getStarList() {
        return starList;
    }

    public List<UserExtend> getWantBabyList() {
        return wantBabyList;
    }

    public List<UserExtend> getWorkList() {
        return workList;
    }

    public void setAreaList(List<UserExtend> areaList) {
        this.areaList = areaList;
    }

    public void setBloodList(List<UserExtend> bloodList) {
        this.bloodList = bloodList;
    }

    public void setEducationList(List<UserExtend> educationList) {
        this.educationList = educationList;
    }

    public void setIncomeList(List<UserExtend> incomeList) {
        this.incomeList = incomeList;
    }

    public void setInterestList(List<UserExtend> interestList) {
        this.interestList = interestList;
    }

    public void setMarriageList(List<UserExtend> marriageList) {
        this.marriageList = marriageList;
    }

    public void setStarList(List<UserExtend> starList) {
        this.starList = starList;
    }

    public void setWantBabyList(List<UserExtend> wantBabyList) {
        this.wantBabyList = wantBabyList;
    }

    public void setWorkList(List<UserExtend> workList) {
        this.workList = workList;
    }

    /**
     * Concatenation calls each list's own toString, so a null list prints as null and a non-null
     * list prints every element through that element's toString.
     */
    @Override
    public String toString() {
        return "ParamsListBean{" +
                "areaList=" + areaList +
                ", bloodList=" + bloodList +
                ", educationList=" + educationList +
                ", incomeList=" + incomeList +
                ", interestList=" + interestList +
                ", marriageList=" + marriageList +
                ", starList=" + starList +
                ", wantBabyList=" + wantBabyList +
                ", workList=" + workList +
                '}';
    }
}
