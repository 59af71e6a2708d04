/*
 * Plain mutable record; until set, name is null and both ints are 0.
 */
package com.seltatia.projectx.xb;

/**
 * A gift that Unity lists in the gift popup. nPricesType 0 is paid in money, 1 in gold, any other
 * type in gifts.
 */
public class GiftInfo {
	public String name;
	public int nPrices;
	public int nPricesType;
}
