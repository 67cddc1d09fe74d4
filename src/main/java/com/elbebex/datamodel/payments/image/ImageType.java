package com.elbebex.datamodel.payments.image;

/**
 * Image kinds for products, categories, sites, organizations, teams, leagues and sponsors.
 */
public enum ImageType
{
	/**
	 * Small circular icon for a product
	 */
	PRODUCT_ICON,

	/**
	 * Square logo for a site
	 */
	SITE_LOGO,

	/**
	 * Optional background for a site
	 */
	SITE_BACKGROUND,

	/**
	 * Small circular logo for an organization
	 */
	ORG_LOGO,

	/**
	 * Optional background for an organization
	 */
	ORG_BACKGROUND,

	/**
	 * Site floor plan
	 */
	SITE_FLOORPLAN,

	/**
	 * Small circular icon for a product category
	 */
	PRODUCT_CATEGORY,

	/**
	 * Square logo for a team
	 */
	TEAM_LOGO,

	/**
	 * Optional background for a team
	 */
	TEAM_BANNER,

	/**
	 * Offline map for a site
	 */
	OFL_MAP,

	/**
	 * Banner for a site
	 */
	SITE_BANNER,

	/**
	 * Small circular logo for a league
	 */
	LEAGUE_LOGO,

	/**
	 * Optional background for a league
	 */
	LEAGUE_BACKGROUND,

	/**
	 * Image of the sponsor's location.
	 */
	SPONSOR_PIN,

	/**
	 * This lone terminator lets new constants go above it with a trailing comma, and this line
	 * stays unchanged.
	 */
	;
}
