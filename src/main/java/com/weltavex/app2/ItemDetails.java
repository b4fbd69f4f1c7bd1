package com.weltavex.app2;

/**
 * One row of a list: its title, text, id and, on the favourites screen, the key it is stored
 * under.
 */
public class ItemDetails {

	private String name;
	private String detail;
	private String id;
	private String subDetail;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getsubDetail() {
		return subDetail;
	}

	public void setsubDetail(String subDetail) {
		this.subDetail = subDetail;
	}
}
