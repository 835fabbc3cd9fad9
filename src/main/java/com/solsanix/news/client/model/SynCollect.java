/*
 * Stores one favorite (collect) action: the item id, its title and the int add_or_del. All three
 * are stored as given, with no validation.
 */
package com.solsanix.news.client.model;

//收藏行为 数据结构
public class SynCollect {
	private int id;//收藏ID
	private String title;//收藏标题
	private int add_or_del;

	public SynCollect() {
	}

	public SynCollect(int id, String title, int add_or_del) {
		this.id = id;
		this.title = title;
		this.add_or_del = add_or_del;
	}

	public int getAdd_or_del() {
		return add_or_del;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setAdd_or_del(int add_or_del) {
		this.add_or_del = add_or_del;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
