package com.teldelix.google.baf.resources;

public final class R {
    public static final class anim {
        public static final int lebian_center_animator = 0x7f040000;
        public static final int lebian_inner_animator = 0x7f040001;
        public static final int lebian_outer_animator = 0x7f040002;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_horizontal_margin1 = 0x7f080001;
        public static final int activity_vertical_margin1 = 0x7f080002;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020002;
        public static final int lebian_background = 0x7f020003;
        public static final int lebian_barcolor = 0x7f020004;
        public static final int lebian_btn_negative_normal = 0x7f020005;
        public static final int lebian_btn_negative_pressed = 0x7f020006;
        public static final int lebian_btn_positive_normal = 0x7f020007;
        public static final int lebian_btn_positive_pressed = 0x7f020008;
        public static final int lebian_center = 0x7f020009;
        public static final int lebian_center_img = 0x7f02000a;
        public static final int lebian_check_box_bg = 0x7f02000b;
        public static final int lebian_checkbox_bg_checked = 0x7f02000c;
        public static final int lebian_checkbox_bg_normal = 0x7f02000d;
        public static final int lebian_dialog_button_negative = 0x7f02000e;
        public static final int lebian_dialog_button_positive = 0x7f02000f;
        public static final int lebian_dialog_transparent_bg = 0x7f020010;
        public static final int lebian_down_center = 0x7f020011;
        public static final int lebian_download_cancel = 0x7f020012;
        public static final int lebian_download_pause = 0x7f020013;
        public static final int lebian_download_resume = 0x7f020014;
        public static final int lebian_footer = 0x7f020015;
        public static final int lebian_header = 0x7f020016;
        public static final int lebian_inner_circle = 0x7f020017;
        public static final int lebian_main_background_normal = 0x7f020018;
        public static final int lebian_outer_circle = 0x7f020019;
    }

    public static final class id {
        public static final int action_settings = 0x7f0b0047;
        public static final int lebian_center_icon = 0x7f0b0019;
        public static final int lebian_check_box = 0x7f0b0005;
        public static final int lebian_check_box_layout = 0x7f0b0004;
        public static final int lebian_content = 0x7f0b0002;
        public static final int lebian_dialog_layout = 0x7f0b0000;
        public static final int lebian_firstProgressBar = 0x7f0b000f;
        public static final int lebian_inner_icon = 0x7f0b0018;
        public static final int lebian_layout_progress = 0x7f0b0012;
        public static final int lebian_message = 0x7f0b0003;
        public static final int lebian_negativeButton = 0x7f0b0006;
        public static final int lebian_note_down_stop = 0x7f0b000e;
        public static final int lebian_note_down_tv = 0x7f0b000b;
        public static final int lebian_note_down_type = 0x7f0b000d;
        public static final int lebian_note_download_pb = 0x7f0b000c;
        public static final int lebian_note_image = 0x7f0b0008;
        public static final int lebian_note_progress_layout = 0x7f0b0009;
        public static final int lebian_note_progress_text = 0x7f0b000a;
        public static final int lebian_outer_icon = 0x7f0b0017;
        public static final int lebian_positiveButton = 0x7f0b0007;
        public static final int lebian_progressBar = 0x7f0b0014;
        public static final int lebian_progress_dialog_root = 0x7f0b0016;
        public static final int lebian_resource_status = 0x7f0b0013;
        public static final int lebian_text_first = 0x7f0b0010;
        public static final int lebian_text_progress = 0x7f0b0015;
        public static final int lebian_text_progress_loading = 0x7f0b001a;
        public static final int lebian_text_status = 0x7f0b0011;
        public static final int lebian_title = 0x7f0b0001;
        public static final int lebian_vm_cata_id_account_row_icon = 0x7f0b001b;
        public static final int lebian_vm_cata_id_account_row_text = 0x7f0b001c;
        public static final int lebian_vm_noti_id_button_0 = 0x7f0b001f;
        public static final int lebian_vm_noti_id_button_1 = 0x7f0b0023;
        public static final int lebian_vm_noti_id_button_2 = 0x7f0b0027;
        public static final int lebian_vm_noti_id_button_3 = 0x7f0b002b;
        public static final int lebian_vm_noti_id_button_4 = 0x7f0b002f;
        public static final int lebian_vm_noti_id_button_5 = 0x7f0b0033;
        public static final int lebian_vm_noti_id_button_6 = 0x7f0b0037;
        public static final int lebian_vm_noti_id_button_7 = 0x7f0b003b;
        public static final int lebian_vm_noti_id_button_8 = 0x7f0b003f;
        public static final int lebian_vm_noti_id_button_9 = 0x7f0b0043;
        public static final int lebian_vm_noti_id_button_content_0 = 0x7f0b0022;
        public static final int lebian_vm_noti_id_button_content_1 = 0x7f0b0026;
        public static final int lebian_vm_noti_id_button_content_2 = 0x7f0b002a;
        public static final int lebian_vm_noti_id_button_content_3 = 0x7f0b002e;
        public static final int lebian_vm_noti_id_button_content_4 = 0x7f0b0032;
        public static final int lebian_vm_noti_id_button_content_5 = 0x7f0b0036;
        public static final int lebian_vm_noti_id_button_content_6 = 0x7f0b003a;
        public static final int lebian_vm_noti_id_button_content_7 = 0x7f0b003e;
        public static final int lebian_vm_noti_id_button_content_8 = 0x7f0b0042;
        public static final int lebian_vm_noti_id_button_content_9 = 0x7f0b0046;
        public static final int lebian_vm_noti_id_button_leftpadding_0 = 0x7f0b0021;
        public static final int lebian_vm_noti_id_button_leftpadding_1 = 0x7f0b0025;
        public static final int lebian_vm_noti_id_button_leftpadding_2 = 0x7f0b0029;
        public static final int lebian_vm_noti_id_button_leftpadding_3 = 0x7f0b002d;
        public static final int lebian_vm_noti_id_button_leftpadding_4 = 0x7f0b0031;
        public static final int lebian_vm_noti_id_button_leftpadding_5 = 0x7f0b0035;
        public static final int lebian_vm_noti_id_button_leftpadding_6 = 0x7f0b0039;
        public static final int lebian_vm_noti_id_button_leftpadding_7 = 0x7f0b003d;
        public static final int lebian_vm_noti_id_button_leftpadding_8 = 0x7f0b0041;
        public static final int lebian_vm_noti_id_button_leftpadding_9 = 0x7f0b0045;
        public static final int lebian_vm_noti_id_button_toppading_0 = 0x7f0b0020;
        public static final int lebian_vm_noti_id_button_toppading_1 = 0x7f0b0024;
        public static final int lebian_vm_noti_id_button_toppading_2 = 0x7f0b0028;
        public static final int lebian_vm_noti_id_button_toppading_3 = 0x7f0b002c;
        public static final int lebian_vm_noti_id_button_toppading_4 = 0x7f0b0030;
        public static final int lebian_vm_noti_id_button_toppading_5 = 0x7f0b0034;
        public static final int lebian_vm_noti_id_button_toppading_6 = 0x7f0b0038;
        public static final int lebian_vm_noti_id_button_toppading_7 = 0x7f0b003c;
        public static final int lebian_vm_noti_id_button_toppading_8 = 0x7f0b0040;
        public static final int lebian_vm_noti_id_button_toppading_9 = 0x7f0b0044;
        public static final int lebian_vm_noti_id_fullcontent = 0x7f0b001d;
        public static final int lebian_vm_noti_id_origcontent = 0x7f0b001e;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int lebian_dialog = 0x7f030001;
        public static final int lebian_dl_notification = 0x7f030002;
        public static final int lebian_first_start = 0x7f030003;
        public static final int lebian_next_chapter = 0x7f030004;
        public static final int lebian_progress_dialog = 0x7f030005;
        public static final int lebian_vm_cata_choose_account_row = 0x7f030006;
        public static final int lebian_vm_cata_choose_account_type = 0x7f030007;
        public static final int lebian_vm_noti_layout_contentview = 0x7f030008;
    }

    public static final class menu {
        public static final int main = 0x7f0a0000;
    }

    public static final class raw {
        public static final int lebian_keep = 0x7f060000;
        public static final int lebian_releaseid = 0x7f060001;
    }

    public static final class string {
        public static final int action_settings = 0x7f070081;
        public static final int app_name = 0x7f070082;
        public static final int hello_good = 0x7f070083;
        public static final int lebian_Download_Error = 0x7f070000;
        public static final int lebian_Download_Error_retry = 0x7f070001;
        public static final int lebian_MD5_mismatch = 0x7f070002;
        public static final int lebian_MD5_of_original_file_mismatch = 0x7f070003;
        public static final int lebian_app_name = 0x7f070004;
        public static final int lebian_apply_patch_failed = 0x7f070005;
        public static final int lebian_authorities_error = 0x7f070051;
        public static final int lebian_button_cancel = 0x7f070006;
        public static final int lebian_button_ok = 0x7f070007;
        public static final int lebian_choose_by_user_bwbx = 0x7f070052;
        public static final int lebian_choose_by_user_twice_load = 0x7f070076;
        public static final int lebian_clean_now = 0x7f070053;
        public static final int lebian_continue_game = 0x7f070054;
        public static final int lebian_cur_version_no_prompt = 0x7f070008;
        public static final int lebian_demo_tips = 0x7f070055;
        public static final int lebian_dl_ask_update = 0x7f070009;
        public static final int lebian_dl_dl_background = 0x7f07000a;
        public static final int lebian_dl_dl_failed = 0x7f07000b;
        public static final int lebian_dl_dl_without_wifi = 0x7f07000c;
        public static final int lebian_dl_dl_without_wifi_background = 0x7f07000d;
        public static final int lebian_dl_space_not_enough = 0x7f07000e;
        public static final int lebian_dl_status_connecting = 0x7f07000f;
        public static final int lebian_dl_status_downloaded = 0x7f070010;
        public static final int lebian_dl_status_downloaded_install = 0x7f070011;
        public static final int lebian_dl_status_downloading = 0x7f070012;
        public static final int lebian_dl_status_extract = 0x7f070013;
        public static final int lebian_dl_status_no_network = 0x7f070014;
        public static final int lebian_dl_status_reconnecting = 0x7f070015;
        public static final int lebian_dl_status_updating = 0x7f070016;
        public static final int lebian_dl_unfinished_dl = 0x7f070017;
        public static final int lebian_dl_unfinished_dl_without_wifi = 0x7f070018;
        public static final int lebian_dl_update_wifi = 0x7f070019;
        public static final int lebian_dl_update_without_wifi = 0x7f07001a;
        public static final int lebian_do_you_want_to_retry = 0x7f07001b;
        public static final int lebian_download_all_note = 0x7f070056;
        public static final int lebian_download_all_note_al = 0x7f070057;
        public static final int lebian_download_all_note_no_size = 0x7f070058;
        public static final int lebian_download_all_note_no_size_al = 0x7f070059;
        public static final int lebian_download_all_note_switch_gnet = 0x7f07005a;
        public static final int lebian_download_background = 0x7f07001c;
        public static final int lebian_download_failed = 0x7f07007f;
        public static final int lebian_download_finished = 0x7f07001d;
        public static final int lebian_download_full_res = 0x7f07005b;
        public static final int lebian_download_full_res_without_wifi = 0x7f07005c;
        public static final int lebian_download_in_data_conn = 0x7f07005d;
        public static final int lebian_download_later = 0x7f07001e;
        public static final int lebian_download_missing_note = 0x7f07005e;
        public static final int lebian_download_not_now = 0x7f07005f;
        public static final int lebian_download_note = 0x7f070060;
        public static final int lebian_download_note_small = 0x7f070061;
        public static final int lebian_download_now = 0x7f07001f;
        public static final int lebian_download_patch_res = 0x7f070077;
        public static final int lebian_download_patch_res_without_wifi = 0x7f070078;
        public static final int lebian_download_progress = 0x7f070020;
        public static final int lebian_downloaded_current = 0x7f070021;
        public static final int lebian_downloaded_message_body = 0x7f070022;
        public static final int lebian_downloaded_next = 0x7f070023;
        public static final int lebian_downloading = 0x7f070024;
        public static final int lebian_downloading_new_ver = 0x7f070025;
        public static final int lebian_ds_error_create_dir_failed = 0x7f070026;
        public static final int lebian_ds_error_dload_failed = 0x7f070027;
        public static final int lebian_enable_internet_access = 0x7f070028;
        public static final int lebian_enable_now = 0x7f070029;
        public static final int lebian_err_connect_to_server = 0x7f07002a;
        public static final int lebian_err_loadres_extract_fail = 0x7f070062;
        public static final int lebian_err_loadres_generic = 0x7f070063;
        public static final int lebian_err_loadres_md5_mis = 0x7f070064;
        public static final int lebian_err_loadres_network = 0x7f070065;
        public static final int lebian_err_loadres_outofspace = 0x7f070066;
        public static final int lebian_err_loadres_rename_fail = 0x7f070067;
        public static final int lebian_err_loadres_timeout = 0x7f070068;
        public static final int lebian_error = 0x7f07002b;
        public static final int lebian_exit_dialog_no = 0x7f07002c;
        public static final int lebian_exit_dialog_titile = 0x7f07002d;
        public static final int lebian_exit_dialog_titile2 = 0x7f07002e;
        public static final int lebian_exit_dialog_yes = 0x7f07002f;
        public static final int lebian_first_time_start = 0x7f070030;
        public static final int lebian_for_jj_restart = 0x7f070069;
        public static final int lebian_hint = 0x7f070031;
        public static final int lebian_insert_sdcard_first = 0x7f07006a;
        public static final int lebian_install_next_time = 0x7f070032;
        public static final int lebian_install_yes = 0x7f070033;
        public static final int lebian_lebian_flag_missing = 0x7f070079;
        public static final int lebian_loading = 0x7f070034;
        public static final int lebian_loading_data = 0x7f070035;
        public static final int lebian_loading_for_install = 0x7f07007a;
        public static final int lebian_loading_pls_wait = 0x7f070036;
        public static final int lebian_main_chid_err = 0x7f07007b;
        public static final int lebian_network_environment_poor = 0x7f07007c;
        public static final int lebian_network_error = 0x7f070037;
        public static final int lebian_new_file_md5_mismatch = 0x7f070038;
        public static final int lebian_new_lang_detected = 0x7f070039;
        public static final int lebian_new_version_available = 0x7f07007e;
        public static final int lebian_next_no_prompt = 0x7f07003a;
        public static final int lebian_no_sdcard = 0x7f07006b;
        public static final int lebian_no_update = 0x7f07003b;
        public static final int lebian_not_enought_space = 0x7f07003c;
        public static final int lebian_permiss_missing = 0x7f07006c;
        public static final int lebian_please_wait = 0x7f07003d;
        public static final int lebian_process_ongoing = 0x7f07003e;
        public static final int lebian_progress_loading = 0x7f07006d;
        public static final int lebian_quit_game = 0x7f07003f;
        public static final int lebian_rename_file_failed = 0x7f070040;
        public static final int lebian_resource_missing = 0x7f07006e;
        public static final int lebian_resource_missing_query = 0x7f07006f;
        public static final int lebian_restart_required = 0x7f070070;
        public static final int lebian_retry = 0x7f070071;
        public static final int lebian_secid_err = 0x7f070080;
        public static final int lebian_space_not_enough_error = 0x7f070041;
        public static final int lebian_space_not_enough_for_download = 0x7f070072;
        public static final int lebian_space_not_enough_for_game = 0x7f070073;
        public static final int lebian_space_not_enough_for_generating_new_apk_file = 0x7f070042;
        public static final int lebian_space_not_enough_for_generating_new_apk_file_new = 0x7f070074;
        public static final int lebian_starting = 0x7f070043;
        public static final int lebian_storage_phone = 0x7f070044;
        public static final int lebian_storage_sd = 0x7f070045;
        public static final int lebian_storage_space_requirement = 0x7f070046;
        public static final int lebian_storage_space_requirement_dload = 0x7f070047;
        public static final int lebian_switch_to_bg = 0x7f070048;
        public static final int lebian_switch_to_full = 0x7f070075;
        public static final int lebian_thanks_for_upgrade = 0x7f070049;
        public static final int lebian_uninstall_dialog_titile = 0x7f07004a;
        public static final int lebian_update_available = 0x7f07004b;
        public static final int lebian_update_available_force_update_hint = 0x7f07004c;
        public static final int lebian_update_available_force_update_hint_size = 0x7f07004d;
        public static final int lebian_update_available_update_hint = 0x7f07004e;
        public static final int lebian_update_available_update_hint_size = 0x7f07004f;
        public static final int lebian_version_size = 0x7f070050;
        public static final int lebian_website_download = 0x7f07007d;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090002;
        public static final int Lebian_Theme_ActivityProxy = 0x7f090003;
        public static final int Lebian_Theme_ActivityProxyT = 0x7f090004;
        public static final int Lebian_Theme_NoTitleBar_Fullscreen = 0x7f090005;
        public static final int Lebian_Theme_TrampolineActivity = 0x7f090006;
        public static final int lebian_DialogText = 0x7f090007;
        public static final int lebian_DialogText_Button = 0x7f090008;
        public static final int lebian_DialogText_Title = 0x7f090009;
        public static final int lebian_activity_proxy = 0x7f09000a;
        public static final int lebian_activity_proxy_t = 0x7f09000b;
        public static final int lebian_checkbox = 0x7f09000c;
        public static final int lebian_dialog_theme = 0x7f09000d;
        public static final int lebian_main_app_theme = 0x7f09000e;
        public static final int lebian_note_down_tv = 0x7f09000f;
        public static final int lebian_text_progress_theme = 0x7f090010;
        public static final int lebian_text_status_theme = 0x7f090011;
    }

    public static final class xml {
        public static final int lebian_file_paths = 0x7f050000;
    }
}
