/*
 * A Serializable node of a specification choice. All fields are public and unchecked, and the
 * class holds a list of its own type, so a spec can carry its values as child nodes. Writing one
 * out writes its SpecsBean and every child as well.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.SpecsBean;
import java.io.Serializable;
import java.util.List;

public class SelectedSpecificationBean implements Serializable {
    public SpecsBean specsBean;
    public List<SelectedSpecificationBean> specificationValueList;
    public boolean isSelected;
    public String Id;
    public String SpecsValue;
    public String SpecsId;
    public String SpecsName;
}
