/*
 * Groups a section's icons, title, type and item list in private fields without accessors.
 */
package com.solsanix.news.client.model.bean;

import java.util.List;

public class TopBean {

    private String sectionIcon;
    private String sectionIconDark;
    private String sectionTitle;
    private String sectionType;
    private List<Object> sectionItem;
}
