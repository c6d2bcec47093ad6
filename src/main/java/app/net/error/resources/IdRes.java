/*
 * Holds int identifier constants, one public static final field per name, with no methods. Most
 * fields are compile-time constants set by literals. The five com_auth0_lock fields are blank
 * finals filled once in the static initializer. Because of that, they are read at run time when
 * the class initializes rather than being copied into the classes that use them.
 */
package app.net.error.resources;

/**
 * Declared final so this holder of constants cannot be subclassed; since no constructor is
 * declared, Java still gives it the implicit public one.
 */
public final class IdRes {
	/**
	 * Each field initialized with a literal is a constant variable, so javac copies its value into
	 * any class that reads it; changing a number here means recompiling those readers, or they
	 * keep using the old value.
	 */
	public static final int action_bar = 2131296367;
	public static final int action_bar_activity_content = 2131296368;
	public static final int action_bar_container = 2131296369;
	public static final int action_bar_root = 2131296370;
	public static final int action_bar_spinner = 2131296371;
	public static final int action_bar_subtitle = 2131296372;
	public static final int action_bar_title = 2131296373;
	public static final int action_container = 2131296374;
	public static final int action_context_bar = 2131296375;
	public static final int action_divider = 2131296376;
	public static final int action_image = 2131296379;
	public static final int action_menu_divider = 2131296381;
	public static final int action_menu_presenter = 2131296382;
	public static final int action_mode_bar = 2131296383;
	public static final int action_mode_bar_stub = 2131296384;
	public static final int action_mode_close_button = 2131296385;
	public static final int action_text = 2131296390;
	public static final int actions = 2131296392;
	public static final int activity_chooser_view_content = 2131296394;
	public static final int add = 2131296469;
	public static final int alertTitle = 2131296552;
	public static final int async = 2131296588;
	public static final int blocking = 2131296644;
	public static final int bottom = 2131296646;
	public static final int browser_actions_header_text = 2131296653;
	public static final int browser_actions_menu_item_icon = 2131296654;
	public static final int browser_actions_menu_item_text = 2131296655;
	public static final int browser_actions_menu_items = 2131296656;
	public static final int browser_actions_menu_view = 2131296657;
	public static final int buttonPanel = 2131296669;
	public static final int checkbox = 2131296745;
	public static final int chronometer = 2131296758;
	/**
	 * Lock views, assigned in the static block.
	 */
	public static final int com_auth0_lock_error_view;
	/**
	 * Like the field above, this is a blank final: it has no initializer, and the compiler rejects
	 * the class unless the static block assigns it exactly once.
	 */
	public static final int com_auth0_lock_progressbar;
	public static final int com_auth0_lock_retry;
	public static final int com_auth0_lock_text;
	public static final int com_auth0_lock_webview;
	/**
	 * Literal-initialized constants resume here; fields before and after the static block keep
	 * their declared literals no matter where the block sits, since constant variables are set
	 * before any initializer code runs.
	 */
	public static final int content = 2131296964;
	public static final int contentPanel = 2131296965;
	public static final int custom = 2131296979;
	public static final int customPanel = 2131296980;
	public static final int decor_content_parent = 2131296990;
	public static final int default_activity_button = 2131296992;
	public static final int edit_query = 2131297074;
	public static final int end = 2131297086;
	public static final int expand_activities_button = 2131297138;
	public static final int expanded_menu = 2131297139;
	public static final int forever = 2131297166;
	public static final int group_divider = 2131297209;
	public static final int home = 2131297279;
	public static final int icon = 2131297353;
	public static final int icon_group = 2131297356;
	public static final int image = 2131297361;
	public static final int info = 2131297403;
	public static final int italic = 2131297421;
	public static final int left = 2131297475;
	public static final int line1 = 2131297509;
	public static final int line3 = 2131297510;
	public static final int listMode = 2131297526;
	public static final int list_item = 2131297527;
	public static final int message = 2131297611;
	public static final int multiply = 2131297639;
	public static final int none = 2131297699;
	public static final int normal = 2131297700;
	public static final int notification_background = 2131297703;
	public static final int notification_main_column = 2131297704;
	public static final int notification_main_column_container = 2131297705;
	public static final int parentPanel = 2131297772;
	public static final int progress_circular = 2131297905;
	public static final int progress_horizontal = 2131297906;
	public static final int radio = 2131297920;
	public static final int right = 2131298002;
	public static final int right_icon = 2131298003;
	public static final int right_side = 2131298004;
	public static final int screen = 2131298036;
	public static final int scrollIndicatorDown = 2131298039;
	public static final int scrollIndicatorUp = 2131298040;
	public static final int scrollView = 2131298041;
	public static final int search_badge = 2131298048;
	public static final int search_bar = 2131298049;
	public static final int search_button = 2131298050;
	public static final int search_close_btn = 2131298051;
	public static final int search_edit_frame = 2131298052;
	public static final int search_go_btn = 2131298054;
	public static final int search_mag_icon = 2131298056;
	public static final int search_plate = 2131298057;
	public static final int search_src_text = 2131298058;
	public static final int search_voice_btn = 2131298059;
	public static final int select_dialog_listview = 2131298144;
	public static final int shortcut = 2131298173;
	public static final int spacer = 2131298223;
	public static final int split_action_bar = 2131298236;
	public static final int src_atop = 2131298239;
	public static final int src_in = 2131298240;
	public static final int src_over = 2131298241;
	public static final int start = 2131298246;
	public static final int submenuarrow = 2131298273;
	public static final int submit_area = 2131298280;

	static {
		// Values set here are not constant expressions, so unlike the literal fields they cannot
		// serve as switch case labels or annotation values.
		com_auth0_lock_error_view = 2131296904;
		com_auth0_lock_progressbar = 2131296935;
		com_auth0_lock_retry = 2131296938;
		com_auth0_lock_text = 2131296943;
		// Removing any of these five assignments, or assigning one twice, is a compile error,
		// since each blank final must be definitely assigned exactly once.
		com_auth0_lock_webview = 2131296945;
	}

	/**
	 * Declared after the static block yet still a compile-time constant, so its position in the
	 * file has no effect on when it gets its value.
	 */
	public static final int tabMode = 2131298292;
	public static final int tag_transition_group = 2131298312;
	public static final int tag_unhandled_key_event_manager = 2131298313;
	public static final int tag_unhandled_key_listeners = 2131298314;
	public static final int text = 2131298341;
	public static final int text2 = 2131298343;
	public static final int textSpacerNoButtons = 2131298346;
	public static final int textSpacerNoTitle = 2131298347;
	public static final int time = 2131298409;
	public static final int title = 2131298428;
	public static final int titleDividerNoCustom = 2131298429;
	public static final int title_template = 2131298431;
	public static final int top = 2131298436;
	public static final int topPanel = 2131298438;
	public static final int uniform = 2131298548;
	public static final int up = 2131298553;
	/**
	 * Last identifier constant; with no methods in the class, all use goes through these static
	 * fields.
	 */
	public static final int wrap_content = 2131298593;
}
