/*
 * Supplies a case list: each call to getCases returns a new empty ArrayList, so callers can add to
 * it freely.
 */
package bridetix.technology.rru.base.api.moke;

import bridetix.technology.rru.base.api.bean.CaseBean_V2;

import java.util.ArrayList;
import java.util.List;

public class CaseBeanFactory {

    public static List<CaseBean_V2> getCases(){
        return new ArrayList<>();
    }

}
