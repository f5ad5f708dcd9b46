package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

// Resource id constants for ids, drawables and dimensions.
public final class TrimResources {

  public static final class Ids {
    @IdRes public static final int air_back = 2131427870;

    @IdRes public static final int air_bottom_layout = 2131427472;

    @IdRes public static final int air_duration_selector_end_time = 2131427558;

    @IdRes public static final int air_duration_selector_end_timeline_border = 2131427732;

    @IdRes public static final int air_duration_selector_end_timeline_border_mask = 2131427733;

    @IdRes public static final int air_duration_selector_end_timeline_container = 2131427473;

    @IdRes public static final int air_duration_selector_end_timeline_handle = 2131427794;

    @IdRes public static final int air_duration_selector_end_timeline_thumbs = 2131427674;

    @IdRes public static final int air_duration_selector_end_timeline_timestamp = 2131427734;

    @IdRes public static final int air_duration_selector_start_time = 2131427503;

    @IdRes public static final int air_duration_selector_start_timeline_border = 2131427795;

    @IdRes public static final int air_duration_selector_start_timeline_border_mask = 2131427796;

    @IdRes public static final int air_duration_selector_start_timeline_container = 2131427675;

    @IdRes public static final int air_duration_selector_start_timeline_handle = 2131427871;

    @IdRes public static final int air_duration_selector_start_timeline_thumbs = 2131427362;

    @IdRes public static final int air_duration_selector_start_timeline_timestamp = 2131427735;

    @IdRes public static final int air_duration_selector_timeline_border_mask_merged = 2131427872;

    @IdRes public static final int air_duration_selector_timeline_kursor = 2131427873;

    @IdRes public static final int air_edit_media = 2131427797;

    @IdRes public static final int air_icon = 2131427874;

    @IdRes public static final int air_music_layout = 2131427798;

    @IdRes public static final int air_navigation_next_wrapper = 2131427474;

    @IdRes public static final int air_next = 2131427618;

    @IdRes public static final int air_thumbnail_image = 2131427736;

    @IdRes public static final int air_thumbnail_image_before = 2131427737;

    @IdRes public static final int air_thumbnail_image_next = 2131427875;

    @IdRes public static final int air_trim_area = 2131427799;

    @IdRes public static final int air_trim_progress = 2131427350;

    @IdRes public static final int air_trim_progress_text = 2131427391;
  }

  /**
   * Drawable ids, used with getDrawable, setImageResource or setBackgroundResource. Each constant
   * stands alone, and one must not be computed from another by an offset, because related names do
   * not have neighbouring values. For example, v_ic_round is 2131230749 while v_ic_round_effect is
   * 2131230767, 18 apart. The same holds for suffixed variants such as _s, _green, _purple and
   * _pressed.
   */
  public static final class Drawables {
    @DrawableRes public static final int air_close_cross_black = 2131230951;

    @DrawableRes public static final int air_close_cross_black_link = 2131230952;

    @DrawableRes public static final int air_progress_drawable = 2131230867;

    @DrawableRes public static final int air_ripple_white = 2131230784;

    @DrawableRes public static final int design_snackbar_background = 2131230953;

    @DrawableRes public static final int ic_arrow = 2131230954;

    @DrawableRes public static final int ic_mtrl_checked_circle = 2131230955;

    @DrawableRes public static final int ic_round_arrow_back_24px = 2131230956;

    @DrawableRes public static final int ic_round_cancel_24px = 2131230957;

    @DrawableRes public static final int ic_round_close_24px = 2131230958;

    @DrawableRes public static final int lower_handler_heading = 2131230868;

    @DrawableRes public static final int app_logo = 2131230959;

    @DrawableRes public static final int app_logo_1024 = 2131230960;

    @DrawableRes public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230785;

    @DrawableRes public static final int mtrl_dialog_background = 2131230961;

    @DrawableRes public static final int mtrl_popupmenu_background = 2131230962;

    @DrawableRes public static final int mtrl_popupmenu_background_dark = 2131230896;

    @DrawableRes public static final int mtrl_tabs_default_indicator = 2131230963;

    @DrawableRes public static final int navigation_empty_icon = 2131230897;

    @DrawableRes public static final int progress_bar = 2131230898;

    @DrawableRes public static final int splash = 2131230806;

    @DrawableRes public static final int s_bubble_corner = 2131230899;

    @DrawableRes public static final int s_btn_close = 2131230869;

    @DrawableRes public static final int s_close_button_green = 2131230900;

    @DrawableRes public static final int s_flip_frame = 2131230901;

    @DrawableRes public static final int s_flip_view = 2131230964;

    @DrawableRes public static final int s_landing_btn = 2131230902;

    @DrawableRes public static final int s_landing_btn_pressed = 2131230903;

    @DrawableRes public static final int t_background = 2131230786;

    @DrawableRes public static final int t_btn_add_music = 2131230755;

    @DrawableRes public static final int t_btn_add_music_selected = 2131230756;

    @DrawableRes public static final int t_btn_back = 2131230807;

    @DrawableRes public static final int t_btn_back_purple = 2131230870;

    @DrawableRes public static final int t_btn_back_shape = 2131230808;

    @DrawableRes public static final int t_btn_change = 2131230743;

    @DrawableRes public static final int t_btn_edit_selected = 2131230835;

    @DrawableRes public static final int t_btn_landing = 2131230726;

    @DrawableRes public static final int t_btn_landing_purple = 2131230727;

    @DrawableRes public static final int t_btn_landing_shape = 2131230728;

    @DrawableRes public static final int t_btn_landing_shapeless = 2131230731;

    @DrawableRes public static final int t_btn_landing_shapeless_purple = 2131230732;

    @DrawableRes public static final int t_btn_next = 2131230809;

    @DrawableRes public static final int t_btn_next_shape = 2131230810;

    @DrawableRes public static final int t_btn_replace = 2131230757;

    @DrawableRes public static final int t_btn_replace_double = 2131230758;

    @DrawableRes public static final int t_btn_reset = 2131230733;

    @DrawableRes public static final int t_btn_reset_purple = 2131230734;

    @DrawableRes public static final int t_btn_save = 2131230721;

    @DrawableRes public static final int t_btn_save_purple = 2131230722;

    @DrawableRes public static final int t_btn_save_shape = 2131230735;

    @DrawableRes public static final int t_btn_save_shapeless = 2131230736;

    @DrawableRes public static final int t_btn_start = 2131230723;

    @DrawableRes public static final int t_btn_start_shape = 2131230724;

    @DrawableRes public static final int t_btn_txt_style = 2131230787;

    @DrawableRes public static final int t_button = 2131230737;

    @DrawableRes public static final int t_close = 2131230759;

    @DrawableRes public static final int t_close_shape = 2131230811;

    @DrawableRes public static final int t_close_shape_green = 2131230788;

    @DrawableRes public static final int t_done_shape = 2131230812;

    @DrawableRes public static final int t_done_shape_green = 2131230760;

    @DrawableRes public static final int t_ic_mtrl_chip_close_circle = 2131230729;

    @DrawableRes public static final int t_image_button = 2131230904;

    @DrawableRes public static final int t_image_button_green = 2131230965;

    @DrawableRes public static final int t_overlay_badge = 2131230730;

    @DrawableRes public static final int t_seek_bar_black_line = 2131230871;

    @DrawableRes public static final int t_seek_bar_line = 2131230836;

    @DrawableRes public static final int t_shape_caption_bg = 2131230905;

    @DrawableRes public static final int t_shape_caption_bg_green_round = 2131230906;

    @DrawableRes public static final int t_shape_label_bg_green_round = 2131230837;

    @DrawableRes public static final int t_shape_step_bg_green_round = 2131230838;

    @DrawableRes public static final int t_shape_step_dot_green = 2131230839;

    @DrawableRes public static final int t_shadow_purple = 2131230744;

    @DrawableRes public static final int t_static_shapeless_seek_thumb_item = 2131230872;

    @DrawableRes public static final int t_transparent_button = 2131230936;

    @DrawableRes public static final int t_transparent_button_green = 2131230966;

    @DrawableRes public static final int t_txt_style_loading_item = 2131230789;

    @DrawableRes public static final int timestamp_red_indicator_background = 2131230828;

    @DrawableRes public static final int timestamp_seekbar_thumb_drawable = 2131230827;

    @DrawableRes public static final int tooltip_frame_dark = 2131230873;

    @DrawableRes public static final int tooltip_frame_light = 2131230937;

    @DrawableRes public static final int upper_handler_heading = 2131230745;

    @DrawableRes public static final int v_bg_ads_topbar = 2131230769;

    @DrawableRes public static final int v_btn_center_border = 2131230770;

    @DrawableRes public static final int v_btn_center_border_white = 2131230874;

    @DrawableRes public static final int v_btn_center_delete_red = 2131230875;

    @DrawableRes public static final int v_btn_center_delete_red_small = 2131230938;

    @DrawableRes public static final int v_btn_tick_green = 2131230876;

    @DrawableRes public static final int v_chart_bg = 2131230939;

    @DrawableRes public static final int v_chart_bg_green = 2131230967;

    @DrawableRes public static final int v_chart_thumb = 2131230840;

    @DrawableRes public static final int v_chart_thumb_small = 2131230877;

    @DrawableRes public static final int v_chart_thumb_small_green = 2131230907;

    @DrawableRes public static final int v_cross_i = 2131230738;

    @DrawableRes public static final int v_custom_item_bg = 2131230746;

    @DrawableRes public static final int v_custom_item_bg_pressed = 2131230908;

    @DrawableRes public static final int v_custom_item_bg_pressed_purple = 2131230878;

    @DrawableRes public static final int v_dark_screen = 2131230761;

    @DrawableRes public static final int v_default_music_cover = 2131230790;

    @DrawableRes public static final int v_exp_bg = 2131230909;

    @DrawableRes public static final int v_hidden_subtitle_background = 2131230879;

    @DrawableRes public static final int v_ic_arrow = 2131230813;

    @DrawableRes public static final int v_ic_arrow_blue = 2131230910;

    @DrawableRes public static final int v_ic_arrow_white = 2131230911;

    @DrawableRes public static final int v_ic_arrow_white_small = 2131230880;

    @DrawableRes public static final int v_ic_back_cross_black = 2131230791;

    @DrawableRes public static final int v_ic_back_cross_black_s = 2131230792;

    @DrawableRes public static final int v_ic_back_cross_bottom_black = 2131230725;

    @DrawableRes public static final int v_ic_back_cross_top_black = 2131230771;

    @DrawableRes public static final int v_ic_back_cross_top_white = 2131230762;

    @DrawableRes public static final int v_ic_back_cross_top_white_new = 2131230772;

    @DrawableRes public static final int v_ic_back_icon_green = 2131230814;

    @DrawableRes public static final int v_ic_back_if_top_white = 2131230763;

    @DrawableRes public static final int v_ic_back_s = 2131230793;

    @DrawableRes public static final int v_ic_black_background = 2131230881;

    @DrawableRes public static final int v_ic_black_background_green = 2131230912;

    @DrawableRes public static final int v_ic_check_black = 2131230739;

    @DrawableRes public static final int v_ic_check_black_border = 2131230740;

    @DrawableRes public static final int v_ic_check_white_small = 2131230764;

    @DrawableRes public static final int v_ic_cross_black = 2131230773;

    @DrawableRes public static final int v_ic_cross_enable = 2131230841;

    @DrawableRes public static final int v_ic_cross_i = 2131230765;

    @DrawableRes public static final int v_ic_cross_icon_green = 2131230842;

    @DrawableRes public static final int v_ic_cross_icon_purple = 2131230843;

    @DrawableRes public static final int v_ic_default_thumbnail = 2131230882;

    @DrawableRes public static final int v_ic_default_thumbnail_green = 2131230913;

    @DrawableRes public static final int v_ic_delete_music_black = 2131230794;

    @DrawableRes public static final int v_ic_delete_music_black_s = 2131230795;

    @DrawableRes public static final int v_ic_down_black = 2131230815;

    @DrawableRes public static final int v_ic_down_black_s = 2131230914;

    @DrawableRes public static final int v_ic_down_icon_purple = 2131230774;

    @DrawableRes public static final int v_ic_effect_loop = 2131230844;

    @DrawableRes public static final int v_ic_effect_music_white = 2131230915;

    @DrawableRes public static final int v_ic_filter_bg = 2131230883;

    @DrawableRes public static final int v_ic_filter_loop_bg = 2131230845;

    @DrawableRes public static final int v_ic_horse_black = 2131230846;

    @DrawableRes public static final int v_ic_left_black = 2131230816;

    @DrawableRes public static final int v_ic_left_black_s = 2131230916;

    @DrawableRes public static final int v_ic_left_icon_purple = 2131230775;

    @DrawableRes public static final int v_ic_loading_black = 2131230776;

    @DrawableRes public static final int v_ic_menu_black = 2131230817;

    @DrawableRes public static final int v_ic_menu_black_s = 2131230818;

    @DrawableRes public static final int v_ic_menu_icon_purple = 2131230819;

    @DrawableRes public static final int v_ic_music_progress = 2131230847;

    @DrawableRes public static final int v_ic_music_small_black_border = 2131230766;

    @DrawableRes public static final int v_ic_music_stroke = 2131230820;

    @DrawableRes public static final int v_ic_music_white_new = 2131230848;

    @DrawableRes public static final int v_ic_music_white_new_s = 2131230821;

    @DrawableRes public static final int v_ic_music_white_small = 2131230849;

    @DrawableRes public static final int v_ic_musical_note_white = 2131230884;

    @DrawableRes public static final int v_ic_next_icon_green = 2131230822;

    @DrawableRes public static final int v_ic_note = 2131230796;

    @DrawableRes public static final int v_ic_note_blue = 2131230777;

    @DrawableRes public static final int v_ic_photo_green = 2131230823;

    @DrawableRes public static final int v_ic_photo_white = 2131230885;

    @DrawableRes public static final int v_ic_photo_white_big = 2131230886;

    @DrawableRes public static final int v_ic_photo_white_small = 2131230917;

    @DrawableRes public static final int v_ic_photo_white_small_green = 2131230918;

    @DrawableRes public static final int v_ic_play_effect = 2131230919;

    @DrawableRes public static final int v_ic_play_filter = 2131230920;

    @DrawableRes public static final int v_ic_play_large_green = 2131230747;

    @DrawableRes public static final int v_ic_play_large_purple = 2131230778;

    @DrawableRes public static final int v_ic_play_large_purple_s = 2131230887;

    @DrawableRes public static final int v_ic_play_novoice_large_purple = 2131230779;

    @DrawableRes public static final int v_ic_play_small_white = 2131230921;

    @DrawableRes public static final int v_ic_play_small_white_purple = 2131230780;

    @DrawableRes public static final int v_ic_play_small_white_purple_new = 2131230922;

    @DrawableRes public static final int v_ic_publicize_split_line = 2131230923;

    @DrawableRes public static final int v_ic_right_black = 2131230824;

    @DrawableRes public static final int v_ic_right_black_s = 2131230924;

    @DrawableRes public static final int v_ic_right_new_black = 2131230925;

    @DrawableRes public static final int v_ic_right_new_black_s = 2131230926;

    @DrawableRes public static final int v_ic_right_new_icon_purple = 2131230781;

    @DrawableRes public static final int v_ic_right_new_icon_purple_s = 2131230797;

    @DrawableRes public static final int v_ic_right_new_small = 2131230748;

    @DrawableRes public static final int v_ic_right_new_small_green = 2131230888;

    @DrawableRes public static final int v_ic_right_new_small_purple = 2131230850;

    @DrawableRes public static final int v_ic_right_small_purple = 2131230798;

    @DrawableRes public static final int v_ic_round = 2131230749;

    @DrawableRes public static final int v_ic_round_effect = 2131230767;

    @DrawableRes public static final int v_ic_round_small = 2131230782;

    @DrawableRes public static final int v_ic_round_small_purple = 2131230851;

    @DrawableRes public static final int v_ic_running_black = 2131230799;

    @DrawableRes public static final int v_ic_running_green = 2131230800;

    @DrawableRes public static final int v_ic_seek_thumb_green = 2131230825;

    @DrawableRes public static final int v_ic_speed_debug = 2131230927;

    @DrawableRes public static final int v_ic_stroke_black = 2131230750;

    @DrawableRes public static final int v_ic_subtitle_style_align_center_green = 2131230768;

    @DrawableRes public static final int v_ic_subtitle_style_align_center_purple = 2131230852;

    @DrawableRes public static final int v_ic_subtitle_style_align_left_green = 2131230801;

    @DrawableRes public static final int v_ic_subtitle_style_align_left_purple = 2131230826;

    @DrawableRes public static final int v_ic_subtitle_style_align_right_icon_green = 2131230928;

    @DrawableRes public static final int v_ic_subtitle_style_bg_color_icon_green = 2131230929;

    @DrawableRes public static final int v_ic_subtitle_style_color_icon_green = 2131230930;

    @DrawableRes public static final int v_ic_subtitle_style_size_icon_green = 2131230931;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg = 2131230751;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_pressed = 2131230853;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_purple = 2131230854;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_purple_pressed = 2131230855;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_purple_small = 2131230889;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_small_green = 2131230932;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_icon_green = 2131230933;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_pressed_background_icon_green = 2131230934;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_pressed_icon_green = 2131230935;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_text_color_icon_green = 2131230856;

    @DrawableRes public static final int v_ic_sure_black = 2131230857;

    @DrawableRes public static final int v_ic_sure_black_s = 2131230940;

    @DrawableRes public static final int v_ic_text_align_left = 2131230890;

    @DrawableRes public static final int v_ic_text_background = 2131230941;

    @DrawableRes public static final int v_ic_text_background_purple = 2131230858;

    @DrawableRes public static final int v_ic_text_background_with_shadow = 2131230942;

    @DrawableRes public static final int v_ic_text_background_with_shadow_disable = 2131230943;

    @DrawableRes public static final int v_ic_text_background_with_shadow_disable_purple = 2131230859;

    @DrawableRes public static final int v_ic_text_function_ok_green = 2131230944;

    @DrawableRes public static final int v_ic_texteditor_text_background_with_shadow = 2131230802;

    @DrawableRes public static final int v_ic_thumb_effect = 2131230860;

    @DrawableRes public static final int v_ic_thumb_music = 2131230861;

    @DrawableRes public static final int v_ic_time_black = 2131230945;

    @DrawableRes public static final int v_ic_title_icon_location = 2131230862;

    @DrawableRes public static final int v_ic_title_icon_shape = 2131230829;

    @DrawableRes public static final int v_ic_up_black = 2131230741;

    @DrawableRes public static final int v_ic_up_black_s = 2131230803;

    @DrawableRes public static final int v_ic_up_icon_purple = 2131230752;

    @DrawableRes public static final int v_ic_up_icon_purple_s = 2131230830;

    @DrawableRes public static final int v_ic_up_red = 2131230804;

    @DrawableRes public static final int v_ic_up_red_s = 2131230946;

    @DrawableRes public static final int v_ic_video_trim_handler_heading = 2131230753;

    @DrawableRes public static final int v_ic_voice_icon_green = 2131230831;

    @DrawableRes public static final int v_ic_voice_icon_purple = 2131230832;

    @DrawableRes public static final int v_ic_voice_small_green = 2131230805;

    @DrawableRes public static final int v_ic_voice_small_green_s = 2131230947;

    @DrawableRes public static final int v_ic_voice_small_white = 2131230833;

    @DrawableRes public static final int v_ic_warning_white = 2131230891;

    @DrawableRes public static final int v_icon_timeline_thumb_dark = 2131230863;

    @DrawableRes public static final int v_icon_timeline_thumb_transparent = 2131230948;

    @DrawableRes public static final int v_landing_shape_button = 2131230892;

    @DrawableRes public static final int v_landing_shapeless_button = 2131230893;

    @DrawableRes public static final int v_landing_shapeless_button_green = 2131230949;

    @DrawableRes public static final int v_landing_shapeless_mask = 2131230834;

    @DrawableRes public static final int v_loading_black = 2131230894;

    @DrawableRes public static final int v_loading_without_shadow_background = 2131230864;

    @DrawableRes public static final int v_loading_without_shadow_background_green = 2131230950;

    @DrawableRes public static final int v_load_more_green = 2131230865;

    @DrawableRes public static final int v_load_on_top = 2131230895;

    @DrawableRes public static final int v_mask = 2131230754;

    @DrawableRes public static final int v_multi_media_placeholder = 2131230866;

    @DrawableRes public static final int v_overlay_stamp = 2131230742;

    @DrawableRes public static final int v_progress = 2131230783;
  }

  /**
   * Dimension ids, read through getDimension, getDimensionPixelSize or getDimensionPixelOffset,
   * which convert the stored size to pixels for the current display. The constant is the id, not a
   * size. Using it directly as a pixel count would give a number above two billion, and adding
   * even a small offset to it risks passing Integer.MAX_VALUE (2147483647) and wrapping negative.
   */
  public static final class Dimen {
    @DimenRes public static final int air_default_progressbar_height = 2131165594;

    @DimenRes public static final int air_default_progressbar_width = 2131165595;

    @DimenRes public static final int air_duration_selector_height = 2131165532;

    @DimenRes public static final int air_duration_selector_left_width = 2131165415;

    @DimenRes public static final int air_duration_selector_left_width_with_padding = 2131165533;

    @DimenRes public static final int air_duration_selector_right_width = 2131165416;

    @DimenRes public static final int air_duration_selector_right_width_with_padding = 2131165534;

    @DimenRes public static final int air_editorfragment_bottom_bar_height = 2131165535;

    @DimenRes public static final int air_navigation_button_back_size = 2131165331;

    @DimenRes public static final int air_navigation_toolbar_button_icon_size = 2131165248;

    @DimenRes public static final int air_thumbnail_height = 2131165656;

    @DimenRes public static final int air_thumbnail_width = 2131165657;

    @DimenRes public static final int air_time_indicator_height = 2131165658;

    @DimenRes public static final int air_timeline_extend_end_padding = 2131165417;

    @DimenRes public static final int air_timeline_highlight_circle_size = 2131165659;

    @DimenRes public static final int air_timeline_thumbs_horizontal_padding = 2131165418;

    @DimenRes public static final int air_timeline_thumbs_item_height = 2131165475;

    @DimenRes public static final int air_timeline_thumbs_item_scale = 2131165660;

    @DimenRes public static final int air_timeline_thumbs_item_width = 2131165419;

    @DimenRes public static final int air_timeline_thumbs_margin = 2131165420;

    @DimenRes public static final int air_timestamp_max_drawable = 2131165536;

    @DimenRes public static final int air_timestamp_plus_drawable = 2131165421;

    @DimenRes public static final int air_timestamp_seekbar_height = 2131165661;

    @DimenRes public static final int air_timestamp_seekbar_selector_height = 2131165422;

    @DimenRes public static final int air_timestamp_seekbar_selector_padding = 2131165332;

    @DimenRes public static final int air_timestamp_seekbar_selector_width = 2131165423;

    @DimenRes public static final int air_timestamp_thumb_width = 2131165424;

    @DimenRes public static final int air_trim_progress_text_size = 2131165476;

    @DimenRes public static final int air_trim_progress_view_size = 2131165249;

    @DimenRes public static final int air_trim_progress_view_stroke_width = 2131165425;

    @DimenRes public static final int air_trim_progress_width_and_height_size = 2131165426;

    @DimenRes public static final int air_trim_seekbar_height = 2131165662;

    @DimenRes public static final int air_trim_thumbnail_image_height = 2131165360;

    @DimenRes public static final int air_trim_thumbnail_image_width = 2131165537;

    @DimenRes public static final int air_trim_timeline_cursor_size = 2131165427;

    @DimenRes public static final int air_trim_view_height = 2131165361;

    @DimenRes public static final int air_trim_view_indicator_height = 2131165538;

    @DimenRes public static final int air_trim_view_indicator_previewer_height = 2131165477;

    @DimenRes public static final int air_trim_view_indicator_previewer_margin_left = 2131165478;

    @DimenRes public static final int air_trimmer_controls_play_button_size = 2131165362;

    @DimenRes public static final int air_trimmer_controls_text_size = 2131165270;

    @DimenRes public static final int air_trimmer_controls_time_margin = 2131165363;

    @DimenRes public static final int air_trimmer_controls_time_text_size = 2131165663;

    @DimenRes public static final int air_trimmer_cursor_draw_place = 2131165539;

    @DimenRes public static final int air_trimmer_toolbar_margin = 2131165333;

    @DimenRes public static final int air_trimmer_toolbar_subtitle_margin = 2131165479;

    @DimenRes public static final int air_trimmer_toolbar_subtitle_text_size = 2131165540;

    @DimenRes public static final int air_trimmer_toolbar_text_size = 2131165480;

    @DimenRes public static final int button_height = 2131165596;

    @DimenRes public static final int button_padding_horizontal = 2131165364;

    @DimenRes public static final int button_padding_vertical = 2131165365;

    @DimenRes public static final int button_text_size = 2131165597;

    @DimenRes public static final int cursor_size = 2131165428;

    @DimenRes public static final int debug_text_view_text_size = 2131165664;

    @DimenRes public static final int edit_padding = 2131165665;

    @DimenRes public static final int edit_text_size = 2131165598;

    @DimenRes public static final int indicator_height = 2131165541;

    @DimenRes public static final int indicator_margin_left = 2131165542;

    @DimenRes public static final int indicator_text_size = 2131165543;

    @DimenRes public static final int progress_view_size = 2131165544;

    @DimenRes public static final int progress_view_stroke_width = 2131165366;

    @DimenRes public static final int progress_width_and_height_size = 2131165367;

    @DimenRes public static final int s_close_button_height = 2131165481;

    @DimenRes public static final int s_close_button_margin = 2131165250;

    @DimenRes public static final int s_close_button_width = 2131165219;

    @DimenRes public static final int s_debug_height = 2131165220;

    @DimenRes public static final int s_ic_suffix_clear_size = 2131165271;

    @DimenRes public static final int s_ic_suffix_clear_size_half = 2131165334;

    @DimenRes public static final int s_image_dimen = 2131165545;

    @DimenRes public static final int s_landing_button_height = 2131165272;

    @DimenRes public static final int s_landing_button_width_padding = 2131165207;

    @DimenRes public static final int s_landing_label_margin_bottom = 2131165299;

    @DimenRes public static final int t_ads_topbar_height = 2131165190;

    @DimenRes public static final int t_bottom_button_area_height = 2131165191;

    @DimenRes public static final int t_bottom_button_margin_minimal = 2131165192;

    @DimenRes public static final int v_chart_margin_padding = 2131165195;

    @DimenRes public static final int v_chart_offset_height = 2131165196;
  }
}
