package bridetix.technology.rru.base.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HealthUtil {

    /**
     * The health segment the QR codes append after the case info:
     * "i_covid_result|str_covid_test_type|d_covid_specimen_collect|d_update_time;". A missing or
     * JSON null field is written empty, e.g. "0|PCR||;".
     */
    public static String getHealthData(JsonObject health) {
        return field(health, "i_covid_result") + "|"
                + field(health, "str_covid_test_type") + "|"
                + field(health, "d_covid_specimen_collect") + "|"
                + field(health, "d_update_time") + ";";
    }

    private static String field(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
