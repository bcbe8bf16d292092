package bridetix.technology.rru.base.db;

/**
 * SQL for the app's tables.
 */
public class TableUtils {

    /**
     * Position reports: an integer key, then one column per key of
     * PositionReportUtil.reportPositionMetaData (i_ INTEGER, n_ REAL, v_ and d_ TEXT).
     */
    public static final String sql_create_position_table = "CREATE TABLE IF NOT EXISTS position_report ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "i_cmd_ref_id INTEGER, "
            + "v_bat_id TEXT, "
            + "i_event_id INTEGER, "
            + "d_gps_time_stamp TEXT, "
            + "n_latitude REAL, "
            + "n_longitude REAL, "
            + "i_altitude INTEGER, "
            + "i_unit_status INTEGER, "
            + "i_gsm_cell_id INTEGER, "
            + "n_horizontal_velocity REAL, "
            + "n_vertical_velocity REAL, "
            + "n_direction REAL, "
            + "i_mode INTEGER, "
            + "v_gsm_roaming TEXT, "
            + "i_gsm_bcch INTEGER, "
            + "i_sv INTEGER, "
            + "i_gsm_lac_id INTEGER, "
            + "i_download_channel INTEGER, "
            + "v_imei_no TEXT, "
            + "v_reg_no TEXT, "
            + "n_int_power REAL, "
            + "n_ext_power REAL, "
            + "n_hdop REAL)";
}
