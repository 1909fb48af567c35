/*
 * Holds two public integer totals for a user, both defaulting to zero.
 */
package com.personal.baseutils.model;

public class HomeUserInfo {

	public int contributionTotal;//贡献值
	public int scoreTotal;//龙豆
}
