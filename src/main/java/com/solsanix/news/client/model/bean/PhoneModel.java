package com.solsanix.news.client.model.bean;

/**
 * 设备信息，整体转成JSON上传
 */

public class PhoneModel {
    public String brand;
    public String device;
    public String model;
    public String product;
    public String board;
    public String hardware;
    public String market_name;
    public String manufacturer;
    public String cpu_hw;
    public String gpu_vendor;
    public String gpu_render;
    public String battery_capacity;
    public String cpu_info;
    private String sRearFacing;
    private String sFrontFacing;
    public String screenPixel;
    public String screenRefresh;

    public void setsRearFacing(String sRearFacing) {
        this.sRearFacing = sRearFacing;
    }

    public void setsFrontFacing(String sFrontFacing) {
        this.sFrontFacing = sFrontFacing;
    }
}
