/*
 * Holds int identifiers for strings as public static final fields, mostly literal compile-time
 * constants. One field, com_auth0_webauth_network_error, is a blank final set in the static
 * initializer, so it is read at run time and is not inlined into callers.
 */
package app.net.error.resources;

public final class StringRes {
	public static final int abc_action_bar_home_description = 2131820614;
	public static final int abc_action_bar_up_description = 2131820615;
	public static final int abc_action_menu_overflow_description = 2131820616;
	public static final int abc_action_mode_done = 2131820617;
	public static final int abc_activity_chooser_view_see_all = 2131820618;
	public static final int abc_activitychooserview_choose_application = 2131820619;
	public static final int abc_capital_off = 2131820620;
	public static final int abc_capital_on = 2131820621;
	public static final int abc_menu_alt_shortcut_label = 2131820622;
	public static final int abc_menu_ctrl_shortcut_label = 2131820623;
	public static final int abc_menu_delete_shortcut_label = 2131820624;
	public static final int abc_menu_enter_shortcut_label = 2131820625;
	public static final int abc_menu_function_shortcut_label = 2131820626;
	public static final int abc_menu_meta_shortcut_label = 2131820627;
	public static final int abc_menu_shift_shortcut_label = 2131820628;
	public static final int abc_menu_space_shortcut_label = 2131820629;
	public static final int abc_menu_sym_shortcut_label = 2131820630;
	public static final int abc_prepend_shortcut_label = 2131820631;
	public static final int abc_search_hint = 2131820632;
	public static final int abc_searchview_description_clear = 2131820633;
	public static final int abc_searchview_description_query = 2131820634;
	public static final int abc_searchview_description_search = 2131820635;
	public static final int abc_searchview_description_submit = 2131820636;
	public static final int abc_searchview_description_voice = 2131820637;
	public static final int abc_shareactionprovider_share_with = 2131820638;
	public static final int abc_shareactionprovider_share_with_application = 2131820639;
	public static final int abc_toolbar_collapse_description = 2131820640;

	/**
	 * Web auth error messages
	 */
	public static final int com_auth0_webauth_network_error;
	/**
	 * Unlike the network error field above, these web auth fields are literal constants and are
	 * copied into reading classes at compile time.
	 */
	public static final int com_auth0_webauth_permission_missing_description = 2131821056;
	public static final int com_auth0_webauth_permission_missing_title = 2131821057;
	public static final int com_auth0_webauth_webview_loading_retry = 2131821058;
	public static final int search_menu_title = 2131821717;
	public static final int status_bar_notification_info_overflow = 2131821823;

	static {
		// Not a constant expression, so it cannot appear as a switch case label, while the literal
		// fields beside it can.
		com_auth0_webauth_network_error = 2131821055;
	}
}
