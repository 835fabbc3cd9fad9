/*
 * Pairs a money string with a coin string and a selection flag; only the two strings come in
 * through the constructor, so isCheck starts false until setCheck runs.
 */
package com.solsanix.news.client.model.bean;

public class BeanMoneyData {

    int id;
    String money;
    /**
     * Read and written through getCoins and setCoins, not through accessors named after the field.
     */
    String gold;
    boolean isCheck;

    public BeanMoneyData(String money, String gold) {
        this.money = money;
        this.gold = gold;
    }

    public String getCoins() {
        return gold;
    }

    public String getMoney() {
        return money;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCoins(String coins) {
        this.gold = coins;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
