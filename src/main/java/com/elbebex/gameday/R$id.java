/*
 * Holds view and id resource numbers as compile-time int constants, so code can name a view, for
 * example in findViewById or a switch case label, without repeating the raw value. Every value
 * here starts with 0x7f0c. In Android's packed id format 0xPPTTEEEE, that is package 0x7f, type
 * 0x0c, and an entry index in the low 16 bits. The class has no methods and no state. Other
 * classes read the fields directly, and javac copies each value into the reading class when that
 * class is compiled.
 */
package com.elbebex.gameday;

/** Application resource identifiers */
public final class R$id
{
	/**
	 * Lowest entry in this class. 0x7f0c0000 splits into package 0x7f, type 0x0c and entry 0x0000.
	 * As a signed int it is 127·2^24 + 12·2^16 = 2130706432 + 786432 = 2131492864. The top byte
	 * 0x7f is below 0x80, so every id here is a positive int and none can equal View.NO_ID (-1) or
	 * the invalid id 0.
	 */
	public static final int			adjust_height						= 0x7f0c0000;

	/**
	 * Fields are listed by name, not by value. adjust_width is entry 0x0001, but the next values
	 * up are none (0x0002), hybrid (0x0003) and normal (0x0004), which are declared far below.
	 * Lookups compare values only, so a field's place in this listing has no effect at run time.
	 */
	public static final int			adjust_width						= 0x7f0c0001;

	/**
	 * Entries 0x0000 through 0x000c all belong to names without the lsi_ prefix: auto is 0x000a,
	 * dark is 0x000b and light is 0x000c. The lsi_ names start at lsi_action_bar_container,
	 * 0x000d. bkgnd (0x0027) is the one unprefixed name above that range.
	 */
	public static final int			auto								= 0x7f0c000a;

	/**
	 * bkgnd (0x0027 = 39) and lsi_bkgnd (0x001b = 27) are separate ids. A view tagged with one is
	 * not found by a lookup that uses the other.
	 */
	public static final int			bkgnd								= 0x7f0c0027;

	public static final int			dark								= 0x7f0c000b;

	public static final int			hybrid								= 0x7f0c0003;

	public static final int			icon_only							= 0x7f0c0007;

	public static final int			light								= 0x7f0c000c;

	public static final int			lsi_ab_menu							= 0x7f0c0012;

	public static final int			lsi_ab_site_header					= 0x7f0c0016;

	public static final int			lsi_ab_teams_header					= 0x7f0c000f;

	/**
	 * Worked example of a higher entry. 0x7f0c010c has entry 0x010c = 256 + 12 = 268, and
	 * lsi_decline is 0x010b = 267. The two values differ, so both can be case labels in one switch
	 * over a clicked view's id; javac rejects a switch whose labels repeat a value.
	 */
	public static final int			lsi_accept							= 0x7f0c010c;

	/**
	 * Each field is static final and set from a constant expression, so it is a constant variable.
	 * javac writes the number itself into any class that uses it, whether as a case label or a
	 * findViewById argument. Editing a value here therefore changes nothing in callers that were
	 * already compiled until they are rebuilt.
	 */
	public static final int			lsi_action_bar						= 0x7f0c001a;

	public static final int			lsi_action_bar_container			= 0x7f0c000d;

	public static final int			lsi_actions							= 0x7f0c0028;

	public static final int			lsi_active_view						= 0x7f0c0077;

	public static final int			lsi_add								= 0x7f0c002a;

	public static final int			lsi_add_group						= 0x7f0c0076;

	public static final int			lsi_add_meetup						= 0x7f0c00bc;

	public static final int			lsi_add_meetup_lbl					= 0x7f0c00bd;

	public static final int			lsi_add_phone						= 0x7f0c0029;

	public static final int			lsi_add_teams						= 0x7f0c0072;

	public static final int			lsi_address							= 0x7f0c00c6;

	public static final int			lsi_address1						= 0x7f0c005e;

	public static final int			lsi_address2						= 0x7f0c005f;

	public static final int			lsi_all_upcoming_games				= 0x7f0c0062;

	public static final int			lsi_all_upcoming_games_lbl			= 0x7f0c0061;

	public static final int			lsi_availability					= 0x7f0c013e;

	public static final int			lsi_back							= 0x7f0c000e;

	public static final int			lsi_banner							= 0x7f0c006c;

	public static final int			lsi_bar								= 0x7f0c00be;

	public static final int			lsi_bkgnd							= 0x7f0c001b;

	/**
	 * lsi_going (0x00b8), lsi_going_yes (0x00c8), lsi_going_lbl (0x0122) and lsi_btn_going
	 * (0x0128) are four separate numbers. A handler that switches on one of them will not match
	 * views tagged with the others.
	 */
	public static final int			lsi_btn_going						= 0x7f0c0128;

	public static final int			lsi_btn_not_going					= 0x7f0c0127;

	/**
	 * Activity.findViewById returns null when no view in the current hierarchy carries the id
	 * given. If the shown layout lacks a view with this id, the caller gets null at the lookup
	 * rather than an exception.
	 */
	public static final int			lsi_calendar						= 0x7f0c009e;

	public static final int			lsi_calls							= 0x7f0c00fb;

	public static final int			lsi_calls_details					= 0x7f0c00fc;

	public static final int			lsi_cancel							= 0x7f0c00c1;

	public static final int			lsi_cart_products					= 0x7f0c0020;

	public static final int			lsi_change_meeting					= 0x7f0c00ca;

	public static final int			lsi_change_members					= 0x7f0c00c5;

	public static final int			lsi_change_notifications			= 0x7f0c00cc;

	public static final int			lsi_change_rsvp						= 0x7f0c00cb;

	public static final int			lsi_chat							= 0x7f0c002d;

	public static final int			lsi_chat_description				= 0x7f0c00a2;

	public static final int			lsi_checkout						= 0x7f0c0036;

	public static final int			lsi_clear							= 0x7f0c001e;

	public static final int			lsi_clear_filter					= 0x7f0c002b;

	public static final int			lsi_clock							= 0x7f0c0126;

	public static final int			lsi_close							= 0x7f0c011b;

	public static final int			lsi_comments						= 0x7f0c0053;

	public static final int			lsi_complete_check					= 0x7f0c004d;

	public static final int			lsi_complete_lbl					= 0x7f0c004e;

	/**
	 * The same name also appears in R$layout as 0x7f040012 (entry 18), while here it is 0x7f0c007c
	 * (entry 124). The type byte differs, 0x0c here and 0x04 there, so the two fields are
	 * unrelated numbers and passing this one where a layout id is expected does not name that
	 * layout.
	 */
	public static final int			lsi_concessions						= 0x7f0c007c;

	public static final int			lsi_confirm_restriction				= 0x7f0c0030;

	public static final int			lsi_confirmation_lbl				= 0x7f0c00e1;

	public static final int			lsi_confirmation_number				= 0x7f0c00e2;

	public static final int			lsi_confirmed_icon					= 0x7f0c00e4;

	public static final int			lsi_confirmed_lbl					= 0x7f0c00e5;

	public static final int			lsi_contacts						= 0x7f0c0081;

	public static final int			lsi_content							= 0x7f0c006d;

	public static final int			lsi_content_frame					= 0x7f0c00b9;

	public static final int			lsi_contents						= 0x7f0c00d3;

	public static final int			lsi_continue						= 0x7f0c0088;

	public static final int			lsi_conversation					= 0x7f0c0055;

	public static final int			lsi_conversation_container			= 0x7f0c0056;

	public static final int			lsi_conversation_header				= 0x7f0c0057;

	public static final int			lsi_count							= 0x7f0c00a0;

	public static final int			lsi_currency						= 0x7f0c0137;

	public static final int			lsi_custom_site						= 0x7f0c00db;

	public static final int			lsi_cvv								= 0x7f0c0087;

	public static final int			lsi_cvv_lbl							= 0x7f0c0086;

	public static final int			lsi_date							= 0x7f0c00f4;

	public static final int			lsi_decline							= 0x7f0c010b;

	public static final int			lsi_delivered_lbl					= 0x7f0c004f;

	public static final int			lsi_description						= 0x7f0c0079;

	public static final int			lsi_distance						= 0x7f0c0104;

	public static final int			lsi_done							= 0x7f0c0054;

	public static final int			lsi_email							= 0x7f0c011d;

	public static final int			lsi_email_copy						= 0x7f0c011a;

	public static final int			lsi_email_prompt					= 0x7f0c011c;

	public static final int			lsi_event_actions					= 0x7f0c008f;

	public static final int			lsi_event_date						= 0x7f0c0011;

	public static final int			lsi_event_header					= 0x7f0c008a;

	public static final int			lsi_event_site						= 0x7f0c008e;

	public static final int			lsi_event_site_lbl					= 0x7f0c00da;

	public static final int			lsi_event_time						= 0x7f0c0093;

	public static final int			lsi_events							= 0x7f0c0065;

	public static final int			lsi_events_list						= 0x7f0c0069;

	public static final int			lsi_experiences						= 0x7f0c007e;

	public static final int			lsi_files							= 0x7f0c00f9;

	public static final int			lsi_files_details					= 0x7f0c00fa;

	public static final int			lsi_film							= 0x7f0c0090;

	public static final int			lsi_filter							= 0x7f0c001d;

	public static final int			lsi_filter_group					= 0x7f0c001c;

	public static final int			lsi_finish							= 0x7f0c00df;

	/**
	 * lsi_first_name is entry 0x00e7 = 231 and lsi_last_name is 0x00e8 = 232. Each value is an
	 * independent literal, so adjacent numbers imply nothing about related or adjacent views, and
	 * stepping from one id to the next by adding 1 has no meaning.
	 */
	public static final int			lsi_first_name						= 0x7f0c00e7;

	public static final int			lsi_food_and_drinks					= 0x7f0c007d;

	public static final int			lsi_forward_icon					= 0x7f0c0095;

	public static final int			lsi_from_lbl						= 0x7f0c013d;

	public static final int			lsi_game_starts						= 0x7f0c013c;

	public static final int			lsi_get_tickets						= 0x7f0c013b;

	public static final int			lsi_going							= 0x7f0c00b8;

	public static final int			lsi_going_lbl						= 0x7f0c0122;

	public static final int			lsi_going_no						= 0x7f0c00c9;

	public static final int			lsi_going_prompt					= 0x7f0c00c7;

	public static final int			lsi_going_state						= 0x7f0c00b7;

	public static final int			lsi_going_yes						= 0x7f0c00c8;

	public static final int			lsi_gps								= 0x7f0c00fd;

	public static final int			lsi_gps_details						= 0x7f0c00fe;

	public static final int			lsi_gratuity						= 0x7f0c0035;

	public static final int			lsi_group_count						= 0x7f0c00ac;

	public static final int			lsi_group_summary					= 0x7f0c0097;

	public static final int			lsi_groups_tab_description			= 0x7f0c00a1;

	public static final int			lsi_header							= 0x7f0c0089;

	public static final int			lsi_help							= 0x7f0c004a;

	public static final int			lsi_home							= 0x7f0c005d;

	public static final int			lsi_home_lbl						= 0x7f0c00ce;

	public static final int			lsi_home_site						= 0x7f0c0107;

	public static final int			lsi_hours							= 0x7f0c00ec;

	public static final int			lsi_hours_lbl						= 0x7f0c00ed;

	public static final int			lsi_how_to							= 0x7f0c0070;

	public static final int			lsi_html							= 0x7f0c0119;

	public static final int			lsi_instructions					= 0x7f0c006e;

	public static final int			lsi_invite							= 0x7f0c0080;

	public static final int			lsi_invite_cnt						= 0x7f0c00dc;

	public static final int			lsi_invited							= 0x7f0c0082;

	public static final int			lsi_invited_by						= 0x7f0c0121;

	public static final int			lsi_invited_by_lbl					= 0x7f0c0120;

	public static final int			lsi_invited_count					= 0x7f0c0083;

	public static final int			lsi_invited_lbl						= 0x7f0c0084;

	public static final int			lsi_invites_lbl						= 0x7f0c00dd;

	public static final int			lsi_last_name						= 0x7f0c00e8;

	public static final int			lsi_leader							= 0x7f0c00b2;

	public static final int			lsi_league							= 0x7f0c0017;

	public static final int			lsi_league_name						= 0x7f0c00d4;

	public static final int			lsi_leave_by						= 0x7f0c00b5;

	public static final int			lsi_leave_by_group					= 0x7f0c00b3;

	public static final int			lsi_leave_by_lbl					= 0x7f0c00b4;

	public static final int			lsi_location						= 0x7f0c0103;

	public static final int			lsi_location_selection				= 0x7f0c00d6;

	public static final int			lsi_locations						= 0x7f0c00d8;

	public static final int			lsi_main							= 0x7f0c0019;

	public static final int			lsi_map								= 0x7f0c0043;

	public static final int			lsi_map_instructions				= 0x7f0c00de;

	public static final int			lsi_maximize						= 0x7f0c00b6;

	public static final int			lsi_meet_at							= 0x7f0c00c0;

	public static final int			lsi_meet_at_icon					= 0x7f0c00bb;

	public static final int			lsi_meeting_time					= 0x7f0c00ae;

	public static final int			lsi_meeting_time_container			= 0x7f0c00bf;

	public static final int			lsi_meeting_time_lbl				= 0x7f0c00ad;

	public static final int			lsi_meetup							= 0x7f0c00a3;

	public static final int			lsi_meetup_description				= 0x7f0c00a4;

	public static final int			lsi_members							= 0x7f0c002c;

	public static final int			lsi_menu							= 0x7f0c0031;

	public static final int			lsi_message							= 0x7f0c0059;

	public static final int			lsi_message_entry					= 0x7f0c00ba;

	public static final int			lsi_messages						= 0x7f0c0058;

	public static final int			lsi_minutes							= 0x7f0c00ee;

	public static final int			lsi_minutes_lbl						= 0x7f0c00ef;

	public static final int			lsi_mobile							= 0x7f0c00ea;

	public static final int			lsi_mobile_lbl						= 0x7f0c00e9;

	public static final int			lsi_mute							= 0x7f0c00a7;

	public static final int			lsi_my_lbl							= 0x7f0c0116;

	public static final int			lsi_name							= 0x7f0c003b;

	public static final int			lsi_name_lbl						= 0x7f0c00e6;

	public static final int			lsi_navigation						= 0x7f0c00ab;

	public static final int			lsi_navigation_icon					= 0x7f0c00eb;

	public static final int			lsi_next							= 0x7f0c0085;

	public static final int			lsi_next_event						= 0x7f0c009f;

	public static final int			lsi_no_events						= 0x7f0c006a;

	public static final int			lsi_no_events_lbl					= 0x7f0c006b;

	public static final int			lsi_no_products						= 0x7f0c0033;

	public static final int			lsi_not_going						= 0x7f0c00c3;

	public static final int			lsi_not_going_lbl					= 0x7f0c0123;

	public static final int			lsi_not_responded					= 0x7f0c00c4;

	public static final int			lsi_notification_count				= 0x7f0c00b1;

	public static final int			lsi_notifications					= 0x7f0c0060;

	public static final int			lsi_ok								= 0x7f0c00ff;

	public static final int			lsi_one_time_lbl					= 0x7f0c00cf;

	public static final int			lsi_opponent						= 0x7f0c008d;

	public static final int			lsi_opponent_city					= 0x7f0c00f1;

	public static final int			lsi_opponent_details				= 0x7f0c0092;

	public static final int			lsi_opponent_name					= 0x7f0c00f2;

	public static final int			lsi_order_complete					= 0x7f0c004c;

	public static final int			lsi_order_details					= 0x7f0c003f;

	/**
	 * Highest entry in this class: 0x014f = 256 + 64 + 15 = 335. A view id of the same name exists
	 * in R$layout as 0x7f040031, a layout id, so the two cannot stand in for each other.
	 */
	public static final int			lsi_order_history					= 0x7f0c014f;

	public static final int			lsi_order_number					= 0x7f0c0048;

	public static final int			lsi_order_number_lbl				= 0x7f0c0047;

	public static final int			lsi_order_progress					= 0x7f0c0046;

	public static final int			lsi_order_status					= 0x7f0c00f6;

	public static final int			lsi_orders_list						= 0x7f0c00f3;

	public static final int			lsi_pay_with_cc						= 0x7f0c0025;

	public static final int			lsi_pay_with_existing_cc			= 0x7f0c0026;

	public static final int			lsi_pending							= 0x7f0c0125;

	public static final int			lsi_pending_lbl						= 0x7f0c0124;

	public static final int			lsi_permissions						= 0x7f0c00f7;

	public static final int			lsi_permissions_header				= 0x7f0c00f8;

	public static final int			lsi_person							= 0x7f0c005b;

	public static final int			lsi_phone							= 0x7f0c005c;

	public static final int			lsi_pick							= 0x7f0c0105;

	public static final int			lsi_pickup							= 0x7f0c0040;

	public static final int			lsi_pickup_at						= 0x7f0c0042;

	public static final int			lsi_pickup_at_lbl					= 0x7f0c0041;

	public static final int			lsi_pickup_spacer					= 0x7f0c0044;

	public static final int			lsi_pickup_status					= 0x7f0c0045;

	public static final int			lsi_plan							= 0x7f0c0144;

	public static final int			lsi_policy							= 0x7f0c010a;

	public static final int			lsi_precipitation					= 0x7f0c0142;

	public static final int			lsi_price							= 0x7f0c007b;

	public static final int			lsi_price_range						= 0x7f0c0139;

	/**
	 * lsi_privacy is view entry 0x0067 = 103 here. The layout of the same name in R$layout is
	 * entry 0x38 = 56 under type 0x04.
	 */
	public static final int			lsi_privacy							= 0x7f0c0067;

	public static final int			lsi_privacy_details					= 0x7f0c0068;

	public static final int			lsi_privacy_lbl						= 0x7f0c0066;

	public static final int			lsi_privacy_title					= 0x7f0c0108;

	public static final int			lsi_product_image					= 0x7f0c0111;

	public static final int			lsi_product_layout					= 0x7f0c0110;

	public static final int			lsi_product_name					= 0x7f0c0112;

	public static final int			lsi_product_price					= 0x7f0c0114;

	public static final int			lsi_product_size					= 0x7f0c010d;

	public static final int			lsi_product_sizes					= 0x7f0c0115;

	public static final int			lsi_products_list					= 0x7f0c0032;

	public static final int			lsi_profile							= 0x7f0c014e;

	public static final int			lsi_profile_lbl						= 0x7f0c0117;

	public static final int			lsi_prompt							= 0x7f0c0109;

	public static final int			lsi_purchase_message				= 0x7f0c004b;

	public static final int			lsi_quantity						= 0x7f0c007a;

	public static final int			lsi_quantity_spinner				= 0x7f0c010f;

	public static final int			lsi_rating							= 0x7f0c0101;

	public static final int			lsi_rating_lbl						= 0x7f0c0102;

	public static final int			lsi_reason_lbl						= 0x7f0c0118;

	public static final int			lsi_receipt							= 0x7f0c0049;

	public static final int			lsi_recipient						= 0x7f0c001f;

	public static final int			lsi_remove							= 0x7f0c00a8;

	public static final int			lsi_resend							= 0x7f0c00e3;

	public static final int			lsi_restriction_error				= 0x7f0c0037;

	public static final int			lsi_restriction_error_lbl			= 0x7f0c0038;

	public static final int			lsi_restriction_lbl					= 0x7f0c002f;

	public static final int			lsi_restriction_warning				= 0x7f0c003d;

	public static final int			lsi_row								= 0x7f0c012e;

	public static final int			lsi_row_group						= 0x7f0c012d;

	public static final int			lsi_row_lbl							= 0x7f0c012f;

	public static final int			lsi_row_padding						= 0x7f0c012c;

	public static final int			lsi_rsvp							= 0x7f0c00aa;

	public static final int			lsi_rsvp_groups						= 0x7f0c0098;

	public static final int			lsi_save							= 0x7f0c00c2;

	public static final int			lsi_seat							= 0x7f0c0132;

	public static final int			lsi_seat_continue					= 0x7f0c003e;

	public static final int			lsi_seat_group						= 0x7f0c0131;

	public static final int			lsi_seat_lbl						= 0x7f0c0133;

	public static final int			lsi_seat_padding					= 0x7f0c0130;

	/**
	 * lsi_seat_selection (0x0039 = 57) and lsi_seat_selection_view (0x003a = 58) are distinct view
	 * ids. R$layout also has lsi_seat_selection_view, as 0x7f040045; that is a layout number, not
	 * either of these.
	 */
	public static final int			lsi_seat_selection					= 0x7f0c0039;

	public static final int			lsi_seat_selection_view				= 0x7f0c003a;

	public static final int			lsi_section							= 0x7f0c012a;

	public static final int			lsi_section_lbl						= 0x7f0c012b;

	public static final int			lsi_select_location					= 0x7f0c0129;

	public static final int			lsi_select_location_header			= 0x7f0c00d7;

	public static final int			lsi_selected_upcoming_games			= 0x7f0c0064;

	public static final int			lsi_selected_upcoming_games_lbl		= 0x7f0c0063;

	public static final int			lsi_send							= 0x7f0c005a;

	public static final int			lsi_set_your_address_lbl			= 0x7f0c00d0;

	public static final int			lsi_shader							= 0x7f0c00d2;

	public static final int			lsi_simplify						= 0x7f0c00a5;

	public static final int			lsi_simplify_description			= 0x7f0c00a6;

	public static final int			lsi_single_size						= 0x7f0c0113;

	public static final int			lsi_site							= 0x7f0c0018;

	public static final int			lsi_site_name						= 0x7f0c0094;

	public static final int			lsi_site_restriction				= 0x7f0c002e;

	public static final int			lsi_sites							= 0x7f0c0106;

	public static final int			lsi_size_price						= 0x7f0c010e;

	public static final int			lsi_special_instructions			= 0x7f0c003c;

	public static final int			lsi_stadium_preview					= 0x7f0c0145;

	public static final int			lsi_start							= 0x7f0c009a;

	public static final int			lsi_start_a_gameday					= 0x7f0c0099;

	public static final int			lsi_start_by_adding_teams			= 0x7f0c0071;

	public static final int			lsi_start_details					= 0x7f0c009b;

	public static final int			lsi_start_gameday_description		= 0x7f0c0073;

	public static final int			lsi_start_order						= 0x7f0c007f;

	public static final int			lsi_status_lbl						= 0x7f0c00e0;

	public static final int			lsi_stripe_lbl						= 0x7f0c0023;

	public static final int			lsi_stripe_logo						= 0x7f0c0024;

	public static final int			lsi_stripe_processor				= 0x7f0c0022;

	public static final int			lsi_survey							= 0x7f0c0050;

	public static final int			lsi_survey_prompt_lbl				= 0x7f0c0051;

	public static final int			lsi_survey_rating					= 0x7f0c0052;

	public static final int			lsi_tab_container					= 0x7f0c0074;

	public static final int			lsi_tabs							= 0x7f0c0075;

	public static final int			lsi_team							= 0x7f0c008c;

	public static final int			lsi_team_city						= 0x7f0c009d;

	public static final int			lsi_team_count						= 0x7f0c00d5;

	public static final int			lsi_team_header						= 0x7f0c009c;

	public static final int			lsi_team_logo						= 0x7f0c0014;

	public static final int			lsi_team_name						= 0x7f0c0015;

	public static final int			lsi_teams							= 0x7f0c0010;

	public static final int			lsi_teams_header					= 0x7f0c008b;

	public static final int			lsi_teams_lbl						= 0x7f0c0134;

	public static final int			lsi_teams_tab_description			= 0x7f0c006f;

	public static final int			lsi_temperature						= 0x7f0c0140;

	public static final int			lsi_ticket_count					= 0x7f0c013a;

	public static final int			lsi_ticket_icon						= 0x7f0c0136;

	public static final int			lsi_tickets							= 0x7f0c0078;

	public static final int			lsi_tickets_lbl						= 0x7f0c0138;

	public static final int			lsi_time							= 0x7f0c00f5;

	public static final int			lsi_time_and_place					= 0x7f0c0091;

	public static final int			lsi_title_logo						= 0x7f0c0013;

	public static final int			lsi_total							= 0x7f0c0021;

	public static final int			lsi_total_lbl						= 0x7f0c0034;

	public static final int			lsi_unit								= 0x7f0c0141;

	public static final int			lsi_url								= 0x7f0c0100;

	public static final int			lsi_venue							= 0x7f0c00af;

	public static final int			lsi_venue_choice					= 0x7f0c0096;

	public static final int			lsi_venue_icon						= 0x7f0c00b0;

	public static final int			lsi_venue_logo						= 0x7f0c00d9;

	public static final int			lsi_venue_view						= 0x7f0c00a9;

	public static final int			lsi_vs								= 0x7f0c00f0;

	public static final int			lsi_watch_at						= 0x7f0c0143;

	public static final int			lsi_watching_at_lbl					= 0x7f0c00cd;

	public static final int			lsi_weather							= 0x7f0c0135;

	public static final int			lsi_weather_icon					= 0x7f0c013f;

	public static final int			lsi_why								= 0x7f0c011f;

	public static final int			lsi_why_lbl							= 0x7f0c011e;

	public static final int			lsi_zip_code						= 0x7f0c00d1;

	public static final int			none								= 0x7f0c0002;

	public static final int			normal								= 0x7f0c0004;

	/**
	 * The eight place_autocomplete_ names hold the consecutive entries 0x0146 to 0x014d (326 to
	 * 333), in an order that differs from the listing. search_button is 0x0146, search_input is
	 * 0x0147, clear_button is 0x0148 and separator is 0x0149. They share the one 0x0c numbering
	 * with the lsi_ ids, so no two of them collide with an app id.
	 */
	public static final int			place_autocomplete_clear_button		= 0x7f0c0148;

	public static final int			place_autocomplete_powered_by_google	= 0x7f0c014a;

	public static final int			place_autocomplete_prediction_primary_text	= 0x7f0c014c;

	public static final int			place_autocomplete_prediction_secondary_text	= 0x7f0c014d;

	/**
	 * View id 0x7f0c014b (entry 331). R$layout's place_autocomplete_progress is 0x7f040056, a
	 * different number under a different type byte.
	 */
	public static final int			place_autocomplete_progress			= 0x7f0c014b;

	public static final int			place_autocomplete_search_button	= 0x7f0c0146;

	public static final int			place_autocomplete_search_input		= 0x7f0c0147;

	public static final int			place_autocomplete_separator		= 0x7f0c0149;

	public static final int			satellite							= 0x7f0c0005;

	public static final int			standard							= 0x7f0c0008;

	public static final int			terrain								= 0x7f0c0006;

	/**
	 * wide ends the listing although its value, 0x0009, is among the smallest. Each value is
	 * written as a literal rather than computed from position, so adding or reordering fields
	 * leaves existing ids unchanged unless their literals are edited.
	 */
	public static final int			wide								= 0x7f0c0009;

}
