/*
 * Serializable holder of two double values, BITCNY and USDT, each 0 until set.
 */
package com.valroto.one.config;

import java.io.Serializable;

public class CurrencyRateBean implements Serializable {

    private double BITCNY;
    private double USDT;

    public double getBITCNY() {
        return BITCNY;
    }

    public double getUSDT() {
        return USDT;
    }

    public void setBITCNY(double BITCNY) {
        this.BITCNY = BITCNY;
    }

    public void setUSDT(double USDT) {
        this.USDT = USDT;
    }
}
