/*
 * Wraps a response that holds a list of dependent records.
 */
package bridetix.technology.rru.base.api.bean;

import java.util.List;

public class TimelineDependentBean {
    public List<DependentBean>dependents;

}
