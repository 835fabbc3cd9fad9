/*
 * Serializable holder of a reply's username, content and ausername, set together by the
 * constructor and changeable through setters.
 */
package com.solsanix.news.client.model.bean;

import java.io.Serializable;

public class ReplyBean implements Serializable {
  private String username;

  private String content;

  private String ausername;

  /**
   * Stores the three strings as given, without checks.
   */
  public ReplyBean(String username,String content,String ausername){
    this.username=username;
    this.content=content;
    this.ausername=ausername;
  }

  public String getAusername() {
    return ausername;
  }

  public String getContent() {
    return content;
  }

  public String getUsername() {
    return username;
  }

  public void setAusername(String ausername) {
    this.ausername = ausername;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
