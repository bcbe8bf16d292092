/*
 * Builds a flat key-to-value map that describes one position report from a single GPS and cell
 * reading. It mixes the values the caller passes in with fixed field values, and the timestamp is
 * converted through BrideTixUtil.getGPSTime.
 */
package bridetix.technology.rru.base.utils;

import java.util.HashMap;
import java.util.Map;

public class PositionReportUtil {
    /**
     * Each argument is stored under its own key. HashMap accepts nulls, so a null boxed argument
     * becomes a null value rather than a missing key.
     */
    public static Map<String, Object> reportPositionMetaData(Integer cmdRefId, String batId, Double latitude, Double longitude
            , Integer altitude, Long timeStamp, Float hVelocity, Float vVelocity, Float direction, int gsmCellId, int gsmBcch
    , int power, Float hdop, Integer sv, String imeiNo, String regNo) {
        Map<String, Object> data = new HashMap<>();
        data.put("i_cmd_ref_id", cmdRefId);
        data.put("v_bat_id", batId);
        // This field and several below always get the same constant, whatever the input, so every
        // report built here carries the same event, status, mode, roaming, LAC and channel values.
        data.put("i_event_id", 7);
        data.put("d_gps_time_stamp", BrideTixUtil.getGPSTime(timeStamp));
        data.put("n_latitude", latitude);
        data.put("n_longitude", longitude);
        data.put("i_altitude", altitude);
        data.put("i_unit_status", 2050);
        data.put("i_gsm_cell_id", gsmCellId);
        data.put("n_horizontal_velocity", hVelocity);
        data.put("n_vertical_velocity", vVelocity);
        data.put("n_direction", direction);
        data.put("i_mode", 0x04);
        data.put("v_gsm_roaming", "Roaming");
        data.put("i_gsm_bcch", gsmBcch);
        data.put("i_sv", sv);
        data.put("i_gsm_lac_id", 4056);
        data.put("i_download_channel", 1);
        data.put("v_imei_no", imeiNo);
        data.put("v_reg_no", regNo);
        // the same power value is reported for internal and external power
        data.put("n_int_power", power);
        data.put("n_ext_power", power);
        data.put("n_hdop", hdop);
        return data;
    }
}
