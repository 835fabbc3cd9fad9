/*
 * Holds three lists of benchmark entries, stored under GeekBench4, GeekBench5 and GFXBench, and
 * can be written with Java serialization. Each of the three nested entry types carries the same
 * three fields, an int id, a name and an int bigid, with plain accessors. The outer class is
 * Serializable, so every nested entry type implements Serializable as well. Otherwise, serializing
 * a PhoneOption whose lists hold entries would fail with NotSerializableException.
 */
package com.solsanix.news.client.model.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneOption implements Serializable {

    /**
     * The lists stay null until they are set. The getters return the stored list itself, so a
     * caller that changes the returned list changes this object.
     */
    private List<GeekBench4Bean> GeekBench4;
    private List<GeekBench5Bean> GeekBench5;
    private List<GFXBenchBean> GFXBench;

    public List<GFXBenchBean> getGFXBench() {
        return GFXBench;
    }

    public void setGFXBench(List<GFXBenchBean> GFXBench) {
        this.GFXBench = GFXBench;
    }

    public List<GeekBench4Bean> getGeekBench4() {
        return GeekBench4;
    }

    public void setGeekBench4(List<GeekBench4Bean> GeekBench4) {
        this.GeekBench4 = GeekBench4;
    }

    public List<GeekBench5Bean> getGeekBench5() {
        return GeekBench5;
    }

    public void setGeekBench5(List<GeekBench5Bean> GeekBench5) {
        this.GeekBench5 = GeekBench5;
    }

    /**
     * The three nested types have identical fields but are separate classes, so an entry built for
     * one list cannot be placed in another list without conversion.
     */
    public static class GFXBenchBean implements Serializable {

        /**
         * If never set, the ints stay 0 and name stays null.
         */
        private int id;
        private String name;
        private int bigid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBigid() {
            return bigid;
        }

        public void setBigid(int bigid) {
            this.bigid = bigid;
        }
    }

    public static class GeekBench4Bean implements Serializable {

        private int id;
        private String name;
        private int bigid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBigid() {
            return bigid;
        }

        public void setBigid(int bigid) {
            this.bigid = bigid;
        }
    }

    public static class GeekBench5Bean implements Serializable {

        private int id;
        private String name;
        private int bigid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBigid() {
            return bigid;
        }

        public void setBigid(int bigid) {
            this.bigid = bigid;
        }
    }
}
