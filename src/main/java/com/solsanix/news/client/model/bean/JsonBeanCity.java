/*
 * Forms a three-level name tree, this object's name over a list of CityBean, each holding a name
 * and a list of area strings, and supplies the top-level name as picker text.
 */
package com.solsanix.news.client.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBeanCity implements IPickerViewData {
    private String name;
    /**
     * Named city, while its accessors are getCityList and setCityList.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    @Override
    public String getPickerViewText() {
        // The picker shows only this name, not the nested lists.
        return this.name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

}
