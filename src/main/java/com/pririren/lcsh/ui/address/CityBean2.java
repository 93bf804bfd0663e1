/*
 * Three nested levels of named items, each with an id and a name: a CityBean2 holds its CityBean
 * list in level, and each CityBean holds its AreaBean list in a field of the same name. Lists are
 * null until set, so walking down the tree needs a null check at each level.
 */
package com.pririren.lcsh.ui.address;

import java.util.List;

public class CityBean2 {

    private String id;
    private String name;
    private List<CityBean> level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getLevel() {
        return level;
    }

    public void setLevel(List<CityBean> level) {
        this.level = level;
    }

    /**
     * Returns just the name, so a widget that shows items through toString displays the top-level
     * names; CityBean and AreaBean keep Object's default toString.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {

        private String id;
        private String name;
        private List<AreaBean> level;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getLevel() {
            return level;
        }

        public void setLevel(List<AreaBean> level) {
            this.level = level;
        }
    }

    public static class AreaBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
