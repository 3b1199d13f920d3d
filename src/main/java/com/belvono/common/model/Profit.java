/*
 * Holds income, outcome, profit, three lirun fields and real_name, all Strings with plain
 * accessors. profit is stored and never computed here from income and outcome, so the code that
 * fills it must keep the three consistent.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class Profit implements Serializable {
    /**
     * Amounts as text, so subtracting outcome from income needs both parsed first.
     */
    private String income;
    private String outcome;
    private String profit;
    private String lirunMath;
    private String lirunString;
    private String lirunTitle;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Public, so it can be read or written directly as well as through getReal_name and
     * setReal_name.
     */
    public String real_name;


    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLirunMath() {
        return lirunMath;
    }

    public void setLirunMath(String lirunMath) {
        this.lirunMath = lirunMath;
    }

    public String getLirunString() {
        return lirunString;
    }

    public void setLirunString(String lirunString) {
        this.lirunString = lirunString;
    }

    public String getLirunTitle() {
        return lirunTitle;
    }

    public void setLirunTitle(String lirunTitle) {
        this.lirunTitle = lirunTitle;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }


    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
