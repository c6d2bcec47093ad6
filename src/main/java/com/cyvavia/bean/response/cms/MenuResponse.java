package com.cyvavia.bean.response.cms;

import com.cyvavia.bean.cms.menu.Menu;

import java.util.List;

/**
 * The header menu: one Menu row per link, each carrying its group (parent) title.
 */
public class MenuResponse {
    private List<Menu> menulist;

    public List<Menu> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<Menu> menulist) {
        this.menulist = menulist;
    }
}
