/*
 * Two order label layout constants, each tied to one printer model.
 */
package com.elbebex.datamodel.payments.layout;

public enum OrderLabelLayout
{
	BROTHER_QL_720NW,

	STAR_TSP700II
}
