/*
 * An ObjectBox entity for one scored product entry: logo, company, product name, a double score, a
 * test tool id and name, and a platform string. top_id is the store key, while id is an ordinary
 * stored int.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ComputerGraphicscard {

    /**
     * A plain int column, not the box key; nothing here makes it unique.
     */
    private int id;
    private String logo;//图标
    private String companyname;//公司
    private String proname;//产品名称
    private double totalscore;//分数
    private int testtool;//测试工具id
    private String testplatform;//平台
    private String testtoolName;

    /**
     * The ObjectBox key: 0 marks a new object, and put assigns a fresh id and writes it back
     * through setTop_id, so later puts of the same object update that row.
     */
    @Id private long top_id;



    public String getCompanyname() {
        return companyname;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getProname() {
        return proname;
    }

    public String getTestplatform() {
        return testplatform;
    }

    public int getTesttool() {
        return testtool;
    }

    public String getTesttoolName() {
        return testtoolName;
    }

    public long getTop_id() {
        return top_id;
    }

    public double getTotalscore() {
        return totalscore;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setTestplatform(String testplatform) {
        this.testplatform = testplatform;
    }

    public void setTesttool(int testtool) {
        this.testtool = testtool;
    }

    public void setTesttoolName(String testtoolName) {
        this.testtoolName = testtoolName;
    }

    public void setTop_id(long top_id) {
        this.top_id = top_id;
    }

    public void setTotalscore(double totalscore) {
        this.totalscore = totalscore;
    }

}
