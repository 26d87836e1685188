/*
 * Describes one top-up package: its name, gold, bonus gold, price, currency and discount, each
 * kept as text exactly as received, with no parsing or checks.
 */
package com.jalvatro.payzh.model;

import java.io.Serializable;

/**
 * 一个充值包，支付界面以ArrayList接收
 */
public class TjPayDataItem implements Serializable {

	/**
	 * Fixed id, so items passed between screens still deserialize while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7127370361460316405L;

	private String name;
	private String gold;
	private String givegold;
	private String money;
	private String currency;
	private String discount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getGivegold() {
		return givegold;
	}

	public void setGivegold(String givegold) {
		this.givegold = givegold;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
