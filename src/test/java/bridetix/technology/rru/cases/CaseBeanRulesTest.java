/*
 * Checks what CaseBean_V2 derives from its fields on plain instances. This covers the name of the
 * status after the current one, the info text taken from the violation or the description, and the
 * place and coordinates taken from the track, the violation or neither. job(status) sets only the
 * status, so every other field keeps its default.
 */
package bridetix.technology.rru.cases;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import bridetix.technology.rru.base.api.bean.CaseBean_V2;

import org.junit.Test;

/** The job rules the lists and the detail screen rest on. */
public class CaseBeanRulesTest {

    private static CaseBean_V2 job(int status) {
        CaseBean_V2 job = new CaseBean_V2();
        job.status = status;
        return job;
    }

    @Test
    public void statusesStepInOrderStartEndsAndEndStays() {
        // The two arrays are read in pairs: status from[i] must step to the name next[i]. Statuses
        // 3 to 7 each move one name on, 7 moves to END, and 2 also gives END, so END stays put.
        int[] from = {3, 4, 5, 6, 7, 2};
        String[] next = {"ACCEPTED", "ENGAGED", "ARRIVED", "START", "END", "END"};
        for (int i = 0; i < from.length; i++) {
            CaseBean_V2 job = job(from[i]);
            assertEquals(next[i], job.getStatusString(job.getNextStatus()));
        }
        // getStatusString names the code it is passed, not the bean's own status. 3 is AVAILABLE,
        // and an unknown code such as 9 gives "".
        assertEquals("AVAILABLE", job(3).getStatusString(3));
        assertEquals("", job(3).getStatusString(9));
    }

    @Test
    public void infoIsTheViolationElseTheDescriptionsSecondField() {
        CaseBean_V2 job = job(3);
        // With no violation, the description is split on commas and its second field is shown, so
        // a one-field description gives "". Once a violation has a name, that name wins over the
        // description.
        assertEquals("", job.getInfo());
        job.description = "Long stop";
        assertEquals("", job.getInfo());
        job.description = "Long stop,Truck stationary,Priority low";
        assertEquals("Truck stationary", job.getInfo());
        job.violation = new CaseBean_V2.Violation();
        job.violation.name = "Seal opened";
        assertEquals("Seal opened", job.getInfo());
    }

    @Test
    public void placeIsTheTrackElseTheViolationElseNone() {
        CaseBean_V2 job = job(3);
        // With neither track nor violation, the location is "" and the coordinates fall back to
        // "0","0". A violation supplies both, and a track then overrides the violation.
        assertEquals("", job.getLocation());
        assertArrayEquals(new String[]{"0", "0"}, job.getPoi());
        job.violation = new CaseBean_V2.Violation();
        job.violation.location = "Bungoma bypass";
        job.violation.latitude = "0.5693";
        job.violation.longitude = "34.5606";
        assertEquals("Bungoma bypass", job.getLocation());
        assertArrayEquals(new String[]{"0.5693", "34.5606"}, job.getPoi());
        job.track = new CaseBean_V2.Track();
        job.track.location = "Eldoret truck stop";
        job.track.latitude = "0.5143";
        job.track.longitude = "35.2698";
        assertEquals("Eldoret truck stop", job.getLocation());
        assertArrayEquals(new String[]{"0.5143", "35.2698"}, job.getPoi());
    }
}
