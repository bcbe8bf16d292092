/*
 * Holds one case as read from the API, with optional nested entry, track and violation records,
 * and derives display values from them. Location and coordinates prefer the track over the
 * violation, and the status code moves through a fixed lifecycle that ends at END.
 */
package bridetix.technology.rru.base.api.bean;

import bridetix.technology.rru.base.utils.Utils;

import java.text.SimpleDateFormat;

public class CaseBean_V2 {
    public String case_no;
    public String description;
    public String remarks;
    public int id;
    public String reported_at;
    public String resolved_at;
    // 3-> AVAILBLE
    // 4-> ACCEPT
    // 5-> ENGAGED
    // 6-> ARRIVED
    // 7-> START
    // 2-> END
    public int status;

    public Entry entry;
    public Track track;
    public Violation violation;

    public static final int STATUS_AVAILABLE = 3;
    public static final int STATUS_ACCEPTED = 4;
    public static final int STATUS_ENGAGED = 5;
    public static final int STATUS_ARRIVED = 6;
    public static final int STATUS_START = 7;
    public static final int STATUS_END = 2;

    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    private static final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEE, d MMM, yyyy, hh:mm");

    public static class Entry {
        public int id;
        public String departure;
        public String destination;
        public String container;
        public String consignment;
        public String vehicle;
        public String driver;
        public String driver_contact;
        public String number;
        public String route;
        public String device;
    }

    public static class Track {
        public String reported_at;
        public String latitude;
        public String longitude;
        public String location;
    }

    public static class Violation {
        public int id;
        public String latitude;
        public String longitude;
        public String location;
        public String occurred_at;
        public String name;
    }

    /**
     * Track location comes first. With neither record the result is "" rather than null, though a
     * record that is present may still hold a null location.
     */
    public String getLocation(){
        if (track != null){
            return track.location;
        }
        else if (violation != null){
            return violation.location;
        }
        return "";
    }

    /**
     * A violation's name wins. Otherwise the second comma-separated field of the description is
     * returned, so "Truck,Late arrival,x" gives "Late arrival", and a description with no comma
     * gives "".
     */
    public String getInfo(){
        if (violation != null){
            return violation.name;
        }
        else if(description == null){
            return "";
        }
        else {
            String[] split = description.split(",");
            return (split.length > 1)?split[1]:"";
        }
    }

    /**
     * Moves along 3→4→5→6→7, then 7 goes to END (2), which is terminal and returns itself; for
     * example, status 5 gives 6. A code outside these values still gets +1, so 0 gives 1.
     */
    public int getNextStatus(){
        if (status == STATUS_END){
            return status;
        }
        else if (status == STATUS_START){
            return STATUS_END;
        }
        return status + 1;
    }

    public boolean isEnd(){
        return (status == STATUS_END);
    }

    /**
     * Returns an ARGB int with full alpha: one value for ENGAGED, one for END, and a third for
     * every other status.
     */
    public int getStatusColor(){
        if (status == STATUS_ENGAGED){
            return 0xffffaa4c;
        }
        else if (status == STATUS_END){
            return 0xff53d552;
        }
        return 0xfff84c33;
    }

    /**
     * How reported_at is turned into display text is left to Utils.parseDT.
     */
    public String getTimeString(){
        return Utils.parseDT(reported_at);
    }

    /**
     * Returns latitude and longitude as strings, from the track if present, else from the
     * violation, else {"0","0"}. The entries may still be null if the chosen record lacks them.
     */
    public String[] getPoi(){
        if (track != null) {
            return new String[]{track.latitude, track.longitude};
        }
        else if (violation != null){
            return new String[]{violation.latitude, violation.longitude};
        }
        return new String[]{"0","0"};
    }

    /**
     * Labels the code passed in, not this case's own status field. Codes with no matching constant
     * give an empty string.
     */
    public String getStatusString(int status){
        String s = "";
        if (status == STATUS_AVAILABLE){
            s = "AVAILABLE";
        }
        else if (status == STATUS_END){
            s = "END";
        }
        else if (status == STATUS_ARRIVED){
            s = "ARRIVED";
        }
        else if (status == STATUS_ENGAGED) {
            s = "ENGAGED";
        }
        else if (status == STATUS_START){
            s = "START";
        }
        else if (status == STATUS_ACCEPTED){
            s = "ACCEPTED";
        }
        return s;
    }
}
