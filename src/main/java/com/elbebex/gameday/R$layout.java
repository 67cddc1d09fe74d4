/*
 * Maps layout resource names to compile-time int ids, all starting 0x7f04, which code passes to
 * calls such as setContentView or LayoutInflater.inflate to build a view tree from the named
 * layout. The class has no methods and no state. Here the entry numbers run from 0x0000 to 0x0056,
 * 87 layouts, rising by exactly one at each declaration in listing order. As with other constant
 * variables, javac copies each value into calling classes at compile time.
 */
package com.elbebex.gameday;

/** Application resource identifiers */
public final class R$layout
{
	/**
	 * First entry. 0x7f040000 is package 0x7f, type 0x04, entry 0. As a decimal int that is
	 * 2130706432 + 4·65536 = 2130968576.
	 */
	public static final int			lsi_action_bar_event				= 0x7f040000;

	public static final int			lsi_action_bar_logo					= 0x7f040001;

	public static final int			lsi_action_bar_team					= 0x7f040002;

	public static final int			lsi_activate_bluetooth				= 0x7f040003;

	public static final int			lsi_activity_add_team				= 0x7f040004;

	public static final int			lsi_activity_credit_card			= 0x7f040005;

	public static final int			lsi_activity_event					= 0x7f040006;

	public static final int			lsi_activity_group_admin			= 0x7f040007;

	public static final int			lsi_activity_products				= 0x7f040008;

	public static final int			lsi_activity_profile				= 0x7f040009;

	public static final int			lsi_activity_schedule				= 0x7f04000a;

	public static final int			lsi_activity_settings				= 0x7f04000b;

	public static final int			lsi_activity_team_events			= 0x7f04000c;

	public static final int			lsi_activity_teams					= 0x7f04000d;

	public static final int			lsi_activity_timeline				= 0x7f04000e;

	public static final int			lsi_address_dlg						= 0x7f04000f;

	public static final int			lsi_buy_tickets						= 0x7f040010;

	public static final int			lsi_cart_product_view				= 0x7f040011;

	/**
	 * Layout entry 0x12 = 18. It shares its name with view id R$id.lsi_concessions (0x7f0c007c),
	 * but the numbers are unrelated, so inflating with the view id does not load this layout.
	 */
	public static final int			lsi_concessions						= 0x7f040012;

	public static final int			lsi_contact_view					= 0x7f040013;

	public static final int			lsi_contacts_view					= 0x7f040014;

	public static final int			lsi_cvv_dlg							= 0x7f040015;

	public static final int			lsi_edit_group_dlg					= 0x7f040016;

	public static final int			lsi_event_summary					= 0x7f040017;

	public static final int			lsi_event_view						= 0x7f040018;

	public static final int			lsi_event_view2						= 0x7f040019;

	public static final int			lsi_followed_team_view				= 0x7f04001a;

	public static final int			lsi_group_count_view				= 0x7f04001b;

	public static final int			lsi_group_instructions				= 0x7f04001c;

	public static final int			lsi_group_member_admin_view			= 0x7f04001d;

	public static final int			lsi_group_rsvp_view					= 0x7f04001e;

	public static final int			lsi_group_summary_view				= 0x7f04001f;

	public static final int			lsi_group_summary_view2				= 0x7f040020;

	public static final int			lsi_group_tile_view					= 0x7f040021;

	public static final int			lsi_group_view						= 0x7f040022;

	public static final int			lsi_home_address_view				= 0x7f040023;

	public static final int			lsi_invite_dlg						= 0x7f040024;

	public static final int			lsi_invite_header_view				= 0x7f040025;

	public static final int			lsi_league_view						= 0x7f040026;

	public static final int			lsi_location_selection_dlg			= 0x7f040027;

	public static final int			lsi_map_dlg							= 0x7f040028;

	public static final int			lsi_meeting_location_view			= 0x7f040029;

	public static final int			lsi_modify_home_address_view		= 0x7f04002a;

	/**
	 * Entry 0x2b = 2·16 + 11 = 43 is the 44th declaration. This matches the one-per-line numbering
	 * that starts at entry 0 for lsi_action_bar_event.
	 */
	public static final int			lsi_modify_profile_confirmation_view	= 0x7f04002b;

	public static final int			lsi_modify_profile_view				= 0x7f04002c;

	public static final int			lsi_navigation_preview				= 0x7f04002d;

	public static final int			lsi_opponent_view					= 0x7f04002e;

	public static final int			lsi_order_feed						= 0x7f04002f;

	public static final int			lsi_order_feed_view					= 0x7f040030;

	public static final int			lsi_order_history					= 0x7f040031;

	public static final int			lsi_order_view						= 0x7f040032;

	public static final int			lsi_permissions_dlg					= 0x7f040033;

	public static final int			lsi_potential_site_details_view		= 0x7f040034;

	public static final int			lsi_potential_site_view				= 0x7f040035;

	public static final int			lsi_potential_sites_view			= 0x7f040036;

	public static final int			lsi_potential_team_view				= 0x7f040037;

	public static final int			lsi_privacy							= 0x7f040038;

	public static final int			lsi_product_size					= 0x7f040039;

	public static final int			lsi_product_view					= 0x7f04003a;

	public static final int			lsi_profile_confirmation_view		= 0x7f04003b;

	public static final int			lsi_profile_dlg						= 0x7f04003c;

	public static final int			lsi_profile_view					= 0x7f04003d;

	public static final int			lsi_quantity_spinner				= 0x7f04003e;

	public static final int			lsi_receipt							= 0x7f04003f;

	public static final int			lsi_rsvp_name_view					= 0x7f040040;

	public static final int			lsi_rsvp_reason_view				= 0x7f040041;

	public static final int			lsi_rsvp_view						= 0x7f040042;

	public static final int			lsi_schedule_event_view				= 0x7f040043;

	public static final int			lsi_seat_dlg						= 0x7f040044;

	public static final int			lsi_seat_selection_view				= 0x7f040045;

	public static final int			lsi_small_event_view				= 0x7f040046;

	public static final int			lsi_stadium_preview					= 0x7f040047;

	public static final int			lsi_start_group_view				= 0x7f040048;

	public static final int			lsi_tickets_preview					= 0x7f040049;

	public static final int			lsi_tickets_view					= 0x7f04004a;

	public static final int			lsi_tl_game_starts_view				= 0x7f04004b;

	public static final int			lsi_tl_group_view					= 0x7f04004c;

	public static final int			lsi_tl_leave_for_group_view			= 0x7f04004d;

	public static final int			lsi_tl_tickets_view					= 0x7f04004e;

	public static final int			lsi_tl_weather_view					= 0x7f04004f;

	public static final int			lsi_venue_choice_view				= 0x7f040050;

	public static final int			lsi_venue_view						= 0x7f040051;

	public static final int			lsi_weather_preview					= 0x7f040052;

	/**
	 * The four place_autocomplete_ layouts take entries 0x53 to 0x56 (83 to 86), after every lsi_
	 * layout, continuing the same one-per-declaration count.
	 */
	public static final int			place_autocomplete_fragment			= 0x7f040053;

	public static final int			place_autocomplete_item_powered_by_google	= 0x7f040054;

	public static final int			place_autocomplete_item_prediction	= 0x7f040055;

	/**
	 * Last and highest layout entry: 0x56 = 5·16 + 6 = 86, so there are 87 entries counting from
	 * 0. R$id has a view id of the same name, 0x7f0c014b, which is a different number.
	 */
	public static final int			place_autocomplete_progress			= 0x7f040056;

}
