/*
 * Groups a named common route with its id and its list of LineRoute entries. The setter keeps the
 * caller's list reference, so later changes to that list show through the getter. Writing a Line
 * with Java serialization requires the list and each of its elements to be serializable at
 * runtime.
 */
package com.belvono.common.model;

import java.io.Serializable;
import java.util.List;

public class Line implements Serializable{

    private String route_name;
    private String common_route_id;

    private List<LineRoute> bas_common_route_mx;

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getCommon_route_id() {
        return common_route_id;
    }

    public void setCommon_route_id(String common_route_id) {
        this.common_route_id = common_route_id;
    }

    public List<LineRoute> getBas_common_route_mx() {
        return bas_common_route_mx;
    }

    public void setBas_common_route_mx(List<LineRoute> bas_common_route_mx) {
        this.bas_common_route_mx = bas_common_route_mx;
    }
}
